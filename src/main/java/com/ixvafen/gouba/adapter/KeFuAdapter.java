/*
 * Lists KeFuBean entries as one text row each, with no header, so the adapter position indexes
 * mData directly. For type 1 rows, onBindViewHolder writes the bean's name into tv_kefu.
 * KeFuHolder sends clicks with the adapter position to the adapter's mOnItemClickListener.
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
import com.ixvafen.gouba.beans.KeFuBean;
import com.ixvafen.gouba.utils.TextUtil;

public class KeFuAdapter extends BaseAdapter<KeFuAdapter.KeFuHolder, KeFuBean> {

    public KeFuAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_kefu;
    }

    @Override
    public KeFuHolder createVH(View view) {
        return new KeFuHolder(view);
    }

    @Override
    public void onBindViewHolder(KeFuHolder holder, int position) {
        // Other view types fall through without binding, and a null bean returns before any text
        // is set.
        if (holder.getItemViewType() == 1) {
            KeFuBean bean = mData.get(position);
            if (bean == null) {
                return;
            }
            TextUtil.setText(holder.tv_kefu, bean.name);

        }
    }


    public class KeFuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.tv_kefu)
        TextView tv_kefu;

        public KeFuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional; with none registered, a tap on a row does nothing.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
