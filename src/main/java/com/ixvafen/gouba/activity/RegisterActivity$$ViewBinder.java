/*
 * Binds RegisterActivity's five view fields by id. Clicks on tv_code, iv_select, tv_register and
 * tv_xieyi all go to the single message method, which tells them apart by view id. Every lookup
 * uses findRequiredView, so a layout missing any of these ids fails at bind time rather than on
 * first use.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // tv_code and iv_select each serve twice: the same looked-up view is stored in a field and
    // also given a click listener.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'message'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.message(view);
        }
      });
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'message'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.message(view);
        }
      });
    // tv_register and tv_xieyi get listeners only; no field keeps them.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'message'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.message(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'message'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.message(view);
        }
      });
  }

  /**
   * Clears only the five fields; the listeners stay on the views.
   */
  @Override public void unbind(final T target) {
    target.et_tel = null;
    target.et_code = null;
    target.tv_code = null;
    target.et_password = null;
    target.iv_select = null;
  }
}
