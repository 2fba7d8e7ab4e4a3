/*
 * Binds five TuKuanActivity fields to views in the given source and routes taps on iv_open and
 * tv_submit to target.button(). Each lookup uses findRequiredView, so a layout without any of
 * these ids fails during bind() with the quoted description in the error.
 */
package com.ixvafen.gouba.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class TuKuanActivity$$ViewBinder<T extends TuKuanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
        target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        // iv_open is both stored in a field and made a click source, so the cast and the listener
        // act on the same view.
        view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open' and method 'button'");
        target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.button(v);
            }
        });
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
        target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
        // tv_submit only routes clicks to button(); no field holds it.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.button(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the five field references; listeners set in bind() remain on their views.
        target.iv_image = null;
        target.tv_name = null;
        target.et_content = null;
        target.iv_open = null;
        target.recycle_view = null;
    }
}
