/*
 * Binds the cart screen's views and clicks onto a ShopCarFragment after the base
 * RecycleViewFragment binder has run. bind looks up each view by id and assigns it to the matching
 * field on the target. The select-all and delete-all icons, the checkout bar and the edit button
 * all route their clicks to the target's message method. unbind clears the same fields so the
 * fragment stops holding views after its layout is gone.
 */
package com.ixvafen.gouba.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.RecycleViewFragment$$ViewBinder;

public class ShopCarFragment$$ViewBinder<T extends ShopCarFragment> extends RecycleViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the list views first, so fields from the base fragment are ready before
    // the cart-specific ones are set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_all_select, "field 'iv_all_select' and method 'message'");
    target.iv_all_select = finder.castView(view, R.id.iv_all_select, "field 'iv_all_select'");
    // DebouncingOnClickListener drops rapid repeat taps, so message runs once per tap even when
    // the user double-taps select-all.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_all_del, "field 'iv_all_del' and method 'message'");
    target.iv_all_del = finder.castView(view, R.id.iv_all_del, "field 'iv_all_del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message(p0);
      }
    });
    target.tv_all_money = finder.castView(finder.findRequiredView(source, R.id.tv_all_money, "field 'tv_all_money'"), R.id.tv_all_money, "field 'tv_all_money'");
    target.tv_jiesuan = finder.castView(finder.findRequiredView(source, R.id.tv_jiesuan, "field 'tv_jiesuan'"), R.id.tv_jiesuan, "field 'tv_jiesuan'");
    target.ll_price = finder.castView(finder.findRequiredView(source, R.id.ll_price, "field 'll_price'"), R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.ll_jiesuan, "field 'll_jiesuan' and method 'message'");
    target.ll_jiesuan = finder.castView(view, R.id.ll_jiesuan, "field 'll_jiesuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message(p0);
      }
    });
    target.ll_all_pey = finder.castView(finder.findRequiredView(source, R.id.ll_all_pey, "field 'll_all_pey'"), R.id.ll_all_pey, "field 'll_all_pey'");
    target.ll_kong = finder.castView(finder.findRequiredView(source, R.id.ll_kong, "field 'll_kong'"), R.id.ll_kong, "field 'll_kong'");
    // tv_edit gets only a click listener here; its field is assigned by the superclass binding.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Base fields are released first, then each cart field is nulled; tv_edit is left for the
    // superclass.
    super.unbind(target);
    target.iv_all_select = null;
    target.iv_all_del = null;
    target.tv_all_money = null;
    target.tv_jiesuan = null;
    target.ll_price = null;
    target.ll_jiesuan = null;
    target.ll_all_pey = null;
    target.ll_kong = null;
  }
}
