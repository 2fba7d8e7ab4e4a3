/*
 * A wallet screen whose header text and buttons depend on the int extra "type", which defaults to
 * 1. Type 1 shows a frozen amount. Type 2 shows the withdrawable amount with withdraw and
 * pay-password buttons. Type 3 shows points with sign-in and exchange buttons. Any other value
 * shows a shareholder frozen amount. provideAdapter builds the header, wires its clicks and passes
 * header and type to MoneyAdapter. Each onResume refreshes the stored user through my and requests
 * the current list page. The two popups share the window field, and each call to either replaces
 * it.
 */
package com.ixvafen.gouba.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.MoneyAdapter;
import com.ixvafen.gouba.base.SwipeRefreshActivity;
import com.ixvafen.gouba.beans.BeiZhu;
import com.ixvafen.gouba.beans.MoneyBean;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.MoneyPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;

import java.util.HashMap;

/**
 * 我的钱包
 */
public class MoneyActivity extends SwipeRefreshActivity<MoneyPresenter, MoneyAdapter, MoneyBean> {
    /**
     * tv_num is the header's amount view; the exchange popup reads its current text, so it shows
     * whatever value is on screen when tapped.
     */
    public TextView tv_num, tv_name, tv_mingxi;
    /**
     * Read from the intent in provideAdapter, defaulting to 1, and also handed to the presenter
     * and the adapter.
     */
    public int type;
    public TextView tv_tixian, tv_qiandao, tv_duihuan;
    /**
     * Static and shared across instances; the exchange popup reads explanContent, name and dizhi
     * from it, so it must be non-null before that popup opens.
     */
    public static BeiZhu beiZhu;
    /**
     * Static gate for withdrawal: empty means the button does nothing, "1" opens withdrawal, and
     * any other value shows the verification prompt.
     */
    public static String isRenzheng = "";
    /**
     * Holds the most recently shown popup; the click and dismiss listeners of both popups dismiss
     * through this field.
     */
    public PopupWindow window;
    public View header;

    @Override
    protected String provideTitle() {
        // Uses the caller's "title" extra; if the intent has none, getStringExtra returns null.
        return getIntent().getStringExtra("title");
    }

