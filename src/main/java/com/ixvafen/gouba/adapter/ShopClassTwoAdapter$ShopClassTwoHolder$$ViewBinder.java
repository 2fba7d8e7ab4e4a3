/*
 * Fills the three view fields of a ShopClassTwoAdapter.ShopClassTwoHolder from a category row and
 * nulls them again on unbind. Each lookup is optional, so a missing id leaves its field null.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShopClassTwoAdapter$ShopClassTwoHolder$$ViewBinder<T extends ShopClassTwoAdapter.ShopClassTwoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.ll_item, null);
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    // view_select is declared as a plain View, so the found view is stored without the cast the
    // other two fields go through.
    target.view_select = finder.findOptionalView(source, R.id.view_select, null);
    view = finder.findOptionalView(source, R.id.tv_classtwo, null);
    target.tv_classtwo = finder.castView(view, R.id.tv_classtwo, "field 'tv_classtwo'");
  }

  @Override public void unbind(T target) {
    target.ll_item = null;
    target.view_select = null;
    target.tv_classtwo = null;
  }
}
