/*
 * Loads the coupons available to the logged-in user for one goods item and hands them to a list
 * view. setGoodsId must be called before getList, otherwise goodsId is null in the request.
 * getList ignores the page and size it receives, so the whole result arrives in a single call.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.DaiJinQuanBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DaiJinQuanPresenter extends ListPresenter<ArrayView<DaiJinQuanBean>> {

    private String goodsId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void getList(View rootView, int p, int num) {
        final Map<String,Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        params.put("goodsId",goodsId);
        new SubscriberRes<ArrayList<DaiJinQuanBean>>(rootView,Net.getService().coupon(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(ArrayList<DaiJinQuanBean> data) {
                // When the list is null the view is not called at all.
                if (data!=null){
                    // The second argument to addNews is fixed at 1, where DaiPingPresenter passes
                    // the count returned by the server.
                    DaiJinQuanPresenter.this.view.addNews(data,1);
                }
            }
            @Override
            public void completeDialog() {
            }
        };
    }
}
