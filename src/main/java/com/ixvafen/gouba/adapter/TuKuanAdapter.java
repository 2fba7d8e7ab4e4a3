/*
 * Shows MyPhotoBean pictures in a RecyclerView, each with a delete icon and no footer row. Binding
 * loads the picture from imagepath and wires the delete icon to send a local broadcast with action
 * android.intent.action.TUIKUAN that carries the row position. The receiver of that action decides
 * what happens next. Row taps reach the adapter's item click listener through TuKuanHolder.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.MyPhotoBean;
import com.ixvafen.gouba.utils.TextUtil;

public class TuKuanAdapter extends BaseAdapter<TuKuanAdapter.TuKuanHolder, MyPhotoBean> {

    public TuKuanAdapter(Context context) {
        super(context);
        setShowFooter(false);

    }

    @Override
    public TuKuanHolder createVH(View view) {
        return new TuKuanHolder(view);
    }


    @Override
    public void onBindViewHolder(TuKuanHolder holder, final int position) {
        if (holder.getItemViewType() == 1) {
            // position indexes mData directly, and a null entry leaves the row as it was.
            final MyPhotoBean bean = mData.get(position);
            if (bean == null) return;
            TextUtil.getImagePath(context, bean.imagepath, holder.iv_img, 100);
            holder.video_del.setVisibility(position < mData.size() ? View.VISIBLE : View.GONE);

            holder.video_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // LocalBroadcastManager keeps the broadcast inside the app. position is the
                    // value captured at this bind, so if rows shift without a rebind the receiver
                    // gets the old index. For example, it gets 3 after item 2 was removed and this
                    // row now sits at 2.
                    Intent radomNum = new Intent("android.intent.action.TUIKUAN");
                    radomNum.putExtra("position", position);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(radomNum);
                }
            });
        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_pic;
    }


    public class TuKuanHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.video_del)
        ImageView video_del;
        @Bind(R.id.v_back)
        View v_back;

        public TuKuanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
