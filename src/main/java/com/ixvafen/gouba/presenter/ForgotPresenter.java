/*
 * Validates phone and password input for password recovery, sends the reset to the server, and
 * drives the SMS verification code flow through SMSSDK. Each method checks its inputs in a fixed
 * order and stops at the first failure with a message through view.snb, so only one error shows at
 * a time.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;

public class ForgotPresenter extends BasePresenter<StateView> {
    // 忘记密码
    public void forget(View rootView, String phone, String password) {
        if (StringUtil.isEmpty(phone)) {
            view.snb("手机号不能为空");
            return;
        }
        if (!TextUtil.isMobile(phone)) {
            view.snb("手机号格式无效");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            view.snb("密码不能为空");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", phone);
        map.put("password", password);
        // Only reached after all three checks pass; on success it toasts and then closes the
        // screen through the view.
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().forgot(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                ToolsUtils.toast(view.getContext(), "修改成功");
                view.finishActivity();
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void validphone(String phone) {
        if (StringUtil.isEmpty(phone)) {
            view.snb("手机号不能为空");
            return;
        }
        if (!TextUtil.isMobile(phone)) {
            view.snb("手机号格式无效");
            return;
        }
        //获取验证码
        SMSSDK.getVerificationCode("86", phone, "10085149", new OnSendMessageHandler() {
            @Override
            public boolean onSendMessage(String country, String phone) {
                return false;
            }
        });
        // Runs right after the request call returns, not from a callback, so the view moves to its
        // verification state whatever the SMS result turns out to be.
        view.verification();
    }

    public void validDate(String phone, String code, String password) {
        if (StringUtil.isEmpty(phone)) {
            view.snb("手机号不能为空");
            return;
        }
        if (!TextUtil.isMobile(phone)) {
            view.snb("手机号格式无效");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            view.snb("密码不能为空");
            return;
        }
        // Unlike forget, this path also rejects passwords shorter than 6 characters, e.g. "12345".
        if (password.length() < 6) {
            view.snb("密码长度不能少于6位");
            return;
        }
        //验证验证码
        SMSSDK.submitVerificationCode("86", phone, code);
    }

}
