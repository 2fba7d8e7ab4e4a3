/*
 * Lists KeFuBean entries in a single column on a themed background; tapping an entry opens
 * KeFuUrlActivity with the entry's name as title and its dizhi as path.
 */
package com.ixvafen.gouba.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.activity.KeFuUrlActivity;
import com.ixvafen.gouba.adapter.KeFuAdapter;
import com.ixvafen.gouba.base.SwipeRefreshFragment;
import com.ixvafen.gouba.beans.KeFuBean;
import com.ixvafen.gouba.presenter.KeFuPresenter;

public class KeFuFragment extends SwipeRefreshFragment<KeFuPresenter,KeFuAdapter,KeFuBean> {

    @Override
    protected String provideTitle() {
        return "客服";
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected KeFuAdapter provideAdapter() {
        return new KeFuAdapter(getContext());
    }

    @Override
    public KeFuPresenter createPresenter() {
        return new KeFuPresenter();
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Runs after the base setup so that recyclerView exists when its background is replaced
        // with theme_backgrond.
        recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.theme_backgrond));
    }

    @Override
    public void onItemClick(View v, int position) {
        // There is no header here, so position indexes mData directly, unlike HomeFragment.
        startActivity(new Intent(getContext(), KeFuUrlActivity.class)
                .putExtra("title",adapter.mData.get(position).name)
                .putExtra("path",adapter.mData.get(position).dizhi));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }
}
