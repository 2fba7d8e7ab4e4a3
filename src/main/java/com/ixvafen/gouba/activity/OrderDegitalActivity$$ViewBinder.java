/*
 * Butter Knife view binder for the order detail screen. bind looks up each required view by id in
 * the source and stores it in the matching field of the target activity, cast to that field's
 * type. unbind sets the same fields back to null. bind must run before the activity reads these
 * fields. The description strings are only used in the exception Butter Knife throws when a
 * required id is missing from the layout.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class OrderDegitalActivity$$ViewBinder<T extends OrderDegitalActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup here is required, so a layout without any one of these ids makes bind fail on
   * that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_danhao, "field 'tv_danhao'");
    target.tv_danhao = finder.castView(view, R.id.tv_danhao, "field 'tv_danhao'");
    view = finder.findRequiredView(source, R.id.tv_wuliu, "field 'tv_wuliu'");
    target.tv_wuliu = finder.castView(view, R.id.tv_wuliu, "field 'tv_wuliu'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.ll_pay_type, "field 'll_pay_type'");
    target.ll_pay_type = finder.castView(view, R.id.ll_pay_type, "field 'll_pay_type'");
    view = finder.findRequiredView(source, R.id.tv_paytype, "field 'tv_paytype'");
    target.tv_paytype = finder.castView(view, R.id.tv_paytype, "field 'tv_paytype'");
    // view_line is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
  }

  /**
   * Clears exactly the eleven fields set in bind, so the activity stops referencing its views
   * after they are released.
   */
  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.recycle_view = null;
    target.tv_num = null;
    target.tv_danhao = null;
    target.tv_wuliu = null;
    target.tv_content = null;
    target.ll_pay_type = null;
    target.tv_paytype = null;
    target.view_line = null;
  }
}
