/*
 * Runs the shared set-up of each screen in onCreate, then hands over to initAllMembersView, which
 * subclasses extend after calling super. It also offers helpers that presenters can call from any
 * thread: snb for short messages, and showDialog and dismissDialog for one reused loading dialog,
 * all posted to the UI thread. onDestroy dismisses a showing dialog and unbinds the views.
 */
package com.ixvafen.gouba.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;

/**
 * Base of every screen with the title bar (tv_head, iv_back, tv_edit, iv_col).
 * Setup: layout, ButterKnife, presenter, title-bar views, then initAllMembersView().
 */
public abstract class ToolBarActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P presenter;
    protected View rootView;
    protected TextView tv_head;
    protected ImageView iv_back;
    protected TextView tv_edit;
    protected ImageView iv_col;
    private ProgressDialog dialog;

    protected abstract int provideContentViewId();

    protected abstract String provideTitle();

    //右上角文字按钮，null 时隐藏
    protected abstract String provideButton();

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        // Binding comes right after setContentView, because the bound views exist only once the
        // layout is set.
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            // attachView runs before initAllMembersView, so subclasses can already use presenter
            // there. createPresenter may return null, and presenter then stays null.
            presenter.attachView(this);
        }
        // rootView is the layout's top view inside the content frame; subclasses pass it to
        // presenter calls.
        rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Any of these four may be null when the layout has no title bar; tv_edit and iv_back are
        // checked before use.
        tv_head = (TextView) findViewById(R.id.tv_head);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        iv_col = (ImageView) findViewById(R.id.iv_col);
        initAllMembersView();
    }

    /**
     * Sets the title and the right-hand button. Subclasses call super first.
     */
    protected void initAllMembersView() {
        TextUtil.setText(tv_head, provideTitle());
        if (tv_edit != null) {
            String button = provideButton();
            if (button == null) {
                tv_edit.setVisibility(View.GONE);
            } else {
                tv_edit.setVisibility(View.VISIBLE);
                tv_edit.setText(button);
            }
        }
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back goes through finishActivity, so a subclass that overrides it changes
                    // the back button too.
                    finishActivity();
                }
            });
        }
    }

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void finishActivity() {
        finish();
    }

    //短提示，可在子线程调用
    public void snb(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToolsUtils.toast(ToolBarActivity.this, msg);
            }
        });
    }

    public void hideSoftMethod(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //加载框，只有一个实例
    public void showDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No dialog is shown for a finishing activity, whose window is going away.
                if (isFinishing()) {
                    return;
                }
                // Created once and reused, so repeated calls show at most one dialog.
                if (dialog == null) {
                    dialog = new ProgressDialog(ToolBarActivity.this);
                    dialog.setMessage("加载中...");
                    // Touches outside do not close it, but the Back key still can, because
                    // cancelable is left at its default.
                    dialog.setCanceledOnTouchOutside(false);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void dismissDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a window
        // that is being destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
