/*
 * Fetches the detail of one order by sending userId and order_formId to order_xiang. It hands the
 * returned bean to the EntityView's model method, and completeDialog dismisses the view's dialog.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.OrderDegitalBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.HashMap;

public class OrderDegitalPresenter extends BasePresenter<EntityView<OrderDegitalBean>> {


    public void order_xiang(View view,String orderFormId) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("order_formId", orderFormId);
        new SubscriberRes<OrderDegitalBean>(view, Net.getService().order_xiang(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(OrderDegitalBean bean) {
                // The bean reaches the view as received; any null handling is left to model.
                OrderDegitalPresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {
                OrderDegitalPresenter.this.view.dismissDialog();
            }
        };
    }
}
