/*
 * Binds the image, delete icon and backing view of a picture holder by id and nulls them in
 * unbind. The image is optional, while video_del and v_back are required: findRequiredView throws
 * if the layout lacks them.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class TuKuanAdapter$TuKuanHolder$$ViewBinder<T extends TuKuanAdapter.TuKuanHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_img, null);
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.video_del, "field 'video_del'");
    target.video_del = finder.castView(view, R.id.video_del, "field 'video_del'");
    view = finder.findRequiredView(source, R.id.v_back, "field 'v_back'");
    // v_back is a plain View, so it needs no cast.
    target.v_back = view;
  }

  @Override
  public void unbind(T target) {
    target.iv_img = null;
    target.video_del = null;
    target.v_back = null;
  }
}
