package com.ixvafen.gouba.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.presenter.ListPresenter;
import com.ixvafen.gouba.view.ArrayView;

import java.util.List;

/**
 * A title bar over one RecyclerView (recycle_view). No request is sent here: subclasses load the
 * list themselves, and every reply replaces the whole list.
 */
public abstract class RecycleViewActivity<P extends ListPresenter, A extends BaseAdapter<?, T>, T>
        extends ToolBarActivity<P> implements ArrayView<T>, BaseAdapter.OnItemClickListener {
    protected A adapter;
    protected RecyclerView recyclerView;

    protected abstract RecyclerView.LayoutManager provideLayoutManager();

    protected abstract A provideAdapter();

    @Override
    public abstract void onItemClick(View view, int position);

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Found with findViewById, so the layout must contain recycle_view or this is null.
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        adapter = provideAdapter();
        // 先设置 LayoutManager 再设置 Adapter
        recyclerView.setLayoutManager(provideLayoutManager());
        recyclerView.setAdapter(adapter);
        // provideAdapter is called once, and its adapter reports row clicks to onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void addNews(List<T> list, int count) {
        // count is ignored. Page 1 clears the old rows before adding the new ones.
        adapter.addDatas(list, 1);
    }

    @Override
    public void hideProgress() {
    }
}
