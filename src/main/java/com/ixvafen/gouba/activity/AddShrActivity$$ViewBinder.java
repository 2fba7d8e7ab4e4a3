/*
 * Wires the views of an AddShrActivity to its fields and click handler. bind looks up six views by
 * id and casts each into the matching field. It then attaches debounced click listeners to three
 * views (the default switch, the save button and the area row), and all three forward to message.
 * unbind clears the six fields again and leaves the listeners on the views.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class AddShrActivity$$ViewBinder<T extends AddShrActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // source, so a layout missing any of these views fails at bind time rather than on first
        // use.
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
        target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
        view = finder.findRequiredView(source, R.id.tv_diqu, "field 'tv_diqu'");
        target.tv_diqu = finder.castView(view, R.id.tv_diqu, "field 'tv_diqu'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.iv_moren, "field 'iv_moren' and method 'message'");
        target.iv_moren = finder.castView(view, R.id.iv_moren, "field 'iv_moren'");
        // The debouncing listener filters rapid repeat taps before forwarding to message, which
        // tells its three sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.message(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'message'");
        target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.message(p0);
            }
        });
        // ll_diqu is bound only for clicks; the activity keeps no field for it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_diqu, "method 'message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.message(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.et_name = null;
        target.et_tel = null;
        target.tv_diqu = null;
        target.et_address = null;
        target.iv_moren = null;
        target.tv_save = null;
    }
}
