/*
 * Generated ButterKnife binder that fills the four view fields of a MyGuDongHolder from its row
 * view when the holder calls ButterKnife.bind, and clears them on unbind.
 */
package com.ixvafen.gouba.adapter;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class MyGuDongAdapter$MyGuDongHolder$$ViewBinder<T extends MyGuDongAdapter.MyGuDongHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findOptionalView, so a row layout lacking that id leaves the
        // field null instead of making binding fail.
        target.iv_head = finder.castView(finder.findOptionalView(source, R.id.iv_head, null), R.id.iv_head, "field 'iv_head'");
        target.tv_name = finder.castView(finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tv_name'");
        target.tv_time = finder.castView(finder.findOptionalView(source, R.id.tv_time, null), R.id.tv_time, "field 'tv_time'");
        target.tv_money = finder.castView(finder.findOptionalView(source, R.id.tv_money, null), R.id.tv_money, "field 'tv_money'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row views.
        target.iv_head = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_money = null;
    }
}
