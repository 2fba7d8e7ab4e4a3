/*
 * Shows a list of OrderBean entries filtered by the type given to newInstance, which reaches the
 * presenter before the adapter is built. Tapping a row opens OrderDegitalActivity with that row's
 * order_formId. A local broadcast, registered when the view is built and unregistered in
 * onDestroyView, reloads the list from its first page.
 */
package com.ixvafen.gouba.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.activity.OrderDegitalActivity;
import com.ixvafen.gouba.adapter.OrderAdapter;
import com.ixvafen.gouba.base.SwipeRefreshFragment;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.presenter.OrderPresenter;

public class OrderFragment extends SwipeRefreshFragment<OrderPresenter,OrderAdapter,OrderBean> {
    public BroadcastReceiver mItemViewListClickReceiver;
    public LocalBroadcastManager broadcastManager;
    /**
     * Create the fragment through this method: provideAdapter reads type from the arguments set
     * here, and a fragment built without arguments would fail there.
     */
    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected String provideTitle() {
        return null;
    }
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }
    @Override
    protected OrderAdapter provideAdapter() {
        // presenter must already exist at this point, because its type is set before it is passed
        // to OrderAdapter.
        presenter.setType(getArguments().getInt("type"));
        return new OrderAdapter(getContext(),presenter);
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        createLocalBroadcastManager();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The list has no header, so position indexes mData directly.
        startActivity(new Intent(getContext(), OrderDegitalActivity.class).putExtra("order_formId", adapter.mData.get(position).order_formId));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }
    /**
     * Registered from initAllMembersView and unregistered in onDestroyView, so a rebuilt view gets
     * one new receiver.
     */
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SHUAXINDINGDAN");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.SHUAXINDINGDAN"://刷新订单数据
                        // Reloads from page 1 with 20 items, not from the page and count fields
                        // that the home and review lists use.
                        presenter.getList(rootView,1,20);
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }
}
