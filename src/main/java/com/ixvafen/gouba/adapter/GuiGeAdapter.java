/*
 * Shows product specifications as selectable chips, one GuiGeBean per row, with the footer turned
 * off. onBindViewHolder styles each row from the bean's isSelect flag and shows goodsSpec. Taps on
 * a row go to BaseAdapter's item listener along with the adapter position.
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
import com.ixvafen.gouba.beans.GuiGeBean;
import com.ixvafen.gouba.utils.TextUtil;

public class GuiGeAdapter extends BaseAdapter<GuiGeAdapter.GuiGeHolder, GuiGeBean> {
    public GuiGeAdapter(Context context) {
        super(context);
        setShowFooter(false);

    }

    @Override
    public GuiGeAdapter.GuiGeHolder createVH(View itemView) {
        return new GuiGeAdapter.GuiGeHolder(itemView);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_guige;
    }

    @Override
    public void onBindViewHolder(GuiGeAdapter.GuiGeHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            // mData is indexed by position directly, with no offset.
            GuiGeBean bean = mData.get(position);
            if (bean == null) return;

            // Both branches set the background, the selected state and focusability, so a reused
            // holder never keeps the previous row's selection look.
            if (bean.isSelect) {
                holder.tv_name.setBackgroundResource(R.drawable.radius_solid_color);
                holder.tv_name.setSelected(true);
                holder.tv_name.setFocusable(true);

            } else {
                holder.tv_name.setBackgroundResource(R.drawable.radius_solid_gray2);
                holder.tv_name.setSelected(false);
                holder.tv_name.setFocusable(false);
            }

            TextUtil.setText(holder.tv_name, bean.goodsSpec);
        }
    }

    public class GuiGeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;

        public GuiGeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Makes no call when no listener is set.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
