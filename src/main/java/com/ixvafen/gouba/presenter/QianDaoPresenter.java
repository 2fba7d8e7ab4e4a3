/*
 * Pages through the user's integral records. getList sends userId, p and num to the integral
 * endpoint and adds the ji list with its count to the ArrayView. Both callbacks hide the progress
 * indicator.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.MoneyBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.HashMap;

public class QianDaoPresenter extends ListPresenter<ArrayView<MoneyBean>> {
    @Override
    public void getList(View view, int pageNo, int pageSize) {
        HashMap map=new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("p",pageNo);
        map.put("num",pageSize);
        new SubscriberRes<ArrayBean<MoneyBean>>(view, Net.getService().integral(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<MoneyBean> moneyBeanArrayBean) {
                QianDaoPresenter.this.view.hideProgress();
                // A null body is skipped, so addNews never gets a null wrapper; the ji list inside
                // it is passed on unchanged.
                if (moneyBeanArrayBean!=null){
                    QianDaoPresenter.this.view.addNews(moneyBeanArrayBean.ji,moneyBeanArrayBean.count);
                }

            }

            @Override
            public void completeDialog() {
                QianDaoPresenter.this.view.hideProgress();
            }
        };
    }
}
