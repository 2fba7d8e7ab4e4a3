/*
 * Searches team members page by page. setGoodsName stores the query text, and getList sends it
 * with the user id, page number and page size, then passes the returned list and total count to
 * the list view. When the server reports a count of zero, a toast tells the user no such member
 * was found.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.TeamBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.HashMap;

public class SearchTeamPresenter extends ListPresenter<ArrayView<TeamBean>> {

    /**
     * Holds the member query text, sent under the same goodsName key the product search uses.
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
        new SubscriberRes<ArrayBean<TeamBean>>(rootView, Net.getService().soutuan(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<TeamBean> model) {
                view.hideProgress();
                if(model != null){
                    view.addNews(model.list, model.count);
                }
                // Checked apart from the null test, so a zero result still reaches addNews before
                // the toast.
                if (model != null && model.count==0){
                    ToolsUtils.toast(view.getContext(),"未搜索该成员");
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
            }
        };

    }

}
