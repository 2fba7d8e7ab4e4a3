/*
 * Binds an Alipay account after SMS phone verification. The code button passes the phone to
 * presenter.validphone, and the bind button passes phone and code to presenter.validDate. The SMS
 * SDK handler registered in initAllMembersView reacts to results: a confirmed code triggers the
 * bind with the account, name and "zfpassword" extra, a sent code shows a message, and failures
 * show the SDK's detail text. flag gates code requests; verification clears it and starts a 60 s
 * MyCount whose finish sets it again. onDestroy stops the timer and drops all SDK handlers.
 */
package com.ixvafen.gouba.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.presenter.BindAlipayPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.StateView;

import org.json.JSONObject;

public class BindAlipayActivity extends ToolBarActivity<BindAlipayPresenter> implements StateView {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_tel)
    EditText et_tel;

    /**
     * flag is true when a new code may be requested; it is set in initAllMembersView, cleared by
     * verification and restored by MyCount.onFinish.
     */
    private boolean flag = false;

    @Override
    protected String provideTitle() {
        return "绑定支付宝";
    }

    @Override
    protected String provideButton() { return null; }

    @Override
    protected int provideContentViewId() { return R.layout.ui_activity_alipaybind; }

    @Override
    public BindAlipayPresenter createPresenter() {
        return new BindAlipayPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        flag = true;
        SMSSDK.registerEventHandler(new EventHandler() {
            public void afterEvent(int event, final int result, final Object data) {
                // Any result other than RESULT_COMPLETE is treated as an error whose data is a
                // Throwable carrying a JSON message.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //提交验证码成功
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //切换到主线程
                        updateUIPostAsyncTask();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//服务器验证码发送成功
                        snb("验证码已经发送");
                    }
                } else {
                    //错误信息
                    try {
                        // A parse failure or data that is not a Throwable lands in the catch and
                        // shows a generic message; a parsed error with status 0 or no detail shows
                        // nothing.
                        JSONObject object = new JSONObject(((Throwable) data).getMessage());
                        final String des = object.optString("detail");//错误描述
                        int status = object.optInt("status");
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            snb(des);
                        }
                    } catch (Exception e) {
                        snb("发送端新验证码失败，请稍后再试!");
                    }
                }
            }

        });
    }
    //更新UI
    private void updateUIPostAsyncTask() {
        // The handler's own comment marks a switch to the main thread, so reading the EditTexts
        // and calling the presenter is posted to rootView, which runs it on the UI thread.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                final String tel = BindAlipayActivity.this.et_tel.getText().toString();
                final String name = BindAlipayActivity.this.et_name.getText().toString();
                if (StringUtil.isEmpty(tel)) {
                    ToolsUtils.toast(getContext(), "支付宝账号不能为空");
                } else if (StringUtil.isEmpty(name)) {
                    ToolsUtils.toast(getContext(), "支付宝姓名不能为空");
                } else {
                    presenter.bindAlipay(rootView, tel, name, getIntent().getStringExtra("zfpassword"));
                }
            }
        });
    }

    /** The running code countdown, stopped when the screen is destroyed. */
    private CountDownTimer countDown;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
        SMSSDK.unregisterAllEventHandler();
    }

    @OnClick({R.id.tv_code, R.id.tv_bind})
    protected void message(View v) {
        // Both values are trimmed here, unlike the untrimmed ones read in updateUIPostAsyncTask.
        final String tel = this.et_tel.getText().toString().trim();
        final String code = this.et_code.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_code:
                if (flag) {
                    // While flag is false the tap does nothing, so a second request cannot start
                    // during the countdown.
                    hideSoftMethod(et_tel);
                    presenter.validphone(tel);
                }
                break;
            case R.id.tv_bind:
                presenter.validDate(tel,code);
                break;
        }
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            flag = true;
            if (tv_code != null) {
                tv_code.setText("验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_code != null) {
                // Integer division floors the remaining time; for example, 59999 ms left shows
                // "59s".
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void verification() {
        flag = false;
        countDown = new MyCount(60000, 1000).start();
    }
}
