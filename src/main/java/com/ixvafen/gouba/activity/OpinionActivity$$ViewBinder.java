/*
 * Binds OpinionActivity for ButterKnife. bind looks up et_content and recycle_view, assigns them
 * to the activity, and routes clicks on iv_open and tv_submit to its button method; unbind clears
 * the two fields.
 */
package com.ixvafen.gouba.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class OpinionActivity$$ViewBinder<T extends com.ixvafen.gouba.activity.OpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description names the field
    // in the error.
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.iv_open, "method 'button'");
    // The debouncing listener drops a click that arrives before the next frame after another one,
    // so a double tap calls button once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.et_content = null;
    target.recycle_view = null;
  }
}
