/*
 * Binds HomeFragment's views for the ButterKnife library: bind finds the required count label and
 * wires the search bar and iv_col to the fragment's button method, and unbind clears the label
 * reference.
 */
package com.ixvafen.gouba.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.RecycleViewFragment$$ViewBinder;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends RecycleViewFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base-class views are bound first, so the fields of RecycleViewFragment are set before
        // these.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
        view = finder.findRequiredView(source, R.id.ll_search, "method 'button'");
        // Both click targets call the same target.button, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.button(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_col, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.button(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only the label is cleared; the click listeners stay on their views.
        target.tv_count = null;
    }
}
