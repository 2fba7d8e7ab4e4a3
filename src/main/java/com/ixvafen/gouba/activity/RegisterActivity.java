/*
 * Registration screen. Phone number, code and password go to RegisterPresenter; once SMSSDK
 * reports a completed code submission, the phone number and password pass on to YaoQingMaActivity.
 * flag gates the code button: verification() clears it and starts a 60-second countdown whose end
 * restores it. The screen keeps a static handle to itself and an SMSSDK event handler, and
 * releases both in onDestroy. Registering is refused until the user toggles iv_select to agree.
 */
package com.ixvafen.gouba.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.presenter.RegisterPresenter;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.StateView;

import org.json.JSONObject;

public class RegisterActivity extends ToolBarActivity<RegisterPresenter> implements StateView {

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_register;
    }

    @Override
    protected String provideTitle() {
        return "注册";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.iv_select)
    ImageView iv_select;

    /**
     * True while a code may be requested. verification() sets it false and the countdown's
     * onFinish sets it back.
     */
    private boolean flag = false;

    /**
     * Static reference so other screens can close registration; cleared when it is destroyed.
     */
    public static Activity mActivity;
    /**
     * Toggled by iv_select. tv_register only shows a toast until this is true.
     */
    public boolean isAgree = false;


    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        flag = true;
        mActivity = this;

        /*
         * 设置短信验证的回调
         */
        SMSSDK.registerEventHandler(new EventHandler() {
            // A completed code submission moves on to the next screen; a completed code request
            // only shows a message. A failure carries a Throwable whose message is parsed as JSON
            // with detail and status. A positive status with a non-empty detail is shown, a parse
            // failure shows the generic message, and any other failure shows nothing.
            public void afterEvent(int event, int result, Object data) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        updateUIPostAsyncTask();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        snb("验证码已经发送");
                    }
                } else {
                    Throwable throwable = (Throwable) data;
                    try {
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");//错误描述
                        int status = object.optInt("status");//错误代码
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            snb(des);
                            return;
                        }
                    } catch (Exception e) {
                        snb("发送端新验证码失败，请稍后再试!");
                    }
                }
            }


        });
    }

    private void updateUIPostAsyncTask() {
        // Posting to rootView runs the navigation on the UI thread, whatever thread afterEvent was
        // called on.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // The fields are read when the runnable runs, so their current contents are what
                // get forwarded.
                String tel = et_tel.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                startActivity(new Intent(getContext(), YaoQingMaActivity.class).putExtra("tel", tel).putExtra("password", password));
            }
        });
    }

    /** The running code countdown, stopped when the screen is destroyed. */
    private CountDownTimer countDown;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still points at this instance, so a newer
        // RegisterActivity keeps its handle.
        if (mActivity == this) {
            mActivity = null;
        }
        if (countDown != null) {
            // Cancelling stops onTick and onFinish from writing to tv_code after the screen is
            // gone.
            countDown.cancel();
        }
        // Unregisters every SMSSDK handler, not only the one this screen added.
        SMSSDK.unregisterAllEventHandler();

    }

    @OnClick({R.id.tv_register, R.id.tv_xieyi, R.id.tv_code, R.id.iv_select})
    protected void message(View v) {
        String tel = et_tel.getText().toString().trim();

        switch (v.getId()) {

            case R.id.tv_register:
                hideSoftMethod(et_tel);
                String code = et_code.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                // Agreement is checked first; the entered values reach presenter.validDate only
                // once isAgree is true.
                if (!isAgree) {
                    ToolsUtils.toast(getContext(), "注册需同意购吧用户协议");
                    break;
                }

                presenter.validDate(tel, code, password);


                break;

            case R.id.tv_xieyi:
                startActivity(new Intent(getContext(), WebUrlActivity.class).putExtra("title", "用户协议").putExtra("type", 0));
                break;
            case R.id.tv_code:
                // Ignored while flag is false, that is, during the countdown started by
                // verification().
                if (flag) {
                    hideSoftMethod(et_tel);
                    presenter.validphone(tel);
                }
                break;

            case R.id.iv_select:
                // Each tap flips agreement and swaps the checkbox image to match.
                isAgree = !isAgree;
                if (isAgree) {
                    iv_select.setImageResource(R.mipmap.denglu_xuanzhong);
                } else {
                    iv_select.setImageResource(R.mipmap.denglu_weixuanzhong);
                }

                break;
        }
    }

    /**
     * Left empty; this screen reacts only to verification().
     */
    @Override
    public void success() {

    }

    @Override
    public void verification() {
        flag = false;
        // Counts 60000 ms in 1000 ms steps. Keeping the timer in countDown lets onDestroy cancel
        // it.
        countDown = new MyCount(60000, 1000).start();
    }

    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        public void onFinish() {
            flag = true;
            // tv_code is null-checked because unbind clears the bound fields while the timer may
            // still fire.
            if (tv_code != null) {
                tv_code.setText("验证码");
            }


        }

        public void onTick(long millisUntilFinished) {
            if (tv_code != null) {
                // Integer division truncates, so 45300 ms left shows 45s.
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }
        }

    }


}
