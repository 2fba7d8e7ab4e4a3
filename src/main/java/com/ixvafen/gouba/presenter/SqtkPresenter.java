/*
 * Fetches refund details for one order: my_tui sends the user id with the order id under
 * order_formId and passes the returned TuiBean straight to the view.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.TuiBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.HashMap;

public class SqtkPresenter extends BasePresenter<EntityView<TuiBean>> {
    public void my_tui(View rootView,String orderFormId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("order_formId", orderFormId);
        new SubscriberRes<TuiBean>(rootView, Net.getService().my_tui(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(TuiBean model) {
                // No null check here, so a null result reaches view.model unchanged.
                view.model( model );
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
