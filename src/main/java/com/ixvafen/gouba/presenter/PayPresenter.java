/*
 * Fetches a PayBean for the logged-in user from one of two endpoints and hands it to the
 * EntityView's model method. order_ye names a single item by goodsId, specId and goodsNum;
 * order_gouwucheye sends only userId. In both methods, completeDialog dismisses the view's dialog.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.PayBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.HashMap;

public class PayPresenter extends BasePresenter<EntityView<PayBean>> {

    public void order_ye(View view, String goodsId,
                         String specId, String goodsNum) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("goodsId", goodsId);
        map.put("specId", specId);
        // goodsNum is sent as the string the caller passes; nothing here parses or checks it.
        map.put("goodsNum", goodsNum);
        new SubscriberRes<PayBean>(view, Net.getService().order_ye(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(PayBean bean) {
                PayPresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {
                PayPresenter.this.view.dismissDialog();
            }
        };
    }
    public void order_gouwucheye(View view) {
        HashMap hashMap = new HashMap();
        // userId is the only parameter; unlike order_ye, no goods, spec or quantity is sent.
        hashMap.put("userId", UserUtil.getUser().userId);

        new SubscriberRes<PayBean>(view, Net.getService().order_gouwucheye(HttpUtils.getMap(hashMap))) {
            @Override
            public void onSuccess(PayBean bean) {
                PayPresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {
                PayPresenter.this.view.dismissDialog();
            }
        };
    }
}
