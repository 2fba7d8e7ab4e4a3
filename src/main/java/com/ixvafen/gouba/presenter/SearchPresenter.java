/*
 * Runs a paged product search for the current user. The caller sets the search text with
 * setGoodsName, then getList posts the user id, text, page and page size, and hands the returned
 * rows and total to the list view. A zero total also shows a toast saying nothing was found, so
 * the empty list and the message appear together.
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

public class SearchPresenter extends ListPresenter<ArrayView<ProductBean>> {

    /**
     * Search text sent with every page request; it stays null until setGoodsName is called.
     */
    private String goodsName;

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public void getList(View rootView, int p, int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId );
        map.put("goodsName", goodsName );
        map.put("p", p );
        map.put("num", num );
        new SubscriberRes<ArrayBean<ProductBean>>(rootView, Net.getService().sou_ye(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<ProductBean> model) {
                view.hideProgress();
                if(model != null){
                    // Rows come from the sou field of the response, while the other list responses
                    // here read list.
                    view.addNews( model.sou, model.count );
                }
                if (model != null && model.count==0){
                    ToolsUtils.toast(view.getContext(),"未搜索到相关产品");
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
            }
        };

    }

}
