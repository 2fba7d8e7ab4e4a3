/*
 * Acts as the launch screen. It first asks for camera, storage, phone-state and location
 * permissions, and closes if any one is refused. Once they are granted it checks for a network;
 * without one it offers the system wireless settings or closes. With a network it plays the alpha
 * animation on the welcome view and waits TIME ms after the animation ends. It then routes to the
 * intro when the stored intro flag is empty, to login when no user id is saved, or otherwise
 * refreshes the saved user from the server before opening the main screen.
 */
package com.ixvafen.gouba.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseApp;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.NetManager;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.UserUtil;

import java.util.HashMap;

public class WelcomeActivity extends Activity {
    private Context context;
    /**
     * Delay in milliseconds between the end of the welcome animation and routing onward: 1500 ms
     * is 1.5 s.
     */
    private static int TIME = 1500;
    private NetManager netManager;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.ui_activity_welcome, null);
        setContentView(view);
        context = this;
        netManager = new NetManager(context);
        // into() runs only from onGrant. onDenied finishes the activity whichever permission was
        // refused and whatever the never flag says.
        PermissionCompat.create(this)
                .permissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .explain("偷偷购吧需要获取相机权限", "偷偷购吧需要获取存储权限", "偷偷购吧需要获取电话状态权限", "偷偷购吧需要获取定位权限")
                .retry(true)
                .callBack(new OnRequestPermissionsCallBack() {
                    @Override
                    public void onGrant() {
                        into();
                    }

                    @Override
                    public void onDenied(String permission, boolean never) {
                        finish();
                    }
                })
                .build()
                .request();
    }

    private void into() {
        if (netManager.isOpenNetwork()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
            view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // A Handler created here posts to the current thread's looper, so the routing
                    // runs on that same thread TIME ms later.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The intro screen takes priority: the saved-user check below is
                            // reached only when getIsIntro() is non-empty.
                            if (StringUtil.isEmpty(BaseApp.getModel().getIsIntro())) {
                                startActivityForAnim(IntroActivity.class);
                            } else {
                                // A missing user and a user with an empty userId both go to login.
                                // Only a stored, non-empty userId triggers the server refresh.
                                if (UserUtil.getUser() == null || StringUtil.isEmpty(UserUtil.getUser().userId)) {
                                    startActivityForAnim(LoginActivity.class);
                                } else {
                                    againLogin();
                                }
                            }
                        }
                    }, TIME);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // Confirming opens the wireless settings but leaves this activity running; cancelling
            // closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("没有可用的网络");
            builder.setMessage("是否对网络进行设置?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent;
                        // Build.VERSION.SDK is the API level as a string; for example, "23" parses
                        // to 23, which is above GINGERBREAD_MR1 (10) and takes the public
                        // ACTION_WIRELESS_SETTINGS action. Older levels name the settings app's
                        // wireless screen as an explicit component instead.
                        if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }

                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }
    }

    /**
     * Sends the saved userId and a device code to the my endpoint. On success the returned
     * UserBean replaces the saved user and the main screen opens. A saved user is required, and
     * the caller checks for it first.
     */
    public void againLogin(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        // 设备标识：优先 IMEI，取不到时用 ANDROID_ID
        params.put("code", (StringUtil.isEmpty(getDeviceId(this)) ? getAndroid() : getDeviceId(this)));
        new SubscriberRes<UserBean>(view, Net.getService().my(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(UserBean userBean) {
                UserUtil.putUser(userBean);
                startActivityForAnim(MainActivity.class);
                finish();
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * Returns the ANDROID_ID secure setting, which is used as the fallback device code.
     */
    public String getAndroid() {
        return Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
    /**
     * Returns the telephony device id, or null when reading it throws SecurityException. It is
     * synchronized on the class, so concurrent callers take turns.
     */
    public static synchronized String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            // without the phone-state permission, or where the system keeps the id to itself
            return null;
        }
    }

    /**
     * @param activity 跳转的acyivity
     */
    private void startActivityForAnim(Class activity) {
        // Starts the target with the in_from_right/out_to_left transition, then finishes this
        // activity so Back does not return to it.
        startActivity(new Intent(this, activity));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }
}
