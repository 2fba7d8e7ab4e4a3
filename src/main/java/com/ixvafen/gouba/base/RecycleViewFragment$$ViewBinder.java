package com.ixvafen.gouba.base;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

/**
 * Binds recyclerView for every list fragment; fragment binders with their own views extend it.
 */
public class RecycleViewFragment$$ViewBinder<T extends RecycleViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
