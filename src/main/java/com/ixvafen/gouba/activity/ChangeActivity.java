/*
 * Changes the password. tv_sure passes the old password and the new one typed twice to the
 * presenter. On success() this screen, SettingActivity if open, and the main activity are
 * finished, the BaseApp model is cleared, and LoginActivity is started.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseApp;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.presenter.ChangePresenter;
import com.ixvafen.gouba.utils.ActivityUtil;
import com.ixvafen.gouba.view.StateView;

public class ChangeActivity extends ToolBarActivity<ChangePresenter> implements StateView {
    @Bind(R.id.et_oldpassword)
    EditText et_oldpassword;
    @Bind(R.id.et_newpassword)
    EditText et_newpassword;
    @Bind(R.id.et_newpasswords)
    EditText et_newpasswords;

    @Override public ChangePresenter createPresenter() {
        return new ChangePresenter();
    }

    @Override protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);

    }
    @OnClick(R.id.tv_sure)
    protected void button(final View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The texts are passed exactly as typed, with no trimming or checks in this
                // screen.
                String old = et_oldpassword.getText().toString();
                String newa= et_newpassword.getText().toString();
                String newb = et_newpasswords.getText().toString();
                presenter.changePassword(rootView,old,newa,newb);
                break;
        }
    }

    @Override public void success() {
        finishActivity();
        // SettingActivity may not be open, so its finish is guarded by the null check.
        if (SettingActivity.mActivity != null) {
            SettingActivity.mActivity.finish();
        }
        MainActivity.mMainActivity.finish();
        BaseApp.getModel().clear();
        startActivity(LoginActivity.class);
    }

    @Override protected String provideTitle() {
        return "修改密码";
    }

    @Override protected String provideButton() {
        return null;
    }

    @Override protected int provideContentViewId() {
        return R.layout.ui_activity_change;
    }


    @Override public void verification() {

    }
}
