/*
 * Adds a product to the cart from a category screen. add_cart posts the user id, goods id,
 * quantity and spec id, and on success only sends the local ADDCAR broadcast, leaving any refresh
 * to whoever listens. The view type is declared for product lists, but add_cart never calls
 * view.model.
 */
package com.ixvafen.gouba.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopClassPresenter extends BasePresenter<EntityView<ArrayBean<ProductBean>>> {



    public void add_cart(View rootView,String goodsId,int goodsNum,String specId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("goodsId", goodsId );
        map.put("goodsNum", goodsNum );
        map.put("specId", specId );
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().add_cart(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String>  model) {
                //发送消息更新小红点
                Intent intent = new Intent("android.intent.action.ADDCAR");
                // No list reload here, unlike the cart screen; the broadcast alone tells listeners
                // to update the badge.
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
            }
            @Override
            public void completeDialog() {
            }
        };
    }

}
