/*
 * Settings screen that shows the signed-in user's profile and lets them change it, bind accounts,
 * clear the cache and log out. Each onResume asks SettingPresenter for the profile, and
 * model(UserBean) stores it in userBean and fills the views. The click handler message(View) reads
 * userBean to choose actions and ignores the guarded rows until a profile has arrived. Edits go
 * back through presenter.alter with a type code: 1 for sex, 2 for address, 3 for the avatar path.
 * Binding may first ask for a six-digit pay password in a popup, and the WeChat path ends in
 * onComplete, which posts the open id with that password and reloads the profile.
 */
package com.ixvafen.gouba.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;
import com.xiaosu.lib.permission.PermissionCompat;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.SettingPresenter;
import com.ixvafen.gouba.utils.CleanMessageUtil;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;
import com.ixvafen.gouba.wheel.AddressInitTask;
import com.ixvafen.gouba.wheel.OptionPicker;
import com.ixvafen.gouba.wheel.SexPicker;
import com.ixvafen.gouba.widget.NumPswView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingActivity extends ToolBarActivity<SettingPresenter> implements EntityView<UserBean>, PlatformActionListener {
    /**
     * Static handle on the most recently initialized instance. It is set in initAllMembersView and
     * cleared in onDestroy only while it still points at this instance.
     */
    public static Activity mActivity;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_diqu)
    TextView tv_diqu;
    @Bind(R.id.tv_renzheng)
    TextView tv_renzheng;
    /**
     * Hidden when the profile's wx is 1 and shown otherwise; model sets this each time a profile
     * arrives.
     */
    @Bind(R.id.ll_yibangding)
    LinearLayout ll_yibangding;
    @Bind(R.id.ll_alipaybind)
    LinearLayout ll_alipaybind;
    @Bind(R.id.tv_banben)
    TextView tv_banben;
    @Bind(R.id.tv_clean)
    TextView tv_clean;
/**
 * Last profile passed to model. It stays null until the first load returns, which is why the
 * renzheng, weixin and alipay branches of message check it first.
 */
