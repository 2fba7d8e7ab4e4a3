/*
 * Fetches a WuLiuBean for a name and code and hands it to an EntityView. wuliu adds the logged-in
 * user's id, sends all three fields through the service's wuliu call and passes the result
 * unchanged to view.model.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.WuLiuBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.HashMap;

public class WuLiuPresenter extends BasePresenter<EntityView<WuLiuBean>> {
    /**
     * rootView is the view handed to SubscriberRes. name and code are sent as given, with no check
     * for empty values.
     */
    public void wuliu(View rootView, String name, String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("name", name);
        map.put("code", code);
        new SubscriberRes<WuLiuBean>(rootView,Net.getService().wuliu(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(WuLiuBean model) {
                view.model(model);
            }

            @Override
            public void completeDialog() {
                // Called when the request fails, so the dialog closes on an error.
                view.dismissDialog();
            }
        };
    }

}
