/*
 * Shows a list of GuDongBean entries on ui_item_mygd rows, each giving a nickname, a time, a sum
 * and a head image. BaseAdapter calls createVH to build holders and onBindViewHolder to fill them
 * from mData. Each holder forwards clicks on its row to the shared mOnItemClickListener with the
 * adapter position.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.GuDongBean;
import com.ixvafen.gouba.utils.TextUtil;

public class MyGuDongAdapter extends BaseAdapter<MyGuDongAdapter.MyGuDongHolder, GuDongBean> {

    /**
     * v_null is handed straight to BaseAdapter; this class does not use it itself.
     */
    public MyGuDongAdapter(Context context, View v_null) {
        super(context, v_null);
    }

    @Override
    public MyGuDongHolder createVH(View itemView) {
        return new MyGuDongHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyGuDongHolder holder, int position) {
        // Only holders of view type 1 are filled; any other type returns untouched.
        if (holder.getItemViewType() != 1) {
            return;
        }
        // Rows are shifted by one against mData: position 1 reads entry 0, and position 2 reads
        // entry 1.
        GuDongBean bean = mData.get(position - 1);
        // A null entry returns early, so a recycled holder keeps the text of the row it showed
        // before.
        if (bean == null) {
            return;
        }
        TextUtil.setText(holder.tv_name, bean.nickName);
        TextUtil.setText(holder.tv_time, bean.time);
        TextUtil.setText(holder.tv_money, bean.sum);
        TextUtil.getImagePath(context, bean.headImg, holder.iv_head, 1);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_mygd;
    }

    public class MyGuDongHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_money)
        TextView tv_money;

        public MyGuDongHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // The raw adapter position is passed, not the shifted mData index used in bind; it
                // is RecyclerView.NO_POSITION (-1) if the row was removed before the click was
                // handled.
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
