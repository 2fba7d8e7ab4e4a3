/*
 * Loads the order item named by order_formId and goodsId through AddPresenter and shows its
 * picture, name and price. The user then picks a star score, writes text and adds photos before
 * submitting. Every star and button click arrives in button(). Picked photos are appended to list
 * in onActivityResult, and a local broadcast carrying a position removes one again; after each
 * change the adapter's mData is rebuilt from list. Submit sends list with the score, text and
 * goodsId, and the receiver registered at setup is unregistered in onDestroy.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.OpintionAdapter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.MyPhotoBean;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.presenter.AddPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.EntityView;

import java.util.ArrayList;
import java.util.List;

/**
 * Review form for one bought item: 1 to 5 stars, text and picked photos. Started with
 * "order_formId" and, from the 待评价 list, "goodsId"; without it the goodsId of the loaded order
 * is used. list is the master copy of the photos, as in OpinionActivity.
 */
public class AddPingActivity extends ToolBarActivity<AddPresenter> implements EntityView<OrderBean> {
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.iv_star1)
    ImageView iv_star1;
    @Bind(R.id.iv_star2)
    ImageView iv_star2;
    @Bind(R.id.iv_star3)
    ImageView iv_star3;
    @Bind(R.id.iv_star4)
    ImageView iv_star4;
    @Bind(R.id.iv_star5)
    ImageView iv_star5;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Photos to upload. The adapter's mData is a copy refilled from this list after every add or
     * remove, so a change made only to mData is lost at the next refill.
     */
    public List<MyPhotoBean> list = new ArrayList<>();
    public OpintionAdapter opintionAdapter;
    public String order_formId;
    public String goodsId;
    //星级 1-5，默认五星
    public int score = 5;
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;

    @Override
    public AddPresenter createPresenter() {
        return new AddPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_addping;
    }

    @Override
    protected String provideTitle() {
        return "发表评价";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The receiver is registered before anything else, so delete broadcasts are caught from
        // the start.
        createLocalBroadcastManager();
        order_formId = getIntent().getStringExtra("order_formId");
        // goodsId may be null here; model() then fills it from the loaded order.
        goodsId = getIntent().getStringExtra("goodsId");
        recycle_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        opintionAdapter = new OpintionAdapter(getContext());
        recycle_view.setAdapter(opintionAdapter);
        setScore(score);
        // Requests the order with rootView, order_formId and goodsId as they stand now.
        presenter.order_pingxiang(rootView, order_formId, goodsId);
    }

    /**
     * Shows the item. The order's own fields come first, then its first line in orderInfo.
     */
    @Override
    public void model(OrderBean bean) {
        if (bean == null) {
            return;
        }
        // first is the order's first line, or null when orderInfo is null or empty; it is used
        // only when the order's own fields are empty.
        ProductBean first = bean.orderInfo != null && bean.orderInfo.size() > 0 ? bean.orderInfo.get(0) : null;
        if (StringUtil.isEmpty(goodsId)) {
            // goodsId from the intent wins. Otherwise the order's goodsId is used, then the first
            // line's, else it stays null. Example: no extra, empty bean.goodsId and first.goodsId
            // "88" give "88".
            goodsId = !StringUtil.isEmpty(bean.goodsId) ? bean.goodsId : (first != null ? first.goodsId : null);
        }
        String image = bean.imgAddress;
        String name = bean.goodsName;
        String price = bean.goodsPrice;
        // Picture, name and price are switched together, and only when the order has no name, so
        // the three never mix the order's values with the line's.
        if (StringUtil.isEmpty(name) && first != null) {
            image = first.imgAddress;
            name = first.goodsName;
            price = first.goodsPrice;
        }
        TextUtil.getImagePath(getContext(), image, iv_image, 2);
        TextUtil.setText(tv_name, name);
        // Price "12.5" shows as "￥12.5"; an empty price shows nothing rather than a bare "￥".
        TextUtil.setText(tv_price, StringUtil.isEmpty(price) ? "" : "￥" + price);
    }

    @OnClick({R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5, R.id.iv_open, R.id.tv_submit})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.iv_star1:
                setScore(1);
                break;
            case R.id.iv_star2:
                setScore(2);
                break;
            case R.id.iv_star3:
                setScore(3);
                break;
            case R.id.iv_star4:
                setScore(4);
                break;
            case R.id.iv_star5:
                setScore(5);
                break;
            case R.id.iv_open:
                presenter.config(this);
                break;
            case R.id.tv_submit:
                String content = et_content.getText().toString();
                // Only the text is checked: score always holds 1 to 5 and the photo list may be
                // empty.
                if (StringUtil.isEmpty(content)) {
                    ToolsUtils.toast(getContext(), "请输入评价内容");
                } else {
                    presenter.order_ping(rootView, order_formId, content, list, score, goodsId);
                }
                break;
        }
    }

    private void setScore(int s) {
        score = s;
        // Stars before index s are lit and the rest unlit. s = 3 gives stars 1 to 3 as wuxing1 and
        // stars 4 and 5 as wuxing0.
        ImageView[] stars = {iv_star1, iv_star2, iv_star3, iv_star4, iv_star5};
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < s ? R.mipmap.wuxing1 : R.mipmap.wuxing0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调，新选的追加在后面
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            // Reached only for request code 10086 with RESULT_OK and a non-null intent; a
            // cancelled pick changes nothing.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                MyPhotoBean bean = new MyPhotoBean();
                bean.imagepath = selectList.get(i).getPath();
                // New picks are appended after the ones already in list, so picking twice keeps
                // both sets in the order they were chosen.
                list.add(bean);
            }
            // The rows are cleared and refilled from list rather than added to, so mData never
            // holds a photo twice.
            opintionAdapter.mData.clear();
            opintionAdapter.mData.addAll(0, list);
            opintionAdapter.notifyDataSetChanged();
        }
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

    /**
     * OpintionAdapter's delete button sends "android.intent.action.OPINTION" with the photo's
     * position.
     */
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.OPINTION");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing position extra reads as 0 and removes the first photo. A position
                // outside list is ignored instead of throwing IndexOutOfBoundsException.
                int position = intent.getIntExtra("position", 0);
                if (position >= 0 && position < list.size()) {
                    list.remove(position);
                    opintionAdapter.mData.clear();
                    opintionAdapter.mData.addAll(0, list);
                    opintionAdapter.notifyDataSetChanged();
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }
}
