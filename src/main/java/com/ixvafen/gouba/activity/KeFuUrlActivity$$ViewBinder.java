/*
 * Looks up the required wv_recharge view in the source, casts it into the activity's field on
 * bind, and sets that field back to null on unbind.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class KeFuUrlActivity$$ViewBinder<T extends KeFuUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_recharge, "field 'wv_recharge'");
    target.wv_recharge = finder.castView(view, R.id.wv_recharge, "field 'wv_recharge'");
  }

  @Override
  public void unbind(T target) {
    target.wv_recharge = null;
  }
}
