/*
 * Binds the five views of a voucher row into a DaiJinQuanHolder and clears them again. Each view
 * is looked up as optional, so an id missing from the layout leaves its field null instead of
 * throwing. castView then casts the view to the field's declared type, and the quoted string names
 * that field when reporting errors.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class DaiJinQuanAdapter$DaiJinQuanHolder$$ViewBinder<T extends DaiJinQuanAdapter.DaiJinQuanHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.ll_type, null);
        target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
        view = finder.findOptionalView(source, R.id.tv_name, null);
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findOptionalView(source, R.id.tv_time, null);
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findOptionalView(source, R.id.tv_money, null);
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findOptionalView(source, R.id.tv_man, null);
        target.tv_man = finder.castView(view, R.id.tv_man, "field 'tv_man'");
    }

    /**
     * Nulls the same five fields that bind assigns, so the holder keeps no reference to the row's
     * views; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ll_type = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_money = null;
        target.tv_man = null;
    }
}
