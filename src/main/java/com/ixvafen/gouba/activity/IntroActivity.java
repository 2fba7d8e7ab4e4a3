/*
 * Shows two coloured text pages in a ViewPager. Tapping tv_into stores the intro flag as "1" and
 * opens the login or main screen with a slide-in animation, closing this screen.
 */
package com.ixvafen.gouba.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.BasePagerAdapter;
import com.ixvafen.gouba.base.BaseApp;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run intro pages. "进入" records that the intro was seen and goes on as WelcomeActivity
 * does: LoginActivity without a stored user, MainActivity otherwise.
 */
public class IntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_intro);
        List<View> pages = new ArrayList<>();
        pages.add(page("欢迎来到购吧", R.color.theme_color));
        pages.add(page("好物低价，轻松购物", R.color.theme_red));
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new BasePagerAdapter(pages));
        findViewById(R.id.tv_into).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before leaving, so getIsIntro() is non-empty from now on, even
                // when the user is sent to log in.
                BaseApp.getModel().setIsIntro("1");
                // A stored user without a userId counts as logged out.
                if (UserUtil.getUser() == null || StringUtil.isEmpty(UserUtil.getUser().userId)) {
                    startActivityForAnim(LoginActivity.class);
                } else {
                    startActivityForAnim(MainActivity.class);
                }
            }
        });
    }

    /**
     * color is a colour resource id used as the page background; the text is white, 24sp and
     * centred.
     */
    private View page(String text, int color) {
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(24);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackgroundResource(color);
        return tv;
    }

    private void startActivityForAnim(Class<?> activity) {
        startActivity(new Intent(this, activity));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        // finish() takes the intro off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
