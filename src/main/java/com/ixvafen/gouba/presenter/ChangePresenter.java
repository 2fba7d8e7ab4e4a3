/*
 * Checks a password change form and, if every check passes, posts the new and old passwords for
 * the logged-in user. view.success is called when the server accepts. Each attempt shows at most
 * one message, for the first check that fails.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChangePresenter extends BasePresenter<StateView> {

    /**
     * The checks run in this order: old empty, new empty, new equal to old, confirmation
     * different. For example, old "a" and new "a" stop at the third check. ensure must not be
     * null, since equals is called on it.
     */
    public void changePassword(View view, String old, String newPass, String ensure) {
        if (StringUtil.isEmpty(old))
            this.view.snb("请输入原密码");
        else if (StringUtil.isEmpty(newPass))
            this.view.snb("请输入新密吗");
        else if (newPass.equals(old))
            this.view.snb("新旧密码不能相同");
        else if (!ensure.equals(newPass))
            this.view.snb("两次密码不一致！=");
        else {
            Map<String,Object> params = new HashMap<>();
            // loginPassword carries the new password and loginPasswords carries the old one.
            params.put("loginPassword",newPass);
            params.put("loginPasswords",old);
            params.put("userId",UserUtil.getUser().userId);
            new SubscriberRes<ArrayList<String>>(view,Net.getService().changePassword(HttpUtils.getMap(params))) {
                @Override
                public void onSuccess(ArrayList<String> data) {
                    ChangePresenter.this.view.success();
                }
                @Override
                public void completeDialog() {
                }
            };

        }
    }
}
