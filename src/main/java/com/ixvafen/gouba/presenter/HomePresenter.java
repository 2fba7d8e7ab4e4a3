/*
 * Loads a page of shop products for the home list and announces each successful load with a local
 * broadcast. The request carries userId, page p and page size num; the reply's shop list and count
 * go to the view.
 */
package com.ixvafen.gouba.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.HashMap;

public class HomePresenter extends ListPresenter<ArrayView<ProductBean>> {
    @Override
    public void getList(View rootView, int p, int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("p",p);
        map.put("num",num);
        new SubscriberRes<ArrayBean<ProductBean>>(rootView,Net.getService().shop_list(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<ProductBean> arrayListBean) {
                view.hideProgress();
                // Sent before the null check, so receivers of this action are notified even when
                // the response body is null.
                Intent intent = new Intent("android.intent.action.SHUAXINSHOUYE");
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                if (arrayListBean!=null){
                    view.addNews(arrayListBean.shop,arrayListBean.count);
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
            }
        };
    }
}
