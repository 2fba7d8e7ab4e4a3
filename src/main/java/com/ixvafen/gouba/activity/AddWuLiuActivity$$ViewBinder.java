/*
 * Connects an AddWuLiuActivity to its layout. bind finds six views by id, stores each in the
 * matching field, and hooks tv_submit to button through a debounced listener. unbind nulls the six
 * fields; tv_submit gets no field, so unbind never touches it, and its listener stays on the view.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class AddWuLiuActivity$$ViewBinder<T extends AddWuLiuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws, naming the field in its message, if the id is not in source, so
        // every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
        target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.et_company, "field 'et_company'");
        target.et_company = finder.castView(view, R.id.et_company, "field 'et_company'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
        target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'button'");
        // The submit listener filters quick repeat taps before calling button, which then switches
        // on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.button(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_image = null;
        target.tv_name = null;
        target.et_company = null;
        target.et_code = null;
        target.et_tel = null;
        target.et_content = null;
    }
}
