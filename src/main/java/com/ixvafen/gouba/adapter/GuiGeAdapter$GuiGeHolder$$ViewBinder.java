/*
 * Binds and clears the single tv_name field of a GuiGeAdapter.GuiGeHolder. bind looks it up as an
 * optional view, so a layout without that id leaves the field null.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class GuiGeAdapter$GuiGeHolder$$ViewBinder<T extends GuiGeAdapter.GuiGeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
  }
}
