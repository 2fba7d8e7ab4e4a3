/*
 * Team search screen on the swipe-refresh list base. It follows the same flow as the product
 * search screen: it hides the title, shows the search bar and requests the keyboard after 200 ms.
 * On the keyboard's search action with non-empty text, it hides the keyboard, passes the text to
 * the presenter through setGoodsName and calls getList with rootView, 1 and 20. Tapping a result
 * does nothing.
 */
package com.ixvafen.gouba.activity;

import android.content.Context;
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
import com.ixvafen.gouba.adapter.SearchTeamAdapter;
import com.ixvafen.gouba.base.SwipeRefreshActivity;
import com.ixvafen.gouba.beans.TeamBean;
import com.ixvafen.gouba.presenter.SearchTeamPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.ToolsUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SearchTeamActivity extends SwipeRefreshActivity<SearchTeamPresenter, SearchTeamAdapter, TeamBean> {
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.et_search)
    EditText et_search;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected SearchTeamAdapter provideAdapter() {
        return new SearchTeamAdapter(getContext());
    }

    @Override
    public SearchTeamPresenter createPresenter() {
        return new SearchTeamPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView(0);
        // The list footer is hidden before the first search result arrives.
        adapter.setShowFooter(false);
        rootView.setBackgroundColor(getResources().getColor(R.color.theme_backgrond));
        //加载完成后，自动弹出输入法
        tv_head.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        Timer timer = new Timer();
        // The keyboard request runs 200 ms after setup on the Timer's background thread.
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

                // Other editor actions, such as Enter without the search action, are ignored. The
                // listener always returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = et_search.getText().toString();
                    if (StringUtil.isEmpty(search)) {
                        ToolsUtils.toast(getContext(), "请输入搜索内容");
                    } else {
                        InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                        // The team query goes through setGoodsName, the same setter name the
                        // product search uses.
                        presenter.setGoodsName(search);
                        presenter.getList(rootView, 1, 20);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Rows are not clickable in effect: the click callback is left empty.
     */
    @Override
    public void onItemClick(View view, int position) {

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
