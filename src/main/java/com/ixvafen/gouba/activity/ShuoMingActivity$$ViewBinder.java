/*
 * Binds tv_content from ShuoMingActivity's layout to its field, failing at bind time if the id is
 * missing or the view is not a TextView. unbind clears that field again.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class ShuoMingActivity$$ViewBinder<T extends com.ixvafen.gouba.activity.ShuoMingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_content = null;
  }
}
