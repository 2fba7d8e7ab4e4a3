/*
 * Shows the user's DaiJinQuanBean items in a vertical list and hands a tapped usable one back to
 * the caller. getList is called once with 1 and 1000 when the screen is set up. A tap on an entry
 * whose isUsed is 0 sets result code 222 with that bean and closes the screen; any other isUsed
 * value only shows a toast.
 */
package com.ixvafen.gouba.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.DaiJinQuanAdapter;
import com.ixvafen.gouba.base.RecycleViewActivity;
import com.ixvafen.gouba.beans.DaiJinQuanBean;
import com.ixvafen.gouba.presenter.DaiJinQuanPresenter;
import com.ixvafen.gouba.utils.ToolsUtils;

public class DaiJinQuanActivity extends RecycleViewActivity<DaiJinQuanPresenter,DaiJinQuanAdapter,DaiJinQuanBean>{
    @Override protected String provideTitle() {
        return "我的红包";
    }

    @Override protected String provideButton() {
        return null;
    }

    @Override protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);    }

    @Override protected DaiJinQuanAdapter provideAdapter() {
        return new DaiJinQuanAdapter(getContext());
    }

    @Override public DaiJinQuanPresenter createPresenter() {
        return new DaiJinQuanPresenter();
    }

    @Override protected void initAllMembersView() {
        super.initAllMembersView();
        presenter.getList(rootView,1,1000);
    }

    @Override protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }

    @Override public void onItemClick(View view, int position) {
        if (adapter.mData.get(position).isUsed==0){
            // Callers read result code 222 and the daijinquan extra. For putExtra to accept the
            // bean, it must be Parcelable or Serializable.
            setResult(222,new Intent().putExtra("daijinquan",adapter.mData.get(position)));
            finishActivity();
        }else {
            ToolsUtils.toast(getContext(),"该优惠券不可用");
        }
    }
}
