/*
 * Binds the six views of an address row holder by id and clears them again: bind looks each id up
 * in source and casts it into the matching holder field, and unbind sets every field back to null.
 * Each lookup is optional, so a layout that lacks an id leaves that field null instead of failing.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class ShrAdapter$ShrHolder$$ViewBinder<T extends ShrAdapter.ShrHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null description marks the view as optional, so its absence yields null rather than an
    // exception.
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_tel, null);
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findOptionalView(source, R.id.tv_address, null);
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findOptionalView(source, R.id.iv_select, null);
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findOptionalView(source, R.id.ll_edit, null);
    target.ll_edit = finder.castView(view, R.id.ll_edit, "field 'll_edit'");
    view = finder.findOptionalView(source, R.id.ll_del, null);
    target.ll_del = finder.castView(view, R.id.ll_del, "field 'll_del'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.iv_select = null;
    target.ll_edit = null;
    target.ll_del = null;
  }
}
