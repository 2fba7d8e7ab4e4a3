/*
 * Refund request screen: shows the goods image and name passed in the intent, takes a written
 * explanation and optional photos, and submits them through presenter.order_tui. The list field is
 * the one record of chosen photos. onActivityResult appends to it, and the
 * "android.intent.action.TUIKUAN" local broadcast removes one entry by position. After each change
 * the adapter's mData is refilled from list. The receiver is registered during view setup and
 * unregistered in onDestroy.
 */
package com.ixvafen.gouba.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.TuKuanAdapter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.MyPhotoBean;
import com.ixvafen.gouba.presenter.TuKuanPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class TuKuanActivity extends ToolBarActivity<TuKuanPresenter> implements StateView {
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.iv_open)
    ImageView iv_open;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    public TuKuanAdapter tuKuanAdapter;
    /**
     * Photos to submit; the adapter only shows copies of these entries.
     */
    public List<MyPhotoBean> list = new ArrayList<>();
    public String goodsId;
    public String image;
    public String name;
    /**
     * Taken from the "type" extra, defaulting to 1, and passed unchanged to order_tui.
     */
    public int type;
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;
    public String order_formId;
    @Override
    protected String provideTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public TuKuanPresenter createPresenter() {
        return new TuKuanPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_tuikuan;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Registers the receiver before the adapter exists; a broadcast handled before the adapter
        // is created would find tuKuanAdapter null.
        createLocalBroadcastManager();
        order_formId = getIntent().getStringExtra("order_formId");
        goodsId = getIntent().getStringExtra("goodsId");
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        TextUtil.getImagePath(getContext(),image,iv_image,2);
        TextUtil.setText(tv_name,name);
        type = getIntent().getIntExtra("type",1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycle_view.setLayoutManager(linearLayoutManager);
        tuKuanAdapter = new TuKuanAdapter(getContext());
        recycle_view.setAdapter(tuKuanAdapter);
    }

    @OnClick({R.id.tv_submit,R.id.iv_open})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                // Hands this activity to the presenter; picked photos are read back in
                // onActivityResult.
                presenter.config(TuKuanActivity.this);
                break;
            case R.id.tv_submit:
                String content = et_content.getText().toString();
                // An empty explanation blocks submission; photos are optional, and list may be
                // empty.
                if (StringUtil.isEmpty(content)) {
                    ToolsUtils.toast(getContext(), "请输入退款说明");
                } else {
                    presenter.order_tui(rootView, order_formId,content,list,type,goodsId);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here, so every successful result with data is treated as a
        // photo pick.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // New picks are appended, not substituted. For example, 2 kept photos plus 3 new
                // picks leave 5 in list, and the adapter shows all 5.
                for (int i = 0; i < selectList.size(); i++) {
                    MyPhotoBean myPhotoBean = new MyPhotoBean();
                    myPhotoBean.imagepath = selectList.get(i).getPath();
                    list.add(myPhotoBean);
                }
                tuKuanAdapter.mData.clear();
                tuKuanAdapter.mData.addAll(0, list);
                tuKuanAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面销毁时，解除注册广播
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * 本地广播
     */
    public void createLocalBroadcastManager() {
        //创建
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        //注册
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TUIKUAN");
        //new出我们自己实现了监听器的内部类
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The position extra defaults to 0, and remove(int) deletes by index, so a
                // broadcast without the extra drops the first photo.
                int position = intent.getIntExtra("position", 0);
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.TUIKUAN":
                        // Removal happens in list first and the adapter is then refilled from it,
                        // so the next submission matches what is shown.
                        list.remove(position);
                        tuKuanAdapter.mData.clear();
                        tuKuanAdapter.mData.addAll(0, list);
                        tuKuanAdapter.notifyDataSetChanged();
                        break;

                }
            }
        };
        //进行注册
        broadcastManager.registerReceiver(mItemViewListClickReceiver, filter);
    }

    /**
     * Neither StateView callback changes this screen.
     */
    @Override
    public void success() {

    }

    @Override
    public void verification() {

    }
}
