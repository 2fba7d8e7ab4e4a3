/*
 * Sets KeFuAdapter.KeFuHolder's tv_kefu field from the item view by R.id, leaving it null when the
 * layout has no such view, and nulls it again in unbind.
 */
package com.ixvafen.gouba.adapter;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class KeFuAdapter$KeFuHolder$$ViewBinder<T extends KeFuAdapter.KeFuHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_kefu = finder.castView(finder.findOptionalView(source, R.id.tv_kefu, null), R.id.tv_kefu, "field 'tv_kefu'");
  }

  @Override
  public void unbind(T target) {
    target.tv_kefu = null;
  }
}
