/*
 * Fills the view fields of a FuWuAdapter.FuWuHolder from an item view, and clears them again. bind
 * looks up each of the seventeen ids in source through the finder and stores the result in the
 * holder field of the same name. unbind sets those same seventeen fields back to null. The
 * holder's constructor calls ButterKnife.bind, so the fields are filled before the adapter binds
 * any data to the row.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class FuWuAdapter$FuWuHolder$$ViewBinder<T extends FuWuAdapter.FuWuHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.tv_status, null);
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findOptionalView(source, R.id.tv_num, null);
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findOptionalView(source, R.id.tv_price, null);
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findOptionalView(source, R.id.iv_image, null);
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findOptionalView(source, R.id.tv_pricedan, null);
    target.tv_pricedan = finder.castView(view, R.id.tv_pricedan, "field 'tv_pricedan'");
    view = finder.findOptionalView(source, R.id.tv_yuexiao, null);
    target.tv_yuexiao = finder.castView(view, R.id.tv_yuexiao, "field 'tv_yuexiao'");
    view = finder.findOptionalView(source, R.id.tv_pay, null);
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findOptionalView(source, R.id.tv_cancel, null);
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findOptionalView(source, R.id.tv_wuliu, null);
    target.tv_wuliu = finder.castView(view, R.id.tv_wuliu, "field 'tv_wuliu'");
    view = finder.findOptionalView(source, R.id.tv_tuikuan, null);
    target.tv_tuikuan = finder.castView(view, R.id.tv_tuikuan, "field 'tv_tuikuan'");
    view = finder.findOptionalView(source, R.id.tv_tuihuo, null);
    target.tv_tuihuo = finder.castView(view, R.id.tv_tuihuo, "field 'tv_tuihuo'");
    view = finder.findOptionalView(source, R.id.tv_tui, null);
    target.tv_tui = finder.castView(view, R.id.tv_tui, "field 'tv_tui'");
    view = finder.findOptionalView(source, R.id.tv_del, null);
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view = finder.findOptionalView(source, R.id.tv_sure, null);
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view = finder.findOptionalView(source, R.id.tv_pingjia, null);
    target.tv_pingjia = finder.castView(view, R.id.tv_pingjia, "field 'tv_pingjia'");
  }

  @Override
  public void unbind(T target) {
    target.tv_time = null;
    target.tv_status = null;
    target.tv_num = null;
    target.tv_price = null;
    target.tv_name = null;
    target.iv_image = null;
    target.tv_pricedan = null;
    target.tv_yuexiao = null;
    target.tv_pay = null;
    target.tv_cancel = null;
    target.tv_wuliu = null;
    target.tv_tuikuan = null;
    target.tv_tuihuo = null;
    target.tv_tui = null;
    target.tv_del = null;
    target.tv_sure = null;
    target.tv_pingjia = null;
  }
}
