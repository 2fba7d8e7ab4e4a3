/*
 * Connects SelfFragment's layout to the fragment. bind looks up each view id in source through the
 * Finder and stores fifteen of the views in the fragment's fields. It also sends clicks on
 * nineteen views to the fragment's single message(View) handler, which tells them apart by id.
 * unbind later clears the fifteen field references, while the click listeners stay on their views.
 * Every lookup is a required one, so bind only succeeds on a source whose inflated layout contains
 * all these ids.
 */
package com.ixvafen.gouba.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvafen.gouba.R;

/**
 * ButterKnife finds this binder by adding the $$ViewBinder suffix to the target class name, so the
 * class name must stay in step with SelfFragment.
 */
public class SelfFragment$$ViewBinder<T extends com.ixvafen.gouba.fragment.SelfFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a listener, so the listener goes on the same
    // instance the field holds.
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'message'");
    // castView converts the found View to the field's declared type. A layout element of an
    // incompatible type fails here, with the description in the error.
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after the
    // previous one, so a quick double tap runs message once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    // Display-only views get a field and no listener, found and cast in one expression.
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_tel = finder.castView(finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'"), R.id.tv_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.ll_dengji, "field 'll_dengji' and method 'message'");
    target.ll_dengji = finder.castView(view, R.id.ll_dengji, "field 'll_dengji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    target.tv_dengji = finder.castView(finder.findRequiredView(source, R.id.tv_dengji, "field 'tv_dengji'"), R.id.tv_dengji, "field 'tv_dengji'");
    target.tv_gudongjie = finder.castView(finder.findRequiredView(source, R.id.tv_gudongjie, "field 'tv_gudongjie'"), R.id.tv_gudongjie, "field 'tv_gudongjie'");
    target.tv_dongjie = finder.castView(finder.findRequiredView(source, R.id.tv_dongjie, "field 'tv_dongjie'"), R.id.tv_dongjie, "field 'tv_dongjie'");
    target.tv_tixian = finder.castView(finder.findRequiredView(source, R.id.tv_tixian, "field 'tv_tixian'"), R.id.tv_tixian, "field 'tv_tixian'");
    target.tv_jifen = finder.castView(finder.findRequiredView(source, R.id.tv_jifen, "field 'tv_jifen'"), R.id.tv_jifen, "field 'tv_jifen'");
    view = finder.findRequiredView(source, R.id.iv_qiandao, "field 'iv_qiandao' and method 'message'");
    target.iv_qiandao = finder.castView(view, R.id.iv_qiandao, "field 'iv_qiandao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    // The five counters that SelfFragment.model hides at zero or fills with the user's order
    // counts.
    target.tv_count1 = finder.castView(finder.findRequiredView(source, R.id.tv_count1, "field 'tv_count1'"), R.id.tv_count1, "field 'tv_count1'");
    target.tv_count2 = finder.castView(finder.findRequiredView(source, R.id.tv_count2, "field 'tv_count2'"), R.id.tv_count2, "field 'tv_count2'");
    target.tv_count3 = finder.castView(finder.findRequiredView(source, R.id.tv_count3, "field 'tv_count3'"), R.id.tv_count3, "field 'tv_count3'");
    target.tv_count4 = finder.castView(finder.findRequiredView(source, R.id.tv_count4, "field 'tv_count4'"), R.id.tv_count4, "field 'tv_count4'");
    target.tv_count5 = finder.castView(finder.findRequiredView(source, R.id.tv_count5, "field 'tv_count5'"), R.id.tv_count5, "field 'tv_count5'");
    // From here on the views get a listener but no field: the description names only the method,
    // and the found view is dropped once its listener is set.
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    // message sends this id to the settings screen, the same as iv_head.
    view = finder.findRequiredView(source, R.id.iv_col, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gudongjie, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dongjie, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tixian, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jifen, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dingdan, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daifukuan, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daifahuo, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daishouhuo, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pingjia, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuihuo, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_team, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gudong, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    // Wired like the others, but message has no case for ll_kefu, so a click here reaches the
    // switch and matches nothing.
    view = finder.findRequiredView(source, R.id.ll_kefu, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fankui, "method 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.ll_dengji = null;
    target.tv_dengji = null;
    target.tv_gudongjie = null;
    target.tv_dongjie = null;
    target.tv_tixian = null;
    target.tv_jifen = null;
    target.iv_qiandao = null;
    target.tv_count1 = null;
    target.tv_count2 = null;
    target.tv_count3 = null;
    target.tv_count4 = null;
    target.tv_count5 = null;
  }
}
