/*
 * Wires the tv_sure view of SuccessActivity to its message method through a debouncing click
 * listener; no view field is stored, so unbind has nothing to clear.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class SuccessActivity$$ViewBinder<T extends SuccessActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.message(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
