package com.ixvafen.gouba.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.widget.RoundAngleImageViewTop;

/**
 * Binds each HomeHolder field by id; findOptionalView returns null instead of failing when the id
 * is absent.
 */
public class HomeAdapter$HomeHolder$$ViewBinder<T extends HomeAdapter.HomeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView raises an error naming the field if the found view is not the declared type.
    target.iv_images = ((RoundAngleImageViewTop) finder.castView(finder.findOptionalView(source, R.id.iv_images, null), R.id.iv_images, "field 'iv_images'"));
    target.tv_name = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_name, null), R.id.tv_name, "field 'tv_name'"));
    target.tv_money = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_money, null), R.id.tv_money, "field 'tv_money'"));
    target.tv_xiaoliang = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_xiaoliang, null), R.id.tv_xiaoliang, "field 'tv_xiaoliang'"));
    target.iv_gouwuche = ((ImageView) finder.castView(finder.findOptionalView(source, R.id.iv_gouwuche, null), R.id.iv_gouwuche, "field 'iv_gouwuche'"));
    target.ll_add = ((LinearLayout) finder.castView(finder.findOptionalView(source, R.id.ll_add, null), R.id.ll_add, "field 'll_add'"));
    target.iv_jian = ((ImageView) finder.castView(finder.findOptionalView(source, R.id.iv_jian, null), R.id.iv_jian, "field 'iv_jian'"));
    target.tv_num = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_num, null), R.id.tv_num, "field 'tv_num'"));
    target.iv_add = ((ImageView) finder.castView(finder.findOptionalView(source, R.id.iv_add, null), R.id.iv_add, "field 'iv_add'"));
    target.ll_item = ((LinearLayout) finder.castView(finder.findOptionalView(source, R.id.ll_item, null), R.id.ll_item, "field 'll_item'"));
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the item views.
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
