/*
 * Fetches a TiXianBean for the logged-in user and passes it to an EntityView. tixian_ye sends only
 * the user id and forwards the result to view.model.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.TiXianBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.HashMap;

public class TiXianPresenter extends BasePresenter<EntityView<TiXianBean>> {
    public void tixian_ye(View v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        new SubscriberRes<TiXianBean>(v,Net.getService().tixian_ye(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(TiXianBean model) {
                view.model(model);
            }

            // This callback is empty, so unlike the sibling presenters it dismisses no dialog.
            @Override
            public void completeDialog() {
            }
        };
    }
}
