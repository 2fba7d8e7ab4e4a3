/*
 * Loads one of four paged money records for the current user, chosen by the type field, and shows
 * the balance in a TextView supplied from outside. The four branches differ only in the Net
 * service call; each success handler copies bei and card_type into static fields of MoneyActivity,
 * writes money into tv_num and passes record and count to the view. getList reads both fields, so
 * setType and setTv_num need to run before it.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;
import android.widget.TextView;

import com.ixvafen.gouba.activity.MoneyActivity;
import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.MoneyBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.ArrayView;

import java.util.HashMap;

public class MoneyPresenter extends ListPresenter<ArrayView<MoneyBean>> {
    /**
     * Selects the endpoint: 1 money_dong, 2 money, 3 my_ji, and any other value, including the
     * default 0, donggu.
     */
    public int type;
    /**
     * Receives the money value on every successful load; set through setTv_num before the first
     * getList.
     */
    public TextView tv_num;

    public void setType(int type) {
        this.type = type;
    }

    public void setTv_num(TextView tv_num) {
        this.tv_num = tv_num;
    }

    @Override
    public void getList(View rootView, int p, int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("p", p);
        map.put("num", num);
        // The branch is picked when the request is built, so changing type later only affects the
        // next getList call.
        if (type == 1) {
            new SubscriberRes<ArrayBean<MoneyBean>>(rootView, Net.getService().money_dong(HttpUtils.getMap(map))) {
                @Override
                public void onSuccess(ArrayBean<MoneyBean> arrayBean) {
                    view.hideProgress();
                    if (arrayBean != null) {
                        // The static fields are overwritten only by a non-null bei or a non-empty
                        // card_type; otherwise they keep the value from an earlier load, even one
                        // made with a different type.
                        if (arrayBean.bei != null) {
                            MoneyActivity.beiZhu = arrayBean.bei;
                        }
                        if (!StringUtil.isEmpty(arrayBean.card_type)) {
                            MoneyActivity.isRenzheng = arrayBean.card_type;
                        }
                        // Runs before addNews, so the balance updates even when the record list is
                        // empty or null.
                        TextUtil.setText(tv_num, arrayBean.money);
                        view.addNews(arrayBean.record, arrayBean.count);
                    }
                }

                @Override
                public void completeDialog() {
                    view.hideProgress();
                }
            };
        } else if (type == 2) {
            new SubscriberRes<ArrayBean<MoneyBean>>(rootView, Net.getService().money(HttpUtils.getMap(map))) {
                @Override
                public void onSuccess(ArrayBean<MoneyBean> arrayBean) {
                    view.hideProgress();
                    if (arrayBean != null) {
                        if (arrayBean.bei != null) {
                            MoneyActivity.beiZhu = arrayBean.bei;
                        }
                        if (!StringUtil.isEmpty(arrayBean.card_type)) {
                            MoneyActivity.isRenzheng = arrayBean.card_type;
                        }
                        TextUtil.setText(tv_num, arrayBean.money);
                        view.addNews(arrayBean.record, arrayBean.count);
                    }
                }

                @Override
                public void completeDialog() {
                    view.hideProgress();
                }
            };
        } else if (type == 3) {
            // Same handling as the other branches; only the service call differs.
            new SubscriberRes<ArrayBean<MoneyBean>>(rootView, Net.getService().my_ji(HttpUtils.getMap(map))) {
                @Override
                public void onSuccess(ArrayBean<MoneyBean> arrayBean) {
                    view.hideProgress();
                    if (arrayBean != null) {
                        if (arrayBean.bei != null) {
                            MoneyActivity.beiZhu = arrayBean.bei;
                        }
                        if (!StringUtil.isEmpty(arrayBean.card_type)) {
                            MoneyActivity.isRenzheng = arrayBean.card_type;
                        }
                        TextUtil.setText(tv_num, arrayBean.money);
                        view.addNews(arrayBean.record, arrayBean.count);
                    }
                }

                @Override
                public void completeDialog() {
                    view.hideProgress();
                }
            };
        } else {
            // Reached for any type other than 1, 2 or 3, e.g. type 0 when setType was never
            // called.
            new SubscriberRes<ArrayBean<MoneyBean>>(rootView, Net.getService().donggu(HttpUtils.getMap(map))) {
                @Override
                public void onSuccess(ArrayBean<MoneyBean> arrayBean) {
                    view.hideProgress();
                    if (arrayBean != null) {
                        if (arrayBean.bei != null) {
                            MoneyActivity.beiZhu = arrayBean.bei;
                        }
                        if (!StringUtil.isEmpty(arrayBean.card_type)) {
                            MoneyActivity.isRenzheng = arrayBean.card_type;
                        }
                        TextUtil.setText(tv_num, arrayBean.money);
                        view.addNews(arrayBean.record, arrayBean.count);
                    }
                }

                @Override
                public void completeDialog() {
                    view.hideProgress();
                }
            };
        }
    }
}
