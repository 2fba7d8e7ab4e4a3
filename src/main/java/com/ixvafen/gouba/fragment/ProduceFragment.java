/*
 * Shows a pull-to-refresh list of products for one category. The category id comes in through the
 * fragment arguments and is handed to the presenter when the adapter is built. A local broadcast
 * with the FENLEIID action can switch the category later: the receiver registered in
 * initAllMembersView sets the presenter's new class id and asks it to reload the list, and
 * onDestroyView unregisters it. Tapping a row opens DegitalActivity with that product's name and
 * id.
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
import com.ixvafen.gouba.activity.DegitalActivity;
import com.ixvafen.gouba.adapter.ProductsAdapter;
import com.ixvafen.gouba.base.SwipeRefreshFragment;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.presenter.ProducePresenter;

public class ProduceFragment extends SwipeRefreshFragment<ProducePresenter,ProductsAdapter,ProductBean> {
    /**
     * Stores the category id in the arguments Bundle under "classId", the key that provideAdapter
     * reads back, so the fragment expects to be created through this factory.
     */
    public static ProduceFragment newInstance(String classId){
        ProduceFragment mFragment=new ProduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId",classId);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_list;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected String provideTitle() {
        // No title is supplied for this list.
        return null;
    }

    @Override
    protected ProductsAdapter provideAdapter() {
        // The presenter receives the category id here, before the adapter is created, so the
        // presenter must already exist when the base class asks for the adapter.
        presenter.setClassId(getArguments().getString("classId"));
        return new ProductsAdapter(getContext());
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes adapter.mData directly, so the row tapped and the data list must
        // stay in step; the product name becomes the new screen's title.
        startActivity(new Intent(getContext(), DegitalActivity.class)
                .putExtra("title",adapter.mData.get(position).goodsName)
                .putExtra("goodsId",adapter.mData.get(position).goodsId)
        );
    }



    @Override
    public ProducePresenter createPresenter() {
        return new ProducePresenter();
    }
    @Override protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Each new view registers a fresh receiver, and onDestroyView removes it again.
        createLocalBroadcastManager();
    }
    @Override public void onDestroyView() {
        super.onDestroyView();
        // The receiver is null only if initAllMembersView never ran for this fragment.
        if (mItemViewListClickReceiver!=null){
            Log.e("TAG","在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;

    /**
     * 初始化广播
     */
    public void createLocalBroadcastManager() {
        //注册本地广播监听
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        //创建IntentFilter对象
        IntentFilter intentFilter = new IntentFilter();
        //给intentFilter添加Action，为了与广播发送页面的Action一致
        intentFilter.addAction("android.intent.action.FENLEIID");
        //实例化BroadcastReceiver子类 &  重写onReceive方法接收数据
        mItemViewListClickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //通过(key)获取传过来的数据
                String classId = intent.getStringExtra("classId");

                switch (intent.getAction()) {
                    case "android.intent.action.FENLEIID":
                        //按新的分类重新加载列表
                        presenter.setClassId(classId);
                        // Reloads with the base fragment's current page and count; classId is null
                        // if the broadcast carried no "classId" extra.
                        presenter.getList(rootView,page,count);
                        break;
                }
            }
        };
        //注册广播
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }
}
