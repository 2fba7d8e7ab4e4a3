/*
 * Lists ContextBean entries in a RecyclerView with no footer, one row per entry, showing its
 * formatted time and description. Binding reads mData by the raw position. Taps on a row go
 * through WuLiuHolder to the adapter's item click listener when one is set.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.ContextBean;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.TimeUtil;

public class WuLiuAdapter extends BaseAdapter<WuLiuAdapter.WuLiuHolder, ContextBean> {

    public WuLiuAdapter(Context context) {
        super(context);
        setShowFooter(false);

    }

    @Override
    public WuLiuHolder createVH(View view) {
        return new WuLiuHolder(view);
    }


    @Override
    public void onBindViewHolder(final WuLiuHolder holder, int position) {
        // Only type 1 rows are filled, with position used as the mData index. A null bean leaves
        // the row's previous text in place.
        if (holder.getItemViewType() == 1) {
            ContextBean bean = mData.get(position);
            if (bean == null) return;

            // TimeUtil.stampToDate turns bean.time into a date string before display.
            TextUtil.setText(holder.tv_time, TimeUtil.stampToDate(bean.time));
            TextUtil.setText(holder.tv_content, bean.desc);

        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_wuliu;
    }

    public class WuLiuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_status)
        TextView tv_status;
        @Nullable
        @Bind(R.id.tv_content)
        TextView tv_content;

        public WuLiuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * The listener lives on the adapter and may be null, so the check avoids a
         * NullPointerException when no one is listening.
         */
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
