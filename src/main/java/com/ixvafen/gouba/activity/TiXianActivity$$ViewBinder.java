/*
 * Binds five TiXianActivity fields to views in the given source and routes taps on tv_type, tv_all
 * and tv_sure to target.message(). Every lookup goes through findRequiredView, so a layout missing
 * any of these ids fails when bind() runs, and the quoted description names the missing field or
 * method in that error.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class TiXianActivity$$ViewBinder<T extends TiXianActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'");
        target.tv_yue = finder.castView(view, R.id.tv_yue, "field 'tv_yue'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
        target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
        // tv_type is both a field and a click source, so the same view is cast into the field and
        // then gets the listener.
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'message'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on a button reaches
        // message() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.message(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
        target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
        // tv_all and tv_sure only route clicks, so no field is assigned for them.
        view = finder.findRequiredView(source, R.id.tv_all, "method 'message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.message(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sure, "method 'message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.message(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five field references are cleared; the click listeners stay on their views.
        target.tv_yue = null;
        target.et_money = null;
        target.tv_type = null;
        target.tv_content = null;
        target.tv_notice = null;
    }
}
