/*
 * Binds four view fields. For each one it finds the required view by id in the source and casts it
 * to the field's type, so a layout missing any of these ids fails when bind runs. unbind sets all
 * four fields to null, so the activity no longer holds references to the views.
 */
package com.ixvafen.gouba.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class WuLiuActivity$$ViewBinder<T extends WuLiuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_danhao, "field 'tv_danhao'");
    target.tv_danhao = finder.castView(view, R.id.tv_danhao, "field 'tv_danhao'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_danhao = null;
    target.tv_notice = null;
    target.recycle_view = null;
  }
}
