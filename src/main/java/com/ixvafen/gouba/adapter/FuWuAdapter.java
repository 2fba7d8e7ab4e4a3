/*
 * Shows refund and return orders in a RecyclerView list, one OrderBean per row. onBindViewHolder
 * works out the status text and which buttons are visible from refundStatus, then fills in the
 * name, quantity, prices and image. It attaches click handlers that either open ThxxActivity for
 * the order or ask the shared FuWuPresenter to delete it. FuWuHolder binds its views when it is
 * built and passes taps on the whole row to the listener kept by BaseAdapter.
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
import com.ixvafen.gouba.activity.ThxxActivity;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.presenter.FuWuPresenter;
import com.ixvafen.gouba.utils.TextUtil;

public class FuWuAdapter extends BaseAdapter<FuWuAdapter.FuWuHolder, OrderBean> {
    /**
     * Receives the delete requests from the tv_del buttons. It is set once in the constructor and
     * shared by every row.
     */
    public FuWuPresenter fuWuPresenter;

    public FuWuAdapter(Context context, FuWuPresenter fuWuPresenter) {
        super(context);
        this.fuWuPresenter = fuWuPresenter;
    }

    @Override
    public FuWuAdapter.FuWuHolder createVH(View itemView) {
        return new FuWuAdapter.FuWuHolder(itemView);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_fuwu;
    }

    @Override
    public void onBindViewHolder(final FuWuAdapter.FuWuHolder holder, int position) {
        // Only rows of view type 1 are filled, and position indexes mData directly with no offset.
        if (holder.getItemViewType() == 1) {
            final OrderBean nb = mData.get(position);
            if (nb == null) return;

            // This status block must run before the refundStatus 0 block below, which overwrites
            // part of it. For refundStatus 0, the code first reaches the else branch, which sets
            // the text to 退货 and shows tv_tui. The next block then changes the text to 退款 and
            // hides tv_tui, so neither button shows. For refundStatus 4, the row ends with 退货成功,
            // tv_del visible and tv_tui hidden.
            if (nb.refundStatus == 4) {
                TextUtil.setText(holder.tv_status, "退货成功");
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_del.setVisibility(View.VISIBLE);
            } else if (nb.refundStatus == 6) {
                TextUtil.setText(holder.tv_status, "退货处理中");
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_del.setVisibility(View.GONE);
            } else {
                TextUtil.setText(holder.tv_status, "退货");
                holder.tv_tui.setVisibility(View.VISIBLE);
                holder.tv_del.setVisibility(View.GONE);
            }

            // Status 0 also hides the unit price and the quantity. Every other status makes both
            // visible again, which matters because holders are reused for other rows.
            if (nb.refundStatus == 0) {
                TextUtil.setText(holder.tv_status, "退款");
                holder.tv_pricedan.setVisibility(View.GONE);
                holder.tv_yuexiao.setVisibility(View.GONE);
                holder.tv_tui.setVisibility(View.GONE);
            } else {
                holder.tv_pricedan.setVisibility(View.VISIBLE);
                holder.tv_yuexiao.setVisibility(View.VISIBLE);
            }

            TextUtil.setText(holder.tv_time, "退款编号" + nb.refundNumber);

            // These seven order buttons are hidden for every row, whatever the status, so at most
            // tv_tui or tv_del stays on screen.
            holder.tv_cancel.setVisibility(View.GONE);
            holder.tv_wuliu.setVisibility(View.GONE);
            holder.tv_tuikuan.setVisibility(View.GONE);
            holder.tv_tuihuo.setVisibility(View.GONE);
            holder.tv_sure.setVisibility(View.GONE);
            holder.tv_pay.setVisibility(View.GONE);
            holder.tv_pingjia.setVisibility(View.GONE);

            TextUtil.setText(holder.tv_name, nb.goodsName);
            TextUtil.setText(holder.tv_yuexiao, "x" + nb.goodsNum);
            TextUtil.setText(holder.tv_pricedan, "￥" + nb.goodsPrice);
            TextUtil.setText(holder.tv_price, "￥" + nb.refundAmount);

            TextUtil.getImagePath(context, nb.imgAddress, holder.iv_image, 2);

            // The listeners are set again on each bind and capture the current nb, so a reused
            // holder never acts on the order it showed before.
            holder.tv_tui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order id under order_formId and the goods id under goodsId as
                    // intent extras for ThxxActivity.
                    context.startActivity(new Intent(context, ThxxActivity.class).putExtra("order_formId", nb.orderId
                    ).putExtra("goodsId", nb.goodsId));
                }
            });

            holder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands tv_del itself to the presenter, together with the order id and
                    // gouwuId.
                    fuWuPresenter.shanchuorder(holder.tv_del, nb.orderId, nb.gouwuId);
                }
            });

        }
    }

    /**
     * Binds its views in the constructor and registers itself as the click handler of the whole
     * row.
     */
    public class FuWuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        public FuWuHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Does nothing when no item listener has been set. Otherwise it reports the tapped
            // view and the holder's current adapter position.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
