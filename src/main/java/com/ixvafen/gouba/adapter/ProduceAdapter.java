/*
 * Shows products in RecyclerView rows from R.layout.ui_item_produce, each with its name, price,
 * quantity and image. createVH wraps a row view in a ProduceHolder, whose constructor binds its
 * four views through ButterKnife and makes the whole row clickable. onBindViewHolder then fills
 * those views from the ProductBean at that position in mData. A tap is passed to
 * mOnItemClickListener with the row's current adapter position.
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
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.utils.TextUtil;

/**
 * 商品列表适配器（显示数量）
 *
 */

public class ProduceAdapter extends BaseAdapter<ProduceAdapter.ProduceHolder,ProductBean>{


    public ProduceAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public ProduceHolder createVH(View itemView) {
        return new ProduceHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProduceHolder holder, int position) {
        // Only rows of view type 1 hold a product; rows of any other type, and null entries in
        // mData, are left as they are.
        if (holder.getItemViewType()!=1)return;
        ProductBean bean = mData.get(position);
        if(bean==null)return;

        TextUtil.setText(holder.tv_name,bean.goodsName);
        // For example goodsPrice 12.5 and goodsNum 3 show as "￥12.5" and "x3".
        TextUtil.setText(holder.tv_price,"￥"+bean.goodsPrice);
        TextUtil.setText(holder.tv_yuexiao,"x"+bean.goodsNum);
        TextUtil.getImagePath(context, bean.imgAddress,  holder.iv_image, 2);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_produce;
    }

    public class ProduceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Nullable
        @Bind(R.id.tv_yuexiao)
        TextView tv_yuexiao;

        public ProduceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
