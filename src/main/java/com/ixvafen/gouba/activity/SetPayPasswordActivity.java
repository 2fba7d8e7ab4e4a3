/*
 * Sets a payment password once a phone number is verified by SMS. A tap on tv_code asks the
 * presenter to validate the phone, but only while flag allows it. verification() then clears flag
 * and starts a 60-second MyCount countdown on tv_code, which sets flag again when it ends. SMSSDK
 * events handled in initAllMembersView report send results through snb. A completed code
 * submission posts a presenter.paypassword call with the phone and both password fields. onDestroy
 * cancels the countdown and removes the SMS handlers.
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
import com.ixvafen.gouba.presenter.SetPayPasswordPresenter;
import com.ixvafen.gouba.view.StateView;

import org.json.JSONObject;

//设置支付密码接口     验证码
public class SetPayPasswordActivity extends ToolBarActivity<SetPayPasswordPresenter> implements StateView{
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
     * Stays false until initAllMembersView runs, and is false again while a countdown is running,
     * so tv_code taps are ignored in both cases.
     */
    private boolean flag=false;
    @Override
    public SetPayPasswordPresenter createPresenter() {
        return new SetPayPasswordPresenter();
    }

    @Override
    public void success() {

    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        flag=true;
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Only two completed events are handled: a submitted code goes on to the password
                // step, and a sent code shows a notice. Other completed events are ignored.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event==SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE){
                        updateUIPostAsyncTask();
                    }else if (event==SMSSDK.EVENT_GET_VERIFICATION_CODE){
                        snb("验证码已经发送");
                    }
                } else {
                    try {
                        // On failure, data is treated as a Throwable whose message is parsed as
                        // JSON. Its detail is shown only when status > 0 and detail is non-empty.
                        // A failed cast or parse falls back to the generic message.
                        JSONObject object = new JSONObject(((Throwable) data).getMessage());
                        String des = object.optString("detail");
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
    private void updateUIPostAsyncTask() {
        // Posting to rootView runs the view reads and the presenter call on the UI thread's
        // message queue.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                String tel = et_tel.getText().toString();
                String pwds = et_password.getText().toString();
                String pwd = et_passwords.getText().toString();
                presenter.paypassword(rootView,tel,pwds,pwd);
            }
        });
    }

    @Override
    protected String provideTitle() {
        return "设置支付密码";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_pay_password;
    }

    @Override
    protected String provideButton() {
        return null;
    }
    /** The running code countdown, stopped when the screen is destroyed. */
    private CountDownTimer countDown;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }

        // This removes every registered SMSSDK handler, not only the one added by this screen.
        SMSSDK.unregisterAllEventHandler();
    }
    @OnClick({R.id.tv_code,R.id.tv_submit})
         protected void message(View view){
        String phone = et_tel.getText().toString().trim();
        switch (view.getId()){
            case R.id.tv_code://发送验证码
                if (flag){
                    hideSoftMethod(et_tel);
                    // hideSoftMethod closes the keyboard first. verification() starts the
                    // countdown afterwards.
                    presenter.validphone(phone);
                }
                break;
            case R.id.tv_submit:
                hideSoftMethod(et_tel);
                String code = et_code.getText().toString().trim();
                String passwords = et_password.getText().toString().trim();
                // Only the first password field is passed here. et_passwords is read later, in
                // updateUIPostAsyncTask.
                presenter.validDate(phone,code,passwords);
                break;
        }
    }
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            flag=true;
            // tv_code becomes null once the view binding is cleared, so a late timer callback must
            // not touch it.
            if (tv_code != null){
                tv_code.setText("验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_code != null){
                // Integer division drops the remainder, so 59400 ms shows as "59s".
                tv_code.setText(millisUntilFinished /1000+"s");
            }
        }
    }
        @Override
        public void verification(){
            flag=false;
            // The timer runs 60000 ms with 1000 ms ticks. The reference is kept so onDestroy can
            // cancel it.
            countDown = new MyCount(60000,1000).start();
        }
}
