/*
 * Fills the five view fields of a GuDongAdapter.GuDongHolder from its item view, and nulls them
 * again. bind looks up each id as an optional view, so an id missing from the layout leaves its
 * field null, and it casts the found view to the field's type. unbind clears the same five fields
 * so the holder stops holding its views.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class GuDongAdapter$GuDongHolder$$ViewBinder<T extends GuDongAdapter.GuDongHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_vip, null);
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findOptionalView(source, R.id.tv_vip, null);
    target.tv_vip = finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findOptionalView(source, R.id.tv_money, null);
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findOptionalView(source, R.id.tv_enter, null);
    target.tv_enter = finder.castView(view, R.id.tv_enter, "field 'tv_enter'");
  }

  @Override
  public void unbind(T target) {
    target.iv_vip = null;
    target.tv_vip = null;
    target.tv_content = null;
    target.tv_money = null;
    target.tv_enter = null;
  }
}
