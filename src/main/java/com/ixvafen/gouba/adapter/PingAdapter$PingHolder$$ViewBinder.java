/*
 * Fills and clears the view fields of a PingAdapter.PingHolder for ButterKnife. bind looks up by
 * id the head image, the name, content and time texts and the five star images. unbind sets every
 * one of those fields back to null.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class PingAdapter$PingHolder$$ViewBinder<T extends PingAdapter.PingHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup tolerates a missing id and leaves that field null, matching the @Nullable
    // fields.
    view = finder.findOptionalView(source, R.id.iv_head, null);
    // The quoted name only labels the error raised when a found view has another type.
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // The five star images are bound one by one, and PingAdapter sets all of them on every bind.
    view = finder.findOptionalView(source, R.id.iv_star1, null);
    target.iv_star1 = finder.castView(view, R.id.iv_star1, "field 'iv_star1'");
    view = finder.findOptionalView(source, R.id.iv_star2, null);
    target.iv_star2 = finder.castView(view, R.id.iv_star2, "field 'iv_star2'");
    view = finder.findOptionalView(source, R.id.iv_star3, null);
    target.iv_star3 = finder.castView(view, R.id.iv_star3, "field 'iv_star3'");
    view = finder.findOptionalView(source, R.id.iv_star4, null);
    target.iv_star4 = finder.castView(view, R.id.iv_star4, "field 'iv_star4'");
    view = finder.findOptionalView(source, R.id.iv_star5, null);
    target.iv_star5 = finder.castView(view, R.id.iv_star5, "field 'iv_star5'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the item views, so the holder needs a new bind before it is
    // used.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.iv_star1 = null;
    target.iv_star2 = null;
    target.iv_star3 = null;
    target.iv_star4 = null;
    target.iv_star5 = null;
  }
}
