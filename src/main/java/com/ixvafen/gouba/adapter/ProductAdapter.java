/*
 * Lists products in RecyclerView rows from R.layout.ui_item_product, with buttons that change each
 * product's cart count in shopcar. Listeners set in onBindViewHolder record the kind of press in
 * type and its row in holder, call shopClassPresenter.add_cart and, for the two add buttons,
 * animate iv_hongdian. One static LocalBroadcastManager receiver, created on the first bind,
 * handles PRODUCEJIA by changing shopcar on that row's item, sending ADDCAR and redrawing the
 * list. Each holder measures the left edges of iv_jian and iv_jia once after layout, and animOpen
 * and animClose slide by their difference.
 */
package com.ixvafen.gouba.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.presenter.ShopClassPresenter;
import com.ixvafen.gouba.utils.TextUtil;

/**
 * 可加入购物车的商品列表适配器
 *
 */

public class ProductAdapter extends BaseAdapter<ProductAdapter.ProductHolder, ProductBean> {

    private static final long TIME = 300;

    /**
     * Static, so the receiver is shared across adapter instances: a later ProductAdapter never
     * builds its own, and the existing receiver keeps reading the type, holder and mData of the
     * adapter that created it.
     */
    public static LocalBroadcastManager broadcastManager;
    public static BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Left edges of iv_jian and iv_jia, set by each holder's first layout pass; whichever holder
     * is laid out last sets the values that every animation uses.
     */
    private int reduceLeft = 0;
    private int addLeft = 0;
    /**
     * Kind of the last press: 1 for iv_shopcar, 2 for iv_jia, 3 for iv_jian. The receiver reads it
     * only when PRODUCEJIA arrives, so it applies the rule of the latest press.
     */
    public int type   =1;
    /**
     * Row of the last button pressed; the receiver changes its item.
     */
    private ProductHolder holder;
    private ShopClassPresenter shopClassPresenter;
    private MainActivity mainActivity;
    public int from;

    public ProductAdapter(Context context, MainActivity mainActivity,ShopClassPresenter shopClassPresenter,int from) {
        super(context);
        this.mainActivity = mainActivity;
        this.shopClassPresenter = shopClassPresenter;
        this.from=from;
        setShowFooter(false);
    }

