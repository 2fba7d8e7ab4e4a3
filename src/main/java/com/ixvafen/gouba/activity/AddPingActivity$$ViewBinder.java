/*
 * Looks up each view of the review layout in source and stores the ten that have fields into the
 * activity. The five stars, iv_open and tv_submit share one click listener that calls
 * target.button(v), where the view id picks the action. unbind clears only the fields; the
 * listeners stay on the views.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

/**
 * Binds the review form and routes the star, add-photo and submit clicks to button().
 */
public class AddPingActivity$$ViewBinder<T extends AddPingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One debouncing listener serves all seven clickable views, so a second click that comes
    // before the main thread has re-enabled clicks after the first is dropped, and a quick double
    // tap on submit reaches button once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button(v);
      }
    };
    // findRequiredView makes binding fail when the id is missing from the layout; the quoted text
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.iv_star1, "field 'iv_star1' and method 'button'");
    target.iv_star1 = finder.castView(view, R.id.iv_star1, "field 'iv_star1'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.iv_star2, "field 'iv_star2' and method 'button'");
    target.iv_star2 = finder.castView(view, R.id.iv_star2, "field 'iv_star2'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.iv_star3, "field 'iv_star3' and method 'button'");
    target.iv_star3 = finder.castView(view, R.id.iv_star3, "field 'iv_star3'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.iv_star4, "field 'iv_star4' and method 'button'");
    target.iv_star4 = finder.castView(view, R.id.iv_star4, "field 'iv_star4'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.iv_star5, "field 'iv_star5' and method 'button'");
    target.iv_star5 = finder.castView(view, R.id.iv_star5, "field 'iv_star5'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    // iv_open and tv_submit have no field in the activity, so they only get the click listener.
    view = finder.findRequiredView(source, R.id.iv_open, "method 'button'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'button'");
    view.setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    // Nulls each bound field so the activity no longer holds its views; the click listeners set in
    // bind are not removed here.
    target.iv_image = null;
    target.tv_name = null;
    target.tv_price = null;
    target.iv_star1 = null;
    target.iv_star2 = null;
    target.iv_star3 = null;
    target.iv_star4 = null;
    target.iv_star5 = null;
    target.et_content = null;
    target.recycle_view = null;
  }
}
