/*
 * Binds the search bar container and its text box from the source into SearchActivity's fields,
 * casting each view to its declared type, and unbind nulls both fields again.
 */
package com.ixvafen.gouba.activity;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class SearchActivity$$ViewBinder<T extends com.ixvafen.gouba.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ll_search = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'll_search'"), R.id.ll_search, "field 'll_search'");
    target.et_search = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'");
  }

  @Override
  public void unbind(T target) {
    target.ll_search = null;
    target.et_search = null;
  }
}
