/*
 * Logs in with a phone number and an SMS code. The code button checks the number, asks SMSSDK to
 * send a code and locks itself for a 60-second countdown. The login button hands the number and
 * code to the presenter's validDate. When the SMSSDK handler reports a submitted code as verified,
 * codelogin runs on the main thread with the number and a device id that falls back to the Android
 * ID. flag is the shared lock between the click handler and MyCount.
 */
package com.ixvafen.gouba.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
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
import com.ixvafen.gouba.presenter.CodeLoginPresenter;
import com.ixvafen.gouba.utils.ActivityUtil;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.StateView;

import org.json.JSONObject;

public class CodeLoginActivity extends ToolBarActivity<CodeLoginPresenter> implements StateView {

    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.tv_code)
    TextView tv_code;

    /**
     * False while a countdown runs; set true in initAllMembersView and again in MyCount.onFinish.
     */
    private boolean flag=false;
    public String imei;
    public boolean isTel;
    public boolean isPassword;
    public boolean isOpen;

    @Override
    public CodeLoginPresenter createPresenter() {
        return new CodeLoginPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        ActivityUtil.addActivity(this);
        flag = true;

        SMSSDK.registerEventHandler(new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                //成功
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //提交验证码成功，接下来就交给你们喽
                        updateUIPostAsyncTask();
                        //获取验证码成功
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        snb("验证码已经发送");
                    }

                } else {//失败

                    // A failure carries a Throwable whose message is parsed as JSON. Only a
                    // positive status with a non-empty detail is shown, and a bad cast or parse
                    // shows the generic retry message.
                    try {
                        Throwable throwable = (Throwable)data;
                        JSONObject e = new JSONObject(throwable.getMessage());
                        String des = e.optString("detail");
                        int status = e.optInt("status");
                        if(status > 0 && !TextUtils.isEmpty(des)) {
                            snb(des);
                        }
                    } catch (Exception ex) {
                        snb("发送端新验证码失败，请稍后再试!");
                    }
                }
            }
        });
    }

    //    提交验证码成功
    private void updateUIPostAsyncTask() {
        // Posting keeps the et_tel read and the presenter call on the main thread, whichever
        // thread delivered the event.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                String tel = et_tel.getText().toString();
                // getDeviceId runs twice, once for the StringUtil.isEmpty test and once for the
                // value; when it is empty, the Android ID is sent instead.
                presenter.codelogin(rootView,tel,StringUtil.isEmpty(getDeviceId(getContext())) ? getAndroid() : getDeviceId(getContext()) );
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
        // Removes every SMSSDK handler, including any that another screen registered.
        SMSSDK.unregisterAllEventHandler();

    }

    //    获取AndroidId
    public String getAndroid() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //    获取imei码
    public static synchronized String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            // without the phone-state permission, or where the system keeps the id to itself
            return null;
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_code})
    protected void message(final View v) {

        switch (v.getId()) {
            case R.id.tv_login:
                String tel = et_tel.getText().toString();

                String code = et_code.getText().toString();

                presenter.validDate(tel,code);
                break;
            case R.id.tv_code:
                // ignore taps while the countdown is running
                if (!flag) {
                    return;
                }
                String tel1 = et_tel.getText().toString();
                if (StringUtil.isEmpty(tel1)) {
                    ToolsUtils.toast(getContext(), "手机号不能为空");
                    return;
                } else if (!TextUtil.isMobile(tel1)) {
                    ToolsUtils.toast(getContext(), "手机格式无效");
                    return;
                }


                // The request uses country code 86. The lock and timer start as soon as the
                // request is issued, not when SMSSDK confirms it, so a failed send still leaves
                // the button locked for 60 seconds.
                SMSSDK.getVerificationCode("86", tel1);
                flag = false;
                countDown = new MyCount(60000, 1000).start();
                break;

        }
    }

    /**
     * Shows whole seconds left on the code button, e.g. 42900 ms shows 42s, then re-enables
     * requests. tv_code may already be null after unbind.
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
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }
        }

    }

    @Override protected String provideTitle() {
        return null;
    }

    @Override protected String provideButton() {
        return null;
    }

    @Override protected int provideContentViewId() {
        return R.layout.ui_activity_code_login;
    }

    @Override public void verification() {

    }

    @Override public void success() {

    }
}
