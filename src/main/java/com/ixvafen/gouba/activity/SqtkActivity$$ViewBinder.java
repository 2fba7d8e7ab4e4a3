/*
 * Connects the five views of SqtkActivity to their layout IDs. bind looks up each required view in
 * the source, casts it to the field's type and stores it on the target. unbind nulls the same five
 * fields so the activity no longer holds the views. Each lookup fails with the given description
 * if the ID is missing from the inflated layout.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixvafen.gouba.R;

public class SqtkActivity$$ViewBinder<T extends SqtkActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
  }

  @Override
  public void unbind(T target) {
    target.iv_image = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_code = null;
  }
}
