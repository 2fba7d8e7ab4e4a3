/*
 * Fills the four view fields of a ProduceAdapter.ProduceHolder from its row view and clears them
 * again in unbind. ButterKnife.bind(this, itemView) in the holder constructor reaches this binder
 * by its class name, so bind runs once for each holder.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class ProduceAdapter$ProduceHolder$$ViewBinder<T extends ProduceAdapter.ProduceHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView returns null instead of throwing when the id is absent, so a layout
        // without that view leaves the field null.
        view = finder.findOptionalView(source, R.id.iv_image, null);
        target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
        view = finder.findOptionalView(source, R.id.tv_name, null);
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findOptionalView(source, R.id.tv_price, null);
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findOptionalView(source, R.id.tv_yuexiao, null);
        target.tv_yuexiao = finder.castView(view, R.id.tv_yuexiao, "field 'tv_yuexiao'");
    }

    @Override
    public void unbind(T target) {
        target.iv_image = null;
        target.tv_name = null;
        target.tv_price = null;
        target.tv_yuexiao = null;
    }
}
