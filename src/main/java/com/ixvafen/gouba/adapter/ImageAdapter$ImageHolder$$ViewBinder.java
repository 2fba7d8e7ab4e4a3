/*
 * Sets ImageAdapter.ImageHolder's single iv_image field from the item view by R.id, leaving it
 * null if the layout lacks that id, and clears it again in unbind.
 */
package com.ixvafen.gouba.adapter;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class ImageAdapter$ImageHolder$$ViewBinder<T extends ImageAdapter.ImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv_image = finder.castView(finder.findOptionalView(source, R.id.iv_image, null), R.id.iv_image, "field 'iv_image'");
  }

  @Override
  public void unbind(T target) {
    target.iv_image = null;
  }
}
