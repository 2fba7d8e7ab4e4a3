/*
 * Handles the pay-password screen; each public method checks its inputs in a fixed order and stops
 * at the first failure, showing one message through view.snb. paypassword requires the phone to
 * match the logged-in user's bound number and the two entries to agree, then sends the user id,
 * phone and new password and closes the screen on success. validphone asks the SMS service for a
 * code, and validDate checks the form before submitting the entered code to it.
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
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;

public class SetPayPasswordPresenter extends BasePresenter<StateView> {
    public void paypassword(View rootView, String tel, String paypassword, String positive) {
        if (StringUtil.isEmpty(tel)) {
            this.view.snb("手机号不能为空");
            return;
        } else if (!TextUtil.isMobile(tel)) {
            this.view.snb("手机号格式无效");
            return;
        }else if (!tel.equals(UserUtil.getUser().userPhone)){
            this.view.snb("与绑定手机号不一致");
            return;
        }
        else  if (StringUtil.isEmpty(paypassword)) {
            this.view.snb("密码不能为空");
        } else if (StringUtil.isEmpty(positive)) {
            this.view.snb("确认密码不能为空");
        } else  if (!paypassword.equals(positive)){
            this.view.snb("两次密码不一致");
        } else{
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", UserUtil.getUser().userId);
            map.put("tel", tel );
            // The password goes under the zfpassword key; positive is used only for the match
            // check and is never sent.
            map.put("zfpassword", paypassword );
            new SubscriberRes<ArrayList<String>> (rootView,Net.getService().paypassword( HttpUtils.getMap( map ) )) {

                @Override
                public void onSuccess(ArrayList<String> model) {
                    ToolsUtils.toast( view.getContext(),"设置成功" );
                    view.finishActivity();
                }

                @Override
                public void completeDialog() {
                    view.dismissDialog();
                }
            };
        }
    }

    public  void  validphone(String phone){
        if (StringUtil.isEmpty( phone )) {
            view.snb( "手机号不能为空" );
        } else if (!TextUtil.isMobile( phone )) {
            view.snb( "手机格式无效" );
        }else if (!phone.equals(UserUtil.getUser().userPhone)){
            view.snb("与绑定手机号不一致");
        }
        else {
            // Country code 86 goes with the phone; view.verification() runs as soon as this call
            // returns, without waiting for any delivery result.
            SMSSDK.getVerificationCode( "86", phone, "16043772",
                    new OnSendMessageHandler() {
                        @Override
                        public boolean onSendMessage(String country, String phone) {
                            return false;
                        }
                    }); view.verification();
            ; }
    }

    public void validDate(String phone, String verification, String newpassword) {
        if (StringUtil.isEmpty( phone )) {
            view.snb( "手机号不能为空" );
        } else if (!TextUtil.isMobile( phone )) {
            view.snb( "手机号格式无效" );
        }else if (!phone.equals(UserUtil.getUser().userPhone)){
            view.snb("与绑定手机号不一致");
        }
        else  if (StringUtil.isEmpty(verification)){
            view.snb("验证码不能为空");
        }
        else if (StringUtil.isEmpty( newpassword )) {
            view.snb( "密码不能为空" );
        } else if (newpassword.length()<6) {
            view.snb( "密码长度不能少于6位" );
        }
        else {
            SMSSDK.submitVerificationCode( "86", phone, verification )
            ;
        }

    }


}
