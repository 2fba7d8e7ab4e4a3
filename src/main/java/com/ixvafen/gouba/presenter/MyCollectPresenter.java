/*
 * Loads a page of the current user's collected products and gives the view the shou list with its
 * total count. Page p and page size num are sent with userId, and hideProgress runs in both
 * callbacks.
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

import java.util.HashMap;

public class MyCollectPresenter extends ListPresenter<ArrayView<ProductBean>> {
    @Override
    public void getList(View rootView, int p, int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId",UserUtil.getUser().userId);
        map.put("p",p);
        map.put("num",num);
        new SubscriberRes<ArrayBean<ProductBean>>(rootView,Net.getService().collect(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<ProductBean> userCollectBeanArrayBean) {
                view.hideProgress();
                // Only the wrapper is null-checked; a null shou list is passed to addNews as is.
                if (userCollectBeanArrayBean !=null){
                    view.addNews(userCollectBeanArrayBean.shou,userCollectBeanArrayBean.count);
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
            }
        };
    }
}
