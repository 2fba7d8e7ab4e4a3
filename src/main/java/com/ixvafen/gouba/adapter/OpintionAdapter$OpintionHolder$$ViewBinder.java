/*
 * Generated ButterKnife binder for OpintionHolder. iv_img is looked up as optional and may stay
 * null, while video_del and v_back are required, so a row layout lacking either id makes binding
 * throw; unbind nulls all three fields.
 */
package com.ixvafen.gouba.adapter;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class OpintionAdapter$OpintionHolder$$ViewBinder<T extends OpintionAdapter.OpintionHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.iv_img = finder.castView(finder.findOptionalView(source, R.id.iv_img, null), R.id.iv_img, "field 'iv_img'");
        target.video_del = finder.castView(finder.findRequiredView(source, R.id.video_del, "field 'video_del'"), R.id.video_del, "field 'video_del'");
        // v_back is kept as a plain View, so it needs no castView.
        target.v_back = finder.findRequiredView(source, R.id.v_back, "field 'v_back'");
    }

    @Override
    public void unbind(T target) {
        target.iv_img = null;
        target.video_del = null;
        target.v_back = null;
    }
}
