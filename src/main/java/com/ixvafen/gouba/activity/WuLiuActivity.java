/*
 * Shows a tracking record. After the views are set up, it passes the "logisticsCompany" and
 * "logisticsNum" extras to the presenter. The result comes back through model(), which fills the
 * name and number text views and adds the entries to the list.
 */
package com.ixvafen.gouba.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.WuLiuAdapter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.WuLiuBean;
import com.ixvafen.gouba.presenter.WuLiuPresenter;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.view.EntityView;

public class WuLiuActivity extends ToolBarActivity<WuLiuPresenter> implements EntityView<WuLiuBean> {
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_danhao)
    TextView tv_danhao;
    @Bind(R.id.tv_notice)
    TextView tv_notice;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    public WuLiuAdapter wuLiuAdapter;
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_wuliu;
    }

    @Override
    protected String provideTitle() {
        return "查看物流";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public WuLiuPresenter createPresenter() {
        return new WuLiuPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        recycle_view.setLayoutManager(manager);
        wuLiuAdapter=new WuLiuAdapter(getContext());
        recycle_view.setAdapter(wuLiuAdapter);
        String logisticsCompany = getIntent().getStringExtra("logisticsCompany");
        String logisticsNum = getIntent().getStringExtra("logisticsNum");
        // The adapter is attached before the request starts, so it already exists when model()
        // adds entries to it.
        presenter.wuliu(rootView,logisticsCompany,logisticsNum);
    }

    @Override
    public void model(WuLiuBean o) {
        TextUtil.setText(tv_name,o.name);
        TextUtil.setText(tv_danhao,o.kuaidi);
        if(o!=null){
            if(o.info!=null){
                if(o.info.context!=null){
                    // Entries are added only when info and info.context are both non-null;
                    // otherwise the list is left as it was.
                    wuLiuAdapter.addDatas(o.info.context,1);
                }
            }
        }
    }
}
