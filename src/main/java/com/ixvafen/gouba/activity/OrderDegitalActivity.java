/*
 * Shows the details of one order. initAllMembersView sets up the product list and asks the
 * presenter to load the order whose id arrives in the intent extra "order_formId". The presenter
 * hands the loaded bean back through model, which fills the receiver, address, item count, remark,
 * logistics and order-number text and passes the products to the adapter. The payment row and its
 * divider line are shown only when a trading method is present. The adapter must exist before
 * model runs, because model writes into it.
 */
package com.ixvafen.gouba.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.ProduceAdapter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.OrderDegitalBean;
import com.ixvafen.gouba.presenter.OrderDegitalPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.view.EntityView;

/**
 * Gets its layout, title, presenter and bound fields from the hooks below.
 */
public class OrderDegitalActivity extends ToolBarActivity<OrderDegitalPresenter> implements EntityView<OrderDegitalBean> {
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_order_degital;
    }

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_tel)
    TextView tv_tel;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_danhao)
    TextView tv_danhao;
    @Bind(R.id.tv_wuliu)
    TextView tv_wuliu;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @Bind(R.id.tv_paytype)
    TextView tv_paytype;
    @Bind(R.id.view_line)
    View view_line;

    @Override
    protected String provideTitle() {
        return "订单详情";
    }

    /**
     * Returns null, so the toolbar is given no button text.
     */
    @Override
    protected String provideButton() {
        return null;
    }


    /**
     * Created in initAllMembersView and filled in model, so model depends on that setup having run
     * first.
     */
    public ProduceAdapter produceAdapter;

    @Override
    public OrderDegitalPresenter createPresenter() {
        return new OrderDegitalPresenter();
    }

    /**
     * The list's layout manager and adapter are attached before the load request, so a result that
     * comes back has a ready list to fill.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycle_view.setLayoutManager(manager);
        produceAdapter = new ProduceAdapter(getContext());
        recycle_view.setAdapter(produceAdapter);
        // A missing extra gives a null id, which is passed to the presenter unchanged.
        String order_formId = getIntent().getStringExtra("order_formId");
        presenter.order_xiang(rootView, order_formId);

    }

    @Override
    public void model(OrderDegitalBean degitalBean) {
        TextUtil.setText(tv_name, degitalBean.dizhi.receiveName);
        TextUtil.setText(tv_tel, degitalBean.dizhi.receivePhone);
        // Area and detailed address are joined with no separator between them, e.g. "AreaX" +
        // "Road 5" shows as "AreaXRoad 5".
        TextUtil.setText(tv_address, degitalBean.dizhi.area + degitalBean.dizhi.detailedAddress);
        // A count of 3 shows as "共3种商品".
        TextUtil.setText(tv_num, "共" + degitalBean.count + "种商品");
        TextUtil.setText(tv_content, degitalBean.remark);
        TextUtil.setText(tv_wuliu, degitalBean.logisticsCompany);
        TextUtil.setText(tv_danhao, degitalBean.orderNumber);
        // The row and its divider line are hidden or shown together, so the divider never appears
        // without the row.
        if (StringUtil.isEmpty(degitalBean.tradingMethod)) {//tradingMethod	String	交易方式（1微信 2支付宝 3余额）1微信支付2支付宝支付3余额支付
            ll_pay_type.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            ll_pay_type.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            // Any value other than "1", "2" or "3" keeps the row visible but leaves tv_paytype's
            // earlier text unchanged.
            if (degitalBean.tradingMethod.equals("1")) {
                TextUtil.setText(tv_paytype, "微信支付");
            } else if (degitalBean.tradingMethod.equals("2")) {
                TextUtil.setText(tv_paytype, "支付宝支付");
            } else if (degitalBean.tradingMethod.equals("3")) {
                TextUtil.setText(tv_paytype, "余额支付");
            }

        }
        // Passes the order's product list to the adapter that initAllMembersView created, with 1
        // as its second argument.
        produceAdapter.addDatas(degitalBean.orderInfo, 1);
    }
}
