/*
 * Binds TeamActivity's two toolbar icons. iv_qiandao is stored in its field and also gets a click
 * listener, while iv_col only gets a listener; both send clicks to message, which tells them apart
 * by view ID.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class TeamActivity$$ViewBinder<T extends TeamActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qiandao, "field 'iv_qiandao' and method 'message'");
    target.iv_qiandao = finder.castView(view, R.id.iv_qiandao, "field 'iv_qiandao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.message(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_col, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.message(view);
      }
    });
  }

  /**
   * Only iv_qiandao is cleared, as it is the one field this binder sets.
   */
  @Override
  public void unbind(T target) {
    target.iv_qiandao = null;
  }
}
