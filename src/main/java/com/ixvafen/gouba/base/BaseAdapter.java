/*
 * Wraps a row list for RecyclerView with an optional header view at the top and a footer text at
 * the bottom that shows whether more rows are loading. getItemCount and getItemViewType use header
 * and showFooter to decide where each row type sits. onCreateViewHolder builds the footer TextView
 * itself, inflates data rows from provideItemLayoutId and hands every view to the subclass's
 * createVH. The list base classes call addDatas as replies arrive and setLoadMore to change the
 * footer text.
 */
package com.ixvafen.gouba.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row types: 0 the header (position 0, only when one is passed), 1 a data row, 2 the footer
 * (last position while showFooter is on). Every holder, header and footer included, comes from
 * createVH, and positions include the header.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    protected Context context;
    /**
     * Public, so callers may clear and refill it directly; they then call notifyDataSetChanged
     * themselves.
     */
    public List<T> mData = new ArrayList<>();
    protected OnItemClickListener mOnItemClickListener;
    private View header;
    private boolean showFooter = true;
    //底部显示“加载中...”还是“没有更多了”
    private boolean more;
    /**
     * The footer created most recently. setLoadMore updates its text, and more keeps the state for
     * a footer not yet created.
     */
    private TextView footerView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public BaseAdapter(Context context, View header) {
        this.context = context;
        this.header = header;
        // A header without layout params gets full width and wrap height so RecyclerView can lay
        // it out; params that are already set are kept.
        if (header != null && header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * n == 1 replaces the rows, any other page number appends them. The elements are copied.
     */
    public void addDatas(List<T> data, int n) {
        // Page 1 clears first. With 3 rows, adding five rows with n = 1 leaves 5, and with n = 2
        // leaves 8. A null list with n = 1 just empties the rows.
        if (n == 1) {
            mData.clear();
        }
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setShowFooter(boolean show) {
        showFooter = show;
        notifyDataSetChanged();
    }

    /**
     * Package-private and called by the list base classes. more = false shows "没有更多了", which is
     * also the text before any call, because more starts false.
     */
    void setLoadMore(boolean more) {
        this.more = more;
        if (footerView != null) {
            footerView.setText(more ? "加载中..." : "没有更多了");
        }
    }

    public abstract int provideItemLayoutId();

    public abstract VH createVH(View view);

    @Override
    public int getItemViewType(int position) {
        // The header check comes first. With a header, an empty list and the footer on, position 0
        // is the header and position 1 the footer.
        if (header != null && position == 0) {
            return TYPE_HEADER;
        }
        if (showFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 rows and the footer give 5, with position 0 the header, 1 to 3 the
        // rows and 4 the footer.
        return mData.size() + (header != null ? 1 : 0) + (showFooter ? 1 : 0);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return createVH(header);
        }
        if (viewType == TYPE_FOOTER) {
            footerView = new TextView(context);
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footerView.setGravity(Gravity.CENTER);
            // 12dp in pixels: density 2.0 gives 24 px top and bottom.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            footerView.setPadding(0, pad, 0, pad);
            setLoadMore(more);
            return createVH(footerView);
        }
        return createVH(LayoutInflater.from(context).inflate(provideItemLayoutId(), parent, false));
    }
}
