/*
 * Fills the twelve view fields of a ShopCarAdapter.ShopCarHolder from a cart row and nulls them
 * again on unbind. Every lookup is optional, so a layout without one of these ids leaves that
 * field null. ShopCarAdapter calls methods on most of these fields directly, with no null checks,
 * so the layout it uses needs those ids.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShopCarAdapter$ShopCarHolder$$ViewBinder<T extends ShopCarAdapter.ShopCarHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_hongdian, null);
    target.iv_hongdian = finder.castView(view, R.id.iv_hongdian, "field 'iv_hongdian'");
    view = finder.findOptionalView(source, R.id.iv_shopcar, null);
    target.iv_shopcar = finder.castView(view, R.id.iv_shopcar, "field 'iv_shopcar'");
    view = finder.findOptionalView(source, R.id.iv_image, null);
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.tv_price, null);
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findOptionalView(source, R.id.ll_tianjia, null);
    target.ll_tianjia = finder.castView(view, R.id.ll_tianjia, "field 'll_tianjia'");
    view = finder.findOptionalView(source, R.id.iv_jian, null);
    // The view with id iv_jian is stored in the field tv_jian, which is an ImageView despite its
    // prefix. iv_jia and tv_jia below pair up the same way.
    target.tv_jian = finder.castView(view, R.id.iv_jian, "field 'tv_jian'");
    view = finder.findOptionalView(source, R.id.tv_num, null);
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findOptionalView(source, R.id.iv_jia, null);
    target.tv_jia = finder.castView(view, R.id.iv_jia, "field 'tv_jia'");
    view = finder.findOptionalView(source, R.id.tv_yuexiao, null);
    target.tv_yuexiao = finder.castView(view, R.id.tv_yuexiao, "field 'tv_yuexiao'");
    view = finder.findOptionalView(source, R.id.iv_select, null);
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findOptionalView(source, R.id.iv_select_del, null);
    target.iv_select_del = finder.castView(view, R.id.iv_select_del, "field 'iv_select_del'");
  }

  /**
   * Sets all twelve fields back to null, so the holder keeps no reference to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_hongdian = null;
    target.iv_shopcar = null;
    target.iv_image = null;
    target.tv_name = null;
    target.tv_price = null;
    target.ll_tianjia = null;
    target.tv_jian = null;
    target.tv_num = null;
    target.tv_jia = null;
    target.tv_yuexiao = null;
    target.iv_select = null;
    target.iv_select_del = null;
  }
}
