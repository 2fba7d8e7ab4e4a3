/*
 * Shows MyPhotoBean images in ui_item_pic cells, each with a delete icon, with BaseAdapter's
 * footer turned off. Deletion is not done here. The icon's click sends a local broadcast carrying
 * the cell position and leaves handling to receivers registered for that action. Plain cell clicks
 * go to mOnItemClickListener.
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

public class OpintionAdapter extends BaseAdapter<OpintionAdapter.OpintionHolder, MyPhotoBean> {
    public OpintionAdapter(Context context) {
        super(context);
        // Called in the constructor so the footer setting is in place before the first bind.
        setShowFooter(false);
    }

    @Override
    public OpintionHolder createVH(View itemView) {
        return new OpintionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OpintionHolder holder, final int position) {
        if (holder.getItemViewType() != 1) {
            return;
        }
        // position indexes mData directly, with no offset.
        MyPhotoBean bean = mData.get(position);
        if (bean == null) {
            return;
        }
        TextUtil.getImagePath(context, bean.imagepath, holder.iv_img, 100);
        // The delete icon shows when position lies inside mData and is hidden otherwise. For
        // example, position 2 with three items shows it. The visibility is set on every bind, so
        // recycled cells get the right state.
        holder.video_del.setVisibility(position < mData.size() ? View.VISIBLE : View.GONE);

        // Each bind installs a new listener, so the captured position comes from the latest bind,
        // not from getAdapterPosition; cells must be rebound after items shift for the broadcast
        // to carry the current index.
        holder.video_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receivers must register for this exact action string with LocalBroadcastManager
                // and read the int extra "position".
                Intent intent = new Intent("android.intent.action.OPINTION");
                intent.putExtra("position", position);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });

    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_pic;
    }

    public class OpintionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_img)
        ImageView iv_img;
        @Bind(R.id.video_del)
        ImageView video_del;
        @Bind(R.id.v_back)
        View v_back;

        public OpintionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // The row click passes getAdapterPosition, which is RecyclerView.NO_POSITION (-1)
                // if the cell was removed before the click was handled.
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
