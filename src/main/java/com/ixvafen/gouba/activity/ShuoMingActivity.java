/*
 * Toolbar screen that only shows text: initAllMembersView puts the explanContent intent extra into
 * tv_content. It has no presenter, so createPresenter returns null and nothing in the class calls
 * one.
 */
package com.ixvafen.gouba.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.utils.TextUtil;

public class ShuoMingActivity extends ToolBarActivity {
    @Bind(R.id.tv_content)
    TextView tv_content;



    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        String explanContent = getIntent().getStringExtra("explanContent");
        TextUtil.setText(tv_content,explanContent);
    }

    @Override
    protected String provideTitle() {
        return "股东说明";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_shuoming;
    }

    /**
     * Returns null because this screen makes no presenter calls and only reads its intent.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
