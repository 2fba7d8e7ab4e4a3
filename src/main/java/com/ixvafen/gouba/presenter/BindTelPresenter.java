/*
 * Registers a user who signed in through a third-party account by attaching a phone number, with
 * the SMS steps that verify it. validphone and validDate apply the same checks as the other SMS
 * presenters and pass the number to SMSSDK. three_zhuce posts the third-party profile (nickname,
 * avatar url, openid) with the phone, SMS code and optional invite code. On success it stores the
 * returned user, opens MainActivity and finishes the login, register and current screens.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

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
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.StateView;

import java.util.HashMap;
import java.util.Map;

public class BindTelPresenter extends BasePresenter<StateView> {

    public void validphone(String phone) {
        if (StringUtil.isEmpty(phone))
            view.snb("手机号不能为空");
        else if (!TextUtil.isMobile(phone))
            view.snb("手机格式无效");
        else {
            // Unlike the two-argument call in the other presenters, this passes an extra string
            // argument and a send handler whose onSendMessage returns false.
            SMSSDK.getVerificationCode("86",phone,"13987813", new OnSendMessageHandler() {
                @Override
                public boolean onSendMessage(String country, String phone) {
                    return false;
                }
            });
            view.verification();
        }
    }


    public void validDate(String phone, final String code) {
        if (StringUtil.isEmpty(phone))
            view.snb("手机号不能为空");
        else if (!TextUtil.isMobile(phone))
            view.snb("手机号格式无效");
        else if (StringUtil.isEmpty(code))
            view.snb("验证码不能为空");
        else {
            SMSSDK.submitVerificationCode("86",phone,code);
        }
    }

    // 第三方账号注册
    public void three_zhuce(View view,String nickname, String head_url, String openid,String phone, String invite, String code) {
        // Only the phone is validated here. The SMS code is sent as given, even when it is empty.
        if (StringUtil.isEmpty(phone))
            this.view.snb("手机号不能为空！");
        else if (!TextUtil.isMobile(phone))
            this.view.snb("手机号格式无效！");
        else {
            Map<String,Object> params = new HashMap<>();
            params.put("userPhone",phone);
            params.put("userName",nickname);
            params.put("img",head_url);
            params.put("type",1);
            params.put("open_id",openid);
            params.put("code",code);
            // When the invite is empty, yqm is left out of the request entirely rather than sent
            // blank.
            if (!StringUtil.isEmpty(invite))
                params.put("yqm",invite);
            new SubscriberRes<UserBean>(view,Net.getService().three_zhuce(HttpUtils.getMap(params))) {
                @Override
                public void onSuccess(UserBean data) {
                    // The user is saved first, so it is already in UserUtil by the time
                    // MainActivity starts.
                    UserUtil.putUser(data);
                    BindTelPresenter.this.view.startActivity(MainActivity.class);
                    // The earlier screens are finished through their static mActivity fields, so
                    // back navigation from MainActivity does not return to them. RegisterActivity
                    // is finished only when its field is set.
                    LoginActivity.mActivity.finish();
                    if (RegisterActivity.mActivity!=null){
                        RegisterActivity.mActivity.finish();
                    }
                    BindTelPresenter.this.view.finishActivity();
                }
                @Override
                public void completeDialog() {
                }
            };
        }
    }
}
