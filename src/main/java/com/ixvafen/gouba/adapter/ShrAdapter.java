/*
 * Shows a list of delivery contacts in a RecyclerView, one ShrBean per row, with name, phone, a
 * combined address and a default marker. Binding reads mData by the raw position and wires two row
 * buttons: edit opens AddShrActivity with the bean, and delete hands the row's address id to the
 * ShrPresenter given at construction. Taps on the whole row go through ShrHolder to the adapter's
 * item click listener.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.activity.AddShrActivity;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.ShrBean;
import com.ixvafen.gouba.presenter.ShrPresenter;
import com.ixvafen.gouba.utils.TextUtil;

public class ShrAdapter extends BaseAdapter<ShrAdapter.ShrHolder, ShrBean> {
    public ShrPresenter shrPresenter;

    public ShrAdapter(Context context, ShrPresenter shrPresenter) {
        super(context);
        this.shrPresenter = shrPresenter;
        setShowFooter(false);
    }

    @Override
    public ShrHolder createVH(View view) {
        return new ShrHolder(view);
    }


    @Override
    public void onBindViewHolder(final ShrHolder holder, int position) {
        // Only rows of view type 1 are filled, and rows of any other type keep their inflated
        // layout. position is used directly as the mData index.
        if (holder.getItemViewType() == 1) {
            final ShrBean bean = mData.get(position);
            if (bean == null) return;

            TextUtil.setText(holder.tv_name, bean.receiveName);
            TextUtil.setText(holder.tv_tel, bean.receivePhone);
            TextUtil.setText(holder.tv_address, bean.area + "" + bean.detailedAddress);

            // An isDefault of 0 shows the unselected icon, and any other value, such as 1, shows
            // the selected one.
            if (bean.isDefault == 0) {
                holder.iv_select.setImageResource(R.mipmap.gouwuche_weixuanzhong);
            } else {
                holder.iv_select.setImageResource(R.mipmap.gouwuche_xuanzhong);
            }

            // Listeners are set again on every bind, so a recycled holder acts on the bean it now
            // shows and not on one it held before.
            holder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, AddShrActivity.class)
                            .putExtra("title", "编辑收货人")
                            .putExtra("Shr", bean));
                }
            });
            holder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion goes through the presenter, with this row's addressId and the
                    // clicked view.
                    shrPresenter.take_delete(holder.ll_del, bean.addressId);
                }
            });


        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_shr;
    }

    public class ShrHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_tel)
        TextView tv_tel;
        @Nullable
        @Bind(R.id.tv_address)
        TextView tv_address;
        @Nullable
        @Bind(R.id.ll_edit)
        LinearLayout ll_edit;
        @Nullable
        @Bind(R.id.ll_del)
        LinearLayout ll_del;
        @Nullable
        @Bind(R.id.iv_select)
        ImageView iv_select;

        public ShrHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Forwards a tap on the whole row. getAdapterPosition can be RecyclerView.NO_POSITION (-1)
         * if the row is being removed.
         */
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
