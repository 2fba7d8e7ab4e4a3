/*
 * Links a BindAlipayActivity to its layout. bind fills four view fields by id and gives tv_code
 * and tv_bind debounced listeners that both call message, which branches on the clicked id. unbind
 * nulls the four fields only; tv_bind has no field and keeps its listener.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class BindAlipayActivity$$ViewBinder<T extends BindAlipayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        // tv_code is both a field and a click target: the activity rewrites its text during the
        // countdown and also uses it to request a code. A missing id throws here during bind.
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'message'");
        target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.message(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
        target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
        view = finder.findRequiredView(source, R.id.tv_bind, "method 'message'");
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
        target.et_code = null;
        target.tv_code = null;
        target.et_tel = null;
    }
}
