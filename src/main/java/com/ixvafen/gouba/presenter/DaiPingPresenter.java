/*
 * Lists the user's orders that are waiting for a review, page by page, and deletes one entry.
 * getList sends the page number and size and hides the progress indicator on both success and
 * failure. It passes the order list, with the count returned by the server, to the view.
 * shanchuorder removes an order item and then reloads from page 1 with 20 rows.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DaiPingPresenter extends ListPresenter<ArrayView<ProductBean>> {

    @Override
    public void getList(View view, int page, int num) {
        final Map<String,Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        params.put("p",page);
        params.put("num",num);
        new SubscriberRes<ArrayBean<ProductBean>>(view,Net.getService().my_dai_ping(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(ArrayBean<ProductBean> result) {
                // hideProgress runs before the null check, so the indicator clears even when
                // result or result.order is null.
                DaiPingPresenter.this.view.hideProgress();
                // A null result or a null order list is skipped, so addNews is not called.
                if (result!=null&&result.order!=null){
                    DaiPingPresenter.this.view.addNews(result.order,result.count);
                }
            }
            @Override
            public void completeDialog() {
                DaiPingPresenter.this.view.hideProgress();
            }
        };
    }

    public void shanchuorder(View view, String orderFormId, String id) {
        final Map<String,Object> params = new HashMap<>();
        params.put("userId",UserUtil.getUser().userId);//用户ID
        params.put("order_formId",orderFormId);//订单ID
        params.put("gouwuId",id);//购物车Id
        new SubscriberRes<ArrayList<String>>(view,Net.getService().shanchuorder(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(ArrayList<String> result) {
                // After a delete the list restarts at page 1 with 20 rows. rootView is the field
                // SubscriberRes set from this method's view argument, so the reload uses the same
                // View.
                DaiPingPresenter.this.getList(rootView,1,20);
            }
            @Override
            public void completeDialog() {
            }
        };
    }
}
