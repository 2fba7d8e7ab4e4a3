/*
 * Fills the three view fields of a SearchTeamAdapter.SearchTeamHolder from a row and nulls them on
 * unbind. Each lookup is optional, so an id the layout lacks leaves its field null rather than
 * raising an error.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SearchTeamAdapter$SearchTeamHolder$$ViewBinder<T extends SearchTeamAdapter.SearchTeamHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_tel, null);
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
  }

  /**
   * Clears every field set in bind, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_tel = null;
  }
}
