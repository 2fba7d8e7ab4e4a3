/*
 * Shows product search results as RecyclerView rows, using the list, context and click listener
 * kept in BaseAdapter. BaseAdapter inflates ui_item_search and passes the view to createVH. The
 * holder binds its views once and forwards row clicks. onBindViewHolder then copies one
 * ProductBean's name, price, monthly sales and image into the row.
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

public class SearchAdapter extends BaseAdapter<SearchAdapter.SearchHolder,ProductBean>{

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_search;
    }

    @Override
    public SearchHolder createVH(View inflate) {
        return new SearchHolder(inflate);
    }


    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        // view type 1 is a regular item row
        if (holder.getItemViewType() == 1) {
            // A null entry returns early, so a recycled row keeps the text and image of the item
            // it showed before.
            ProductBean nb = mData.get(position);
            if (nb == null)
                return;
            TextUtil.setText(holder.tv_name, nb.goodsName);
            // Prefixes the price with the yuan sign, so a goodsPrice of 25 shows as "￥25". The
            // sales line works the same way, with 30 giving "月销30".
            TextUtil.setText(holder.tv_price, "￥"+nb.goodsPrice);
            TextUtil.setText(holder.tv_yuexiao, "月销"+nb.salesVolume);
            TextUtil.getImagePath(context, nb.imgAddress, holder.iv_image, 2);
        }
    }


    public class SearchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        public SearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The holder is an inner class, so it reads the adapter's mOnItemClickListener at
            // click time, and a listener set after rows exist still takes effect.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
