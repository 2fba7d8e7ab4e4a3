/*
 * Sends a new or edited delivery address to the server and closes the screen once the server
 * accepts it. take_add and take_set build the same parameter map and differ only in the addressId
 * that take_set adds and in the endpoint they call. The isCheck flag becomes isDefault 1 or 0.
 * completeDialog does nothing here, so a failure is reported only by SubscriberRes's toast and the
 * screen stays open.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddShrPresenter extends BasePresenter<StateView> {

    //添加收货地址
    public void take_add(View view,String name, String phone, String sheng, String address, boolean isCheck) {
        final Map<String,Object> params = new HashMap<>();
        // userId comes from the user stored in UserUtil, so a user must be logged in before this
        // is called.
        params.put("userId", UserUtil.getUser().userId);
        params.put("receiveName",name);
        params.put("receivePhone",phone);
        params.put("area",sheng);
        params.put("detailedAddress",address);
        // A checked box (true) sends isDefault 1; an unchecked one sends 0.
        if (isCheck){
            params.put("isDefault", 1);
        }else {
            params.put("isDefault", 0);
        }
        // The returned list is ignored: reaching onSuccess alone means the address was saved, so
        // the view shows a toast and finishes.
        new SubscriberRes<ArrayList<String>>(view,Net.getService().take_add(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(ArrayList<String> data) {
                ToolsUtils.toast(AddShrPresenter.this.view.getContext(),"添加成功");
                AddShrPresenter.this.view.finishActivity();
            }
            @Override
            public void completeDialog() {
            }
        };
    }

    //修改收货地址
    public void take_set(View view, String addressId, String name, String phone, String sheng, String address, boolean isCheck) {
        // Takes the same fields as take_add plus addressId, which selects the stored address to
        // overwrite.
        final Map<String,Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        params.put("addressId", addressId);//收货地址Id
        params.put("receiveName",name);//收货人
        params.put("receivePhone",phone);//收货电话
        params.put("area",sheng);//省/市/区
        params.put("detailedAddress",address);//(详细地址)
        if (isCheck){
            params.put("isDefault", 1);//是否为默认收货地址  0否 1是
        }else {
            params.put("isDefault", 0);
        }
        new SubscriberRes<ArrayList<String>>(view,Net.getService().take_set(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(ArrayList<String> data) {
                ToolsUtils.toast(AddShrPresenter.this.view.getContext(),"修改成功");
                AddShrPresenter.this.view.finishActivity();
            }
            @Override
            public void completeDialog() {
            }
        };
    }
}
