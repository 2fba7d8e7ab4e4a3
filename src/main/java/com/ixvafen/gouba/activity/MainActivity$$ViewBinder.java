/*
 * Connects MainActivity's annotated view fields and its tab click handler to the inflated layout.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on target. The five ll_ containers also get a click listener that forwards to
 * target.tab, so all five share one handler that switches on the view id. unbind nulls the same
 * seventeen fields, so bind has to run after the layout is set and before any of these fields is
 * read.
 */
package com.ixvafen.gouba.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each clickable view, so the object cast into the field is the
        // same one that receives the listener.
        View view;
        // findRequiredView fails with an error naming the quoted field and method when the id is
        // absent from source. A layout missing any of these ids therefore stops binding here
        // rather than leaving a null field behind.
        view = finder.findRequiredView(source, R.id.ll_shouye, "field 'll_shouye' and method 'tab'");
        target.ll_shouye = finder.castView(view, R.id.ll_shouye, "field 'll_shouye'");
        // DebouncingOnClickListener ignores clicks that follow an accepted one until its re-enable
        // runs on the main thread, which keeps a quick double tap from calling tab twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tab(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_class, "field 'll_class' and method 'tab'");
        target.ll_class = finder.castView(view, R.id.ll_class, "field 'll_class'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tab(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_kefu, "field 'll_kefu' and method 'tab'");
        target.ll_kefu = finder.castView(view, R.id.ll_kefu, "field 'll_kefu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tab(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_car, "field 'll_car' and method 'tab'");
        target.ll_car = finder.castView(view, R.id.ll_car, "field 'll_car'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tab(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_wode, "field 'll_wode' and method 'tab'");
        target.ll_wode = finder.castView(view, R.id.ll_wode, "field 'll_wode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tab(v);
            }
        });
        // The image, text, count and snack_layout views are bound without listeners; only their
        // fields are filled.
        target.iv_shouye = finder.castView(finder.findRequiredView(source, R.id.iv_shouye, "field 'iv_shouye'"), R.id.iv_shouye, "field 'iv_shouye'");
        target.iv_class = finder.castView(finder.findRequiredView(source, R.id.iv_class, "field 'iv_class'"), R.id.iv_class, "field 'iv_class'");
        target.iv_kefu = finder.castView(finder.findRequiredView(source, R.id.iv_kefu, "field 'iv_kefu'"), R.id.iv_kefu, "field 'iv_kefu'");
        target.iv_car = finder.castView(finder.findRequiredView(source, R.id.iv_car, "field 'iv_car'"), R.id.iv_car, "field 'iv_car'");
        target.iv_wode = finder.castView(finder.findRequiredView(source, R.id.iv_wode, "field 'iv_wode'"), R.id.iv_wode, "field 'iv_wode'");
        target.tv_shouye = finder.castView(finder.findRequiredView(source, R.id.tv_shouye, "field 'tv_shouye'"), R.id.tv_shouye, "field 'tv_shouye'");
        target.tv_class = finder.castView(finder.findRequiredView(source, R.id.tv_class, "field 'tv_class'"), R.id.tv_class, "field 'tv_class'");
        target.tv_kefu = finder.castView(finder.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu'"), R.id.tv_kefu, "field 'tv_kefu'");
        target.tv_car = finder.castView(finder.findRequiredView(source, R.id.tv_car, "field 'tv_car'"), R.id.tv_car, "field 'tv_car'");
        target.tv_wode = finder.castView(finder.findRequiredView(source, R.id.tv_wode, "field 'tv_wode'"), R.id.tv_wode, "field 'tv_wode'");
        target.tv_count = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'");
        target.snack_layout = finder.castView(finder.findRequiredView(source, R.id.snack_layout, "field 'snack_layout'"), R.id.snack_layout, "field 'snack_layout'");
    }

    /**
     * Clears the field references only; the click listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.ll_shouye = null;
        target.ll_class = null;
        target.ll_kefu = null;
        target.ll_car = null;
        target.ll_wode = null;
        target.iv_shouye = null;
        target.iv_class = null;
        target.iv_kefu = null;
        target.iv_car = null;
        target.iv_wode = null;
        target.tv_shouye = null;
        target.tv_class = null;
        target.tv_kefu = null;
        target.tv_car = null;
        target.tv_wode = null;
        target.tv_count = null;
        target.snack_layout = null;
    }
}
