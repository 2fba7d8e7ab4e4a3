/*
 * Shows a list of PingBean entries as ui_item_ping rows, each with a name, content text, an image
 * loaded from headImg and a five-star score. onBindViewHolder fills each row from the inherited
 * mData at its position. PingHolder binds its views through ButterKnife and forwards row taps to
 * the adapter's item listener.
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
import com.ixvafen.gouba.beans.PingBean;
import com.ixvafen.gouba.utils.TextUtil;

public class PingAdapter extends BaseAdapter<PingAdapter.PingHolder, PingBean>{

    public PingAdapter(Context context) {
        super(context);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_ping;
    }

    @Override
    public PingAdapter.PingHolder createVH(View view) {
        return new PingHolder(view);
    }

    @Override
    public void onBindViewHolder(PingAdapter.PingHolder holder, int position) {
        // Only view type 1 is filled, and position indexes mData directly; any other type is left
        // as it was created.
        if (holder.getItemViewType() == 1) {
            PingBean ib = mData.get(position);
            // A null entry returns before any view is set, so the row keeps what it showed last.
            if (ib == null) return;
            TextUtil.setText(holder.tv_content,ib.content);
            TextUtil.setText(holder.tv_name,ib.nickName);
            // Loads the image for headImg into iv_head through TextUtil.getImagePath; the last
            // argument is passed as is.
            TextUtil.getImagePath(context,ib.headImg,holder.iv_head,1);
            // Each score from 1 to 5 sets that many leading stars to wuxing1 and the rest to
            // wuxing0. For score 3, stars 1 to 3 get wuxing1 and stars 4 and 5 get wuxing0. Every
            // branch sets all five images, so a recycled row keeps no stars from the entry it
            // showed before.
            if(ib.score==1){
                holder.iv_star1.setImageResource(R.mipmap.wuxing1);
                holder.iv_star2.setImageResource(R.mipmap.wuxing0);
                holder.iv_star3.setImageResource(R.mipmap.wuxing0);
                holder.iv_star4.setImageResource(R.mipmap.wuxing0);
                holder.iv_star5.setImageResource(R.mipmap.wuxing0);
            }else if(ib.score==2){
                holder.iv_star1.setImageResource(R.mipmap.wuxing1);
                holder.iv_star2.setImageResource(R.mipmap.wuxing1);
                holder.iv_star3.setImageResource(R.mipmap.wuxing0);
                holder.iv_star4.setImageResource(R.mipmap.wuxing0);
                holder.iv_star5.setImageResource(R.mipmap.wuxing0);
            }else if(ib.score==3){
                holder.iv_star1.setImageResource(R.mipmap.wuxing1);
                holder.iv_star2.setImageResource(R.mipmap.wuxing1);
                holder.iv_star3.setImageResource(R.mipmap.wuxing1);
                holder.iv_star4.setImageResource(R.mipmap.wuxing0);
                holder.iv_star5.setImageResource(R.mipmap.wuxing0);
            }else if(ib.score==4){
                holder.iv_star1.setImageResource(R.mipmap.wuxing1);
                holder.iv_star2.setImageResource(R.mipmap.wuxing1);
                holder.iv_star3.setImageResource(R.mipmap.wuxing1);
                holder.iv_star4.setImageResource(R.mipmap.wuxing1);
                holder.iv_star5.setImageResource(R.mipmap.wuxing0);
            }else if(ib.score==5){
                holder.iv_star1.setImageResource(R.mipmap.wuxing1);
                holder.iv_star2.setImageResource(R.mipmap.wuxing1);
                holder.iv_star3.setImageResource(R.mipmap.wuxing1);
                holder.iv_star4.setImageResource(R.mipmap.wuxing1);
                holder.iv_star5.setImageResource(R.mipmap.wuxing1);
            }else{
                holder.iv_star1.setImageResource(R.mipmap.wuxing1);
                holder.iv_star2.setImageResource(R.mipmap.wuxing1);
                holder.iv_star3.setImageResource(R.mipmap.wuxing1);
                holder.iv_star4.setImageResource(R.mipmap.wuxing1);
                holder.iv_star5.setImageResource(R.mipmap.wuxing1);
            }

        }
    }

    /**
     * A non-static inner class, so its onClick can read the adapter's mOnItemClickListener. Its
     * fields are package-private for the ViewBinder to assign.
     */
    public class PingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_star1)
        ImageView iv_star1;
        @Nullable
        @Bind(R.id.iv_star2)
        ImageView iv_star2;
        @Nullable
        @Bind(R.id.iv_star3)
        ImageView iv_star3;
        @Nullable
        @Bind(R.id.iv_star4)
        ImageView iv_star4;
        @Nullable
        @Bind(R.id.iv_star5)
        ImageView iv_star5;
        @Nullable
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        public PingHolder(View view) {
            super(view);
            // The fields are filled by PingAdapter$PingHolder$$ViewBinder before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A position of NO_POSITION (-1), which can occur while the row is being removed, is
            // passed on unchecked.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
