/*
 * Binds the time, status and content text views of a WuLiuHolder row by id and nulls them in
 * unbind. All three lookups are optional, so a layout missing one of these ids leaves that field
 * null.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class WuLiuAdapter$WuLiuHolder$$ViewBinder<T extends WuLiuAdapter.WuLiuHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.tv_status, null);
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  /**
   * Nulling the fields releases the views once the holder is unbound.
   */
  @Override
  public void unbind(T target) {
    target.tv_time = null;
    target.tv_status = null;
    target.tv_content = null;
  }
}
