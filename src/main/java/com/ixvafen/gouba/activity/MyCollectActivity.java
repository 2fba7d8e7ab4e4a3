/*
 * Lists the user's favourited products on the shared swipe-refresh list layout, using
 * SearchAdapter to show ProductBean rows. The list is re-requested from the presenter on every
 * onResume with the base class's page and count. Tapping a row opens DegitalActivity for that
 * product.
 */
package com.ixvafen.gouba.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.SearchAdapter;
import com.ixvafen.gouba.base.SwipeRefreshActivity;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.presenter.MyCollectPresenter;

/**
 * 我的收藏--商品
 */
public class MyCollectActivity extends SwipeRefreshActivity<MyCollectPresenter, SearchAdapter, ProductBean> {

    @Override
    protected String provideTitle() {
        return "我的收藏";
    }

    @Override
    public MyCollectPresenter createPresenter() {
        return new MyCollectPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected SearchAdapter provideAdapter() {
        return new SearchAdapter(getContext());
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The background colour is applied after the base setup, once rootView is available.
        rootView.setBackgroundColor(getResources().getColor(R.color.theme_backgrond));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on other screens, such as a product being
        // removed from favourites.
        presenter.getList(rootView, page, count);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the tapped row's goodsName as "title" and its goodsId as "goodsId", both read
        // from adapter.mData at the clicked position.
        startActivity(new Intent(getContext(), DegitalActivity.class).putExtra("title",adapter.mData.get(position).goodsName).putExtra("goodsId",adapter.mData.get(position).goodsId));
    }
}
