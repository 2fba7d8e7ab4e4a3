/*
 * Binds a payment account to the logged-in user and runs the SMS check used by that flow.
 * validphone checks the number, asks SMSSDK to send a code and tells the view to start its
 * verification step. validDate checks the number and code and submits them to SMSSDK; no result of
 * that check is handled in this class. bindAlipay posts the account id, name and zfpassword with
 * type 2 and closes the screen on success.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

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
import java.util.Map;

public class BindAlipayPresenter extends BasePresenter<StateView> {

    public void bindAlipay(View view, String id, String name, String zfpassword) {
        Map<String,Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        params.put("type",2);
        params.put("open_id",id);
        params.put("name",name);
        params.put("zfpassword",zfpassword);

        new SubscriberRes<ArrayList<String>>(view,Net.getService().bangding(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(ArrayList<String> data) {
                ToolsUtils.toast(BindAlipayPresenter.this.view.getContext(),"支付宝绑定成功");
                BindAlipayPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
            }
        };

    }

    /**
     * The checks run in order, empty first and then format, so an empty string gets only the
     * empty-number message. Only a valid number triggers the SMS request and view.verification.
     */
    public void validphone(String phone) {
        if (StringUtil.isEmpty(phone))
            view.snb("手机号不能为空");
        else if (!TextUtil.isMobile(phone))
            view.snb("手机格式无效");
        else {
            SMSSDK.getVerificationCode("86",phone);
            view.verification();
        }
    }


    /**
     * The code is checked only for emptiness here; whether it matches is left to SMSSDK.
     */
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
}
