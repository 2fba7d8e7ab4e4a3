/*
 * Validates the registration form and drives SMS verification through SMSSDK. validphone checks
 * the phone, and only when it passes does it request a code and call the view's verification
 * method. validDate checks phone, code and password in that order and reports the first failure
 * through snb. Only when all checks pass does it submit the code.
 */
package com.ixvafen.gouba.presenter;

import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.view.StateView;

public class RegisterPresenter extends BasePresenter<StateView> {

    public void validphone(String phone) {
        if (StringUtil.isEmpty(phone)) {
            view.snb("手机号不能为空");
        } else if (!TextUtil.isMobile(phone)) {
            view.snb("手机格式无效");
        } else {
            SMSSDK.getVerificationCode("86", phone, "10085145", new OnSendMessageHandler() {
                @Override
                public boolean onSendMessage(String country, String phone) {
                    return false;
                }
            });
        view.verification();
        }
    }

    public void validDate(String phone, String varification, String password) {
        if (StringUtil.isEmpty(phone)) {
            view.snb("手机号不能为空");
        } else if (!TextUtil.isMobile(phone)) {
            view.snb("手机号格式无效");
        } else if (StringUtil.isEmpty(varification)) {
            view.snb("验证码不能为空");
        } else if (StringUtil.isEmpty(password)) {
            view.snb("密码不能为空");
        }else if (password.length()<6){
            view.snb("密码长度不能少于6位");
        }else {
            SMSSDK.submitVerificationCode("86", phone, varification);
        }
    }
}
