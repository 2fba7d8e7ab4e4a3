/*
 * Binds PicsActivity's viewpager field to the R.id.viewpager view, failing at bind time if the
 * layout lacks it, and clears that field on unbind.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class PicsActivity$$ViewBinder<T extends PicsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(final T target) {
    target.viewpager = null;
  }
}
