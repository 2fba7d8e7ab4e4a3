/*
 * Loads pages of the current user's team members into an ArrayView and shows the team total in a
 * TextView. getList sends userId, p and num through the service's indexs call, and on a result it
 * hides progress, appends the list with its count and rewrites the label.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;
import android.widget.TextView;

import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.TeamBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.HashMap;

public class TeamPresenter extends ListPresenter<ArrayView<TeamBean>> {
    /**
     * Set only through setTv_num and read only when a page arrives, so the setter has to run
     * before the first result comes back.
     */
    private TextView tv_num;
    public void setTv_num(TextView tv_num)
    {
        this.tv_num=tv_num;
    }
    @Override
    public void getList(View v, int p, int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("p", p);
        map.put("num", num);
        new SubscriberRes<ArrayBean<TeamBean>>(v,Net.getService().indexs(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayBean<TeamBean> model) {
                view.hideProgress();
                if (model != null) {
                    view.addNews(model.list, model.count);
                    // With a count of 12 the label reads 我的团队（共12人）; a null model leaves the label
                    // unchanged.
                    TextUtil.setText(tv_num,"我的团队（共"+model.count+"人）" );
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
            }
        };
    }
}
