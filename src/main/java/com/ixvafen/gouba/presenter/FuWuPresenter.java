/*
 * Pages through the user's my_order_tui order list and deletes an order, refreshing the list
 * afterwards. getList sends userId, page p and page size num, then passes the order list and total
 * count to the view, while hideProgress runs in both onSuccess and completeDialog.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

public class FuWuPresenter extends ListPresenter<ArrayView<OrderBean>> {
    @Override
    public void getList(View rootView, int p, int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("p",p);
        map.put("num",num);
        new SubscriberRes<ArrayBean<OrderBean>>(rootView,Net.getService().my_order_tui(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<OrderBean> orderBeanArrayBean) {
                view.hideProgress();
                // Both the wrapper and its order list must be non-null; otherwise the view gets
                // nothing and keeps its current items.
                if (orderBeanArrayBean!=null&&orderBeanArrayBean.order!=null){
                    view.addNews(orderBeanArrayBean.order,orderBeanArrayBean.count);
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
            }
        };
    }

    public void shanchuorder(View rootView, String order_formId,String gouwuId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("order_formId",order_formId);
        map.put("gouwuId",gouwuId);
        new SubscriberRes<ArrayList<String>>(rootView,Net.getService().shanchuorder(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                // After a delete, reloads from page 1 with 20 items rather than the page the view
                // was on.
                getList(rootView,1,20);
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
            }
        };
    }
}
