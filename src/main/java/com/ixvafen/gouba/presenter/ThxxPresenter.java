/*
 * Fetches a TuiBean for one order and goods item and hands it to an EntityView. tui_wulius sends
 * the user id, order_formId and goodsId through the service call of the same name, then passes the
 * result to view.model.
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

public class ThxxPresenter extends BasePresenter<EntityView<TuiBean>> {
    public void tui_wulius(View v, String order_formId, String goodsId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("order_formId", order_formId);
        map.put("goodsId", goodsId);
        new SubscriberRes<TuiBean>(v,Net.getService().tui_wulius(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(TuiBean model) {
                // The model is passed to the view without a null check.
                view.model(model);
            }

            @Override
            public void completeDialog() {
                // Dismisses the dialog when the request fails.
                view.dismissDialog();
            }
        };
    }

}
