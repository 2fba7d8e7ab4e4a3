/*
 * Shows products in RecyclerView rows from R.layout.ui_item_product, with name, price, monthly
 * sales and image, and keeps the cart controls in that layout hidden. createVH wraps a row in a
 * ProductsHolder, which binds its ten views through ButterKnife and listens for taps on the whole
 * row. onBindViewHolder fills the views from the ProductBean at that position in mData. Taps reach
 * mOnItemClickListener with the row's adapter position.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.utils.TextUtil;

/**
 * 商品列表适配器（显示月销量）
 *
 */

public class ProductsAdapter extends BaseAdapter<ProductsAdapter.ProductsHolder,ProductBean>{

    public ProductsAdapter(Context context){
        super(context);
    }

    @Override
    public ProductsHolder createVH(View itemView) {
        return new ProductsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductsHolder holder, int position) {
        // Rows of a view type other than 1 are returned from unchanged, and so are null entries.
        if (holder.getItemViewType()!=1)return;
        ProductBean bean = mData.get(position);
        if(bean==null)return;

        TextUtil.setText(holder.tv_name,bean.goodsName);
        TextUtil.setText(holder.tv_price,"￥"+bean.goodsPrice);
        // For example salesVolume 120 shows as "月销120", next to a price such as "￥9.9".
        TextUtil.setText(holder.tv_yuexiao,"月销"+bean.salesVolume);
        // Both branches hide ll_tianjia and iv_shopcar, so no cart control shows in this list; a
        // non-zero shopcar such as 2 is still written to tv_num as "2".
        if (bean.shopcar == 0) {
            holder.ll_tianjia.setVisibility(View.GONE);
            holder.iv_shopcar.setVisibility(View.GONE);
        } else {
            holder.ll_tianjia.setVisibility(View.GONE);
            holder.iv_shopcar.setVisibility(View.GONE);
            TextUtil.setText(holder.tv_num, "" + bean.shopcar);

        }
        TextUtil.getImagePath(context, bean.imgAddress,  holder.iv_image, 2);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_product;
    }

    public class ProductsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_hongdian)
        ImageView iv_hongdian;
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
        TextView tv_yuexiao;   @Nullable
        @Bind(R.id.ll_tianjia)
        LinearLayout ll_tianjia;
        @Nullable
        @Bind(R.id.iv_jian)
        ImageView iv_jian;
        @Nullable
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Nullable
        @Bind(R.id.iv_jia)
        ImageView iv_jia;
        @Nullable
        @Bind(R.id.iv_shopcar)
        ImageView iv_shopcar;

        public ProductsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is tapped
            // after its item was removed or while a data change is still waiting for layout; that
            // value is passed on unchanged.
            if(mOnItemClickListener!=null)
                mOnItemClickListener.onItemClick(view,getAdapterPosition());
        }
    }
}
