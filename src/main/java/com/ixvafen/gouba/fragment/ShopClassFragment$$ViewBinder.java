/*
 * Assigns ShopClassFragment's search bar, category list and product container from the layout by
 * id; unbind clears them again.
 */
package com.ixvafen.gouba.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class ShopClassFragment$$ViewBinder<T extends ShopClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.ll_searchess, "field 'll_searchess'");
    target.ll_searchess = finder.castView(view, R.id.ll_searchess, "field 'll_searchess'");
    view = finder.findRequiredView(source, R.id.recycle_menu, "field 'recycle_menu'");
    target.recycle_menu = finder.castView(view, R.id.recycle_menu, "field 'recycle_menu'");
    view = finder.findRequiredView(source, R.id.fl_produce, "field 'fl_produce'");
    target.fl_produce = finder.castView(view, R.id.fl_produce, "field 'fl_produce'");
  }

  /**
   * Each bound field is nulled so the fragment no longer holds views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.ll_searchess = null;
    target.recycle_menu = null;
    target.fl_produce = null;
  }
}
