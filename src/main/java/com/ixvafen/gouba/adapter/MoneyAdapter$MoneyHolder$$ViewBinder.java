/*
 * Fills the five view fields of MoneyAdapter.MoneyHolder by looking up each R.id in the item view
 * and casting it to the field's type, and sets all five back to null in unbind. Every lookup is
 * optional, so an id missing from the layout gives a null field instead of an error.
 */
package com.ixvafen.gouba.adapter;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class MoneyAdapter$MoneyHolder$$ViewBinder<T extends MoneyAdapter.MoneyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.iv_image = finder.castView(finder.findOptionalView(source, R.id.iv_image, null), R.id.iv_image, "field 'iv_image'");
    target.tv_name = finder.castView(finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tv_name'");
    target.tv_from = finder.castView(finder.findOptionalView(source, R.id.tv_from, null), R.id.tv_from, "field 'tv_from'");
    target.tv_time = finder.castView(finder.findOptionalView(source, R.id.tv_time, null), R.id.tv_time, "field 'tv_time'");
    target.tv_money = finder.castView(finder.findOptionalView(source, R.id.tv_money, null), R.id.tv_money, "field 'tv_money'");
  }

  @Override
  public void unbind(T target) {
    target.iv_image = null;
    target.tv_name = null;
    target.tv_from = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}
