/*
 * Runs the forgot-password screen: the user requests an SMS code, types it with a new password,
 * and the screen submits the new password through the presenter. button sends the phone to
 * presenter.validphone, or sends the phone, code and password to presenter.validDate. When the SMS
 * SDK reports that the code was submitted, updateUIPostAsyncTask posts presenter.forget. The flag
 * field gates code requests: verification clears it and starts a one-minute countdown, and the end
 * of the countdown sets it again. onDestroy cancels the countdown and unregisters the SMS
 * handlers.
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
import com.ixvafen.gouba.presenter.ForgotPresenter;
import com.ixvafen.gouba.utils.ActivityUtil;
import com.ixvafen.gouba.view.StateView;

import org.json.JSONObject;

public class ForgotActivity extends ToolBarActivity<ForgotPresenter> implements StateView {
    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_passwords)
    EditText et_passwords;

    /**
     * True while a new code may be requested; verification sets it false for the countdown and
     * MyCount.onFinish sets it back.
     */
    private boolean flag = false;

    @Override
    public ForgotPresenter createPresenter() {
        return new ForgotPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        // Set before any countdown exists so the first tap on the code view can request a code.
        flag = true;
        EventHandler eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Only a complete result counts as success; any other result is expected to carry
                // a Throwable in data whose message is JSON.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // 提交验证码成功后的执行事件
                        ForgotActivity.this.updateUIPostAsyncTask();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // 获取验证码成功
                        snb("验证码已经发送");
                    }
                } else {    // 出现异常走这个分支
                    try {
                        // If data is not a Throwable, or its message is not valid JSON, the cast
                        // or the parse throws and the generic failure message is shown instead.
                        JSONObject j = new JSONObject(((Throwable) data).getMessage());
                        String des = j.optString("detail");
                        int status = j.optInt("status");
                        // The SDK's detail text is shown only when status is positive and the text
                        // is non-empty; otherwise the error passes silently.
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            snb(des);
                        }
                    } catch (Exception e) {
                        snb("发送端新验证码失败，请稍后再试!");
                    }
                }
            }
        };
        SMSSDK.registerEventHandler(eh); // 注册短信回调
    }

    /**
     * Reads the phone and password on the UI thread and passes them to presenter.forget, trimmed
     * as the verified phone is.
     */
    private void updateUIPostAsyncTask() {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                String mobile = et_tel.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                presenter.forget(rootView, mobile, password);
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
        SMSSDK.unregisterAllEventHandler();//结束时注销短信回调接口
    }


    @OnClick({R.id.tv_code, R.id.tv_submit})
    protected void button(View view) {
        String phone = et_tel.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                // While a countdown runs, flag is false and taps on the code view do nothing until
                // MyCount finishes.
                if(flag){
                    hideSoftMethod(et_tel);
                    presenter.validphone(phone);
                }
                break;
            case R.id.tv_submit:
                hideSoftMethod(et_tel);
                String code = et_code.getText().toString().trim();
                String pass = et_password.getText().toString().trim();
                // Submit does not check flag; checking the phone, code and password is left to the
                // presenter.
                presenter.validDate(phone, code, pass);
                break;
        }
    }

    /**
     * Shows the seconds left on the code view at each tick and restores its label at the end; the
     * null checks cover ticks that arrive after unbind has cleared tv_code.
     */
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
                // Integer division truncates, e.g. 59500 ms left shows as 59s.
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    @Override
    public void verification() {
        flag = false;
        // 60000 ms with a 1000 ms interval gives about sixty updates before onFinish.
        int time = 1*60*1000;
        // Kept in a field so that onDestroy can cancel a countdown that is still running.
        countDown = new MyCount(time,1000).start();
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_forgot;
    }

    @Override
    protected String provideTitle() {
        return "忘记密码";
    }

    @Override
    public void success() {

    }
}
