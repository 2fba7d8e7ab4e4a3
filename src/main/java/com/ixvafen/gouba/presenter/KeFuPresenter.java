/*
 * Loads a page of kefu_list entries for the current user and passes the list and total count to an
 * ArrayView. hideProgress is called in both onSuccess and completeDialog, so the progress
 * indicator is cleared from either callback.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.KeFuBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.HashMap;

public class KeFuPresenter extends ListPresenter<ArrayView<KeFuBean>> {
    @Override
    public void getList(View rootView, int p, int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId",UserUtil.getUser().userId);
        map.put("num",num);
        map.put("p",p);
        new SubscriberRes<ArrayBean<KeFuBean>>(rootView,Net.getService().kefu_list(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<KeFuBean> keFuBeanArrayBean) {
                view.hideProgress();
                // A null body leaves the view's items unchanged; a non-null one may still carry a
                // null list, which is passed on as is.
                if (keFuBeanArrayBean!=null){
                    view.addNews(keFuBeanArrayBean.list,keFuBeanArrayBean.count);
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
            }
        };
    }
}
