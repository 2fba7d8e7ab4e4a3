/*
 * Fills ChangeActivity's old-password field and its two new-password fields from the layout.
 * Clicks on tv_sure go to button(View) through a debouncing listener, and unbind clears the three
 * fields.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class ChangeActivity$$ViewBinder<T extends ChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_oldpassword, "field 'et_oldpassword'");
    target.et_oldpassword = finder.castView(view, R.id.et_oldpassword, "field 'et_oldpassword'");
    view = finder.findRequiredView(source, R.id.et_newpassword, "field 'et_newpassword'");
    target.et_newpassword = finder.castView(view, R.id.et_newpassword, "field 'et_newpassword'");
    view = finder.findRequiredView(source, R.id.et_newpasswords, "field 'et_newpasswords'");
    target.et_newpasswords = finder.castView(view, R.id.et_newpasswords, "field 'et_newpasswords'");
    // tv_sure is looked up only for its click, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_oldpassword = null;
    target.et_newpassword = null;
    target.et_newpasswords = null;
  }
}
