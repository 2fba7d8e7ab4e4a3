/*
 * Lists shareholder levels, one GuDongBean per row. Each row shows a level icon, the level name,
 * the monthly recommendation target with its extra rebate, and the share capital. The constructor
 * passes an empty view to BaseAdapter and turns the footer off. Rows are filled in
 * onBindViewHolder, and taps on a row go to the listener held by BaseAdapter.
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

public class GuDongAdapter extends BaseAdapter<GuDongAdapter.GuDongHolder, GuDongBean> {
    public GuDongAdapter(Context context, View emptyView) {
        super(context, emptyView);
        setShowFooter(false);

    }

    @Override
    public GuDongAdapter.GuDongHolder createVH(View itemView) {
        return new GuDongAdapter.GuDongHolder(itemView);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_gudong;
    }

    @Override
    public void onBindViewHolder(GuDongAdapter.GuDongHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            // Positions are shifted by one here: adapter position 3 reads mData element 2.
            GuDongBean bean = mData.get(position - 1);
            if (bean == null) return;
            // partnerLevel must not be null, because equals is called on it. The five level names,
            // first through fifth level shareholder, select the icons wode_huiyuan1 to
            // wode_huiyuan5. Any other value leaves iv_vip unchanged, so a reused holder keeps the
            // previous row's icon.
            if (bean.partnerLevel.equals("一级股东")) {
                holder.iv_vip.setImageResource(R.mipmap.wode_huiyuan1);
            } else if (bean.partnerLevel.equals("二级股东")) {
                holder.iv_vip.setImageResource(R.mipmap.wode_huiyuan2);
            } else if (bean.partnerLevel.equals("三级股东")) {
                holder.iv_vip.setImageResource(R.mipmap.wode_huiyuan3);
            } else if (bean.partnerLevel.equals("四级股东")) {
                holder.iv_vip.setImageResource(R.mipmap.wode_huiyuan4);
            } else if (bean.partnerLevel.equals("五级股东")) {
                holder.iv_vip.setImageResource(R.mipmap.wode_huiyuan5);
            }

            TextUtil.setText(holder.tv_vip, bean.partnerLevel);
            // For example, partnerTaskNumber 5 and partnerReward 10 give 推荐5人/月，可额外获得下级10%返利.
            TextUtil.setText(holder.tv_content, "推荐" + bean.partnerTaskNumber +
                    "人/月，可额外获得下级" + bean.partnerReward + "%返利");
            TextUtil.setText(holder.tv_money, bean.shareCapital);
        }
    }

    public class GuDongHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_vip)
        ImageView iv_vip;
        @Nullable
        @Bind(R.id.tv_vip)
        TextView tv_vip;
        @Nullable
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Nullable
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Nullable
        @Bind(R.id.tv_enter)
        TextView tv_enter;

        public GuDongHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards the tap with the current adapter position, but only when a listener has
            // been set.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
