/*
 * Pages through the shop items of one class. getList sends userId, the classId stored by
 * setClassId, p and num to the shop endpoint, then adds the shop list and its count to the
 * ArrayView. When the reply reports no items, it also toasts a message. Both callbacks hide the
 * progress indicator.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.HashMap;

public class ProducePresenter extends ListPresenter<ArrayView<ProductBean>> {
    /**
     * Read on every getList call; set it before loading the first page.
     */
    private String classId;
    public void setClassId(String classId){
        this.classId=classId;
    }
    @Override
    public void getList(View view, int pageNo, int pageSize) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("classId",classId);
        map.put("p",pageNo);
        map.put("num",pageSize);
        new SubscriberRes<ArrayBean<ProductBean>>(view, Net.getService().shop(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<ProductBean> productBeanArrayBean) {
                ProducePresenter.this.view.hideProgress();
                ProducePresenter.this.view.addNews(productBeanArrayBean.shop,productBeanArrayBean.count);
                // The toast depends on the returned count, not on the page number, so it shows
                // whenever the reply reports 0. Its message says this category has no goods yet.
                if (productBeanArrayBean.count==0){
                    ToolsUtils.toast(ProducePresenter.this.view.getContext(),"该分类下暂无商品");
                }
            }

            @Override
            public void completeDialog() {
                ProducePresenter.this.view.hideProgress();
            }
        };
    }
}
