/*
 * Logs a user in with a phone number and an SMS code. codelogin validates the phone and posts the
 * phone and code to the codezhuce endpoint. On success it stores the returned user, finishes
 * LoginActivity and this screen, and opens MainActivity. validDate checks only the phone and
 * submits the code to SMSSDK, reporting problems as toasts rather than through view.snb as
 * codelogin does.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import cn.smssdk.SMSSDK;

import com.ixvafen.gouba.activity.LoginActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.StateView;

import java.util.HashMap;
import java.util.Map;

//验证码登录
public class CodeLoginPresenter extends BasePresenter<StateView> {

    public void codelogin(View view,String phone, String code) {
        if (StringUtil.isEmpty(phone))
            this.view.snb("手机号不能为空！");
        else if (!TextUtil.isMobile(phone))
            this.view.snb("手机号格式无效！");
        else {
            Map<String,Object> params = new HashMap<>();
            params.put("userPhone",phone);
            // The code is not checked, so an empty code still goes into the request.
            params.put("code",code);
            new SubscriberRes<UserBean>(view,Net.getService().codezhuce(HttpUtils.getMap(params))) {
                @Override
                public void onSuccess(UserBean data) {
                    // The user is stored before any screen is finished or started.
                    UserUtil.putUser(data);
                    LoginActivity.mActivity.finish();
                    CodeLoginPresenter.this.view.finishActivity();
                    CodeLoginPresenter.this.view.startActivity(MainActivity.class);
                }
                @Override
                public void completeDialog() {
                }
            };
        }
    }


    /**
     * Unlike the other presenters' validDate, this one does not check the code for emptiness
     * before passing it to SMSSDK.
     */
    public void validDate(String phone, final String code) {
        if (StringUtil.isEmpty(phone))
            ToolsUtils.toast(this.view.getContext(),"手机号不能为空");
        else if (!TextUtil.isMobile(phone))
            ToolsUtils.toast(this.view.getContext(),"手机号格式无效");
        else {
            SMSSDK.submitVerificationCode("86",phone,code);
        }
    }
}
