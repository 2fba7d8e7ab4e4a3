/*
 * Binds a phone number for a user whose image, user name and open id arrive in the intent. A tap
 * on the code button asks the presenter to check the number, and verification() then locks that
 * button for a 60-second countdown. When the SMSSDK handler reports a submitted code as verified,
 * telzhu asks the server about the number. On status 1 it completes registration through the
 * presenter with a device id; otherwise it opens YaoQingMaActivity with the same extras. The flag
 * field gates code requests, and isAgree gates the next step.
 */
package com.ixvafen.gouba.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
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
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.BindTelPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.StateView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindTelActivity extends ToolBarActivity<BindTelPresenter> implements StateView {
    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.iv_select)
    ImageView iv_select;

    public String img;
    public String userName;
    public String open_id;

    /**
     * Static handle to the live instance; onDestroy clears it only while it still points at this
     * one.
     */
    public static Activity mActivity;

    /**
     * True while a code may be requested; verification() clears it and MyCount.onFinish sets it
     * back.
     */
    private boolean flag=false;
    /**
     * Agreement checkbox state, toggled by iv_select; tv_next refuses to go on while it is false.
     */
    public boolean isAgree = false;

    @Override
    public BindTelPresenter createPresenter() {
        return new BindTelPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        img= getIntent().getStringExtra("img");
        userName = getIntent().getStringExtra("userName");
        open_id = getIntent().getStringExtra("open_id");
        flag = true;
        mActivity=this;

        // The handler is registered with SMSSDK globally and stays until onDestroy unregisters all
        // handlers.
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

                    //失败
                } else {

                    // On failure, data is expected to be a Throwable whose message is JSON. The
                    // detail text is shown only when status is positive and detail is non-empty. A
                    // failed cast or parse falls back to the generic message.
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
    // 提交验证码成功
    private void updateUIPostAsyncTask() {
        // Posting to rootView runs the et_tel read and the server call on the main thread,
        // whichever thread delivered the SMSSDK event.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                String tel = et_tel.getText().toString().trim();
                telzhu(rootView,tel);
            }
        });
    }

    /** The running code countdown, stopped when the screen is destroyed. */
    private CountDownTimer countDown;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's static reference from being wiped when an
        // older one is destroyed.
        if (mActivity == this) {
            mActivity = null;
        }
        if (countDown != null) {
            countDown.cancel();
        }
        // This removes every registered SMSSDK handler, not only the one added in
        // initAllMembersView.
        SMSSDK.unregisterAllEventHandler();

    }
    @OnClick({R.id.tv_code,R.id.tv_next,R.id.iv_select,R.id.tv_xieyi})
    protected void message(final View v) {
        String tel = et_tel.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_code:
                // While the countdown runs, flag is false, so taps are ignored without any
                // feedback.
                if (flag){
                    hideSoftMethod(et_tel);
                    presenter.validphone(tel);
                }

                break;
            case R.id.tv_next:
                hideSoftMethod(et_tel);
                String code = et_code.getText().toString().trim();
                // The keyboard is hidden and the code read before this check, so an unchecked box
                // still dismisses the keyboard.
                if (!isAgree) {
                    ToolsUtils.toast(getContext(), "注册需同意购吧用户协议");
                    return;
                }
                presenter.validDate(tel,code);
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(getContext(), WebUrlActivity.class)
                        .putExtra("title","用户协议")
                        .putExtra("type", 0));
                break;
            case R.id.iv_select:
                // Each tap flips the state and shows the matching checked or unchecked icon.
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
     * Counts down the code button label in whole seconds, e.g. 59400 ms left shows 59s. The null
     * checks cover ticks that arrive after unbind has cleared tv_code.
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
    @Override public void success() {

    }

    public void telzhu(View rootView,String tel){
        // Empty or badly formed numbers stop here with a message and no request.
        if (StringUtil.isEmpty(tel)) {
            snb("手机号不能为空！");
        } else if (!TextUtil.isMobile(tel)) {
            snb("手机号格式无效！");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userPhone", tel);
            new SubscriberRes<UserBean>(rootView, Net.getService().telzhu(HttpUtils.getMap(map))) {
                @Override
                public void completeDialog() {

                }

                @Override
                public void onSuccess(UserBean result) {
                    // Status 1 registers through the presenter with an empty sixth argument and
                    // the device id. The device id falls back to the Android ID when
                    // StringUtil.isEmpty reports it empty. Any other status opens
                    // YaoQingMaActivity with the number and the intent extras.
                    if (result.status == 1){
                        presenter.three_zhuce(rootView, userName,img, open_id, et_tel.getText().toString(),
                                "", StringUtil.isEmpty(getDeviceId(getContext())) ? getAndroid() : getDeviceId(getContext()));
                    }else {
                        startActivity(new Intent(getContext(), YaoQingMaActivity.class)
                                .putExtra("tel", et_tel.getText().toString())
                                .putExtra("userName", userName)
                                .putExtra("open_id", open_id)
                                .putExtra("img", img));
                    }
                }
            };

        }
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

    @Override
    protected String provideTitle() {
        return "绑定手机号";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_bindtel;
    }


    @Override
    public void verification() {
        flag=false;
        // Starts a 60000 ms timer ticking every 1000 ms. The label runs from about 60s down before
        // onFinish restores it, and the timer is kept so onDestroy can cancel it.
        countDown = new MyCount(60000, 1000).start();
    }
}