    @Override
    public MoneyPresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_list;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected MoneyAdapter provideAdapter() {
        // Calls presenter.setType, so the presenter must already exist when the base class asks
        // for the adapter.
        type = getIntent().getIntExtra("type", 1);
        presenter.setType(type);
        header = View.inflate(getContext(), R.layout.ui_head_money, null);
        tv_name = header.findViewById(R.id.tv_name);
        tv_num = header.findViewById(R.id.tv_num);
        tv_tixian = header.findViewById(R.id.tv_tixian);
        tv_qiandao = header.findViewById(R.id.tv_qiandao);
        tv_duihuan = header.findViewById(R.id.tv_duihuan);
        tv_mingxi = header.findViewById(R.id.tv_mingxi);
        // Gives the presenter a reference to the header's amount view.
        presenter.setTv_num(tv_num);
        // Example: type 3 sets the label to "我的积分" and the detail text to "积分明细", and reveals
        // sign-in and exchange; types 1 and other values reveal no extra buttons.
        if (type == 1) {
            TextUtil.setText(tv_name, "冻结金额（元）");
            TextUtil.setText(tv_mingxi, "余额明细");
        } else if (type == 2) {
            TextUtil.setText(tv_name, "可提现金额（元）");
            TextUtil.setText(tv_mingxi, "余额明细");
            tv_tixian.setVisibility(View.VISIBLE);
            // tv_edit is a base-class view that is only made visible here for type 2, although its
            // click listener below is attached for every type.
            TextUtil.setText(tv_edit, "支付密码");
            tv_edit.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            TextUtil.setText(tv_name, "我的积分");
            TextUtil.setText(tv_mingxi, "积分明细");
            tv_qiandao.setVisibility(View.VISIBLE);
            tv_duihuan.setVisibility(View.VISIBLE);
        } else {
            TextUtil.setText(tv_name, "股东冻结金额（元）");
            TextUtil.setText(tv_mingxi, "余额明细");
        }
        tv_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty value skips both branches, so a tap before the status is known has no
                // effect.
                if (!StringUtil.isEmpty(isRenzheng)) {
                    if (isRenzheng.equals("1")) {
                        startActivity(TiXianActivity.class);
                    } else {
                        showPopwindowRenZheng("你还未通过实名认证，不能提现，是否前往认证？");
                    }
                }
            }
        });

        tv_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(QianDaoAcitvity.class);
            }
        });

        tv_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the number currently displayed in the header, so the popup reads "我的积分"
                // followed by that text.
                showPopwindowGuiZe(tv_num.getText().toString());
            }
        });

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SetPayPasswordActivity.class);
            }
        });

        // The adapter receives the header so it can be shown above the list, along with type.
        return new MoneyAdapter(getContext(), header, type);
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached user first, then requests the list with the base class's current
        // page and count on every return to this screen.
        my(rootView);
        presenter.getList(rootView, page, count);
    }

    /**
     * Sends the current user's userId through HttpUtils.getMap and, on success, overwrites the
     * locally stored user with the returned UserBean; UserUtil.getUser() must not be null here.
     */
    public void my(View view) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        new SubscriberRes<UserBean>(view, Net.getService().my(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(UserBean userBean) {
                UserUtil.putUser(userBean);
            }

            // Overridden as an empty method, so this refresh adds no completion behaviour of its
            // own.
            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Shows a full-screen points-exchange popup anchored to tv_head, with a rule title and the
     * given points text; confirming opens KeFuUrlActivity using beiZhu.name as title and
     * beiZhu.dizhi as path.
     */
    private void showPopwindowGuiZe(String integral) {
        View contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_guize, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        window = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // 设置点击外部消失
        window.setFocusable(true);
        // 设置点击屏幕其他区域关闭弹出窗
        window.setOutsideTouchable(true);
        // 设置一个透明的背景，不然无法实现点击弹窗外侧区域关闭弹窗的功能
        ColorDrawable cd = new ColorDrawable(0x38000000);//设置popupWindow背景半透明
        window.setBackgroundDrawable(cd);

        // 设置进出动画
        window.setAnimationStyle(R.style.Animation_Popup);

        // 设置位置
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        ImageView iv_close = contentView.findViewById(R.id.iv_guanbi);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        // An empty explanContent falls back to the fixed "contact customer service" message.
        if (StringUtil.isEmpty(beiZhu.explanContent)){
            TextUtil.setText(tv_title, "积分兑换需要联系客服哦~~");

        }else {
            TextUtil.setText(tv_title, beiZhu.explanContent);
        }
        TextUtil.setText(tv_content, "我的积分" + integral);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the service page before dismissing the popup.
                startActivity(new Intent(getContext(), KeFuUrlActivity.class).putExtra("title", beiZhu.name).putExtra("path", beiZhu.dizhi));
                window.dismiss();

            }
        });

        // Tapping ll_setting also dismisses the popup, alongside the close icon.
        LinearLayout ll_setting = (LinearLayout) contentView.findViewById(R.id.ll_setting);
        // 监听菜单的关闭事件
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
     * Shows a full-screen verification prompt anchored to tv_head with the given message; "sure"
     * opens RenZhengActivity and "no" only dismisses.
     */
    private void showPopwindowRenZheng(String content) {
        View contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_renzheng, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        window = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // 设置点击外部消失
        window.setFocusable(true);
        // 设置点击屏幕其他区域关闭弹出窗
        window.setOutsideTouchable(true);
        //设置一个透明的背景，不然无法实现点击弹窗外侧区域关闭弹窗的功能
        ColorDrawable cd = new ColorDrawable(0x38000000);//设置popupWindow背景半透明
        window.setBackgroundDrawable(cd);

        // 设置进出动画
        window.setAnimationStyle(R.style.Animation_Popup);

        // 设置位置
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        // The caller supplies the message, so the same popup can show any prompt text.
        TextUtil.setText(tv_title, content);
        TextView tv_no = contentView.findViewById(R.id.tv_no);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens verification first, then closes the prompt.
                startActivity(RenZhengActivity.class);
                window.dismiss();

            }
        });

        LinearLayout ll_setting = (LinearLayout) contentView.findViewById(R.id.ll_setting);
        // 监听菜单的关闭事件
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

}
