/*
 * Shows the after-sales request for one order. After the base class sets up the screen, the
 * presenter is asked for the refund record of the order ID passed in the launching intent. The
 * result comes back through model, which fills the name, amount, refund number, time and product
 * image.
 */
package com.ixvafen.gouba.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.TuiBean;
import com.ixvafen.gouba.presenter.SqtkPresenter;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.view.EntityView;

public class SqtkActivity extends ToolBarActivity<SqtkPresenter> implements EntityView<TuiBean> {
    @Bind(R.id.iv_image) ImageView iv_image;
    @Bind(R.id.tv_name) TextView tv_name;
    @Bind(R.id.tv_money) TextView tv_money;
    @Bind(R.id.tv_time) TextView tv_time;
    @Bind(R.id.tv_code) TextView tv_code;
    @Override
    public SqtkPresenter createPresenter() {
        return new SqtkPresenter();
    }

    @Override
    protected String provideTitle() {
        return "申请售后";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_sqtk;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The order ID comes from the "order_formId" extra; if the intent lacks it, null is passed
        // on to the presenter as is.
        presenter.my_tui(rootView, getIntent().getStringExtra("order_formId"));
    }

    @Override
    public void model(TuiBean tuiBean) {
        TextUtil.setText(tv_name,tuiBean.goodsName);
        TextUtil.setText(tv_money,tuiBean.refundAmount);
        TextUtil.setText(tv_code,tuiBean.refundNumbe);
        TextUtil.setText(tv_time,tuiBean.createTime);
        TextUtil.getImagePath(getContext(),tuiBean.imgAddress,iv_image,2);
    }
}
