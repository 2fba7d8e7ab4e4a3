/*
 * Lists orders awaiting review, one ProductBean per row, and wires each row's buttons to actions.
 * onBindViewHolder sets the status text and the return, review and delete buttons from pingjia,
 * then lets tuizhuang override them. It hides six buttons this list never shows and fills in the
 * text and image. Return and review open TuKuanActivity and AddPingActivity with the order's ids
 * as extras. Delete goes through the DaiPingPresenter given to the constructor, and a tap on the
 * row goes to mOnItemClickListener.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.activity.AddPingActivity;
import com.ixvafen.gouba.activity.TuKuanActivity;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.presenter.DaiPingPresenter;
import com.ixvafen.gouba.utils.TextUtil;

/**
 * description: 待评价订单列表适配器
 */
public class DaiPingAdapter extends BaseAdapter<DaiPingAdapter.DaiPingHolder, ProductBean> {

    /**
     * Shared by every row's delete listener; set once in the constructor.
     */
    public DaiPingPresenter daiPingPresenter;


    public DaiPingAdapter(Context context, DaiPingPresenter daiPingPresenter) {
        super(context);
        this.daiPingPresenter = daiPingPresenter;

    }


    @Override
    public DaiPingHolder createVH(View view) {
        return new DaiPingHolder(view);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_fuwu;
    }

    @Override
    public void onBindViewHolder(DaiPingHolder holder, int position) {
        // Only rows of view type 1 are filled; others are left as they are.
        if (holder.getItemViewType() == 1) {
            ProductBean bean = mData.get(position);
            if (bean == null) return;


            // Both branches set all three button visibilities, which resets a recycled holder
            // before the tuizhuang overrides below.
            if (bean.pingjia == 1) {
                TextUtil.setText(holder.tv_status, "已评价");
                holder.tv_tui.setVisibility(View.VISIBLE);
                holder.tv_pingjia.setVisibility(View.GONE);
                holder.tv_del.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tui.setVisibility(View.VISIBLE);
                holder.tv_pingjia.setVisibility(View.VISIBLE);
                holder.tv_del.setVisibility(View.VISIBLE);
                TextUtil.setText(holder.tv_status, "待评价");
            }

            // tuizhuang 1 hides all three buttons. A value of 3 keeps return and delete and hides
            // review. A value of 6 hides only return and keeps the status text from pingjia. For
            // example, pingjia 0 with tuizhuang 6 shows "待评价" with the review and delete buttons
            // visible.
            if (bean.tuizhuang == 1) {
                TextUtil.setText(holder.tv_status, "已申请退货");
                holder.tv_pingjia.setVisibility(View.GONE);
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_del.setVisibility(View.GONE);
            } else if (bean.tuizhuang == 3) {
                TextUtil.setText(holder.tv_status, "商家拒绝退货");
                holder.tv_tui.setVisibility(View.VISIBLE);
                holder.tv_del.setVisibility(View.VISIBLE);
                holder.tv_pingjia.setVisibility(View.GONE);
            } else if (bean.tuizhuang == 6) {
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_del.setVisibility(View.VISIBLE);
            }

            TextUtil.setText(holder.tv_time, "订单编号" + bean.orderNumber);
            // These six buttons are hidden on every bind, so a row shows at most return, delete
            // and review.
            holder.tv_cancel.setVisibility(View.GONE);
            holder.tv_wuliu.setVisibility(View.GONE);
            holder.tv_tuikuan.setVisibility(View.GONE);
            holder.tv_tuihuo.setVisibility(View.GONE);
            holder.tv_sure.setVisibility(View.GONE);
            holder.tv_pay.setVisibility(View.GONE);
            // goodsNum is shown as a count, e.g. 3 gives "x3". The unit price and the order total
            // each follow a ￥ sign.
            TextUtil.setText(holder.tv_yuexiao, "x" + bean.goodsNum);
            TextUtil.setText(holder.tv_name, bean.goodsName);
            TextUtil.setText(holder.tv_pricedan, "￥" + bean.goodsPrice);
            TextUtil.setText(holder.tv_price, "￥" + bean.orderAmount);
            TextUtil.getImagePath(context, bean.imgAddress, holder.iv_image, 2);


            // The listeners are replaced on every bind, so each click uses the bean of the item
            // currently shown, not one from an earlier bind of this holder.
            holder.tv_tui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the return screen with title "申请退货" and type 2, plus the order id,
                    // image, goods name and goods id.
                    context.startActivity(new Intent(context, TuKuanActivity.class).putExtra("order_formId", bean.order_formId).putExtra("image",
                            bean.imgAddress).putExtra("name", bean.goodsName).putExtra("goodsId", bean.goodsId).putExtra("title", "申请退货").putExtra("type", 2));

                }
            });

            holder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the order's order_formId and gouwuId to the presenter's shanchuorder,
                    // along with the row's tv_sure view.
                    daiPingPresenter.shanchuorder(holder.tv_sure, bean.order_formId, bean.gouwuId);
                }
            });

            holder.tv_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the review screen with the order id and goods id, so the review is
                    // tied to this order line.
                    context.startActivity(new Intent(context, AddPingActivity.class)
                            .putExtra("order_formId", bean.order_formId).putExtra("goodsId", bean.goodsId));
                }
            });
        }
    }


    public class DaiPingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Nullable
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Nullable
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Nullable
        @Bind(R.id.tv_pricedan)
        TextView tv_pricedan;
        @Nullable
        @Bind(R.id.tv_yuexiao)
        TextView tv_yuexiao;
        @Nullable
        @Bind(R.id.tv_pay)
        TextView tv_pay;
        @Nullable
        @Bind(R.id.tv_cancel)
        TextView tv_cancel;
        @Nullable
        @Bind(R.id.tv_wuliu)
        TextView tv_wuliu;
        @Nullable
        @Bind(R.id.tv_tuikuan)
        TextView tv_tuikuan;
        @Nullable
        @Bind(R.id.tv_tuihuo)
        TextView tv_tuihuo;
        @Nullable
        @Bind(R.id.tv_tui)
        TextView tv_tui;
        @Nullable
        @Bind(R.id.tv_del)
        TextView tv_del;
        @Nullable
        @Bind(R.id.tv_sure)
        TextView tv_sure;
        @Nullable
        @Bind(R.id.tv_pingjia)
        TextView tv_pingjia;

        /**
         * Views are bound first, then the whole row registers this holder for clicks; the buttons
         * have their own listeners set in onBindViewHolder.
         */
        public DaiPingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }


    }
}
