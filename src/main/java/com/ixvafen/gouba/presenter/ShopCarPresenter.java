/*
 * Drives the shopping cart list: getList loads a page of cart items and switches between the
 * empty-cart layout and the checkout layout. The add, edit, delete and the two selection calls
 * each post one change and then reload page 1 with a size of 1000, and send the local ADDCAR
 * broadcast so other screens can refresh the badge. setLl_kong and setLl_all_pey must be called
 * before any list result arrives, because onSuccess touches both layouts.
 */
package com.ixvafen.gouba.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopCarPresenter extends ListPresenter<ArrayView<ProductBean>> {

    /**
     * Layout shown when the cart has no items and hidden whenever at least one item is returned.
     */
    private LinearLayout ll_kong;

    public void setLl_all_pey(LinearLayout ll_all_pey) {
        this.ll_all_pey = ll_all_pey;
    }

    /**
     * Checkout area; after each load it is in the opposite visibility state to ll_kong.
     */
    private LinearLayout ll_all_pey;

    public void setLl_kong(LinearLayout ll_kong) {
        this.ll_kong = ll_kong;
    }

    /**
     * p and pageSize go into the request as p and num.
     */
    @Override
    public void getList(View rootView, int p, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("p", p);
        map.put("num", pageSize);
        new SubscriberRes<ArrayBean<ProductBean>>(rootView, Net.getService().gou_list(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<ProductBean> model) {
                view.hideProgress();
                // Example: 3 items show the checkout bar and hide the empty view; 0 items or a
                // null response show the empty view instead.
                if (model!=null){
                    view.addNews(model.list, model.count);
                    if (model.list.size() >0){
                        ll_kong.setVisibility(View.GONE);
                        ll_all_pey.setVisibility(View.VISIBLE);
                    }else {
                        ll_kong.setVisibility(View.VISIBLE);
                        ll_all_pey.setVisibility(View.GONE);
                    }
                }else {
                    ll_kong.setVisibility(View.VISIBLE);
                    ll_all_pey.setVisibility(View.GONE);
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
            }
        };
    }
    public void add_cart(View rootView,String goodsId,int goodsNum,String specId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("goodsId", goodsId );
        map.put("goodsNum", goodsNum );
        map.put("specId", specId );
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().add_cart(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String>  model) {
                // Page 1 with size 1000 reloads the whole cart in one request, not the page the
                // user had reached.
                getList(rootView, 1, 1000);
                //发送消息更新小红点
                Intent intent = new Intent("android.intent.action.ADDCAR");
                // The action string must match the receiver's filter exactly;
                // LocalBroadcastManager keeps it inside the app process.
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);

            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * Posts goodsNum and specId for the existing cart row shopcarId, then refreshes like the other
     * edits.
     */
    public void order_gou(View rootView,String shopcarId,int goodsNum,String specId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("shopcarId", shopcarId );
        map.put("goodsNum", goodsNum );
        map.put("specId", specId );
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().order_gou(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String>  model) {
                getList(rootView, 1, 1000);
                //发送消息更新小红点
                Intent intent = new Intent("android.intent.action.ADDCAR");
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);

            }

            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * Removes one cart row by shopcarId; the reload afterward also shows the empty view when the
     * last row is gone.
     */
    public void del_cart(View rootView,String shopcarId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("shopcarId", shopcarId );
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().gou_shan(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> model) {
                getList(rootView, 1, 1000);
                //发送消息更新小红点
                Intent intent = new Intent("android.intent.action.ADDCAR");
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
            }
            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * Posts only the user id and type, with no row id, then reloads and broadcasts like the
     * row-level calls.
     */
    public void gou_quanxuan(View rootView,int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("type", type);
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().gou_quanxuan(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> model) {
                getList(rootView, 1, 1000);
                //发送消息更新小红点
                Intent intent = new Intent("android.intent.action.ADDCAR");
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);

            }
            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * Same flow as gou_quanxuan but aimed at one row through shopcarId.
     */
    public void quxiaoxuanzhong(View rootView,String shopcarId,int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("shopcarId", shopcarId);
        map.put("type", type);
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().quxiaoxuanzhong(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String>  model) {
                getList(rootView, 1, 1000);
                //发送消息更新小红点
                Intent intent = new Intent("android.intent.action.ADDCAR");
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);

            }
            @Override
            public void completeDialog() {
            }
        };
    }

}
