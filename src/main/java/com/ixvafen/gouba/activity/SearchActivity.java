/*
 * Product search screen built on the swipe-refresh list base. Setup hides the title, shows the
 * search bar and asks for the keyboard shortly afterwards. When the keyboard's search action fires
 * with non-empty text, the keyboard is hidden, the text is handed to the presenter, and getList is
 * called with rootView, 1 and 20. Tapping a row opens DegitalActivity with that product's name and
 * id.
 */
package com.ixvafen.gouba.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.SearchAdapter;
import com.ixvafen.gouba.base.SwipeRefreshActivity;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.presenter.SearchPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.ToolsUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends SwipeRefreshActivity<SearchPresenter, SearchAdapter, ProductBean> {
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.et_search)
    EditText et_search;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected SearchAdapter provideAdapter() {
        return new SearchAdapter(getContext());
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView(0);
        adapter.setShowFooter(false);
        // The background is set on rootView, which the base class provides.
        rootView.setBackgroundColor(getResources().getColor(R.color.theme_backgrond));
        //加载完成后，自动弹出输入法
        tv_head.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        // The keyboard is requested 200 ms after setup, and the request runs on the Timer's own
        // background thread rather than the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_search, 0);
            }
        }, 200);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled. Returning false in every case leaves the
                // event to the default editor handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = et_search.getText().toString();
                    // The text is passed untrimmed, so the query the presenter gets is exactly
                    // what was typed.
                    if (StringUtil.isEmpty(search)) {
                        ToolsUtils.toast(getContext(), "请输入搜索内容");
                    } else {
                        InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden through the window token of the currently focused
                        // view.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                        // The query is stored in the presenter before getList, which runs the
                        // search with it.
                        presenter.setGoodsName(search);
                        presenter.getList(rootView, 1, 20);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes adapter.mData directly, so it must match the row order the adapter
        // shows; the row's goodsName and goodsId go out as the title and goodsId extras.
        startActivity(new Intent(getContext(), DegitalActivity.class)
                .putExtra("title", adapter.mData.get(position).goodsName)
                .putExtra("goodsId", adapter.mData.get(position).goodsId));
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }
}
