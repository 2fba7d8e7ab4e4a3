/*
 * Binds the et_code field by id and sends clicks on tv_register to message(view) through a
 * debouncing listener, which ignores rapid repeat clicks. unbind clears only et_code; the click
 * listener stays on the view.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class YaoQingMaActivity$$ViewBinder<T extends YaoQingMaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_register, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_code = null;
  }
}
