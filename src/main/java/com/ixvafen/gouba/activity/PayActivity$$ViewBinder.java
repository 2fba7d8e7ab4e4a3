/*
 * Binds PayActivity's layout to its fields and its click handler. bind looks up each required view
 * by id in the source, casts it to the field's type and stores it on the target. It then attaches
 * a click listener to four views, and each of those listeners calls target.message with the
 * clicked view. unbind clears the same nine fields. bind must run after the layout exists, because
 * every lookup is required.
 */
package com.ixvafen.gouba.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source instead of returning null. The
    // quoted text names the field in that error, and castView uses the same text if the view has
    // the wrong type.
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
    view = finder.findRequiredView(source, R.id.tv_hongbao, "field 'tv_hongbao'");
    target.tv_hongbao = finder.castView(view, R.id.tv_hongbao, "field 'tv_hongbao'");
    view = finder.findRequiredView(source, R.id.tv_wuliu, "field 'tv_wuliu'");
    target.tv_wuliu = finder.castView(view, R.id.tv_wuliu, "field 'tv_wuliu'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_shifu, "field 'tv_shifu'");
    target.tv_shifu = finder.castView(view, R.id.tv_shifu, "field 'tv_shifu'");
    // All four click bindings share one handler, so message must branch on the view id. The
    // debouncing listener ignores a click that arrives before the previous one has been handled,
    // which keeps a fast double tap on tv_submit from submitting twice.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hongbao, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wuliu, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  /**
   * Only the bound fields are set back to null; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.recycle_view = null;
    target.tv_num = null;
    target.tv_hongbao = null;
    target.tv_wuliu = null;
    target.et_content = null;
    target.tv_shifu = null;
  }
}
