/*
 * Pages through the ping list of one goods item. getList sends userId, the goodsId stored by
 * setGoodsId, p and num to quanbuping, then adds the returned ping list and its count to the
 * ArrayView. Both callbacks hide the progress indicator.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.PingBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.HashMap;

public class PingPresenter extends ListPresenter<ArrayView<PingBean>> {
    /**
     * Set this through setGoodsId before getList; if it is never set, the map stores goodsId
     * mapped to null.
     */
    private String goodsId;
    public void setGoodsId(String goodsId){
        this.goodsId=goodsId;
    }
    @Override
    public void getList(View view, int pageNo, int pageSize) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("goodsId",goodsId);
        map.put("p",pageNo);
        map.put("num",pageSize);
        new SubscriberRes<ArrayBean<PingBean>>(view, Net.getService().quanbuping(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<PingBean> pingBeanArrayBean) {
                PingPresenter.this.view.hideProgress();
                // A null body adds nothing; the indicator is already hidden.
                if (pingBeanArrayBean!=null){
                    PingPresenter.this.view.addNews(pingBeanArrayBean.ping, pingBeanArrayBean.count);
                }
            }

            @Override
            public void completeDialog() {
                PingPresenter.this.view.hideProgress();
            }
        };
    }
}
