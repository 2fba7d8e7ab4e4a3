/*
 * Return and refund screen for one ordered item. On setup it records itself in mActivity, reads
 * the order and goods IDs from the intent and asks the presenter for the return record, which
 * arrives through model. model keeps the record and fills the views, and the tv_add button opens
 * AddWuLiuActivity with that record as an extra.
 */
package com.ixvafen.gouba.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.TuiBean;
import com.ixvafen.gouba.presenter.ThxxPresenter;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.view.EntityView;

/**
 * 退货信息
 */

public class ThxxActivity extends ToolBarActivity<ThxxPresenter> implements EntityView<TuiBean> {
    @Bind(R.id.iv_image) ImageView iv_image;
    @Bind(R.id.tv_name) TextView tv_name;
    @Bind(R.id.tv_money) TextView tv_money;
    @Bind(R.id.tv_time) TextView tv_time;
    @Bind(R.id.tv_code) TextView tv_code;
    @Bind(R.id.tv_now) TextView tv_now;
    @Bind(R.id.tv_shouhuoren) TextView tv_shouhuoren;
    @Bind(R.id.tv_kuidihao) TextView tv_kuidihao;
    @Bind(R.id.tv_address) TextView tv_address;
    /**
     * Set only by model; null until the presenter delivers a record.
     */
    public TuiBean tuiBean;
    /**
     * Static reference to the current instance, set on each start, so other screens can reach it;
     * cleared when it is destroyed.
     */
    public static Activity mActivity;

    public String order_formId;
    public String goodsId;
    @Override
    public ThxxPresenter createPresenter() {
        return new ThxxPresenter();
    }

    @Override
    protected String provideTitle() {
        return "退款退货";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_tuihuoxinxi;
    }

    @OnClick(R.id.tv_add)
    protected void button(View v){
        switch (v.getId()){
            case R.id.tv_add:
                // Passes tuiBean as it stands at tap time, so a tap before model has run sends a
                // null extra.
                startActivity(new Intent(getContext(),AddWuLiuActivity.class).putExtra("TuiBean",tuiBean));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking identity keeps a newer instance that has already replaced mActivity from being
        // cleared when an older one is destroyed.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mActivity=this;
        order_formId=getIntent().getStringExtra("order_formId");
        goodsId=getIntent().getStringExtra("goodsId");
        // Both IDs are null if their extras are missing, and are passed on as read.
        presenter.tui_wulius(rootView,order_formId,goodsId);

    }

    @Override
    public void model(TuiBean tuiBean) {
        this.tuiBean=tuiBean;
        TextUtil.setText(tv_name,tuiBean.goodsName);
        TextUtil.setText(tv_shouhuoren,"收货人："+tuiBean.shou.senderName);
        TextUtil.setText(tv_kuidihao,tuiBean.shou.senderPhone);
        // The address is the four parts joined with no separator; tuiBean.shou must be non-null
        // here or these reads throw.
        TextUtil.setText(tv_address,tuiBean.shou.ProvinceName+tuiBean.shou.CityName+tuiBean.shou.ExpAreaName+tuiBean.shou.Address);
        TextUtil.setText(tv_money,tuiBean.refundAmount);
        TextUtil.setText(tv_code,tuiBean.refundNumbe);
        TextUtil.setText(tv_time,tuiBean.createTime);
        TextUtil.getImagePath(getContext(),tuiBean.imgAddress,iv_image,2);
    }
}
