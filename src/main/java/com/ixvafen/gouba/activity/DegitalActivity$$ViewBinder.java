/*
 * Connects a DegitalActivity to the views of its layout and routes its click targets to its
 * message method, then detaches the fields again. bind looks up every id in source through the
 * Finder, casts the view to the declared field type and stores it on the target. The five ids in
 * the activity's @OnClick list get a listener that forwards to target.message. unbind clears the
 * 22 view fields but does not touch the listeners already set on the views.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

/**
 * T is bounded by DegitalActivity, and the binder sits in the same package, so it can write the
 * package-private view fields and call the protected message method directly.
 */
public class DegitalActivity$$ViewBinder<T extends DegitalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the views are searched for. Each description string, such as "field
   * 'tv_price'", only feeds the error raised when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so a layout without any of these ids
    // makes bind fail before any later field is set.
    view = finder.findRequiredView(source, R.id.cb_banner, "field 'cb_banner'");
    target.cb_banner = finder.castView(view, R.id.cb_banner, "field 'cb_banner'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tv_old_price'");
    target.tv_old_price = finder.castView(view, R.id.tv_old_price, "field 'tv_old_price'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tv_yunfei'");
    target.tv_yunfei = finder.castView(view, R.id.tv_yunfei, "field 'tv_yunfei'");
    view = finder.findRequiredView(source, R.id.tv_yuexiao, "field 'tv_yuexiao'");
    target.tv_yuexiao = finder.castView(view, R.id.tv_yuexiao, "field 'tv_yuexiao'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    // ll_pingjia is both a stored field and a click target, so this one lookup serves both and its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.ll_pingjia, "field 'll_pingjia' and method 'message'");
    target.ll_pingjia = finder.castView(view, R.id.ll_pingjia, "field 'll_pingjia'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not start the same screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // message chooses its action from the view id, so passing the clicked view lets one
          // method serve all five click targets.
          target.message(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pingnum, "field 'tv_pingnum'");
    target.tv_pingnum = finder.castView(view, R.id.tv_pingnum, "field 'tv_pingnum'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // castView takes its target type from the field, so a layout that puts another widget type
    // under wv_recharge fails here at bind time.
    view = finder.findRequiredView(source, R.id.wv_recharge, "field 'wv_recharge'");
    target.wv_recharge = finder.castView(view, R.id.wv_recharge, "field 'wv_recharge'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
    target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
    view = finder.findRequiredView(source, R.id.iv_star1, "field 'iv_star1'");
    target.iv_star1 = finder.castView(view, R.id.iv_star1, "field 'iv_star1'");
    view = finder.findRequiredView(source, R.id.iv_star2, "field 'iv_star2'");
    target.iv_star2 = finder.castView(view, R.id.iv_star2, "field 'iv_star2'");
    view = finder.findRequiredView(source, R.id.iv_star3, "field 'iv_star3'");
    target.iv_star3 = finder.castView(view, R.id.iv_star3, "field 'iv_star3'");
    view = finder.findRequiredView(source, R.id.iv_star4, "field 'iv_star4'");
    target.iv_star4 = finder.castView(view, R.id.iv_star4, "field 'iv_star4'");
    view = finder.findRequiredView(source, R.id.iv_star5, "field 'iv_star5'");
    target.iv_star5 = finder.castView(view, R.id.iv_star5, "field 'iv_star5'");
    // ll_kefu, ll_collect, tv_jiagouwuche and tv_buynow only get listeners and have no field,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_kefu, "method 'message'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.message(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'message'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.message(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jiagouwuche, "method 'message'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.message(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_buynow, "method 'message'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.message(p0);
        }
      });
  }

  /**
   * Nulling the fields lets the views be collected with the layout. After this, any use of these
   * fields in the activity would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.cb_banner = null;
    target.tv_price = null;
    target.tv_old_price = null;
    target.tv_title = null;
    target.tv_yunfei = null;
    target.tv_yuexiao = null;
    target.tv_city = null;
    target.ll_pingjia = null;
    target.tv_pingnum = null;
    target.ll_all = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.wv_recharge = null;
    target.iv_collect = null;
    target.tv_collect = null;
    target.iv_star1 = null;
    target.iv_star2 = null;
    target.iv_star3 = null;
    target.iv_star4 = null;
    target.iv_star5 = null;
  }
}
