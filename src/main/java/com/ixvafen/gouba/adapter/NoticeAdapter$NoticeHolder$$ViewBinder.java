/*
 * Generated ButterKnife binder that fills the four view fields of a NoticeHolder from its row view
 * when the holder calls ButterKnife.bind, and nulls them again on unbind.
 */
package com.ixvafen.gouba.adapter;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class NoticeAdapter$NoticeHolder$$ViewBinder<T extends NoticeAdapter.NoticeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findOptionalView is used for every field, so a missing id leaves that field null rather
        // than throwing; onBindViewHolder then calls methods on these fields without null checks.
        target.iv_status = finder.castView(finder.findOptionalView(source, R.id.iv_status, null), R.id.iv_status, "field 'iv_status'");
        target.tv_title = finder.castView(finder.findOptionalView(source, R.id.tv_title, null), R.id.tv_title, "field 'tv_title'");
        target.tv_time = finder.castView(finder.findOptionalView(source, R.id.tv_time, null), R.id.tv_time, "field 'tv_time'");
        target.tv_content = finder.castView(finder.findOptionalView(source, R.id.tv_content, null), R.id.tv_content, "field 'tv_content'");
    }

    @Override
    public void unbind(T target) {
        target.iv_status = null;
        target.tv_title = null;
        target.tv_time = null;
        target.tv_content = null;
    }
}
