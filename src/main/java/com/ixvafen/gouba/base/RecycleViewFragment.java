/*
 * Sets up the bound RecyclerView with a layout manager and adapter chosen by the subclass and
 * routes row clicks to onItemClick; each list reply replaces the adapter's rows.
 */
package com.ixvafen.gouba.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.presenter.ListPresenter;
import com.ixvafen.gouba.view.ArrayView;

import java.util.List;

/**
 * Fragment counterpart of RecycleViewActivity; recyclerView is bound by
 * RecycleViewFragment$$ViewBinder.
 */
public abstract class RecycleViewFragment<P extends ListPresenter, A extends BaseAdapter<?, T>, T>
        extends ToolBarFragment<P> implements ArrayView<T>, BaseAdapter.OnItemClickListener {
    @Bind(R.id.recycle_view)
    protected RecyclerView recyclerView;
    protected A adapter;

    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    protected abstract A provideAdapter();

    @Override
    public abstract void onItemClick(View v, int position);

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // The adapter is created only here, after super, so it is null until initAllMembersView
        // runs.
        adapter = provideAdapter();
        // 先设置 LayoutManager 再设置 Adapter
        recyclerView.setLayoutManager(provideLayoutManager());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void addNews(List<T> list, int count) {
        // count is ignored and 1 is passed as the page, so each reply replaces the rows.
        adapter.addDatas(list, 1);
    }

    /**
     * Nothing to hide here; SwipeRefreshFragment overrides it to stop the spinner.
     */
    @Override
    public void hideProgress() {
    }
}
