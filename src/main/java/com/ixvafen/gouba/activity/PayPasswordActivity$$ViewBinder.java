/*
 * Binds PayPasswordActivity's four view fields to their layout views by id and routes clicks on
 * tv_forgot to the activity's button method. Unbind clears those fields again.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class PayPasswordActivity$$ViewBinder<T extends PayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'tv_wallet'");
    target.tv_wallet = finder.castView(view, R.id.tv_wallet, "field 'tv_wallet'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    // tv_forgot is looked up only to attach a click listener, so no field keeps it and unbind has
    // nothing to clear for it. The debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.tv_forgot, "method 'button'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.button(view);
        }
      });
  }

  /**
   * Nulls exactly the four fields set in bind. The click listener stays on tv_forgot.
   */
  @Override public void unbind(final T target) {
    target.tv_money = null;
    target.tv_wallet = null;
    target.tv_text = null;
    target.et_password = null;
  }
}
