/*
 * Routes clicks on tv_edit to ShrActivity.message(View) through a debouncing listener, and
 * findRequiredView fails at bind time if the layout lacks tv_edit. No fields are bound, so unbind
 * has nothing to clear.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class ShrActivity$$ViewBinder<T extends com.ixvafen.gouba.activity.ShrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
