/*
 * Payment-result screen whose single confirm button closes it.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.OnClick;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.base.ToolBarActivity;

/**
 * 支付成功
 */

public class SuccessActivity extends ToolBarActivity{
    @Override
    public BasePresenter createPresenter() {
        // No presenter is used by this screen, so none is created.
        return null;
    }

    @Override
    protected String provideTitle() {
        return "支付结果";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_success;
    }
    @OnClick(R.id.tv_sure)
    protected void message(View view){
        // The switch only handles tv_sure, the one ID bound to this method.
        switch (view.getId()){
            case R.id.tv_sure:
                finishActivity();
                break;
        }
    }


}
