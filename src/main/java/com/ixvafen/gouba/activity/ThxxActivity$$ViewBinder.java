/*
 * Binds the nine return-information views of ThxxActivity, looking each one up by ID in the source
 * and casting it to its field's type. It also attaches a debouncing click listener on tv_add that
 * calls the activity's button method. Every lookup uses findRequiredView, so the layout must
 * contain all ten IDs or binding fails with the given description.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class ThxxActivity$$ViewBinder<T extends ThxxActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type, ImageView here and TextView for
    // the other eight fields.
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
    view = finder.findRequiredView(source, R.id.tv_now, "field 'tv_now'");
    target.tv_now = finder.castView(view, R.id.tv_now, "field 'tv_now'");
    view = finder.findRequiredView(source, R.id.tv_shouhuoren, "field 'tv_shouhuoren'");
    target.tv_shouhuoren = finder.castView(view, R.id.tv_shouhuoren, "field 'tv_shouhuoren'");
    view = finder.findRequiredView(source, R.id.tv_kuidihao, "field 'tv_kuidihao'");
    target.tv_kuidihao = finder.castView(view, R.id.tv_kuidihao, "field 'tv_kuidihao'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // tv_add is not kept in a field; only its click listener is set, and the debouncing listener
    // drops a repeat tap that comes before the first has been handled.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.button(view);
      }
    });
  }

  /**
   * The nine stored fields are nulled; the listener on tv_add stays attached to its view.
   */
  @Override
  public void unbind(T target) {
    target.iv_image = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_code = null;
    target.tv_now = null;
    target.tv_shouhuoren = null;
    target.tv_kuidihao = null;
    target.tv_address = null;
  }
}
