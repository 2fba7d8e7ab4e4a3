/*
 * Loads the logged-in user's notices page by page and asks the server to clear them. getList sends
 * userId, page number p and page size num to the notice endpoint, then passes the xiaoxi list and
 * its count to the ArrayView. qingkongxiao sends a clear request; once it succeeds it calls
 * getList for page 1 with 20 items, so the view's list is rebuilt from the first page.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.NoticeBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticePresenter extends ListPresenter<ArrayView<NoticeBean>> {

    @Override
    public void getList(View view, int pageNo, int pageSize) {
        HashMap map = new HashMap();
        map.put("userId",UserUtil.getUser().userId);
        map.put("p",pageNo);
        map.put("num",pageSize);
        new SubscriberRes<ArrayBean<NoticeBean>>(view, Net.getService().notice(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<NoticeBean> arrayBean) {
                NoticePresenter.this.view.hideProgress();
                // A null body adds nothing; the progress indicator has already been hidden just
                // above.
                if (arrayBean!=null){
                    NoticePresenter.this.view.addNews(arrayBean.xiaoxi, arrayBean.count);
                }

            }

            @Override
            public void completeDialog() {NoticePresenter.this.view.hideProgress();}
        };
    }
    public void qingkongxiao(View view,String sysMsgId,int type){
        HashMap map = new HashMap();
        map.put("userId",UserUtil.getUser().userId);
        map.put("type",type);
        // Only type 1 carries a sysMsgId; any other type sends userId and type alone.
        if (type==1){
            map.put("sysMsgId",sysMsgId);
        }
        new SubscriberRes<ArrayList<String>>(view, Net.getService().qingkongxiao(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                getList(rootView,1,20);
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
