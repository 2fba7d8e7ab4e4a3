/*
 * Shows a single-column list of ProductBean entries through DaiPingAdapter, which is built with
 * the presenter. A local broadcast receiver, registered in initAllMembersView, reloads the list
 * with the current page and count when its action arrives, and onDestroyView unregisters it.
 */
package com.ixvafen.gouba.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.DaiPingAdapter;
import com.ixvafen.gouba.base.SwipeRefreshFragment;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.presenter.DaiPingPresenter;

public class PingFragment extends SwipeRefreshFragment<DaiPingPresenter, DaiPingAdapter, ProductBean> {
    public BroadcastReceiver mItemViewListClickReceiver;
    public LocalBroadcastManager broadcastManager;
    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected DaiPingAdapter provideAdapter() {
        // The adapter takes the presenter, so presenter must already exist when provideAdapter
        // runs.
        return new DaiPingAdapter(getContext(),presenter);
    }

    @Override
    public DaiPingPresenter createPresenter() {
        return new DaiPingPresenter();
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        createLocalBroadcastManager();
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_list;
    }
    /**
     * The receiver is registered when the view is built and unregistered with the view, so a
     * recreated view has one receiver only.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }
    /**
     * Uses the LocalBroadcastManager for this context, with a filter that holds the single
     * PINGJIAJIEMIAN action.
     */
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PINGJIAJIEMIAN");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int position = intent.getIntExtra("position",0);
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.PINGJIAJIEMIAN"://刷新评价列表
                        // Unlike OrderFragment, the reload keeps the current page and count
                        // instead of going back to the first page.
                        presenter.getList(rootView,page,count);
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

}
