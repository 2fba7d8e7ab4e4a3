/*
 * Registers a new account, either with phone, password and invitation code or with a name, image
 * and open_id, and moves to the main screen on success. Both methods check their inputs in order
 * and show only the first failure through view.snb; nothing is sent in that case. On success the
 * reply is stored as the current user and MainActivity is started. The login and registration
 * screens are then finished through their static mActivity references, and for three_zhuce the
 * bind-phone screen too, before the current view finishes.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.activity.BindTelActivity;
import com.ixvafen.gouba.activity.LoginActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.activity.RegisterActivity;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.HashMap;

public class YaoQingPresenter extends BasePresenter<EntityView<UserBean>> {
    /**
     * The checks run in this order: empty phone, phone format, empty password, empty invitation
     * code. With an empty phone and an empty password only 手机号不能为空！ is shown. yzn is sent without
     * any check.
     */
    public void register(View v, String phone, String psw, String yao, String yzn) {
        if (StringUtil.isEmpty(phone)) {
            view.snb("手机号不能为空！");
        } else if (!TextUtil.isMobile(phone)) {
            view.snb("手机号格式无效！");
        } else if (StringUtil.isEmpty(psw)) {
            view.snb("密码不能为空！");
        } else if (StringUtil.isEmpty(yao)) {
            view.snb("邀请码不能为空！");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userPhone", phone);
            map.put("loginPassword", psw);
            map.put("invitationCode", yao);
            map.put("code", yzn);
            new SubscriberRes<UserBean>(v,Net.getService().zhuce(HttpUtils.getMap(map))) {

                @Override
                public void onSuccess(UserBean model) {
                    ToolsUtils.toast(view.getContext(), "注册成功");
                    // The user is stored before MainActivity starts and before the earlier screens
                    // close.
                    UserUtil.putUser(model);
                    view.startActivity(MainActivity.class);
                    // The login screen is used without a null check, so this path requires that it
                    // is still open.
                    LoginActivity.mActivity.finish();
                    // The registration screen may already be closed, so it is finished only when
                    // its reference is set.
                    if (RegisterActivity.mActivity != null) {
                        RegisterActivity.mActivity.finish();
                    }
                    view.finishActivity();
                }

                @Override
                public void completeDialog() {
                    view.dismissDialog();
                }
            };
        }

    }

    /**
     * Only the phone is checked, and type is always 1. yqm is added only when yao is non-empty, so
     * an empty invitation code is left out of the request.
     */
    public void three_zhuce(View v, String name, String uImg, String uid, String phone, String yao, String yzn) {
        if (StringUtil.isEmpty(phone)) {
            view.snb("手机号不能为空！");
        } else if (!TextUtil.isMobile(phone)) {
            view.snb("手机号格式无效！");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userPhone", phone);
            map.put("userName", name);
            map.put("img", uImg);
            map.put("open_id", uid);
            map.put("type", 1);
            map.put("code", yzn);
            if (!StringUtil.isEmpty(yao)) {//邀请码
                map.put("yqm", yao);
            }
            new SubscriberRes<UserBean>(v,Net.getService().three_zhuce(HttpUtils.getMap(map))) {

                @Override
                public void onSuccess(UserBean model) {
                    ToolsUtils.toast(view.getContext(), "注册成功");
                    UserUtil.putUser(model);
                    view.startActivity(MainActivity.class);
                    LoginActivity.mActivity.finish();
                    if (RegisterActivity.mActivity != null) {
                        RegisterActivity.mActivity.finish();
                    }
                    // Unlike register, this path also closes the bind-phone screen when its
                    // reference is set.
                    if (BindTelActivity.mActivity != null)
                        BindTelActivity.mActivity.finish();
                    view.finishActivity();
                }
                @Override
                public void completeDialog() {
                    view.dismissDialog();
                }
            };
        }
    }
}
