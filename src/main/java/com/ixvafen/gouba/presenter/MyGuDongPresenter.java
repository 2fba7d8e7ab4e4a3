/*
 * Loads a page of gudong records for the current user and fills two header TextViews as well as
 * the list. setTv_num and setTv_all provide those TextViews and need to run before a response
 * arrives.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;
import android.widget.TextView;

import com.ixvafen.gouba.activity.MyGuDongActivity;
import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.GuDongBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.HashMap;

public class MyGuDongPresenter extends ListPresenter<ArrayView<GuDongBean>> {

    private TextView tv_num;
    private TextView tv_all;

    public void setTv_num(TextView tv_num) {
        this.tv_num = tv_num;
    }

    public void setTv_all(TextView tv_all) {
        this.tv_all = tv_all;
    }

    @Override
    public void getList(View rootView, int p, int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("p",p);
        map.put("num",num);
        new SubscriberRes<ArrayBean<GuDongBean>>(rootView,Net.getService().gudong(HttpUtils.getMap(map))) {

            @Override
            public void onSuccess(ArrayBean<GuDongBean> guDongBeanArrayBean) {
                view.hideProgress();
                if (guDongBeanArrayBean!=null){
                    // Assigned without a null check, so a response lacking explanContent sets the
                    // static value to null.
                    MyGuDongActivity.explanContent = guDongBeanArrayBean.explanContent;
                    // count and liang form a header such as "3" and "/10", while the list total
                    // passed to addNews comes from counts, a separate field.
                    TextUtil.setText(tv_num,guDongBeanArrayBean.count+"");
                    TextUtil.setText(tv_all,"/"+guDongBeanArrayBean.liang);
                    view.addNews(guDongBeanArrayBean.list,guDongBeanArrayBean.counts);
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
            }
        };
    }
}
