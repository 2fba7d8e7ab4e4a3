/*
 * Shows second-level shop categories as a list in which the selected entry stands out. On every
 * bind, each ShopClassBean's isSelect flag picks the row's text colour, background and indicator.
 * Whoever changes the flags must therefore rebind the rows before the change shows. Row clicks go
 * to BaseAdapter's listener with the adapter position.
 */
package com.ixvafen.gouba.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.ShopClassBean;
import com.ixvafen.gouba.utils.TextUtil;

public class ShopClassTwoAdapter extends BaseAdapter<ShopClassTwoAdapter.ShopClassTwoHolder,ShopClassBean>{

    public ShopClassTwoAdapter(Context context) {
        super(context);
        // This is the only adapter shown that passes false to BaseAdapter's setShowFooter, and it
        // does so before any row is bound.
        setShowFooter(false);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_classtwo;
    }

    @Override
    public ShopClassTwoHolder createVH(View inflate) {
        return new ShopClassTwoHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ShopClassTwoHolder holder, int position) {
        // view type 1 is a regular item row
        if (holder.getItemViewType() == 1) {
            final ShopClassBean nb = mData.get(position);
            if (nb == null)
                return;
            // Both branches set all three properties, so a recycled row never keeps the highlight
            // of the category it showed before.
            if (nb.isSelect){
                holder.tv_classtwo.setTextColor(context.getResources().getColor(R.color.theme_blacker));
                holder.ll_item.setBackgroundResource(R.color.white);
                holder.view_select.setVisibility(View.VISIBLE);
            }else {
                holder.tv_classtwo.setTextColor(context.getResources().getColor(R.color.theme_font));
                holder.ll_item.setBackgroundResource(R.color.theme_backgrond);
                // INVISIBLE rather than GONE keeps the indicator's space, so selected and
                // unselected rows lay out the same width.
                holder.view_select.setVisibility(View.INVISIBLE);
            }
            // The name is written after the colours, on every bind, so a recycled row always shows
            // its current category.
            TextUtil.setText(holder.tv_classtwo,nb.className);
        }
    }

    public class ShopClassTwoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.view_select)
        View view_select;
        @Nullable
        @Bind(R.id.tv_classtwo)
        TextView tv_classtwo;
        @Nullable
        @Bind(R.id.ll_item)
        LinearLayout ll_item;

        public ShopClassTwoHolder(View itemView) {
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
