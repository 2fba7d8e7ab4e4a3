/*
 * Lists team members found by a search, one ui_item_team row per TeamBean, on top of the list,
 * context and click listener kept in BaseAdapter. createVH wraps each inflated row in a
 * SearchTeamHolder, whose views are bound once. onBindViewHolder writes the nickname, phone number
 * and head image for the row's position, and a row click reports the holder's adapter position to
 * the listener.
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

public class SearchTeamAdapter extends BaseAdapter<SearchTeamAdapter.SearchTeamHolder,TeamBean>{
    public SearchTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_team;
    }

    @Override
    public SearchTeamHolder createVH(View inflate) {
        return new SearchTeamHolder(inflate);
    }


    @Override
    public void onBindViewHolder(SearchTeamHolder holder, int position) {
        // view type 1 is a regular item row
        if (holder.getItemViewType() == 1) {
            // No header is passed to this adapter, so the adapter position is the mData index
            // (position-1 read index -1 for the first row).
            TeamBean nb = mData.get(position);
            // A null entry returns before any view is written, so a recycled row keeps whatever
            // member it showed last.
            if (nb == null)
                return;
            TextUtil.setText(holder.tv_name,nb.nickName);
            TextUtil.setText(holder.tv_tel, nb.userPhone);
            TextUtil.getImagePath(context, nb.headImg, holder.iv_head, 1);
        }
    }


    public class SearchTeamHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_tel)
        TextView tv_tel;

        public SearchTeamHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the row is
                // clicked while its item is being removed, so the listener should check the value
                // before using it as an index into mData.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
