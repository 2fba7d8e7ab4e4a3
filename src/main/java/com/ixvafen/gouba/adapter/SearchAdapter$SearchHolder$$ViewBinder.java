/*
 * Fills the view fields of a SearchAdapter.SearchHolder from a row's views and clears them again.
 * Each id is looked up as optional, so an id the layout lacks leaves its field null instead of
 * raising an error.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SearchAdapter$SearchHolder$$ViewBinder<T extends SearchAdapter.SearchHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_image, null);
    // The quoted field name only serves to describe the field if the found view cannot be cast to
    // its type.
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_price, null);
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findOptionalView(source, R.id.tv_yuexiao, null);
    target.tv_yuexiao = finder.castView(view, R.id.tv_yuexiao, "field 'tv_yuexiao'");
  }

  /**
   * Sets all four fields back to null, so the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_image = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_yuexiao = null;
  }
}