    @Override
    public ProductHolder createVH(View itemView) {
        return new ProductHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductHolder holder, int position) {
        // Only view type 1 rows hold a product; other types and null entries are returned from
        // untouched.
        if (holder.getItemViewType() != 1) return;
        final ProductBean bean = mData.get(position);
        if (bean == null) return;

        // The receiver is created only while the static field is null; it acts on the row of the
        // last button pressed.
        if (mItemViewListClickReceiver == null) {
            createLocalBroadcastManager(holder);
        }
        TextUtil.setText(holder.tv_name, bean.goodsName);
        TextUtil.setText(holder.tv_price, "￥" + bean.goodsPrice);
        // For example goodsPrice 9.9 and salesVolume 120 show as "￥9.9" and "月销120".
        TextUtil.setText(holder.tv_yuexiao, "月销" + bean.salesVolume);

        // Both branches hide ll_tianjia and iv_shopcar; a non-zero count such as 2 is also written
        // to tv_num as "2".
        if (bean.shopcar == 0) {
            holder.ll_tianjia.setVisibility(View.GONE);
            holder.iv_shopcar.setVisibility(View.GONE);
        } else {
            holder.ll_tianjia.setVisibility(View.GONE);
            holder.iv_shopcar.setVisibility(View.GONE);
            TextUtil.setText(holder.tv_num, "" + bean.shopcar);
        }
        TextUtil.getImagePath(context, bean.imgAddress, holder.iv_image, 2);


        // These listeners are replaced on every bind, including the holder's own listeners on
        // iv_jia and iv_jian, so each one captures the bean and holder now at this position.
        holder.iv_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receiver reads the adapter field holder, not this parameter, so each
                // listener stores its row there before add_cart. This press asks for a quantity of
                // 1 and animates iv_hongdian before any broadcast arrives.
                type = 1;
                ProductAdapter.this.holder = holder;
                shopClassPresenter.add_cart(holder.iv_jia, bean.goodsId, 1,bean.specId);
                mainActivity.addGoods2CartAnim(holder.iv_hongdian);
                animOpen(holder.iv_hongdian);
            }
        });
        holder.iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                ProductAdapter.this.holder = holder;
                // The new total is sent, e.g. 2 becomes 3 and 3 is sent; the local count changes
                // when the PRODUCEJIA broadcast arrives.
                shopClassPresenter.add_cart(holder.iv_jia, bean.goodsId, bean.shopcar + 1,bean.specId);
                mainActivity.addGoods2CartAnim(holder.iv_hongdian);
                animOpen(holder.iv_hongdian);
            }
        });
        holder.iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;
                ProductAdapter.this.holder = holder;
                // Nothing here stops the total going below zero; the receiver clamps negatives
                // back to 0.
                shopClassPresenter.add_cart(holder.iv_jia, bean.goodsId, bean.shopcar - 1,bean.specId);
            }
        });
    }

    /**
     * Slides the view from addLeft - reduceLeft to its laid-out place while turning it from 0 to
     * 180 degrees, both over TIME. For example addLeft 200 and reduceLeft 80 start it 120 px to
     * the right. If one edge is still 0 because no layout has run, the offset is just the other
     * value.
     */
    public void animOpen(ImageView imageView) {
        AnimatorSet openAnimatorSet = new AnimatorSet();
        ObjectAnimator translate = ObjectAnimator.ofFloat(imageView, "translationX", addLeft - reduceLeft, 0);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0, 180);
        openAnimatorSet.play(translate).with(rotation);
        openAnimatorSet.setDuration(TIME).start();
    }

    /**
     * Plays the reverse slide, from 0 out to addLeft - reduceLeft, with the same turn. When it
     * ends, a zero-length animator sets translationX back to 0 and the view is hidden, leaving it
     * at its laid-out place.
     */
    public void animClose(final ImageView imageView) {
        AnimatorSet closeAnimatorSet = new AnimatorSet();
        ObjectAnimator translate = ObjectAnimator.ofFloat(imageView, "translationX", 0, addLeft - reduceLeft);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0, 180);
        closeAnimatorSet.play(translate).with(rotation);
        closeAnimatorSet.setDuration(TIME).start();
        closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator translate = ObjectAnimator.ofFloat(imageView, "translationX", addLeft - reduceLeft,
                        0);
                translate.setDuration(0).start();
                imageView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Listens for the plus action and applies the change that type asks for to the item of the
     * row last pressed, whichever row was bound first.
     */
    public void createLocalBroadcastManager(final ProductHolder bound) {
        // The receiver is registered only with the local manager, so broadcasts sent through
        // Context.sendBroadcast do not reach it.
        broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        // Action：点击了某个ItemView中的+号
        intentFilter.addAction("android.intent.action.PRODUCEJIA");
        // Every branch reads the item at holder.getAdapterPosition(), so the row last pressed
        // decides which product changes.
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.PRODUCEJIA":

                        // Cart-icon press: a count of 0 becomes 1 and only that first item
                        // animates iv_hongdian; 1 becomes 2 with no animation.
                        if (type == 1) {

                            mData.get(holder.getAdapterPosition()).shopcar++;
                            if (mData.get(holder.getAdapterPosition()).shopcar == 1) {
                                mainActivity.addGoods2CartAnim(holder.iv_hongdian);
                                animOpen(holder.iv_hongdian);
                            }
                            // Each branch sends ADDCAR through the local manager and then calls
                            // notifyDataSetChanged, which rebinds every row's count from mData.
                            Intent addCarIntent = new Intent("android.intent.action.ADDCAR");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(addCarIntent);
                            notifyDataSetChanged();
                        } else if (type == 2) {
                            // Plus press: the count goes up here, and the red dot always
                            // animates.
                            mData.get(holder.getAdapterPosition()).shopcar++;
                             mainActivity.addGoods2CartAnim(holder.iv_hongdian);
                            animOpen(holder.iv_hongdian);
                            Intent addCarIntent = new Intent("android.intent.action.ADDCAR");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(addCarIntent);
                            notifyDataSetChanged();
                        }  else {
                            // Press on iv_jian: from 1 the count reaches 0, so iv_hongdian slides
                            // out and tv_num is cleared. From 0 it goes to -1 and is set back to 0
                            // without the close animation.
                            mData.get(holder.getAdapterPosition()).shopcar--;

                            if (mData.get(holder.getAdapterPosition()).shopcar == 0) {
                                animClose(holder.iv_hongdian);
                                holder.tv_num.setText("");
                            } else if (mData.get(holder.getAdapterPosition()).shopcar < 0) {
                                mData.get(holder.getAdapterPosition()).shopcar = 0;
                            }
                            Intent addCarIntent = new Intent("android.intent.action.ADDCAR");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(addCarIntent);
                            notifyDataSetChanged();
                        }
                        break;
                    default:

                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_product;
    }

    /**
     * The holder is a non-static inner class, so its layout listeners can write the adapter's
     * reduceLeft and addLeft, and onClick can read mOnItemClickListener.
     */
    public class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Nullable
        @Bind(R.id.iv_hongdian)
        ImageView iv_hongdian;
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
        @Bind(R.id.tv_yuexiao)
        TextView tv_yuexiao;
        @Nullable
        @Bind(R.id.ll_tianjia)
        LinearLayout ll_tianjia;
        @Nullable
        @Bind(R.id.iv_jian)
        ImageView iv_jian;
        @Nullable
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Nullable
        @Bind(R.id.iv_jia)
        ImageView iv_jia;
        @Nullable
        @Bind(R.id.iv_shopcar)
        ImageView iv_shopcar;

        public ProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            // 获取加 减 号的坐标
            iv_jian.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // getLeft is relative to the view's parent, so when both buttons share a
                    // parent, addLeft - reduceLeft is the horizontal distance between them.
                    reduceLeft = iv_jian.getLeft();
                    // The listener removes itself, so only the first layout sets reduceLeft and
                    // later relayouts do not change it.
                    iv_jian.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            // Row taps go to onClick with the row's adapter position; the listeners set here on
            // iv_jian and iv_jia last only until the first bind.
            iv_jian.setOnClickListener(this);
            iv_jia.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    addLeft = iv_jia.getLeft();
                    iv_jia.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            iv_jia.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }

        }
    }


}
