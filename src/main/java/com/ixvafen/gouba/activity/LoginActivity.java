/*
 * Login screen that offers password login through LoginPresenter, links to code login,
 * registration, forgotten password and the user agreement, and WeChat authorization through
 * ShareSDK. After WeChat authorization succeeds, the server is asked whether the openid is already
 * bound: a bound account goes to presenter.thirdLogin, and an unbound one opens BindTelActivity
 * with the openid, nickname and avatar. A successful login arrives in model(), which stores the
 * user and opens MainActivity. When the activity is started with type "exit", it shows a dialog
 * saying the account was logged in on another device.
 */
package com.ixvafen.gouba.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.LoginPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.HashMap;

public class LoginActivity extends ToolBarActivity<LoginPresenter> implements EntityView<UserBean>, PlatformActionListener {
    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_password)
    EditText et_password;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected String provideTitle() {
        return "登录";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_login;
    }

    @Override
    protected String provideButton() {
        return "注册";
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Keeps this instance in the static mActivity field so other classes can reach it.
        mActivity = this;
        iv_back.setVisibility(View.GONE);
        if ("exit".equals(getIntent().getStringExtra("type"))) {
            exit();
        }
        // Pre-fills the phone number of the last stored user, if there is one.
        if (UserUtil.getUser()!=null)
            TextUtil.setText(et_tel, UserUtil.getUser().userPhone);

    }

    @OnClick({R.id.tv_login, R.id.tv_forgot, R.id.tv_edit, R.id.ll_weixin, R.id.ll_zhifubao, R.id.tv_code_login, R.id.tv_xieyi})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.tv_code_login://手机验证码登录
                startActivity(CodeLoginActivity.class);
                break;
            case R.id.tv_login:
                String username = et_tel.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                // Uses the telephony device id when it is non-empty and otherwise ANDROID_ID;
                // getDeviceId is called twice, once for the test and once for the value.
                String device_id = StringUtil.isEmpty(getDeviceId(getContext())) ? getAndroid() :getDeviceId(getContext());
                presenter.login(rootView, username, password,device_id);
                break;
            case R.id.tv_edit://注册
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forgot://忘记密码
                startActivity(ForgotActivity.class);
                break;
            case R.id.tv_xieyi://用户协议
                startActivity(new Intent(getContext(), WebUrlActivity.class).putExtra("title", "用户协议").putExtra("type", 0));
                break;
            case R.id.ll_weixin://微信
                // The progress dialog opened here is closed by onError, onCancel, the unbound
                // branch of onComplete, or model after a successful third-party login.
                showDialog();
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                ShareSDK.setActivity(this);
                // removeAccount(true) drops any cached WeChat authorization, so showUser must
                // authorize again and then reports to this activity's PlatformActionListener
                // methods.
                plat.removeAccount(true);

                plat.setPlatformActionListener(this); // 设置授权事件回调
                plat.showUser(null);
                break;
            case R.id.ll_zhifubao://支付宝

                break;
        }
    }

    public String getAndroid() {

        return Settings.Secure.getString(

                getContentResolver(),

                Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns null instead of throwing when the app lacks permission to read the phone's device
     * id, which lets the caller fall back to ANDROID_ID.
     */
    public static synchronized String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }

    }

    @Override
    public void model(UserBean userBeen) {
        dismissDialog();
        UserUtil.putUser(userBeen);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Reads the WeChat user id, nickname and icon that ShareSDK saved in the platform database
        // after authorization.
        String openid = platform.getDb().getUserId();
        String userName = platform.getDb().getUserName();
        String img = StringUtil.iswx(platform.getDb().getUserIcon());
        Log.e("TAG", "openid=" + openid);
        Log.e("TAG", "nick" + userName);
        Log.e("TAG", "headImgURL" + img);

        // 是否已经进行微信绑号
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("open_id", openid);
        new SubscriberRes<UserBean>(rootView, Net.getService().disanf(HttpUtils.getMap(map))) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(UserBean userBean) {
                    if (userBean.disanfang == 1) {//1已绑定 0 未绑定
                        // Sends the same device id as password login: the telephony id, or
                        // ANDROID_ID when that is empty.
                        LoginActivity.this.presenter.thirdLogin(rootView, openid, userName, img, "",StringUtil.isEmpty(LoginActivity.getDeviceId(LoginActivity.this.getContext())) ? LoginActivity.this.getAndroid() :LoginActivity.getDeviceId(LoginActivity.this.getContext()));
                    } else {
                        LoginActivity.this.dismissDialog();
                        LoginActivity.this.startActivity(new Intent(LoginActivity.this.getContext(), BindTelActivity.class)
                                .putExtra("open_id", openid)
                                .putExtra("userName", userName)
                                .putExtra("img", img));
                    }
            }
        };

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        dismissDialog();
        ToolsUtils.toast(this, "登录失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        dismissDialog();
        ToolsUtils.toast(this, "取消登录");
    }

    public static Activity mActivity;
    public int type = 0;

    /**
     * The positive button only closes the dialog, and the negative button opens ForgotActivity.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    startActivity(ForgotActivity.class);
                    break;
            }
        }
    };

    //显示对话框
    public void exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog ad = builder.create();
        ad.setTitle("系统提示");
        ad.setMessage("账号在其他设备登录，如非本人操作，请尽快修改密码");
        // setButton and setButton2 set the positive and negative buttons, which matches the cases
        // in listener.
        ad.setButton("确定", listener);
        ad.setButton2("重置密码", listener);
        ad.show();

    }
}
