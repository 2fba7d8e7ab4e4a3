/*
 * Fills and clears the view fields of an OrderAdapter.OrderHolder for ButterKnife. bind copies
 * each child view of the item layout into the holder field with the same id, and unbind sets those
 * fields back to null. The holder's constructor calls ButterKnife.bind, which runs bind, so the
 * fields are usable only after construction.
 */
package com.ixvafen.gouba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

/**
 * The type parameter lets a subclass of OrderHolder be bound with the same lookups.
 */
public class OrderAdapter$OrderHolder$$ViewBinder<T extends OrderAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null instead of failing when the id is absent from the layout,
    // which matches the @Nullable fields. castView passes that null through, so a missing view
    // leaves its field null.
    view = finder.findOptionalView(source, R.id.tv_time, null);
    // The quoted field name only labels the error raised when the found view is not of the field's
    // type.
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findOptionalView(source, R.id.tv_status, null);
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findOptionalView(source, R.id.recycle_view_produce, null);
    target.recycle_view_produce = finder.castView(view, R.id.recycle_view_produce, "field 'recycle_view_produce'");
    view = finder.findOptionalView(source, R.id.tv_num, null);
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findOptionalView(source, R.id.tv_price, null);
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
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
    view = finder.findOptionalView(source, R.id.tv_sure, null);
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
    view = finder.findOptionalView(source, R.id.tv_pingjia, null);
    target.tv_pingjia = finder.castView(view, R.id.tv_pingjia, "field 'tv_pingjia'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the item views, and the holder must be
    // bound again before it is used.
    target.tv_time = null;
    target.tv_status = null;
    target.recycle_view_produce = null;
    target.tv_num = null;
    target.tv_price = null;
    target.tv_pay = null;
    target.tv_cancel = null;
    target.tv_wuliu = null;
    target.tv_tuikuan = null;
    target.tv_tuihuo = null;
    target.tv_tui = null;
    target.tv_sure = null;
    target.tv_pingjia = null;
  }
}
