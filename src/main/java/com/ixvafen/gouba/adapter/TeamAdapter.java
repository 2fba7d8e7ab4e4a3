/*
 * Shows team members in a RecyclerView, with a header view handed to BaseAdapter, and fills each
 * row's name, phone and avatar from a TeamBean. Bound rows read mData one slot behind their
 * adapter position. TeamHolder forwards taps to the adapter's item click listener.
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
import com.ixvafen.gouba.beans.TeamBean;
import com.ixvafen.gouba.utils.TextUtil;

public class TeamAdapter extends BaseAdapter<TeamAdapter.TeamHolder, TeamBean> {

    public TeamAdapter(Context context, View headerView) {
        super(context, headerView);
    }

    @Override
    public TeamHolder createVH(View view) {
        return new TeamHolder(view);
    }


    @Override
    public void onBindViewHolder(TeamHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            // The index is shifted down by one, so adapter position 1 reads mData.get(0) and
            // position 4 reads mData.get(3). Position 0 therefore can't be a type 1 row, or this
            // would ask for index -1.
            TeamBean bean = mData.get(position - 1);
            if (bean == null) return;

            TextUtil.setText(holder.tv_name, bean.nickName);
            TextUtil.setText(holder.tv_tel, bean.userPhone);

            TextUtil.getImagePath(context, bean.headImg, holder.iv_head, 1);

        }
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_team;
    }

    public class TeamHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_tel)
        TextView tv_tel;

        public TeamHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * The reported position is the adapter position, which is one above the mData index used
         * in binding.
         */
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
