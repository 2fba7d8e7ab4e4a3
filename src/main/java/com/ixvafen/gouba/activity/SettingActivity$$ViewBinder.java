/*
 * Connects the views of SettingActivity's layout to its fields and its click handler. bind looks
 * up each id in source through the finder. It casts the nine views the activity keeps into its
 * fields. It also routes the clicks of thirteen views, iv_head plus twelve rows or buttons, to
 * target.message(View), which tells them apart by id. unbind clears only the field references, and
 * the listeners set here stay on the views.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class SettingActivity$$ViewBinder<T extends com.ixvafen.gouba.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup overwrites it, so each listener must
    // be attached before the next findRequiredView call.
    View view;
    // findRequiredView fails with an error quoting the description string if the id is absent from
    // source, so every id here must exist in the layout. The string names both uses of iv_head for
    // that message.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'message'");
    // castView checks the view against the field's declared type, ImageView here, so a mismatched
    // layout fails at bind time rather than on first use.
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // DebouncingOnClickListener drops repeated clicks that land before the main thread re-enables
    // it, so rapid taps on the avatar do not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it, and the clicked view is passed
        // on so message can switch on its id.
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_diqu, "field 'tv_diqu'");
    target.tv_diqu = finder.castView(view, R.id.tv_diqu, "field 'tv_diqu'");
    view = finder.findRequiredView(source, R.id.tv_renzheng, "field 'tv_renzheng'");
    target.tv_renzheng = finder.castView(view, R.id.tv_renzheng, "field 'tv_renzheng'");
    // ll_yibangding and ll_alipaybind are kept as fields because model toggles their visibility.
    view = finder.findRequiredView(source, R.id.ll_yibangding, "field 'll_yibangding'");
    target.ll_yibangding = finder.castView(view, R.id.ll_yibangding, "field 'll_yibangding'");
    view = finder.findRequiredView(source, R.id.ll_alipaybind, "field 'll_alipaybind'");
    target.ll_alipaybind = finder.castView(view, R.id.ll_alipaybind, "field 'll_alipaybind'");
    view = finder.findRequiredView(source, R.id.tv_banben, "field 'tv_banben'");
    target.tv_banben = finder.castView(view, R.id.tv_banben, "field 'tv_banben'");
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'tv_clean'");
    target.tv_clean = finder.castView(view, R.id.tv_clean, "field 'tv_clean'");
    // From here on each view is looked up only to attach a listener and is not stored, so the
    // description names just the method.
    view = finder.findRequiredView(source, R.id.ll_name, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_diqu, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_renzheng, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_alipay, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_banben, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clean, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
    // tv_exit goes to the same handler, where its branch logs the user out.
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  /**
   * Nulls the nine fields so the activity no longer holds these views after unbinding. The click
   * listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_diqu = null;
    target.tv_renzheng = null;
    target.ll_yibangding = null;
    target.ll_alipaybind = null;
    target.tv_banben = null;
    target.tv_clean = null;
  }
}
