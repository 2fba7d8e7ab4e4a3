/*
 * Lists NoticeBean messages on ui_item_message rows, showing a title, an update time, the content
 * and a status marker. BaseAdapter builds holders through createVH and fills them with
 * onBindViewHolder. Unlike MyGuDongAdapter, position indexes mData directly, with no offset. Each
 * holder forwards a click on its row to mOnItemClickListener.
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
import com.ixvafen.gouba.beans.NoticeBean;
import com.ixvafen.gouba.utils.TextUtil;

public class NoticeAdapter extends BaseAdapter<NoticeAdapter.NoticeHolder, NoticeBean> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public NoticeHolder createVH(View itemView) {
        return new NoticeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        // Only holders of view type 1 get data; holders of any other view type are left as they
        // were created.
        if (holder.getItemViewType() != 1) {
            return;
        }
        NoticeBean bean = mData.get(position);
        if (bean == null) {
            return;
        }
        // A status of 1 shows the marker and any other value hides it. Both branches set the
        // visibility, so a recycled holder bound to a non-null bean does not keep the previous
        // row's marker.
        if (bean.status == 1) {
            holder.iv_status.setVisibility(View.VISIBLE);
        } else {
            holder.iv_status.setVisibility(View.GONE);
        }
        TextUtil.setText(holder.tv_title, bean.sysMsgTitle);
        TextUtil.setText(holder.tv_time, bean.updateTime);
        // sysCotent is read as the field is named on NoticeBean.
        TextUtil.setText(holder.tv_content, bean.sysCotent);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_message;
    }

    public class NoticeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_status)
        ImageView iv_status;
        @Nullable
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_content)
        TextView tv_content;

        public NoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // Forwards the current adapter position, which is also the mData index in this
                // adapter.
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
