/*
 * Fetches the jiarugudong list for the current user and hands it to an ArrayView in a single call.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.GuDongBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

public class GuDongPresenter extends ListPresenter<ArrayView<GuDongBean>> {
    @Override
    public void getList(View rootView, int p, int num) {
        HashMap<String, Object> map = new HashMap<>();
        // Only userId is sent; p and num do not reach the request, so each call returns whatever
        // the server gives as one batch.
        map.put("userId", UserUtil.getUser().userId);
        new SubscriberRes<ArrayList<GuDongBean>>(rootView, Net.getService().jiarugudong(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<GuDongBean> arrayList) {
                if (arrayList != null) {
                    // The total passed to the view is a fixed 1 rather than a count from the
                    // response.
                    view.addNews(arrayList, 1);
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
