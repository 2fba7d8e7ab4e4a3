/*
 * Collects feedback text and photos and hands both to the presenter. The list field records the
 * chosen photos: picker results are appended to it in onActivityResult, and an OPINTION local
 * broadcast removes an entry by position. After either change, the adapter's data is replaced with
 * a copy of the list. Submitting sends the text and this list to presenter.opinion, and the
 * receiver registered during view setup is unregistered in onDestroy.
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
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.OpintionAdapter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.MyPhotoBean;
import com.ixvafen.gouba.presenter.OpinionPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class OpinionActivity extends ToolBarActivity<OpinionPresenter> implements StateView {

  @Bind(R.id.et_content)
  EditText et_content;
  @Bind(R.id.recycle_view)
  RecyclerView recycle_view;
  /**
   * Photos in display order. The adapter holds a copy, so every change must go through this list
   * and then be copied over.
   */
  public List<MyPhotoBean> list = new ArrayList<>();
  public OpintionAdapter opintionAdapter;
  public LocalBroadcastManager broadcastManager;
  // 两个Activity的通信
  public BroadcastReceiver mItemViewListClickReceiver;

  @Override
  public OpinionPresenter createPresenter() {
    return new OpinionPresenter();
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.ui_activity_opinion;
  }

  @Override
  protected String provideTitle() {
    return "意见反馈";
  }

  @Override
  protected String provideButton() {
    return null;
  }

  @Override
  protected void initAllMembersView() {
    super.initAllMembersView();
    createLocalBroadcastManager();
    // A horizontal strip of chosen photos, with the adapter footer switched off.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
        LinearLayoutManager.HORIZONTAL, false);
    recycle_view.setLayoutManager(layoutManager);
    opintionAdapter = new OpintionAdapter(getContext());
    opintionAdapter.setShowFooter(false);
    recycle_view.setAdapter(opintionAdapter);
  }

  @OnClick({R.id.iv_open, R.id.tv_submit})
  protected void button(View view) {
    switch (view.getId()) {
      case R.id.iv_open:
        presenter.config(this);
        break;
      case R.id.tv_submit:
        // Text is required and photos are optional; an empty list is sent as it is.
        String content = et_content.getText().toString();
        if (StringUtil.isEmpty(content)) {
          ToolsUtils.toast(getContext(), "请输入反馈内容");
        } else {
          presenter.opinion(rootView, content, list);
        }
        break;
    }
  }

  @Override
  public void success() {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 图片选择结果回调
    if (resultCode == RESULT_OK && data != null) {
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      for (int i = 0; i < selectList.size(); i++) {
        MyPhotoBean bean = new MyPhotoBean();
        bean.imagepath = selectList.get(i).getPath();
        list.add(bean);
      }
      // The adapter is rebuilt from the whole list rather than given only the new items, which
      // keeps both in the same order.
      opintionAdapter.mData.clear();
      opintionAdapter.mData.addAll(0, list);
      opintionAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void verification() {

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    //取消广播
    if (mItemViewListClickReceiver != null) {
      Log.e("TAG", "在onDestroy中广播已被杀死");
      broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }
  }

  public void createLocalBroadcastManager() {
    //获取实例
    broadcastManager = LocalBroadcastManager.getInstance(getContext());
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.intent.action.OPINTION");
    mItemViewListClickReceiver = new BroadcastReceiver() {
      //重写onReceive方法
      @Override
      public void onReceive(Context context, Intent intent) {
        // position indexes list, which lines up with the adapter because the adapter data is
        // copied from it. Removing position 1 from photos a, b, c leaves a, c and redraws the
        // strip.
        int positon = intent.getIntExtra("position", 0);
        String action = intent.getAction();
        switch (action) {
          case "android.intent.action.OPINTION":
            list.remove(positon);
            opintionAdapter.mData.clear();
            opintionAdapter.mData.addAll(0, list);
            opintionAdapter.notifyDataSetChanged();
            break;
        }
      }

    };
    //注册广播
    broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

  }
}
