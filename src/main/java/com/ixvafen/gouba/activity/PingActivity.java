/*
 * Vertical list screen titled 全部评价 on SwipeRefreshActivity. It shows PingBean rows through
 * PingAdapter, with PingPresenter doing the loading. provideAdapter also passes the goodsId intent
 * extra to the presenter, so the presenter must already exist when the base class asks for the
 * adapter.
 */
package com.ixvafen.gouba.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.PingAdapter;
import com.ixvafen.gouba.base.SwipeRefreshActivity;
import com.ixvafen.gouba.beans.PingBean;
import com.ixvafen.gouba.presenter.PingPresenter;

public class PingActivity extends SwipeRefreshActivity<PingPresenter, PingAdapter, PingBean> {
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected String provideTitle() {
        return "全部评价";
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
    protected PingAdapter provideAdapter() {

        String goodsId = getIntent().getStringExtra("goodsId");
        // The goods id has to reach the presenter before any loading starts; a missing extra
        // passes null.
        presenter.setGoodsId(goodsId);
        return new PingAdapter(getContext());
    }

    @Override
    public PingPresenter createPresenter() {
        return new PingPresenter();
    }

    /**
     * Item taps are ignored.
     */
    @Override
    public void onItemClick(View v, int position) {

    }
}
