/*
 * Shows product categories: a vertical list on the left and a child product fragment in
 * fl_produce. twoclass loads the categories for the current user. It marks the first one selected,
 * adds a ProduceFragment for it and broadcasts its classId under FENLEIID. Tapping a category
 * moves the selection and broadcasts that category's classId the same way. The search bar opens
 * SearchActivity, and a local broadcast receiver is registered during setup and removed in
 * onDestroy.
 */
package com.ixvafen.gouba.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.activity.SearchActivity;
import com.ixvafen.gouba.adapter.ShopClassTwoAdapter;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.base.ToolBarFragment;
import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.beans.ShopClassBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.ShopClassPresenter;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopClassFragment extends ToolBarFragment<ShopClassPresenter> implements EntityView<ArrayBean<ProductBean>> {

    @Bind(R.id.recycle_menu)
    RecyclerView recycle_menu;
    @Bind(R.id.fl_produce)
    FrameLayout fl_produce;
    @Bind(R.id.ll_searchess)
    LinearLayout ll_searchess;
    /**
     * Holds the category list; its isSelect flags decide which category is shown as selected.
     */
    private ShopClassTwoAdapter shopClassTwoAdapter;

    @Override
    public ShopClassPresenter createPresenter() {
        return new ShopClassPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_class;
    }

    @Override
    protected String provideTitle() {
        return "商品分类";
    }

    /**
     * The receiver is registered before the list is built. twoclass runs last, once the adapter
     * exists to take the data.
     */
    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        createLocalBroadcastManager();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycle_menu.setLayoutManager(linearLayoutManager);
        shopClassTwoAdapter = new ShopClassTwoAdapter(getContext());
        shopClassTwoAdapter.setShowFooter(false);
        recycle_menu.setAdapter(shopClassTwoAdapter);
        // Only the tapped index is marked selected and all others cleared, so at most one category
        // is selected; the tapped category's classId is sent locally under FENLEIID.
        shopClassTwoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < shopClassTwoAdapter.mData.size(); i++) {
                    if (i == position) {
                        shopClassTwoAdapter.mData.get(i).isSelect = true;
                        Intent intent = new Intent("android.intent.action.FENLEIID");
                        intent.putExtra("classId",shopClassTwoAdapter.mData.get(i).classId);
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(view.getContext());
                        localBroadcastManager.sendBroadcast(intent);
                    } else {
                        shopClassTwoAdapter.mData.get(i).isSelect = false;
                    }
                    shopClassTwoAdapter.notifyDataSetChanged();
                }
            }
        });
        ll_searchess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });

        twoclass();
    }

    /**
     * Loads the categories once per view setup. The first result both seeds the child
     * ProduceFragment through newInstance and is broadcast under FENLEIID.
     */
    public void twoclass() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        new SubscriberRes<ArrayList<ShopClassBean>>(rootView, Net.getService().twoclass(HttpUtils.getMap(map))) {

            @Override
            public void onSuccess(ArrayList<ShopClassBean> model) {
                // A null result changes nothing. An empty list is still passed to the adapter, but
                // no child fragment is added and nothing is broadcast.
                if (model != null) {
                    if (model.size() > 0) {
                        // Added through the child fragment manager, so the product fragment lives
                        // inside this fragment's fl_produce container.
                        FragmentTransaction fragmentTransactionj = getChildFragmentManager().beginTransaction();
                        ProduceFragment produceFragment = ProduceFragment.newInstance(model.get(0).classId);
                        fragmentTransactionj.add(R.id.fl_produce, produceFragment);
                        fragmentTransactionj.show(produceFragment);
                        fragmentTransactionj.commit();
                        model.get(0).isSelect = true;
                    }
                    // The first category is marked selected before the list is filled, so it shows
                    // as selected as soon as the list appears.
                    shopClassTwoAdapter.addDatas(model, 1);
                    if (model.size() > 0) {
                        Intent intent = new Intent("android.intent.action.FENLEIID");
                        intent.putExtra("classId",model.get(0).classId);
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
                        localBroadcastManager.sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    public LocalBroadcastManager broadcastManager;
    /**
     * 广播接收器
     */
    public BroadcastReceiver mItemViewListClickReceiver;

    /**
     * Unregistering is skipped when the receiver was never created, which happens when
     * initAllMembersView did not run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * Subscribes to SHUAXINALL and SHUAXINCLASS on the app-local bus. Receiving either action has
     * no effect, because the only case, SHUAXINALL, has no statements.
     */
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SHUAXINALL");
        filter.addAction("android.intent.action.SHUAXINCLASS");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.SHUAXINALL":

                        break;

                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, filter);
    }

    /**
     * Does nothing with the product data passed in.
     */
    @Override
    public void model(ArrayBean<ProductBean> model) {

    }
}
