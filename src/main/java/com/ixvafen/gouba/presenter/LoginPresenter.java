/*
 * Logs a user in by phone and password or by a third-party open_id, posting the returned UserBean
 * to an EntityView. The phone path validates input first and brackets the request with showDialog
 * and dismissDialog; the third-party path skips validation and sends a fixed type of 1.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<EntityView<UserBean>> {
    // 登录 密码
    public void login(View rootView,  String phone, String password, String code) {
        if (StringUtil.isEmpty(phone)) {
            view.snb("手机号不能为空！");
            return;
        }
        if (!TextUtil.isMobile(phone)) {
            view.snb("手机号格式无效！");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            view.snb("密码不能为空！");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userPhone", phone);
        map.put("loginPassword", password);
        map.put("code",code);
        // Shown only after validation passes, so an early return never leaves a dialog open.
        view.showDialog();
        new SubscriberRes<UserBean>(rootView,Net.getService().login(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(UserBean userBean) {
                view.model(userBean);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        };

    }
    // 第三方登录
    public void thirdLogin(View rootView, String open_id, String userName, String img,String yqm,String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userName", userName);
        map.put("img", img);
        map.put("type", 1);
        map.put("open_id", open_id);
        // The invite value is sent only when non-empty; an empty or null one leaves the key out of
        // the request entirely.
        if (!StringUtil.isEmpty(yqm)){
            map.put("yqm",yqm);
        }
        map.put("code",code);
        new SubscriberRes<UserBean>(rootView,Net.getService().thirdLogin(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(UserBean userBean) {
                // Unlike login, this path stores the user itself before the view sees it, so later
                // calls to UserUtil.getUser() find it.
                UserUtil.putUser(userBean);
                view.model(userBean);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        };
    }
}
