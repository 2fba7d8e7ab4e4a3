/*
 * List screen for address entries built on RecycleViewActivity with a vertical LinearLayoutManager
 * and a ShrAdapter that shares the presenter. The intent extras address_id and from are read once
 * at setup. Every resume passes address_id to the presenter and reloads the list, so entries added
 * in AddShrActivity appear on return. When from is set, tapping an entry returns it to the caller.
 */
package com.ixvafen.gouba.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.ShrAdapter;
import com.ixvafen.gouba.base.RecycleViewActivity;
import com.ixvafen.gouba.beans.ShrBean;
import com.ixvafen.gouba.presenter.ShrPresenter;
import com.ixvafen.gouba.utils.StringUtil;

public class ShrActivity extends RecycleViewActivity<ShrPresenter, ShrAdapter, ShrBean> {


    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ShrAdapter provideAdapter() {
        return new ShrAdapter(getContext(), presenter);
    }

    @Override
    public ShrPresenter createPresenter() {
        return new ShrPresenter();
    }

    @Override
    protected String provideTitle() {
        return "管理收货地址";
    }

    @Override
    protected String provideButton() {
        return "添加";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }

    /**
     * Either field is null when the starting intent lacks that extra; from only decides whether
     * item taps return a result.
     */
    public String address_id;
    public String from;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        address_id = getIntent().getStringExtra("address_id");
        from = getIntent().getStringExtra("from");
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.setAddress_id(address_id);
        // Reloads with the same arguments, 1 and 20, on every resume.
        presenter.getList(rootView, 1, 20);
    }

    @OnClick({R.id.tv_edit})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Forwards the current address_id to AddShrActivity along with its title.
                startActivity(new Intent(getContext(), AddShrActivity.class).putExtra("title", "添加收货人").putExtra("address_id", address_id));
                break;

        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Without a from extra a tap does nothing. Otherwise the tapped item goes back under the
        // extra shr with result code 111 and the screen closes, so position must index
        // adapter.mData.
        if (!StringUtil.isEmpty(from)) {
            setResult(111, new Intent().putExtra("shr", adapter.mData.get(position)));
            finishActivity();
        }
    }
}
