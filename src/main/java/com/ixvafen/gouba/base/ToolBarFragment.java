/*
 * Base fragment that turns a subclass's layout id, title and optional presenter into a ready
 * screen with a title bar whose back button is hidden. Its toast and progress-dialog helpers can
 * be called from any thread, because each one goes through ui(), which makes sure the work runs on
 * the main looper. The single ProgressDialog is created on the first showDialog, reused afterwards
 * and dismissed in onDestroy. ButterKnife bindings are released in onDestroyView.
 */
package com.ixvafen.gouba.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;

/**
 * Fragment counterpart of ToolBarActivity. Setup on each view creation: inflate, ButterKnife,
 * presenter, then initAllMembersView(rootView), which finds the title-bar views.
 */
public abstract class ToolBarFragment<P extends BasePresenter> extends Fragment {
    protected View rootView;
    /**
     * Null when createPresenter returns null. The attach step is then skipped, so subclass code
     * has to check it before use.
     */
    protected P presenter;
    protected TextView tv_head;
    protected ImageView iv_back;
    protected TextView tv_edit;
    protected ImageView iv_col;
    private ProgressDialog dialog;
    /**
     * Bound to the main looper so ui() can post work from background threads to the thread that
     * owns the views and the dialog.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int provideContentViewId();

    protected abstract String provideTitle();

    public abstract P createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(provideContentViewId(), container, false);
        // Binding comes before the presenter and initAllMembersView, so any injected views a
        // subclass reads in those steps already exist.
        ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initAllMembersView(rootView);
        return rootView;
    }

    /**
     * Finds the title-bar views and sets the title. Subclasses call super first.
     */
    protected void initAllMembersView(View view) {
        // findViewById returns null for an id the layout lacks, so any of these four fields may be
        // null in a subclass.
        tv_head = (TextView) view.findViewById(R.id.tv_head);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        iv_col = (ImageView) view.findViewById(R.id.iv_col);
        TextUtil.setText(tv_head, provideTitle());
        //标签页没有返回
        if (iv_back != null) {
            iv_back.setVisibility(View.GONE);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    //短提示，可在子线程调用
    public void snb(final String msg) {
        // getActivity is checked when the runnable runs, not when snb is called, since a posted
        // toast may run after the fragment is detached.
        ui(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ToolsUtils.toast(getActivity(), msg);
                }
            }
        });
    }

    public void showDialog() {
        ui(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The dialog is built once with the activity current at the first call and then
                // reused. The isShowing check keeps repeated showDialog calls from showing it
                // twice.
                if (dialog == null) {
                    dialog = new ProgressDialog(activity);
                    dialog.setMessage("加载中...");
                    dialog.setCanceledOnTouchOutside(false);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void dismissDialog() {
        ui(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void ui(Runnable r) {
        // On the main thread the work runs at once, so showDialog followed by dismissDialog there
        // take effect in that order. From other threads it is queued behind pending main-thread
        // messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the fragment is destroyed is dismissed here so it is not
        // left on the activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
