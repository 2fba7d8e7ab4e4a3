/*
 * Wires the real-name screen's views into RenZhengActivity's fields and sends their clicks to its
 * message method. bind looks up each required view by id in the source, casts it to the field's
 * type and stores it. The code button, the three photo slots and the save button each get a
 * listener that calls target.message with the clicked view. unbind clears every stored field so
 * the activity no longer holds its views; the click listeners stay on the views.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class RenZhengActivity$$ViewBinder<T extends com.ixvafen.gouba.activity.RenZhengActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.et_name = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    target.et_tel = finder.castView(finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'"), R.id.et_tel, "field 'et_tel'");
    target.et_code = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
    View view;
    // A single lookup serves both the field and the listener, so its description names both; a
    // view missing from the layout fails here with that description.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'message'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    // DebouncingOnClickListener is meant to drop rapid repeat taps, so a quick double tap yields
    // one message call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    target.et_shenfen = finder.castView(finder.findRequiredView(source, R.id.et_shenfen, "field 'et_shenfen'"), R.id.et_shenfen, "field 'et_shenfen'");
    view = finder.findRequiredView(source, R.id.iv_pic1, "field 'iv_pic1' and method 'message'");
    target.iv_pic1 = finder.castView(view, R.id.iv_pic1, "field 'iv_pic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic2, "field 'iv_pic2' and method 'message'");
    target.iv_pic2 = finder.castView(view, R.id.iv_pic2, "field 'iv_pic2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pic3, "field 'iv_pic3' and method 'message'");
    target.iv_pic3 = finder.castView(view, R.id.iv_pic3, "field 'iv_pic3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    // The save button has no field; it is looked up only to attach its click.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; tv_save was never stored, so there is nothing to null for it.
    target.et_name = null;
    target.et_tel = null;
    target.et_code = null;
    target.tv_code = null;
    target.et_shenfen = null;
    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
  }
}
