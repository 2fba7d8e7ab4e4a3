/*
 * Shows the shopping cart as a refreshable list with a bottom bar for select-all, total price and
 * checkout, plus an edit mode that turns checkout into delete. message is the single click
 * handler: it switches modes, toggles selection and either opens payment or asks before deleting.
 * Select-all state is kept on the server: quanxuan sends the choice and getPrice reads back the
 * total and whether everything is selected. Delete-all only changes the local isSelect flags used
 * when building the list of ids to delete. A local broadcast receiver, registered when the view is
 * set up and removed in onDestroy, reloads the list or the total when other screens change the
 * cart.
 */
package com.ixvafen.gouba.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.activity.PayActivity;
import com.ixvafen.gouba.adapter.ShopCarAdapter;
import com.ixvafen.gouba.base.SwipeRefreshFragment;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.ShopCarPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ShopCarFragment
 * @Packapge com.ixvafen.gouba.fragment
 * @Description: 购物车
 */

public class ShopCarFragment extends SwipeRefreshFragment<ShopCarPresenter, ShopCarAdapter, ProductBean> {
    @Bind(R.id.iv_all_select)
    ImageView iv_all_select;
    @Bind(R.id.iv_all_del)
    ImageView iv_all_del;
    @Bind(R.id.tv_all_money)
    TextView tv_all_money;
    @Bind(R.id.tv_jiesuan)
    TextView tv_jiesuan;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.ll_jiesuan)
    LinearLayout ll_jiesuan;
    @Bind(R.id.ll_all_pey)
    LinearLayout ll_all_pey;
    @Bind(R.id.ll_kong)
    LinearLayout ll_kong;
    /**
     * Created in createLocalBroadcastManager; onDestroy uses the same instance to unregister the
     * receiver.
     */
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Holds the delete-confirmation popup so its click listeners can dismiss it.
     */
    public PopupWindow window;
    @Override
    public ShopCarPresenter createPresenter() {
        return new ShopCarPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_shopcar;
    }

    @Override
    protected String provideTitle() {
        return "购物车";
    }

    /**
     * Gives the presenter the ll_all_pey and ll_kong layouts, then builds the adapter around that
     * same presenter. The cast to MainActivity throws ClassCastException if the fragment is hosted
     * by any other activity.
     */
    @Override
    protected ShopCarAdapter provideAdapter() {
        presenter.setLl_all_pey(ll_all_pey);
        presenter.setLl_kong(ll_kong);
        return new ShopCarAdapter(getContext(), (MainActivity) getActivity(), presenter);
    }

    /**
     * Shows the toolbar edit button starting in non-edit mode, then starts listening for cart
     * broadcasts.
     */
    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        tv_edit.setVisibility(View.VISIBLE);
        TextUtil.setText(tv_edit, "编辑");
        createLocalBroadcastManager();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Reloads the list and the total every time the fragment returns to the foreground, so changes
     * made on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.getList(rootView, page, count);
        getPrice();
    }

    /**
     * isbuy mirrors the select-all icon and is overwritten by the server's type in getPrice; isdel
     * mirrors the delete-all icon and applies only in edit mode.
     */
    public boolean isbuy;
    public boolean isdel;

    @OnClick({R.id.iv_all_select, R.id.iv_all_del, R.id.tv_edit, R.id.ll_jiesuan})
    protected void message(View view) {
        switch (view.getId()) {
            // Edit mode hides select-all and the price, shows delete-all, relabels the action as
            // delete and turns the bar red. Leaving edit mode restores the checkout layout.
            case R.id.tv_edit:
                adapter.setEdit(!adapter.isEdit());
                adapter.notifyDataSetChanged();
                if (adapter.isEdit()) {
                    TextUtil.setText(tv_edit, "完成");
                    TextUtil.setText(tv_jiesuan, "删除");
                    iv_all_del.setVisibility(View.VISIBLE);
                    iv_all_select.setVisibility(View.GONE);
                    ll_price.setVisibility(View.GONE);
                    ll_jiesuan.setBackgroundResource(R.color.theme_red);
                } else {
                    TextUtil.setText(tv_edit, "编辑");
                    TextUtil.setText(tv_jiesuan, "去结算");
                    iv_all_del.setVisibility(View.GONE);
                    iv_all_select.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.VISIBLE);
                    ll_jiesuan.setBackgroundResource(R.color.theme_color);
                }
                break;
            // Flips the icon right away, then asks the server to select all (1) or clear all (0).
            // quanxuan then reloads the list and price.
            case R.id.iv_all_select:
                isbuy = !isbuy;
                if (isbuy) {
                    iv_all_select.setImageResource(R.mipmap.gouwuche_xuanzhong);
                    quanxuan(1);
                } else {
                    iv_all_select.setImageResource(R.mipmap.gouwuche_weixuanzhong);
                    quanxuan(0);
                }
                break;
            // Only sets the local isSelect flag on every loaded item. Nothing is sent until the
            // delete is confirmed.
            case R.id.iv_all_del:
                isdel = !isdel;
                if (isdel) {
                    iv_all_del.setImageResource(R.mipmap.gouwuche_xuanzhong);
                    for (int i = 0; i < adapter.mData.size(); i++) {
                        adapter.mData.get(i).isSelect = true;
                    }
                } else {
                    iv_all_del.setImageResource(R.mipmap.gouwuche_weixuanzhong);

                    for (int i = 0; i < adapter.mData.size(); i++) {
                        adapter.mData.get(i).isSelect = false;
                    }
                }
                adapter.notifyDataSetChanged();

                break;
            // In edit mode this collects the selected cart ids. For example, selected shopcarIds 5
            // and 9 build ",5,9", and substring(1) gives "5,9" for the popup.
            case R.id.ll_jiesuan:
                StringBuilder builder = new StringBuilder();
                if (adapter.isEdit()) {
                    for (int i = 0; i < adapter.mData.size(); i++) {
                        if (adapter.mData.get(i).isSelect) {
                            builder.append("," + adapter.mData.get(i).shopcarId);
                        }
                    }
                    // An empty builder (length 0) means nothing is selected, so the user gets a
                    // toast instead of a popup.
                    if (builder.toString().length() > 1) {
                        showPopwindowDelect("确定删除选中商品？",builder.toString().substring(1));
                    } else {
                        ToolsUtils.toast(getContext(), "至少选择一件商品");
                    }
                } else {
                    // Outside edit mode, an empty total text is taken to mean nothing is selected,
                    // so PayActivity opens only once a total has been shown.
                    if (StringUtil.isEmpty(tv_all_money.getText().toString())) {
                        ToolsUtils.toast(getContext(), "至少选择一件商品");
                    } else
                        startActivity(PayActivity.class);
                }
                break;
        }
    }
    /**
     * t is the prompt shown in the popup; ids is the comma-joined cart id list that is passed on
     * to presenter.del_cart once the user confirms.
     */
    private void showPopwindowDelect(String t,String ids) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.ui_pop_delect, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Full-screen and focusable, so it covers the cart and takes input until it is dismissed;
        // it is anchored under tv_head.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        TextView tv_no = (TextView) contentView.findViewById(R.id.tv_no);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextUtil.setText(tv_title,t);

        // Resets the screen to non-edit checkout mode and clears the delete-all state before
        // asking the presenter to delete, so the bar is already correct when the list reloads.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            adapter.setEdit(false);
            TextUtil.setText(tv_edit, "编辑");
            TextUtil.setText(tv_jiesuan, "去结算");
            iv_all_del.setVisibility(View.GONE);
            iv_all_select.setVisibility(View.VISIBLE);
            ll_price.setVisibility(View.VISIBLE);
            ll_jiesuan.setBackgroundResource(R.color.theme_color);
            isdel = false;
            iv_all_del.setImageResource(R.mipmap.gouwuche_weixuanzhong);
            presenter.del_cart(tv_sure,ids);
                window.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // ll_setting is the popup's backdrop, so tapping outside the dialog box cancels like the
        // no button.
        LinearLayout ll_setting = (LinearLayout) contentView.findViewById(R.id.ll_setting);

        // 点击弹窗背景时关闭
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }


    /**
     * The receiver is null if initAllMembersView never ran, so unregistering is skipped in that
     * case.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * Listens on the app-local bus for four actions. Both refresh actions reload page 1 with up to
     * 1000 items, and ADDCAR refreshes only the total.
     */
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SHUAXINALL");
        filter.addAction("android.intent.action.ADDCAR");
        filter.addAction("android.intent.action.SHOPCARDEL");
        filter.addAction("android.intent.action.SHUAXINCAR");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.SHUAXINALL":
                        presenter.getList(rootView, 1, 1000);
                        break;
                    case "android.intent.action.ADDCAR":
                        getPrice();
                        break;
                    case "android.intent.action.SHUAXINCAR":
                        presenter.getList(rootView, 1, 1000);
                        break;
                    case "android.intent.action.SHOPCARDEL":
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, filter);
    }

    /**
     * Asks the server for the cart total for the current user. carAmount fills the total text, and
     * type 0 means not everything is selected, so the select-all icon and isbuy are cleared; any
     * other type sets both.
     */
    public void getPrice() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        new SubscriberRes<UserBean>(rootView, Net.getService().gou_zongjia(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(UserBean model) {
                TextUtil.setText(tv_all_money, model.carAmount);
                if (model.type == 0) {
                    isbuy = false;
                    iv_all_select.setImageResource(R.mipmap.gouwuche_weixuanzhong);
                } else {
                    isbuy = true;
                    iv_all_select.setImageResource(R.mipmap.gouwuche_xuanzhong);

                }
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * type is 1 to select all and 0 to clear, as passed from message. On success the list reloads
     * and ADDCAR is broadcast; this fragment's own receiver handles that by calling getPrice, and
     * getPrice is also called directly.
     */
    public void quanxuan(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("type", type);
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().gou_quanxuan(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> model) {
                presenter.getList(rootView, 1, 1000);
                Intent intent = new Intent("android.intent.action.ADDCAR");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                getPrice();
            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
