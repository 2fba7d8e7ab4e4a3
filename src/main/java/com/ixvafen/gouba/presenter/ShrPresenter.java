/*
 * Lists and deletes the user's saved addresses: getList loads the addresses for the user in one
 * request, and take_delete removes one by id, shows a toast, then reloads the list.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.ShrBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShrPresenter extends ListPresenter<ArrayView<ShrBean>> {

    private String address_id;

    public void setAddress_id(String address_id) {
        this. address_id = address_id;
    }
    @Override
    public void getList(View rootView, int p, int num) {
        HashMap<String , Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser(). userId );
        // Only the user id is sent, so the page and size arguments have no effect on what comes
        // back.
        new SubscriberRes<ArrayList<ShrBean>>(rootView, Net.getService().take_ye(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<ShrBean> ShrBeans) {
                if (ShrBeans != null){
                    // Passes 1 as the total count whatever the list size, e.g. 4 addresses arrive
                    // with count 1.
                    view.addNews(ShrBeans, 1);
                }
            }

            @Override
            public void completeDialog() {
            }
        };
    }

    public void take_delete(View rootView, String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("addressId", id);
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().take_delete(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> model) {
                ToolsUtils.toast(view.getContext(),"删除成功");
                // Reloads with page 1 and size 20, though getList does not send either.
                getList(rootView, 1, 20);
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
