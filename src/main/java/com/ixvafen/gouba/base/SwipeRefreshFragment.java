/*
 * refresh, the scroll listener and the presenter's replies share count, loading and more. A
 * refresh asks for one page again, and a scroll to the footer asks for one page more. addNews sets
 * count from the rows now shown and records whether more exist. hideProgress takes the extra page
 * back off count when a load-more got no rows.
 */
package com.ixvafen.gouba.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.presenter.ListPresenter;

import java.util.List;

/**
 * Fragment counterpart of SwipeRefreshActivity: pull-to-refresh (swipe_refresh), load-more and
 * the first load. page stays 1 and count names the whole list on the screen: a load-more asks
 * for one page more, and every reply replaces the rows, so a reload brings every row back.
 */
public abstract class SwipeRefreshFragment<P extends ListPresenter, A extends BaseAdapter<?, T>, T>
        extends RecycleViewFragment<P, A, T> {
    //每页条数
    private int pageSize = 20;
    protected int page = 1;
    protected int count = pageSize;
    protected SwipeRefreshLayout swipeRefresh;
    //加载更多进行中
    private boolean loading;
    //还有下一页
    private boolean more;

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeResources(R.color.theme_color);
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            // Shows the spinner for the first load, which refresh() starts below.
            swipeRefresh.setRefreshing(true);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // Fires only while scrolling down, when more rows are known to exist, none are
                // loading and the last row, usually the footer, is on screen. Example: 20 rows and
                // the footer make 21 items, so last visible position 20 triggers it and count goes
                // from 20 to 40.
                if (dy > 0 && more && !loading && lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loading = true;
                    count += pageSize;
                    presenter.getList(rootView, page, count);
                }
            }
        });
        refresh();
    }

    private void refresh() {
        // A refresh starts over at one page and clears the loading flag of any load-more still in
        // flight.
        count = pageSize;
        loading = false;
        adapter.setLoadMore(true);
        presenter.getList(rootView, page, count);
    }

    @Override
    public void addNews(List<T> list, int recordCount) {
        adapter.addDatas(list, 1);
        // count follows the rows shown but never drops below one page: 35 rows give 35, 0 rows
        // give 20.
        count = Math.max(pageSize, adapter.mData.size());
        loading = false;
        // more needs a non-empty reply with fewer rows than recordCount: 40 of 50 keeps load-more
        // on, while 50 of 50 or an empty reply turns it off.
        more = list != null && list.size() > 0 && adapter.mData.size() < recordCount;
        adapter.setLoadMore(more);
    }

    @Override
    public void hideProgress() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        adapter.setLoadMore(more);
        // On success addNews follows at once; if it does not come, the load-more failed.
        if (loading) {
            // Posted so that an addNews from the same reply, which clears loading, runs first. If
            // loading is still set afterwards, the load-more failed and count goes back, for
            // example from 40 to 20.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (loading) {
                        loading = false;
                        count -= pageSize;
                    }
                }
            });
        }
    }
}
