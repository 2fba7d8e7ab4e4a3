/*
 * Shows a swipe-refresh list of refund/service orders and reloads it when a local broadcast
 * reports a change. initAllMembersView registers a receiver for the TUIKUANFUWU action with the
 * local broadcast manager; on receipt, the receiver asks the presenter for the list again.
 * onDestroy unregisters that receiver, and tapping a row opens SqtkActivity for that row's order.
 */
package com.ixvafen.gouba.activity;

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
import com.ixvafen.gouba.adapter.FuWuAdapter;
import com.ixvafen.gouba.base.SwipeRefreshActivity;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.presenter.FuWuPresenter;

public class FuWuActivity extends SwipeRefreshActivity<FuWuPresenter, FuWuAdapter, OrderBean> {


    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected FuWuAdapter provideAdapter() {
        // The adapter is given the presenter as well as the context.
        return new FuWuAdapter(getContext(), presenter);
    }

    @Override
    public FuWuPresenter createPresenter() {
        return new FuWuPresenter();
    }


    @Override
    protected String provideTitle() {
        return "退款/服务";
    }


    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();


        // Registered during view setup so that the list can refresh for the whole life of the
        // screen; onDestroy removes the receiver.
        createLocalBroadcastManager();
        rootView.setBackgroundColor(getResources().getColor(R.color.theme_backgrond));
    }

    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;
    /**
     * 注销本地广播
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null only if createLocalBroadcastManager never ran, in which case there
        // is nothing to unregister.
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * 注册本地广播，收到退款/服务广播时刷新列表
     */
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TUIKUANFUWU");
        mItemViewListClickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                int position = intent.getIntExtra("position", 0);
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.TUIKUANFUWU":
                        // Reloads with the base class's current page and count instead of going
                        // back to the first page.
                        presenter.getList(rootView, page, count);
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }


    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes adapter.mData directly, and that order's orderId is passed on under the
        // key order_formId.
        startActivity(new Intent(getContext(), SqtkActivity.class).putExtra("order_formId", adapter.mData.get(position).orderId));
    }
}
