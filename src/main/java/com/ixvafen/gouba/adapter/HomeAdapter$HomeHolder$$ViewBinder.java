/*
 * Connects HomeAdapter.HomeHolder's fields to its item view for ButterKnife, which picks this
 * class by the holder's name plus $$ViewBinder when the holder constructor calls ButterKnife.bind.
 * bind looks up each of the ten views by its R.id and casts it to the field's type, and unbind
 * sets the same ten fields back to null.
 */
package com.ixvafen.gouba.adapter;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class HomeAdapter$HomeHolder$$ViewBinder<T extends HomeAdapter.HomeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findOptionalView returns null instead of throwing when the id is absent, and castView passes
    // that null through; the quoted field name only appears in the error raised when a found view
    // cannot be cast to the field's type.
    target.iv_images = finder.castView(finder.findOptionalView(source, R.id.iv_images, null), R.id.iv_images, "field 'iv_images'");
    target.tv_name = finder.castView(finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tv_name'");
    target.tv_money = finder.castView(finder.findOptionalView(source, R.id.tv_money, null), R.id.tv_money, "field 'tv_money'");
    target.tv_xiaoliang = finder.castView(finder.findOptionalView(source, R.id.tv_xiaoliang, null), R.id.tv_xiaoliang, "field 'tv_xiaoliang'");
    target.iv_gouwuche = finder.castView(finder.findOptionalView(source, R.id.iv_gouwuche, null), R.id.iv_gouwuche, "field 'iv_gouwuche'");
    target.ll_add = finder.castView(finder.findOptionalView(source, R.id.ll_add, null), R.id.ll_add, "field 'll_add'");
    target.iv_jian = finder.castView(finder.findOptionalView(source, R.id.iv_jian, null), R.id.iv_jian, "field 'iv_jian'");
    target.tv_num = finder.castView(finder.findOptionalView(source, R.id.tv_num, null), R.id.tv_num, "field 'tv_num'");
    target.iv_add = finder.castView(finder.findOptionalView(source, R.id.iv_add, null), R.id.iv_add, "field 'iv_add'");
    target.ll_item = finder.castView(finder.findOptionalView(source, R.id.ll_item, null), R.id.ll_item, "field 'll_item'");
  }

  @Override
  public void unbind(T target) {
    target.iv_images = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_xiaoliang = null;
    target.iv_gouwuche = null;
    target.ll_add = null;
    target.iv_jian = null;
    target.tv_num = null;
    target.iv_add = null;
    target.ll_item = null;
  }
}
