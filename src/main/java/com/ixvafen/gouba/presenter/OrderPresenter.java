/*
 * Lists the user's orders in one of four categories and runs actions on single orders. setType
 * picks the endpoint getList calls; each branch sends the same userId, p and num map and feeds the
 * order list and its counts total to the ArrayView. order_qu and take send userId and order_formId
 * and, on success, broadcast a local intent so registered receivers learn of the change.
 * shanchuorder sends the same pair, but both of its callbacks are empty.
 */
package com.ixvafen.gouba.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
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

public class OrderPresenter extends ListPresenter<ArrayView<OrderBean>> {
    /**
     * Selects the endpoint in getList: 0 is my_order, 1 my_dai, 2 my_dai_fa and 3 my_dai_shou. It
     * defaults to 0, so without a setType call the first category loads.
     */
    private int type;
    /**
     * The value is read on each getList call, so a change takes effect on the next load.
     */
    public void setType(int type){
        this.type=type;
    }
    @Override
    public void getList(View view, int pageNo, int pageSize) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("p",pageNo);
        map.put("num",pageSize);
        // A type outside 0 to 3 sends no request, so neither callback runs and this method never
        // hides the view's progress indicator.
        if (type==0){
            new SubscriberRes<ArrayBean<OrderBean>>(view, Net.getService().my_order(HttpUtils.getMap(map))) {
                @Override
                public void onSuccess(ArrayBean<OrderBean> orderBeanArrayBean) {
                    OrderPresenter.this.view.hideProgress();
                    // Both the wrapper and its order list must be non-null before addNews. The
                    // total is read from counts, not from count as the other list presenters do.
                    if (orderBeanArrayBean!=null&&orderBeanArrayBean.order!=null){
                        OrderPresenter.this.view.addNews(orderBeanArrayBean.order, orderBeanArrayBean.counts);
                    }
                }

                @Override
                public void completeDialog() {
                    OrderPresenter.this.view.hideProgress();
                }
            };
        }else if (type==1){
            new SubscriberRes<ArrayBean<OrderBean>>(view, Net.getService().my_dai(HttpUtils.getMap(map))) {
                @Override
                public void onSuccess(ArrayBean<OrderBean> orderBeanArrayBean) {
                    OrderPresenter.this.view.hideProgress();
                    if (orderBeanArrayBean!=null&&orderBeanArrayBean.order!=null){
                        OrderPresenter.this.view.addNews(orderBeanArrayBean.order, orderBeanArrayBean.counts);
                    }
                }

                @Override
                public void completeDialog() {
                    OrderPresenter.this.view.hideProgress();
                }
            };
        }else if (type==2){
            new SubscriberRes<ArrayBean<OrderBean>>(view, Net.getService().my_dai_fa(HttpUtils.getMap(map))) {
                @Override
                public void onSuccess(ArrayBean<OrderBean> orderBeanArrayBean) {
                    OrderPresenter.this.view.hideProgress();
                    if (orderBeanArrayBean!=null&&orderBeanArrayBean.order!=null){
                        OrderPresenter.this.view.addNews(orderBeanArrayBean.order, orderBeanArrayBean.counts);
                    }
                }

                @Override
                public void completeDialog() {
                    OrderPresenter.this.view.hideProgress();
                }
            };
        }else if (type==3){
            new SubscriberRes<ArrayBean<OrderBean>>(view, Net.getService().my_dai_shou(HttpUtils.getMap(map))) {
                @Override
                public void onSuccess(ArrayBean<OrderBean> orderBeanArrayBean) {
                    OrderPresenter.this.view.hideProgress();
                    if (orderBeanArrayBean!=null&&orderBeanArrayBean.order!=null){
                        OrderPresenter.this.view.addNews(orderBeanArrayBean.order, orderBeanArrayBean.counts);
                    }
                }

                @Override
                public void completeDialog() {
                    OrderPresenter.this.view.hideProgress();
                }
            };
        }
    }

    public void order_qu(View view,String order_formId) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("order_formId", order_formId);
        // The reply list is never read; a successful reply only triggers the broadcast.
        new SubscriberRes<ArrayList<String>>(view, Net.getService().order_qu(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> objects) {
                // Receivers registered for this action string through LocalBroadcastManager get
                // the intent. It stays inside the app's process and carries no extras, so
                // receivers learn only that something changed.
                Intent intent = new Intent("android.intent.action.SHUAXINDINGDAN");
                LocalBroadcastManager.getInstance(OrderPresenter.this.view.getContext()).sendBroadcast(intent);
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public void take(View view,String order_formId) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("order_formId", order_formId);
        new SubscriberRes<ArrayList<String>>(view, Net.getService().take(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> stringArrayList) {
                // This is the same broadcast as after order_qu, so listeners cannot tell the two
                // actions apart.
                Intent intent = new Intent("android.intent.action.SHUAXINDINGDAN");
                LocalBroadcastManager.getInstance(OrderPresenter.this.view.getContext()).sendBroadcast(intent);
            }

            @Override
            public void completeDialog() {

            }
        };
    }
    public void shanchuorder(View view,String order_formId) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("order_formId", order_formId);
        // Both callbacks are empty, so the view is neither refreshed nor notified after this call.
        new SubscriberRes<ArrayList<String>>(view, Net.getService().shanchuorder(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> list) {

            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
