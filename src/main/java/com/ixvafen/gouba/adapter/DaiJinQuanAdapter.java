/*
 * Shows vouchers in a RecyclerView by giving the project's BaseAdapter a row layout id and a
 * holder factory. onBindViewHolder fills only rows of view type 1 from mData. It picks each row's
 * status label and background colour from isUsed. A tap on a row passes the current adapter
 * position to mOnItemClickListener when one is set.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.DaiJinQuanBean;
import com.ixvafen.gouba.utils.TextUtil;

/**
 * description: 代金券列表适配器
 */
public class DaiJinQuanAdapter extends BaseAdapter<DaiJinQuanAdapter.DaiJinQuanHolder, DaiJinQuanBean> {

    /**
     * The footer is switched off here, so this list never shows BaseAdapter's footer row.
     */
    public DaiJinQuanAdapter(Context context) {
        super(context);
        setShowFooter(false); // 不显示底部 footer
    }


    @Override
    public DaiJinQuanHolder createVH(View view) {
        return new DaiJinQuanHolder(view);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_youhuiquan;
    }

    @Override
    public void onBindViewHolder(DaiJinQuanHolder holder, int position) {
        // Rows of any other view type are left untouched.
        if (holder.getItemViewType() == 1) {
            DaiJinQuanBean bean = mData.get(position);
            if (bean == null) return;
            // An isUsed of 0 gives "未使用" on theme_red, and 1 ("已使用") or 2 ("已过期") give theme_font.
            // Any other value sets neither, so a recycled holder keeps the label and colour of the
            // item it showed before.
            if (bean.isUsed == 0) {
                TextUtil.setText(holder.tv_name, "未使用");
                holder.ll_type.setBackgroundResource(R.color.theme_red);

            } else if (bean.isUsed == 1) {
                TextUtil.setText(holder.tv_name, "已使用");
                holder.ll_type.setBackgroundResource(R.color.theme_font);
            } else if (bean.isUsed == 2) {
                TextUtil.setText(holder.tv_name, "已过期");
                holder.ll_type.setBackgroundResource(R.color.theme_font);
            }

            TextUtil.setText(holder.tv_time, "有效期：" + bean.jieshu);
            // The amount is shown after the yuan sign, e.g. begAmount 20 gives "￥20".
            TextUtil.setText(holder.tv_money, "￥" + bean.begAmount);
            TextUtil.setText(holder.tv_man, bean.begContrnt);
        }
    }

    public class DaiJinQuanHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.ll_type)
        LinearLayout ll_type;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Nullable
        @Bind(R.id.tv_man)
        TextView tv_man;

        /**
         * Views are bound first, then the whole row registers this holder as its click listener.
         */
        public DaiJinQuanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * The position is read at click time, so it follows later inserts or removals.
         * RecyclerView may report NO_POSITION while a layout is pending, and that value is passed
         * on unchanged.
         */
        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }


    }
}
