/*
 * Shows a list of product images with no header view and the footer turned off, so the adapter
 * position is the index into mData. onBindViewHolder loads each bean's imgAddress into the
 * holder's image view through TextUtil.getImagePath. ImageHolder reports clicks to the listener
 * with that same position.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.utils.TextUtil;

public class ImageAdapter extends BaseAdapter<ImageAdapter.ImageHolder, ProductBean> {

    public ImageAdapter(Context context) {
        super(context);
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_image;
    }

    @Override
    public ImageHolder createVH(View view) {
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // Only view type 1 rows are data rows, and a null entry in mData returns before the view
        // is touched.
        if (holder.getItemViewType() == 1) {
            ProductBean bean = mData.get(position);
            if (bean == null) {
                return;
            }

            TextUtil.getImagePath(context, bean.imgAddress, holder.iv_image, 2);

        }
    }


    public class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_image)
        ImageView iv_image;

        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Because this adapter has no header, the position passed on indexes mData directly.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
