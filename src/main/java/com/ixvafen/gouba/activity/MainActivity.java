/*
 * Hosts the main screen, where a bottom bar of five containers switches among five fragments that
 * are created on first selection and afterwards only hidden and shown. onCreate binds the views,
 * registers a local broadcast receiver, recovers restored fragments by tag, selects the first tab
 * and queues a push alias request through mHandler. tab recolors the labels and icons and calls
 * setSelect, which hides every existing fragment in one transaction before adding or showing the
 * chosen one. The cart count in tv_count is fetched on every resume and on an ADDCAR broadcast. An
 * OTHERLOGIN broadcast asks the server whether the session was taken elsewhere and, if so, clears
 * user data and opens the login screen.
 */
package com.ixvafen.gouba.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseApp;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.fragment.HomeFragment;
import com.ixvafen.gouba.fragment.KeFuFragment;
import com.ixvafen.gouba.fragment.SelfFragment;
import com.ixvafen.gouba.fragment.ShopCarFragment;
import com.ixvafen.gouba.fragment.ShopClassFragment;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.ActivityUtil;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MainActivity extends AppCompatActivity {

    @Bind(R.id.ll_shouye)
    LinearLayout ll_shouye;
    @Bind(R.id.ll_class)
    LinearLayout ll_class;
    @Bind(R.id.ll_kefu)
    LinearLayout ll_kefu;
    @Bind(R.id.ll_car)
    LinearLayout ll_car;
    @Bind(R.id.ll_wode)
    LinearLayout ll_wode;

    @Bind(R.id.iv_shouye)
    ImageView iv_shouye;
    @Bind(R.id.iv_class)
    ImageView iv_class;
    @Bind(R.id.iv_kefu)
    ImageView iv_kefu;
    @Bind(R.id.iv_car)
    ImageView iv_car;
    @Bind(R.id.iv_wode)
    ImageView iv_wode;

    @Bind(R.id.tv_shouye)
    TextView tv_shouye;
    @Bind(R.id.tv_class)
    TextView tv_class;
    @Bind(R.id.tv_kefu)
    TextView tv_kefu;
    @Bind(R.id.tv_car)
    TextView tv_car;
    @Bind(R.id.tv_wode)
    TextView tv_wode;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.snack_layout)
    LinearLayout snack_layout;

    public int fragmet = 0;
    public int son = 1;
    /**
     * One slot per tab, filled lazily by setSelect or, after recreation, by the tag lookups in
     * onCreate; a null slot means that tab's fragment has not been added to the container yet.
     */
    private Fragment mTab01;
    private Fragment mTab02;
    private Fragment mTab03;
    private Fragment mTab04;
    private Fragment mTab05;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity mMainActivity;

    /**
     * Kept as fields so onDestroy can unregister the same receiver from the same manager that
     * createLocalBroadcastManager used.
     */
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;

    /**
     * 动画小球在路径上的当前坐标
     */
    private static float mCurrentPosition[] = new float[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_main);
        ButterKnife.bind(this);

        // Registers this activity with ActivityUtil, whose finishActivitys is what otherlogin
        // calls when the session is lost.
        ActivityUtil.addActivity(this);
        mMainActivity = this;
        //注册本地广播
        createLocalBroadcastManager();
        // Tabs the fragment manager restored after a recreation are found again by their tags.
        if (savedInstanceState != null) {
            // Without these lookups the slots would stay null, and setSelect would add a second
            // copy of a fragment the fragment manager has already put back.
            FragmentManager fm = getSupportFragmentManager();
            mTab01 = fm.findFragmentByTag("tab1");
            mTab02 = fm.findFragmentByTag("tab2");
            mTab03 = fm.findFragmentByTag("tab3");
            mTab04 = fm.findFragmentByTag("tab4");
            mTab05 = fm.findFragmentByTag("tab5");
        }
        // setSelect changes only the fragments, not the bar's colors or icons, so the start-up tab
        // relies on the layout's own initial styling.
        setSelect(0);
        setAlias();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the cart count each time the screen comes back to the front, so changes made
        // in other screens appear in tv_count.
        parameter();
    }

    /**
     * Passes the current user's id to mHandler instead of calling the push library here, so the
     * first request and the timeout retry in mAliasCallback go through the same path.
     */
    private void setAlias() {
        String iUserId =UserUtil.getUser().userId;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, iUserId));  // 调用 Handler 来异步设置别名

    }

    /**
     * Message what value shared by setAlias, the retry in mAliasCallback and the switch in
     * mHandler.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Code 0 only logs success, code 6002 posts the same alias again after 1000 * 60 = 60000 ms,
     * and any other code is logged with no retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e("TAG", "Set tag and alias success");
                    break;
                case 6002:
                    Log.e("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e("TAG", "Failed with errorCode = " + code);
            }

        }

    };


    /**
     * Built with the looper of the thread that initializes the activity's fields, which is the
     * main thread, so every alias request runs there; a retry re-queues itself for as long as the
     * callback keeps reporting 6002.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // Tags are passed as null, so only the alias is set; msg.obj has to be the
                    // String user id put there by setAlias or by the retry.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:

                    Log.e("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };


    /**
     * 设置点击底部导航栏，底部导航栏的颜色内容等等变化
     */
    @OnClick({R.id.ll_shouye, R.id.ll_class, R.id.ll_kefu, R.id.ll_car, R.id.ll_wode})
    public void tab(View view) {
        // Each case gives theme_color and the icon ending in 1 to the tapped tab, resets the other
        // four, then selects the fragment at the same index, 0 to 4. An id outside the five bound
        // containers changes nothing.
        switch (view.getId()) {
            case R.id.ll_shouye:
                tv_shouye.setTextColor(getResources().getColor(R.color.theme_color));
                tv_class.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_kefu.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_car.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));

                iv_shouye.setImageResource(R.mipmap.shouye1);
                iv_class.setImageResource(R.mipmap.fenlei);
                iv_kefu.setImageResource(R.mipmap.kefu);
                iv_car.setImageResource(R.mipmap.gouwuche);
                iv_wode.setImageResource(R.mipmap.wode);
                setSelect(0);
                break;
            case R.id.ll_class:
                tv_shouye.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_class.setTextColor(getResources().getColor(R.color.theme_color));
                tv_kefu.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_car.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));

                iv_shouye.setImageResource(R.mipmap.shouye);
                iv_class.setImageResource(R.mipmap.fenlei1);
                iv_kefu.setImageResource(R.mipmap.kefu);
                iv_car.setImageResource(R.mipmap.gouwuche);
                iv_wode.setImageResource(R.mipmap.wode);
                setSelect(1);
                break;
            case R.id.ll_kefu:
                tv_shouye.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_class.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_kefu.setTextColor(getResources().getColor(R.color.theme_color));
                tv_car.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));

                iv_shouye.setImageResource(R.mipmap.shouye);
                iv_class.setImageResource(R.mipmap.fenlei);
                iv_kefu.setImageResource(R.mipmap.kefu1);
                iv_car.setImageResource(R.mipmap.gouwuche);
                iv_wode.setImageResource(R.mipmap.wode);
                setSelect(2);
                break;
            case R.id.ll_car:
                tv_shouye.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_class.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_kefu.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_car.setTextColor(getResources().getColor(R.color.theme_color));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_blacker));

                iv_shouye.setImageResource(R.mipmap.shouye);
                iv_class.setImageResource(R.mipmap.fenlei);
                iv_kefu.setImageResource(R.mipmap.kefu);
                iv_car.setImageResource(R.mipmap.gouwuche1);
                iv_wode.setImageResource(R.mipmap.wode);
                setSelect(3);
                break;
            case R.id.ll_wode:
                tv_shouye.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_class.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_kefu.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_car.setTextColor(getResources().getColor(R.color.theme_blacker));
                tv_wode.setTextColor(getResources().getColor(R.color.theme_color));

                iv_shouye.setImageResource(R.mipmap.shouye);
                iv_class.setImageResource(R.mipmap.fenlei);
                iv_kefu.setImageResource(R.mipmap.kefu);
                iv_car.setImageResource(R.mipmap.gouwuche);
                iv_wode.setImageResource(R.mipmap.wode1);
                setSelect(4);
                break;
            default:
                break;
        }
    }

    /**
     * 设置选择Tab对应的内容
     */
    private void setSelect(int i) {
        // All hides plus the add or show go into one transaction, so the switch is applied
        // together when it is committed.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding comes first, so a fragment added or shown afterwards in the same transaction is
        // the only visible one.
        hideFragment(transaction);
        // An index outside 0 to 4 matches no case and leaves every existing fragment hidden.
        switch (i) {
            case 0:
                if (mTab01 == null) {
                    mTab01 = new HomeFragment();
                    // This tag is what onCreate searches for after recreation, so each tag has to
                    // stay in step with those lookups.
                    transaction.add(R.id.fl_content, mTab01, "tab1");
                } else {
                    transaction.show(mTab01);
                }
                break;
            case 1:
                if (mTab02 == null) {
                    mTab02 = new ShopClassFragment();
                    transaction.add(R.id.fl_content, mTab02, "tab2");
                } else {
                    transaction.show(mTab02);
                }
                break;
            case 2:
                if (mTab03 == null) {
                    mTab03 = new KeFuFragment();
                    transaction.add(R.id.fl_content, mTab03, "tab3");
                } else {
                    transaction.show(mTab03);
                }
                break;
            case 3:
                if (mTab04 == null) {
                    mTab04 = new ShopCarFragment();
                    transaction.add(R.id.fl_content, mTab04, "tab4");
                } else {
                    transaction.show(mTab04);
                }
                break;
            case 4:
                if (mTab05 == null) {
                    mTab05 = new SelfFragment();
                    transaction.add(R.id.fl_content, mTab05, "tab5");
                } else {
                    transaction.show(mTab05);
                }
                break;
        }
        // commit schedules the transaction on the main thread rather than applying it immediately.
        transaction.commit();
    }

    /**
     * 隐藏
     *
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments that already exist are hidden; null slots are skipped because they have
        // nothing to hide.
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
        if (mTab03 != null) {
            transaction.hide(mTab03);
        }
        if (mTab04 != null) {
            transaction.hide(mTab04);
        }
        if (mTab05 != null) {
            transaction.hide(mTab05);
        }
    }

    public static boolean isplaying = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press opens a confirmation dialog whose two buttons both use listener; only the
        // positive one finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle("系统提示");
            dialog.setMessage("确定要退出吗？");
            dialog.setButton("确定", listener);
            dialog.setButton2("取消", listener);
            dialog.show();

        }
        return false;
    }

    DialogInterface.OnClickListener listener;

    {
        // Assigned in an instance initializer, which runs before onCreate, so the field is set by
        // the time any dialog can use it.
        listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
                        finish();
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an instance destroyed before createLocalBroadcastManager assigned
        // the receiver.
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG","在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }


    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // These three actions are the only ones the receiver handles. Because registration goes
        // through LocalBroadcastManager, senders have to broadcast through that same manager for
        // the receiver to see them.
        intentFilter.addAction("android.intent.action.SHUAXIN");
        intentFilter.addAction("android.intent.action.ADDCAR");
        intentFilter.addAction("android.intent.action.OTHERLOGIN");


        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // The filter admits only intents carrying one of the three actions, so the action
                // switched on here is one of them.
                switch (action) {
                    case "android.intent.action.SHUAXIN"://刷新
                        // SHUAXIN is accepted but triggers no work here.
                        break;
                    case "android.intent.action.ADDCAR"://刷新购物车数量

                        parameter();
                        break;
                    case "android.intent.action.OTHERLOGIN"://检查是否在其他设备登录
                        otherlogin();
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

    }

    /**
     * 加入购物车时，小球从 img 沿抛物线飞到购物车数量处的动画
     */
    public void addGoods2CartAnim(final ImageView img) {
        // A new small ImageView serves as the moving ball. It is added to snack_layout and removed
        // when the animation ends, so each call creates one short-lived view.
        final ImageView goods = new ImageView(BaseApp.getContext());
        goods.setImageResource(R.mipmap.hongdian);
        //控制动画的小球的大小
        int size = ToolsUtils.dp2px(BaseApp.getContext(), 6);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
        goods.setLayoutParams(params);

        snack_layout.addView(goods);
        int[] parentLocation = new int[2];
        // Positions are read in window coordinates and then made relative to snack_layout, the
        // parent inside which the ball is translated.
        snack_layout.getLocationInWindow(parentLocation);
        int[] startLoc = new int[2];
        img.getLocationInWindow(startLoc);

        //计算动画的终点--购物车数量控件在屏幕的位置
        int[] endLoc = new int[2];
        tv_count.getLocationInWindow(endLoc);

        //算出动画起点相对于父控件的位置
        int startX = startLoc[0] - parentLocation[0];
        int startY = startLoc[1] - parentLocation[1];

        //算出动画终点相对于父控件的位置
        int endX = endLoc[0] - parentLocation[0];
        int endY = endLoc[1] - parentLocation[1];

        //二阶贝赛尔绘制动画路径
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point lies halfway across at the start height, so the ball first moves
        // sideways and then bends toward the target. For example, start (100, 800) and end (300,
        // 50) give the control point (200, 800); integer division truncates the midpoint.
        path.quadTo((endX + startX) / 2, startY, endX, endY);
        //PathMeasure，测量路径长度，看做是一个类似尺子的工具
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // Animates distance along the path from 0 to its full length, and getPosTan later turns
        // each distance back into a point.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        //根据两点间的距离计算动画时长
        int dx = Math.abs(startX - endX);
        int dy = Math.abs(startY - endY);
        // The duration is 0.3 ms per pixel of straight-line distance. For example, dx 300 and dy
        // 400 give 500 px and therefore 150 ms, and when start and end coincide the duration is 0.
        valueAnimator.setDuration((int) (Math.sqrt(dx * dx + dy * dy) * 0.3));
        //启动动画
        valueAnimator.start();
        //插值器，控制动画的抛物线
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        //正在运动时的更新
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue(); //获取当前点坐标封装到mCurrentPosition
                pathMeasure.getPosTan(value, mCurrentPosition, null);//动画移动的坐标
                // The shared static array is overwritten on every frame and read right away, so
                // its values only need to last for this callback.
                goods.setTranslationX(mCurrentPosition[0]); //小球跟随动画移动
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        //动画结束后移除小球
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the ball from snack_layout at the end keeps repeated calls from piling
                // up views.
                snack_layout.removeView(goods);
            }
        });
    }

    //获取固定购物车数量
    public void parameter() {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);

        // SubscriberRes is given tv_count and the cart-count request built from the userId map;
        // the shown overrides are onSuccess and an empty completeDialog.
        new SubscriberRes<UserBean>(tv_count, Net.getService().gouwucheshu(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(UserBean userBean) {
                TextUtil.setText(tv_count, userBean.count+"");
                // A count of 0 or less hides tv_count instead of showing the number, so the badge
                // appears only when there is something in the cart.
                if (userBean.count > 0) {
                    tv_count.setVisibility(View.VISIBLE);
                } else {
                    tv_count.setVisibility(View.GONE);
                }
            }

            @Override
            public void completeDialog() {

            }
        };


    }

    //查看是否被挤下线
    public void otherlogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        String code;
        // The telephony device id is preferred. When StringUtil.isEmpty reports it empty, for
        // example the null returned after a SecurityException, the ANDROID_ID string is sent
        // instead.
        if (!StringUtil.isEmpty(getDeviceId(this))) {
            code = getDeviceId(this);
        } else {
            code = getAndroid();
        }
        params.put("code", code);
        new SubscriberRes<UserBean>(tv_count, Net.getService().otherlogin(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(UserBean userBean) {
                //shebei 为 2 时退出登录并回到登录页
                if (userBean.shebei == 2) {
                    ActivityUtil.finishActivitys();
                    BaseApp.getModel().clear();
                    UserUtil.removeUserInfo();
                    startActivity(new Intent(BaseApp.getContext(), LoginActivity.class).putExtra("type", "exit"));

                }

            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Returns the Settings.Secure ANDROID_ID string, which serves as the fallback code in
     * otherlogin.
     */
    public String getAndroid() {
        return Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Static and synchronized on the class. It returns the telephony device id, or null when the
     * system throws SecurityException.
     */
    public static synchronized String getDeviceId(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            // without the phone-state permission, or where the system keeps the id to itself
            return null;
        }
    }

}