public     UserBean userBean;
    /**
     * Pay-password popup from the latest showPopwindowPaypassword call; each call replaces it.
     */
    public PopupWindow window;
    /** Pay password typed in the popup before a first binding; the server checks it. */
    public String payPassword;

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected String provideTitle() {
        return "设置";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_selfinfo;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        mActivity = this;

        // A failure while measuring the cache is logged and shown as 0.00KB, the same text the
        // clean row shows after clearing, so the row is never left blank.
        String totalCacheSize;
        try {
            totalCacheSize = CleanMessageUtil.getTotalCacheSize(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            totalCacheSize = "0.00KB";
        }
        TextUtil.setText(tv_clean, totalCacheSize);
        // The version row shows the app's version name with a V in front.
        TextUtil.setText(tv_banben, "V" + ToolsUtils.getVerName(getContext()));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced mActivity. Clearing it only when it still
        // points here keeps an older screen that is destroyed later from wiping the newer handle.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so values changed on screens opened from here are
        // refreshed on return.
        presenter.my(rootView);
    }

    @OnClick({R.id.iv_head, R.id.ll_alipay, R.id.ll_about,
            R.id.ll_address, R.id.ll_banben, R.id.ll_change,
            R.id.ll_diqu, R.id.ll_name, R.id.ll_renzheng,
            R.id.ll_sex, R.id.ll_weixin, R.id.ll_clean,
            R.id.tv_exit})
    protected void message(View view) {
        // Every view wired in the binder arrives here, and its id picks the action.
        switch (view.getId()) {
            case R.id.iv_head:
                // Changing the avatar needs camera and storage permission. presenter.config starts
                // the image choice only after both are granted, and a denial does nothing.
                PermissionCompat.create(this).permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).explain("相机", "存储").retry(true)
                        .callBack(new OnRequestPermissionsCallBack() {
                            @Override
                            public void onGrant() {
                                presenter.config(SettingActivity.this);
                            }

                            @Override
                            public void onDenied(String permission, boolean askAgain) {
                            }
                        }).build().request();
                break;
            case R.id.ll_name:
                presenter.dialog(tv_name);
                break;
            case R.id.ll_sex:
                SexPicker sexPicker = new SexPicker(this);
                sexPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {
                        // Type 1 saves the picked sex, and the label is updated at once without
                        // waiting for a reload.
                        presenter.alter(tv_sex, 1, option);
                        TextUtil.setText(tv_sex, option);
                    }
                });
                sexPicker.show();
                break;
            case R.id.ll_diqu:
                // The task gets tv_diqu and three fixed names as its execute arguments, and a
                // picked address is saved with type 2.
                AddressInitTask task = new AddressInitTask(this, tv_diqu) {
                    @Override
                    protected void onAddressPicked(String address) {
                        presenter.alter(tv_diqu, 2, address);
                    }
                };
                task.execute("山东省", "临沂市", "兰山区");
                break;
            case R.id.ll_address:
                startActivity(ShrActivity.class);
                break;
            case R.id.ll_renzheng:
                // Before model has run there is no card_type to check, so the tap is ignored.
                if (userBean == null) {
                    break; // the profile has not come yet
                }
                // card_type 1 and 2 block a new submission with a toast. Every other value,
                // including 3, 4 and any unknown value, opens RenZhengActivity.
                if (userBean.card_type == 1) {
                    ToolsUtils.toast(getContext(), "不能重复审核");
                } else if (userBean.card_type == 2) {
                    ToolsUtils.toast(getContext(), "审核中，信息不可修改");
                } else if (userBean.card_type == 3) {
                    startActivity(RenZhengActivity.class);
                } else if (userBean.card_type == 4) {
                    startActivity(RenZhengActivity.class);
                } else {
                    startActivity(RenZhengActivity.class);
                }
                break;
            case R.id.ll_change:
                startActivity(ChangeActivity.class);
                break;
            case R.id.ll_weixin:
                if (userBean == null) {
                    break;
                }
                // When wx is 1, WeChat authorization starts at once; otherwise the popup with type
                // 1 must collect six digits first. removeAccount(true) drops any cached
                // authorization so showUser asks again and reports through this activity's
                // PlatformActionListener methods.
                if (userBean.wx == 1) {
                    Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                    plat.removeAccount(true);
                    plat.setPlatformActionListener(SettingActivity.this);
                    plat.SSOSetting(false);
                    plat.showUser(null);
                } else {
                    showPopwindowPaypassword(1);
                }

                break;
            case R.id.ll_alipay:
                if (userBean == null) {
                    break;
                }
                // Same split as the WeChat row. When zfb is 1, BindAlipayActivity opens without a
                // password; otherwise the popup with type 2 collects one and passes it on as the
                // zfpassword extra.
                if (userBean.zfb == 1) {
                    startActivity(BindAlipayActivity.class);
                } else {
                    showPopwindowPaypassword(2);
                }
                break;
            case R.id.ll_about:
                startActivity(new Intent(getContext(), WebUrlActivity.class).putExtra("title", "关于我们").putExtra("type", 1));
                break;
            case R.id.ll_banben:
                ToolsUtils.toast(getContext(), "已是最新版本");
                break;
            case R.id.ll_clean:
                // The label is set straight to 0.00KB rather than measured again after clearing.
                CleanMessageUtil.clearAllCache(getContext());
                TextUtil.setText(tv_clean, "0.00KB");
                break;
            case R.id.tv_exit:
                // Logout clears the stored user info and finishes the main screen through its
                // static handle and then this screen, then opens LoginActivity. startActivity
                // after finish still works because finish only schedules the close.
                UserUtil.removeUserInfo();
                MainActivity.mMainActivity.finish();
                finish();
                startActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    public void model(UserBean bean) {
        // Saved first so that message's guarded branches work from this point on.
        userBean = bean;
        if (bean.wx == 1) {
            ll_yibangding.setVisibility(View.GONE);
        } else {
            ll_yibangding.setVisibility(View.VISIBLE);
        }
        if (bean.zfb == 1) {
            ll_alipaybind.setVisibility(View.GONE);
        } else {
            ll_alipaybind.setVisibility(View.VISIBLE);
        }

        // card_type maps to the label: 1 is passed, 2 is under review and 4 is failed. 3 and any
        // other value read as not verified.
        if (bean.card_type == 1) {
            TextUtil.setText(tv_renzheng, "已通过");
        } else if (bean.card_type == 2) {
            TextUtil.setText(tv_renzheng, "审核中");
        } else if (bean.card_type == 3) {
            TextUtil.setText(tv_renzheng, "未认证");
        } else if (bean.card_type == 4) {
            TextUtil.setText(tv_renzheng, "认证失败");
        } else {
            TextUtil.setText(tv_renzheng, "未认证");
        }
        TextUtil.setText(tv_name, bean.nickName);
        // Any sex value other than 1, including 0, shows the female label.
        if (bean.sex == 1) {
            TextUtil.setText(tv_sex, "男");
        } else {
            TextUtil.setText(tv_sex, "女");
        }
        TextUtil.setText(tv_diqu, bean.address);
        TextUtil.getImagePath(getContext(), bean.headImg, iv_head, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 10086 that carries data is handled; cancelled
        // picks and other requests fall through.
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Uses the first selected item, so the result must hold at least one entry. The avatar
            // shows the local file at once, and the same path is sent to presenter.alter as type
            // 3.
            TextUtil.getImagePath(getContext(), selectList.get(0).getPath(), iv_head, 1);
            presenter.alter(rootView, 3, selectList.get(0).getPath());
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Runs after authorization succeeds; the user id stored in the platform's database is sent
        // as open_id.
        String openID = platform.getDb().getUserId();//微信openID
        String nickName = platform.getDb().getUserName();//微信昵称
        String headImgURL = StringUtil.iswx(platform.getDb().getUserIcon());//微信头像
        Log.e("TAG", "openid=" + openID);
        Log.e("TAG", "nick" + nickName);
        Log.e("TAG", "headImgURL" + headImgURL);

        // The request body holds the current userId, type 1, open_id and payPassword. payPassword
        // is whatever the popup last stored, or null if the popup has not completed in this
        // activity.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("type", 1);
        map.put("open_id", openID);
        map.put("zfpassword", payPassword);

        // Sends bangding with the map through HttpUtils.getMap. On success it toasts and reloads
        // the profile, so model can update the binding rows.
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().bangding(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> list) {
                ToolsUtils.toast(getContext(), "微信绑定成功");
                presenter.my(rootView);
            }

            @Override
            public void completeDialog() {

            }
        };

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Shows the full-screen pay-password popup. Once six digits are in, type 1 continues to WeChat
     * authorization and type 2 opens BindAlipayActivity; any other type only stores the password.
     */
    private void showPopwindowPaypassword(int type) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View paypasswordView = layoutInflater.inflate(R.layout.ui_pop_paypassword, null);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        // MATCH_PARENT in both directions plus the translucent background make the popup cover the
        // screen. Making it focusable lets the password view take keyboard input.
        window = new PopupWindow(paypasswordView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow可获取焦点
        window.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        window.setOutsideTouchable(true);

        //设置PopupWindow的背景，否则点击外围不会dismiss，这个必须设置
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        //设置好参数之后再show
        window.setAnimationStyle(R.style.Animation_Popup);
        // The popup is shown before its listeners are attached. Since this all runs on the UI
        // thread, they are in place before any input can arrive.
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);

        NumPswView numPswView = (NumPswView) paypasswordView.findViewById(R.id.et_password);

        numPswView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Acts only when the text is exactly six characters long. Shorter input is
                // ignored, and any later edit that again leaves six characters triggers it again.
                if (editable.toString().length() == 6) {
                    // Stored in the field so that onComplete, which runs later once authorization
                    // returns, can send it.
                    payPassword = editable.toString();
                    // type is read inside the anonymous watcher, so it must stay effectively
                    // final.
                    if (type == 1) {
                        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                        plat.removeAccount(true);
                        plat.setPlatformActionListener(SettingActivity.this);
                        plat.SSOSetting(false);
                        plat.showUser(null);
                        window.dismiss();
                    } else if (type == 2) {
                        startActivity(new Intent(getContext(), BindAlipayActivity.class).putExtra("zfpassword", payPassword));
                        window.dismiss();
                    }
                }
            }
        });
        // ll_setting closes the popup without starting either action; whatever was already stored
        // in payPassword stays.
        LinearLayout ll_setting = (LinearLayout) paypasswordView.findViewById(R.id.ll_setting);
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }
}
