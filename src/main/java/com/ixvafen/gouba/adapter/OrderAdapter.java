/*
 * Shows a list of orders in a RecyclerView, one ui_item_myorder row per OrderBean from the
 * inherited mData list. For each row, onBindViewHolder uses orderStatus to pick the status text
 * and which action buttons are visible, fills in count and amount, and puts the order's items into
 * a nested horizontal list. Each button either calls the OrderPresenter given to the constructor,
 * opens another screen with the order's id in the Intent, or broadcasts the order for payment
 * inside the app. OrderHolder wires its views through ButterKnife and reports taps on the whole
 * row to the adapter's item listener.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.activity.AddPingActivity;
import com.ixvafen.gouba.activity.TuKuanActivity;
import com.ixvafen.gouba.activity.WuLiuActivity;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.presenter.OrderPresenter;
import com.ixvafen.gouba.utils.TextUtil;

public class OrderAdapter extends BaseAdapter<OrderAdapter.OrderHolder, OrderBean> {

    /**
     * Receives the cancel and confirm taps and is used without a null check, so the constructor
     * needs a non-null presenter.
     */
    private OrderPresenter orderPresenter;
    public OrderAdapter(Context context, OrderPresenter orderPresenter) {
        super(context);
        this.orderPresenter = orderPresenter;
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_myorder;
    }

    @Override
    public OrderAdapter.OrderHolder createVH(View view) {
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderHolder holder, int position) {
        // Only holders of view type 1 are filled, and position indexes mData directly; rows of any
        // other type are left as they were created.
        if (holder.getItemViewType() == 1) {
            final OrderBean nb = mData.get(position);
            // A null entry returns before any view is set, so the holder's views stay as they were
            // last bound.
            if (nb == null) return;
            // Every branch sets all buttons, because holders are recycled and a button left
            // VISIBLE from an earlier order would otherwise show on this one. A status outside
            // 0-4, 6 and 7 (5 included) shows the order number, no status and no buttons.
            if(nb.orderStatus==0){
                // Only the unpaid status puts update_time on the first line; every other branch
                // shows orderNumber there.
                TextUtil.setText(holder.tv_time,"下单时间"+nb.update_time);
                TextUtil.setText(holder.tv_status,"未付款");
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_wuliu.setVisibility(View.GONE);
                holder.tv_tuikuan.setVisibility(View.GONE);
                holder.tv_sure.setVisibility(View.GONE);
                holder.tv_pingjia.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.VISIBLE);
                holder.tv_pingjia.setVisibility(View.GONE);
                holder.tv_tuihuo.setVisibility(View.GONE);
                holder.tv_tui.setVisibility(View.GONE);
            }else if (nb.orderStatus==1){
                TextUtil.setText(holder.tv_time,"订单号"+nb.orderNumber);
                TextUtil.setText(holder.tv_status,"已付款");
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_wuliu.setVisibility(View.GONE);
                holder.tv_tuikuan.setVisibility(View.VISIBLE);
                holder.tv_tuihuo.setVisibility(View.GONE);
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_sure.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_pingjia.setVisibility(View.GONE);
            }else if (nb.orderStatus==2){
                TextUtil.setText(holder.tv_time,"订单号"+nb.orderNumber);
                TextUtil.setText(holder.tv_status,"已发货");
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_wuliu.setVisibility(View.VISIBLE);
                holder.tv_tuikuan.setVisibility(View.GONE);
                holder.tv_tuihuo.setVisibility(View.GONE);
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_sure.setVisibility(View.VISIBLE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_pingjia.setVisibility(View.GONE);
            }else if (nb.orderStatus==3){
                TextUtil.setText(holder.tv_time,"订单号"+nb.orderNumber);
                TextUtil.setText(holder.tv_status,"已完成");
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_wuliu.setVisibility(View.GONE);
                holder.tv_tuikuan.setVisibility(View.GONE);
                holder.tv_tuihuo.setVisibility(View.GONE);
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_sure.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_pingjia.setVisibility(View.GONE);
            }else if (nb.orderStatus==4){
                TextUtil.setText(holder.tv_status,"已完成");
                TextUtil.setText(holder.tv_time,"订单号"+nb.orderNumber);
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_wuliu.setVisibility(View.GONE);
                holder.tv_tuikuan.setVisibility(View.GONE);
                holder.tv_tuihuo.setVisibility(View.VISIBLE);
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_sure.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_pingjia.setVisibility(View.VISIBLE);
            }else if (nb.orderStatus==6){
                TextUtil.setText(holder.tv_time,"订单号"+nb.orderNumber);
                TextUtil.setText(holder.tv_status,"已申请退款");
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_wuliu.setVisibility(View.GONE);
                holder.tv_tuikuan.setVisibility(View.GONE);
                holder.tv_tuihuo.setVisibility(View.GONE);
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_sure.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_pingjia.setVisibility(View.GONE);
            }else if (nb.orderStatus==7){
                TextUtil.setText(holder.tv_time,"订单号"+nb.orderNumber);
                TextUtil.setText(holder.tv_status,"商家拒绝退款");
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_wuliu.setVisibility(View.GONE);
                holder.tv_tuikuan.setVisibility(View.VISIBLE);
                holder.tv_tuihuo.setVisibility(View.GONE);
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_sure.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_pingjia.setVisibility(View.GONE);
            }else {
                TextUtil.setText(holder.tv_time,"订单号"+nb.orderNumber);
                // Setting an empty string clears any status text left by an earlier order in this
                // recycled holder.
                TextUtil.setText(holder.tv_status,"");
                holder.tv_cancel.setVisibility(View.GONE);
                holder.tv_wuliu.setVisibility(View.GONE);
                holder.tv_tuikuan.setVisibility(View.GONE);
                holder.tv_tuihuo.setVisibility(View.GONE);
                holder.tv_tui.setVisibility(View.GONE);
                holder.tv_sure.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_pingjia.setVisibility(View.GONE);
            }
            // Count and amount are concatenated as they are: count 3 and orderAmount 59.9 give
            // "共计3件商品" and "￥59.9".
            TextUtil.setText(holder.tv_num,"共计"+nb.count+"件商品");
            TextUtil.setText(holder.tv_price,"￥"+nb.orderAmount);
            // A new horizontal LinearLayoutManager and a new ImageAdapter are created on every
            // bind, so the nested list never keeps items from the order this holder showed before.
            // The footer is turned off before any data is added.
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recycle_view_produce.setLayoutManager(manager);
            ImageAdapter adapter = new ImageAdapter(context);
            adapter.setShowFooter(false);
            holder.recycle_view_produce.setAdapter(adapter);
            adapter.addDatas(nb.orderInfo,1);
            //待付款
            holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cancel button view itself is passed to the presenter along with
                    // order_formId.
                    orderPresenter.order_qu(holder.tv_cancel,nb.order_formId);
                }
            });
            holder.tv_wuliu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes logisticsCompany and logisticsNum as extras for WuLiuActivity.
                    context.startActivity(new Intent(context, WuLiuActivity.class)
                            .putExtra("logisticsCompany",nb.logisticsCompany)
                            .putExtra("logisticsNum", nb.logisticsNum));
                }
            });
            holder.tv_tuikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the first element of orderInfo for image and name, so the order needs
                    // at least one item in that list. The title and type 1 set this request apart
                    // from the tuihuo one, which sends type 2 and no image or name.
                    context.startActivity(new Intent(context, TuKuanActivity.class)
                            .putExtra("order_formId", nb.order_formId)
                            .putExtra("image", nb.orderInfo.get(0).imgAddress)
                            .putExtra("name", nb.orderInfo.get(0).goodsName)
                            .putExtra("title", "申请退款")
                            .putExtra("type", 1));
                }
            });
            holder.tv_tuihuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, TuKuanActivity.class)
                            .putExtra("order_formId", nb.order_formId)
                            .putExtra("title", "申请退货")
                            .putExtra("type", 2));
                }
            });
            holder.tv_tui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the same activity with only order_formId, no title and no type.
                    context.startActivity(new Intent(context, TuKuanActivity.class)
                            .putExtra("order_formId", nb.order_formId));
                }
            });
            holder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm goes through the presenter with the tapped view and order_formId,
                    // the same way cancel does.
                    orderPresenter.take(holder.tv_sure,nb.order_formId);
                }
            });
            holder.tv_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // AddPingActivity receives only order_formId.
                    context.startActivity(new Intent(context, AddPingActivity.class)
                            .putExtra("order_formId", nb.order_formId));
                }
            });
            holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Payment is not started here. The whole OrderBean goes out as a local
                    // broadcast with this action and reaches only receivers registered with
                    // LocalBroadcastManager in this app process. Putting an object in an extra
                    // requires OrderBean to be Serializable or Parcelable.
                    Intent intent=new Intent("android.intent.action.DINGDANZHIFU");
                    intent.putExtra("orderBean",nb);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });
        }
    }

    public class OrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Nullable
        @Bind(R.id.recycle_view_produce)
        RecyclerView recycle_view_produce;
        @Nullable
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Nullable
        @Bind(R.id.tv_price)
        TextView tv_price;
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
        @Bind(R.id.tv_sure)
        TextView tv_sure;
        @Nullable
        @Bind(R.id.tv_pingjia)
        TextView tv_pingjia;
        public OrderHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @Bind fields through
            // OrderAdapter$OrderHolder$$ViewBinder, so the fields are set before onBindViewHolder
            // can use them.
            ButterKnife.bind(this, view);
            // This row listener is separate from the button listeners set in onBindViewHolder. A
            // tap on a clickable button goes to that button, not to the row.
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no current
            // adapter position, for example during removal, and that value is passed on unchecked.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

}
