/*
 * Vertical list screen on SwipeRefreshActivity showing MoneyBean rows through MoneyAdapter, with
 * QianDaoPresenter doing the loading.
 */
package com.ixvafen.gouba.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.MoneyAdapter;
import com.ixvafen.gouba.base.SwipeRefreshActivity;
import com.ixvafen.gouba.beans.MoneyBean;
import com.ixvafen.gouba.presenter.QianDaoPresenter;

public class QianDaoAcitvity extends SwipeRefreshActivity<QianDaoPresenter, MoneyAdapter, MoneyBean> {
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "签到记录";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected MoneyAdapter provideAdapter() {
        // Each call inflates a fresh ui_head_qiandao view with no parent and passes it to
        // MoneyAdapter together with the value 3.
        View head = View.inflate(getContext(), R.layout.ui_head_qiandao, null);
        return new MoneyAdapter(getContext(), head, 3);
    }

    @Override
    public QianDaoPresenter createPresenter() {
        return new QianDaoPresenter();
    }

    /**
     * Item taps are ignored.
     */
    @Override
    public void onItemClick(View v, int position) {

    }
}
