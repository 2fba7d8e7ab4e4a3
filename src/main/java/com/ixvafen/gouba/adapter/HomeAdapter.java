/*
 * Shows products in a RecyclerView with a header at adapter position 0, so row n reads mData at
 * index n minus 1. onBindViewHolder fills only rows of view type 1. It writes name, price and
 * sales text, makes the image a square of half the screen width less 20 dp, and alternates the
 * outer margins by position parity. onAttachedToRecyclerView makes the header fill a whole row
 * under a GridLayoutManager. Each HomeHolder passes clicks to the adapter's mOnItemClickListener
 * with the raw adapter position.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.widget.RoundAngleImageViewTop;

public class HomeAdapter extends BaseAdapter<HomeAdapter.HomeHolder, ProductBean> {

    /**
     * viewTop goes to BaseAdapter, and the minus-one indexing in onBindViewHolder relies on it
     * sitting at position 0.
     */
    public HomeAdapter(Context context, View viewTop) {
        super(context, viewTop);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_home;
    }

    @Override
    public HomeHolder createVH(View view) {
        return new HomeHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        // Rows of any other view type, including the header at type 0, are not touched here.
        if (holder.getItemViewType() == 1) {
            // position 0 is the header view
            ProductBean bean = mData.get(position - 1);
            if (bean == null) {
                return;
            }
            TextUtil.setText(holder.tv_name, bean.goodsName);
            TextUtil.setText(holder.tv_money, "￥" + bean.goodsPrice);
            TextUtil.setText(holder.tv_xiaoliang, "月销" + bean.salesVolume);
            // Example: if M_SCREEN_WIDTH is 1080 and dp2px(context, 20) returns 60, the image
            // becomes a 480 by 480 square.
            int padding = ToolsUtils.dp2px(context, 20);
            int padding1 = ToolsUtils.dp2px(context, 15);
            int padding2 = ToolsUtils.dp2px(context, 5);
            ViewGroup.LayoutParams params = holder.iv_images.getLayoutParams();
            params.width = ToolsUtils.M_SCREEN_WIDTH / 2 - padding;
            params.height = ToolsUtils.M_SCREEN_WIDTH / 2 - padding;
            holder.iv_images.setLayoutParams(params);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Position 1 is the first product, so odd positions get 15 dp on the left and 5 dp on
            // the right, and even positions get the reverse; in a two-column grid this puts the
            // wider gap at the screen edges.
            if (position % 2 == 1) {
                layoutParams.setMargins(padding1, padding2, padding2, padding2);
                holder.ll_item.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMargins(padding2, padding2, padding1, padding2);
                holder.ll_item.setLayoutParams(layoutParams);
            }
            TextUtil.getImagePath(context, bean.imgAddress, holder.iv_images, 2);

        }
    }


    /**
     * The span lookup is only installed if the RecyclerView already has a GridLayoutManager when
     * this adapter is attached, so the layout manager has to be set before the adapter.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the header spans the full row
                    return getItemViewType(position) == 0 ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public class HomeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_images)
        RoundAngleImageViewTop iv_images;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Nullable
        @Bind(R.id.tv_xiaoliang)
        TextView tv_xiaoliang;
        @Nullable
        @Bind(R.id.iv_gouwuche)
        ImageView iv_gouwuche;
        @Nullable
        @Bind(R.id.ll_add)
        LinearLayout ll_add;
        @Nullable
        @Bind(R.id.iv_jian)
        ImageView iv_jian;
        @Nullable
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Nullable
        @Bind(R.id.iv_add)
        ImageView iv_add;
        @Nullable
        @Bind(R.id.ll_item)
        LinearLayout ll_item;


        public HomeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition counts the header, so the listener receives the mData index plus
            // one, or NO_POSITION while the position cannot be determined.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
