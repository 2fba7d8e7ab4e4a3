/*
 * Screen where the user enters a six-digit payment password to pay an order from the balance or to
 * submit a withdrawal. The intent supplies the amount, order number and type. Once the password
 * view holds six characters, the text watcher calls yuepay for type 0, or tixian for types 2 and
 * 3; each request posts a form map keyed by the cached user's id. Every onResume refreshes the
 * user through my, which shows a popup leading to SetPayPasswordActivity when the returned zhifu
 * flag is 1. Successful requests finish this screen and any earlier screens still held in static
 * mActivity fields.
 */
package com.ixvafen.gouba.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.PayPasswordPresenter;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.widget.NumPswView;

import java.util.ArrayList;
import java.util.HashMap;

public class PayPasswordActivity extends ToolBarActivity<PayPasswordPresenter> {

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_paypassword;
    }

    @Override
    protected String provideTitle() {
        return "输入支付密码";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_wallet)
    TextView tv_wallet;
    @Bind(R.id.tv_text)
    TextView tv_text;
    @Bind(R.id.et_password)
    NumPswView et_password;

    /**
     * Intent values are read once in initAllMembersView. money is displayed and reused as the
     * withdrawal amount, orderNumber feeds yuepay, and type chooses both the label and which
     * request fires.
     */
    public String money;
    public String orderNumber;
    public int type;
    /**
     * Holds the popup built by showPopwindowSheZhi so that its own click listeners can dismiss it.
     */
    public PopupWindow window;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        money = getIntent().getStringExtra("money");
        TextUtil.setText(tv_money, money);
        orderNumber = getIntent().getStringExtra("orderNumber");
        // type defaults to 0 when the extra is absent, which selects the balance-payment label and
        // the yuepay request.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            TextUtil.setText(tv_text, "金币支付");
        } else {
            TextUtil.setText(tv_text, "提现金额");
        }
        // The wallet figure is cashDibs from the locally cached user.
        TextUtil.setText(tv_wallet, UserUtil.getUser().cashDibs);

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires as soon as the sixth character arrives. For example, typing 123456 sends
                // yuepay when type is 0, tixian with withdrawal type 1 when type is 2, and tixian
                // with type 2 when type is 3. Any other type, or any other length, sends nothing.
                // The payment path trims the text; the withdrawal path sends it unchanged.
                if (s.toString().length() == 6) {
                    if (type == 0) {
                        yuepay(rootView, orderNumber, s.toString().trim());
                    } else if (type == 2) {
                        tixian(rootView, money, 1, s.toString());
                    } else if (type == 3) {
                        tixian(rootView, money, 2, s.toString());
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that coming back from SetPayPasswordActivity checks the
        // zhifu flag again.
        my(rootView);
    }

    @OnClick({R.id.tv_forgot})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot:
                startActivity(SetPayPasswordActivity.class);
                break;
        }
    }

    @Override
    public PayPasswordPresenter createPresenter() {
        return new PayPasswordPresenter();
    }

    /**
     * 余额支付
     */
    public void yuepay(View v, String OrderNumber, String password) {
        // Sends the user id, order number and password. On success it toasts, sends the local
        // SHUAXINDINGDAN broadcast so receivers registered with LocalBroadcastManager can react,
        // opens SuccessActivity, then finishes the open pay screens and this one.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", UserUtil.getUser().userId);
        maps.put("orderNumber", OrderNumber);
        maps.put("zfpassword", password);
        new SubscriberRes<ArrayList<String>>(v, Net.getService().yuepay(HttpUtils.getMap(maps))) {

            @Override
            public void onSuccess(ArrayList<String> strings) {
                ToolsUtils.toast(getContext(), "支付成功");

                Intent intent = new Intent("android.intent.action.SHUAXINDINGDAN");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                startActivity(SuccessActivity.class);
                // These static activity references are null when the screen was never opened or
                // is gone, hence the checks.
                if (PayActivity.mActivity != null) {
                    PayActivity.mActivity.finish();
                }
                if (GuDongActivity.mActivity != null) {
                    GuDongActivity.mActivity.finish();
                }

                finishActivity();


            }

            // Left empty because yuepay never calls showDialog, so there is no dialog to close.
            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * 设置
     */
    private void showPopwindowSheZhi(String name) {
        // Builds a full-screen popup from ui_pop_renzheng with name as its title. tv_sure opens
        // SetPayPasswordActivity and then dismisses the popup; tv_no and the ll_setting area only
        // dismiss it.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.ui_pop_renzheng, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);// 这个很重要
        // Outside touches close the popup only together with the background drawable set just
        // below.
        window.setOutsideTouchable(true);

        ColorDrawable d = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(d);
        window.setAnimationStyle(R.style.Animation_Popup);

        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);//相对于父控件的位置

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextUtil.setText(tvTitle, name);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SetPayPasswordActivity.class);

                window.dismiss();
            }
        });

        LinearLayout llSetting = (LinearLayout) view.findViewById(R.id.ll_setting);
        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Fetches the user for the cached id, overwrites the cache through UserUtil.putUser, and shows
     * the set-password popup when zhifu is 1.
     */
    public void my(View v) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", UserUtil.getUser().userId);
        new SubscriberRes<UserBean>(v, Net.getService().my(HttpUtils.getMap(maps))) {

            @Override
            public void onSuccess(UserBean userBean) {

                UserUtil.putUser(userBean);
                if (userBean.zhifu == 1) {
                    showPopwindowSheZhi("您还未设置支付密码，是否前往设置");
                }
            }

            // Empty because my opens no dialog of its own.
            @Override
            public void completeDialog() {
            }
        };
    }

    /**
     * The type parameter shadows the field, so the value sent is the mapped 1 or 2, not the
     * screen's 2 or 3. A dialog is shown before the request and closed in both onSuccess and
     * completeDialog. On success the method finishes this screen and, if still open,
     * TiXianActivity.
     */
    public void tixian(View v, String money, int type, String password) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("userId", UserUtil.getUser().userId);
        maps.put("amount", money);
        maps.put("type", type);
        maps.put("zfpassword", password);
        showDialog();
        new SubscriberRes<UserBean>(v, Net.getService().tixian(HttpUtils.getMap(maps))) {

            @Override
            public void onSuccess(UserBean userBean) {
                dismissDialog();
                ToolsUtils.toast(getContext(), "提现申请成功");
                finishActivity();
                if (TiXianActivity.mActivity != null) {
                    TiXianActivity.mActivity.finish();
                }
            }

            @Override
            public void completeDialog() {
                dismissDialog();
            }
        };
    }

}
