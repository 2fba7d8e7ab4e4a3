/*
 * Loads one goods item's detail and sends cart and collection requests for it, each through an
 * anonymous SubscriberRes whose onSuccess reports back to an EntityView. Every request is built
 * the same way: a HashMap with the current userId plus the item keys, wrapped by HttpUtils.getMap
 * and passed to the matching Net service call. completeDialog is empty in all three, so none of
 * them hides a dialog or progress indicator of its own.
 */
package com.ixvafen.gouba.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.DegitalBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;

public class DegitalPresenter extends BasePresenter<EntityView<DegitalBean>> {
    public void shop_xq(View rootView, String goodsId) {
        HashMap<String, Object> map = new HashMap<>();
        // Dereferences UserUtil.getUser() directly, so a current user must be stored before any of
        // these methods runs.
        map.put("userId", UserUtil.getUser().userId);
        map.put("goodsId", goodsId);
        new SubscriberRes<DegitalBean>(rootView, Net.getService().shop_xq(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(DegitalBean degitalBean) {
                // The detail bean goes straight to the view; no null check is made here.
                view.model(degitalBean);
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void add_cart(View rootView, String goodsId, int goodsNum, String specId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("goodsId", goodsId);
        map.put("goodsNum", goodsNum);
        map.put("specId", specId);
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().add_cart(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                ToolsUtils.toast(view.getContext(), "加入购物车成功");
                // Two local broadcasts follow a successful add, one per action string, so any
                // receiver registered in this process for either action can react.
                Intent intent = new Intent("android.intent.action.SHUAXINCAR");
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                Intent intent1 = new Intent("android.intent.action.ADDCAR");
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent1);
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void shoucang(View rootView, String goodsId,int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("goodsId",goodsId);
        map.put("type",type);
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().shoucang(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                // The type captured from the call picks the toast: 1 reports the item as
                // collected, any other value as uncollected.
                if (type==1){
                    ToolsUtils.toast(view.getContext(),"已收藏");
                }else {
                    ToolsUtils.toast(view.getContext(),"已取消收藏");
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
