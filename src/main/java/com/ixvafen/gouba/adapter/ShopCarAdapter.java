/*
 * Drives the shopping cart list. Each ProductBean row shows name, price and image, either a
 * quantity stepper or a cart icon with sales text, and a checkbox whose role depends on edit mode.
 * onBindViewHolder reads the item at the row's position and installs fresh click listeners that
 * capture it. The plus and minus buttons change goodsNum in place and send the new count to
 * ShopCarPresenter, and the checkbox asks the presenter to flip the selection. In edit mode a
 * second checkbox toggles isSelect locally and announces the change with a local broadcast.
 */
package com.ixvafen.gouba.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.activity.DegitalActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.presenter.ShopCarPresenter;
import com.ixvafen.gouba.utils.TextUtil;

public class ShopCarAdapter extends BaseAdapter<ShopCarAdapter.ShopCarHolder,ProductBean>{
    /**
     * Duration in milliseconds shared by the open and close animations.
     */
    private static final long TIME = 300L;

    private MainActivity mainActivity;
    private ShopCarPresenter shopCarPresenter;

    /**
     * When true, every row shows the delete checkbox iv_select_del in place of iv_select. setEdit
     * only stores the flag, so rows already on screen change only when rebound, for example after
     * notifyDataSetChanged.
     */
    private boolean isEdit;
    public boolean isEdit() {
        return isEdit;
    }
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public ShopCarAdapter(Context context, MainActivity mainActivity,ShopCarPresenter shopCarPresenter) {
        super(context);
        this.mainActivity=mainActivity;
        this.shopCarPresenter=shopCarPresenter;
    }
    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_product;
    }

    @Override
    public ShopCarHolder createVH(View inflate) {
        return new ShopCarHolder(inflate);
    }

    //动态实现加减金额盖宽度
    private int reduceLeft=0;
    /**
     * addLeft minus reduceLeft is the x offset both animations use for the red dot. With both at
     * their initial 0 the offset is 0.
     */
    private int addLeft=0;
    @Override
    public void onBindViewHolder(ShopCarHolder holder, int position) {
        // view type 1 is a regular item row
        if (holder.getItemViewType() == 1) {
            // Declared final so the listeners below can capture it. Each bind replaces those
            // listeners, so a recycled row always acts on the item now bound to it.
            final ProductBean nb = mData.get(position);
            if (nb == null)
                return;
            TextUtil.setText(holder.tv_name, nb.goodsName);
            TextUtil.setText(holder.tv_price,"￥"+nb.goodsPrice);
            // A non-zero count shows the quantity controls, a zero one the cart icon and the
            // sales text, so a recycled row shows nothing of an earlier item.
            if (nb.goodsNum != 0) {//判断是否为点击加号
                holder.ll_tianjia.setVisibility(View.VISIBLE);
                holder.iv_shopcar.setVisibility(View.GONE);
                holder.tv_yuexiao.setVisibility(View.INVISIBLE);
                TextUtil.setText(holder.tv_num, "" + nb.goodsNum);
            } else {
                holder.ll_tianjia.setVisibility(View.GONE);
                holder.iv_shopcar.setVisibility(View.VISIBLE);
                holder.tv_yuexiao.setVisibility(View.VISIBLE);
            }
            TextUtil.getImagePath(context, nb.imgAddress, holder.iv_image, 2);

            //点击编辑事件
            if (isEdit) {
                holder.iv_select_del.setVisibility(View.VISIBLE);
                holder.iv_select.setVisibility(View.GONE);
            } else {//点击编辑结束
                holder.iv_select.setVisibility(View.VISIBLE);
                holder.iv_select_del.setVisibility(View.GONE);
            }

            // type 0 shows the unchecked icon, and any other value shows the checked one.
            if (nb.type==0){
                holder.iv_select.setImageResource(R.mipmap.gouwuche_weixuanzhong);
            }else {
                holder.iv_select.setImageResource(R.mipmap.gouwuche_xuanzhong);
            }


            // In edit mode the delete checkbox follows the local isSelect flag instead of type.
            if (nb.isSelect) {//编辑结束选中后
                holder.iv_select_del.setImageResource(R.mipmap.gouwuche_xuanzhong);
            } else {//未选中
                holder.iv_select_del.setImageResource(R.mipmap.gouwuche_weixuanzhong);
            }

            holder.iv_select_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the shared bean and redraws all rows so the icon follows
                    // it. It then sends action android.intent.action.SHOPCARDEL through
                    // LocalBroadcastManager, which reaches only receivers registered with it
                    // inside this app's process.
                    nb.isSelect = !nb.isSelect;
                    notifyDataSetChanged();
                    Intent intent = new Intent("android.intent.action.SHOPCARDEL");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });
            //图片点击事件
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens DegitalActivity for this product, passing the name as "title" and the
                    // id as "goodsId".
                    context.startActivity(new Intent(context, DegitalActivity.class)
                            .putExtra("title", nb.goodsName)
                            .putExtra("goodsId",nb.goodsId));
                }
            });
            //选择按钮事件
            holder.iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests the opposite of the current state: type 0 sends 1 and any other
                    // type sends 0. nb.type is not changed here, so the redraw that follows still
                    // draws the icon from nb.type as it stands.
                    if (nb.type==0){
                        shopCarPresenter.quxiaoxuanzhong(holder.iv_select, nb.shopcarId, 1);
                    }else {
                        shopCarPresenter.quxiaoxuanzhong(holder.iv_select, nb.shopcarId, 0);
                    }
                    notifyDataSetChanged();
                }
            });

            //加号
            holder.tv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is raised in place before the request: 2 becomes 3 and 3 is sent.
                    // tv_num is not redrawn here, so the new number appears on the next bind.
                    nb.goodsNum++;
                    shopCarPresenter.order_gou(holder.tv_jia,nb.shopcarId,nb.goodsNum,nb.specId);
                }
            });
            //减号
            holder.tv_jian.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With a count of 2, it becomes 1 and only order_gou runs, with 1. With 1, it
                    // becomes 0, the red dot animates away, del_cart is called, and order_gou
                    // still runs with 0. With 0 already, it drops to -1 and is clamped back to 0
                    // before order_gou is called with 0.
                    nb.goodsNum--;
                    if (nb.goodsNum == 0) {
                        animClose(holder.iv_hongdian);
                        shopCarPresenter.del_cart(holder.tv_jian,nb.shopcarId);
                    } else {
                        if (nb.goodsNum < 0) {
                            nb.goodsNum = 0;

                        }
                    }
                    shopCarPresenter.order_gou(holder.tv_jia,nb.shopcarId,nb.goodsNum,nb.specId);
                }
            });
        }
    }

    //只让左边滑动
    public void animOpen(ImageView ivRed) {
        // Moves the red dot from the offset back to x 0 while turning it half a turn, both running
        // together over TIME.
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator translate = ObjectAnimator.ofFloat(ivRed, "translationX", addLeft-reduceLeft, 0);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(ivRed, "rotation", 0f, 180f);
        animSet.play(translate).with(rotate);
        animSet.setDuration(TIME).start();
    }

    public void animClose(final ImageView ivRed) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator translate = ObjectAnimator.ofFloat(ivRed, "translationX", 0,  addLeft-reduceLeft);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(ivRed, "rotation", 0f, 180f);
        animSet.play(translate).with(rotate);
        animSet.setDuration(TIME).start();
        // The listener is added right after start(), but the animation ends on a later frame, so
        // onAnimationEnd still fires.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A zero-duration animator snaps translationX back to 0 and the dot is hidden, so
                // it rests at its place for next time. Its rotation stays at 180 degrees.
                ObjectAnimator translate = ObjectAnimator.ofFloat(ivRed, "translationX", addLeft-reduceLeft, 0);
                translate.setDuration(0).start();
                ivRed.setVisibility(View.GONE);
            }
        });
    }



    public class ShopCarHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @Bind(R.id.iv_hongdian)
        ImageView iv_hongdian;
        @Nullable
        @Bind(R.id.iv_shopcar)
        ImageView iv_shopcar;
        @Nullable
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Nullable
        @Bind(R.id.ll_tianjia)
        LinearLayout ll_tianjia;
        @Nullable
        @Bind(R.id.iv_jian)
        ImageView tv_jian;
        @Nullable
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Nullable
        @Bind(R.id.iv_jia)
        ImageView tv_jia;
        @Nullable
        @Bind(R.id.tv_yuexiao)
        TextView tv_yuexiao;
        @Nullable
        @Bind(R.id.iv_select)
        ImageView iv_select;
        @Nullable
        @Bind(R.id.iv_select_del)
        ImageView iv_select_del;

        public ShopCarHolder(View itemView) {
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
