/*
 * Renders account record rows below a header view, using one of four row formats chosen by the
 * type passed to the constructor. For each type 1 row, onBindViewHolder reads mData at position
 * minus 1. It then picks a sign, amount field, colour, label and time field from the bean's
 * incomeType, cashIncomeType or recordType, depending on the format. iv_image's visibility is set
 * on every data bind, and tv_from's in each of the four formats. MoneyHolder forwards clicks with
 * the adapter position, which counts the header.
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
import com.ixvafen.gouba.beans.MoneyBean;
import com.ixvafen.gouba.utils.TextUtil;

/**
 * <p>RecyclerView-item样式</p>
 */
public class MoneyAdapter extends BaseAdapter<MoneyAdapter.MoneyHolder, MoneyBean> {

    /**
     * Read on every bind, so changing it only affects rows bound afterwards; only the values 1 to
     * 4 lead to any text being set.
     */
    public int type;

    public MoneyAdapter(Context context, View viewTop, int type) {
        super(context, viewTop);
        this.type = type;
    }

    @Override
    public int provideItemLayoutId() {
        return R.layout.ui_item_mingxi;
    }

    @Override
    public MoneyHolder createVH(View view) {
        return new MoneyHolder(view);
    }

    @Override
    public void onBindViewHolder(MoneyHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            // position 0 is the header view
            MoneyBean bean = mData.get(position - 1);
            if (bean == null) {
                return;
            }
            // Decided before the format branches, because only format 3 later sets an icon and
            // every other format hides the image.
            if (type == 3) {
                holder.iv_image.setVisibility(View.VISIBLE);
            } else {
                holder.iv_image.setVisibility(View.GONE);
            }
            // Format 1 shows freezeAmount: incomeType 1, or any value outside 1 to 4, gives "+" in
            // theme_color, while 2, 3 and 4 give "-" in theme_blacker. Example: incomeType 3 with
            // a freezeAmount that prints as 20 shows -20.
            if (type == 1) {
                if (bean.incomeType == 1) {
                    TextUtil.setText(holder.tv_money, "+" + bean.freezeAmount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_color));
                } else if (bean.incomeType == 2) {
                    TextUtil.setText(holder.tv_money, "-" + bean.freezeAmount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_blacker));
                } else if (bean.incomeType == 3) {
                    TextUtil.setText(holder.tv_money, "-" + bean.freezeAmount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_blacker));
                } else if (bean.incomeType == 4) {
                    TextUtil.setText(holder.tv_money, "-" + bean.freezeAmount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_blacker));
                } else {
                    TextUtil.setText(holder.tv_money, "+" + bean.freezeAmount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                // Format 1 is the only one that fills and shows tv_from, from freezePurpose;
                // tv_name takes remark and tv_time takes createTime.
                TextUtil.setText(holder.tv_from, bean.freezePurpose);
                TextUtil.setText(holder.tv_time, bean.createTime);
                TextUtil.setText(holder.tv_name, bean.remark);
                holder.tv_from.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                // Format 2 shows amount: cashIncomeType 1, 3, 4, 5 and 8 give "+" in theme_color,
                // and 2, 6 and 7 give a full-width minus sign in theme_blacker.
                if (bean.cashIncomeType == 1) {
                    TextUtil.setText(holder.tv_money, "+" + bean.amount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_color));
                } else if (bean.cashIncomeType == 2) {
                    TextUtil.setText(holder.tv_money, "－" + bean.amount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_blacker));
                } else if (bean.cashIncomeType == 3) {
                    TextUtil.setText(holder.tv_money, "+" + bean.amount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_color));
                } else if (bean.cashIncomeType == 4) {
                    TextUtil.setText(holder.tv_money, "+" + bean.amount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_color));
                } else if (bean.cashIncomeType == 5) {
                    TextUtil.setText(holder.tv_money, "+" + bean.amount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_color));
                } else if (bean.cashIncomeType == 6) {
                    TextUtil.setText(holder.tv_money, "－" + bean.amount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_blacker));
                } else if (bean.cashIncomeType == 7) {
                    TextUtil.setText(holder.tv_money, "－" + bean.amount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_blacker));
                } else if (bean.cashIncomeType == 8) {
                    TextUtil.setText(holder.tv_name, bean.remark);
                    TextUtil.setText(holder.tv_money, "+" + bean.amount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_color));
                }
                // Runs after the sign branch for every format 2 row, so tv_name ends up as remark
                // whatever the cashIncomeType.
                TextUtil.setText(holder.tv_name, bean.remark);
                // Format 2 takes its time from addtime rather than createTime.
                TextUtil.setText(holder.tv_time, bean.addtime);
                holder.tv_from.setVisibility(View.GONE);
            } else if (type == 3) {
                // Format 3 shows payInteral with a label and icon chosen by recordType: 1 gives
                // "+" in theme_color, and any other value gives "-" in theme_red with the second
                // icon.
                if (bean.recordType == 1) {//签到积分
                    TextUtil.setText(holder.tv_name, "签到积分");
                    TextUtil.setText(holder.tv_money, "+" + bean.payInteral);
                    holder.iv_image.setImageResource(R.mipmap.wode_qiandaojifen);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_color));
                } else {//积分兑换
                    TextUtil.setText(holder.tv_name, "积分兑换");
                    TextUtil.setText(holder.tv_money, "-" + bean.payInteral);
                    holder.iv_image.setImageResource(R.mipmap.wode_jifenduihuan);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_red));
                }
                TextUtil.setText(holder.tv_time, bean.addtime);
                holder.tv_from.setVisibility(View.GONE);
            } else if (type == 4) {//股东记录
                if (bean.incomeType == 1) {
                    TextUtil.setText(holder.tv_name, "股东奖励");
                    TextUtil.setText(holder.tv_money, "+" + bean.freezeAmount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_color));
                } else if (bean.incomeType == 2) {//转入可提现
                    TextUtil.setText(holder.tv_name, "转入可提现");
                    TextUtil.setText(holder.tv_money, "-" + bean.freezeAmount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_blacker));
                } else if (bean.incomeType == 3) {
                    TextUtil.setText(holder.tv_name, "退款扣除");
                    TextUtil.setText(holder.tv_money, "-" + bean.freezeAmount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_blacker));
                } else {
                    TextUtil.setText(holder.tv_name, "股东任务未完成");
                    TextUtil.setText(holder.tv_money, "-" + bean.freezeAmount);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.theme_blacker));
                }
                // Format 4 takes its time from createTime and format 3 from addtime; both hide
                // tv_from.
                TextUtil.setText(holder.tv_time, bean.createTime);
                holder.tv_from.setVisibility(View.GONE);
            }
        }
    }


    public class MoneyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Shown only for format 3; onBindViewHolder sets its visibility on every data row so a
         * recycled holder does not keep another format's state.
         */
        @Nullable
        @Bind(R.id.iv_image)
        ImageView iv_image;
        @Nullable
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @Bind(R.id.tv_from)
        TextView tv_from;
        @Nullable
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @Bind(R.id.tv_money)
        TextView tv_money;


        public MoneyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position passed on counts the header, so it is one more than the matching mData
            // index.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
