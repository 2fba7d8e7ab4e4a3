/*
 * Withdrawal screen: shows the balance, takes an amount, lets the user pick WeChat or Alipay in a
 * popup, and moves on to PayPasswordActivity. The latest TiXianBean received through model() is
 * kept in tiXianBean. Both the text watcher and message() test amount × (1 + huansuan) against
 * cashDibs, so the fee is counted against the balance. The type field carries the chosen method
 * from the popup to the submit path. window is shared by both popup builders and holds whichever
 * popup was built last.
 */
package com.ixvafen.gouba.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.TiXianBean;
import com.ixvafen.gouba.presenter.TiXianPresenter;
import com.ixvafen.gouba.utils.EditTextUtils;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.EntityView;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class TiXianActivity extends ToolBarActivity<TiXianPresenter> implements EntityView<TiXianBean> {
    @Bind(R.id.tv_yue)
    TextView tv_yue;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_notice)
    TextView tv_notice;
    /**
     * Null until model() runs. The text watcher and the click paths read it, so they wait for the
     * first response.
     */
    public TiXianBean tiXianBean;
    /**
     * The live instance, which PayPasswordActivity closes after a withdrawal; cleared when it is
     * destroyed.
     */
    public static Activity mActivity;
    /**
     * Shared by showPopwindowType and showPopwindowBind; each call overwrites it, so dismiss() in
     * either set of listeners acts on the most recently built popup.
     */
    public PopupWindow window;
    /**
     * Withdrawal method: 1 is WeChat ("微信") and 2 is Alipay ("支付宝"), matching the text written
     * into tv_type. It starts at 1.
     */
    public int type = 1;
    @Override
    public TiXianPresenter createPresenter() {
        return new TiXianPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_acitivity_tixian;
    }

    @Override
    protected String provideTitle() {
        return "提现";
    }


    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Registers this instance as the one other screens can reach; onDestroy clears it only if
        // it still points here.
        mActivity = this;

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, or input typed before the first model() call, just hides the
                // notice.
                if(!StringUtil.isEmpty(s.toString()) && tiXianBean != null){
                    double money = Double.parseDouble(s.toString());
                    double huansuan = tiXianBean.huansuan;
                    // Example with huansuan 0.01 and cashDibs "100": typing 99 gives 99 × 1.01 =
                    // 99.99, which is ≤ 100, so the fee notice appears. Typing 100 gives 101,
                    // which exceeds 100, so the red over-balance notice appears instead.
                    if(Double.parseDouble(s.toString()) * (tiXianBean.huansuan+1) <= Double.parseDouble(tiXianBean.cashDibs)){
                        tv_notice.setVisibility(View.VISIBLE);
                        // At most two decimals, always rounded up. For example, 50.5 × 0.006 =
                        // 0.303 is shown as 0.31, so the displayed fee is never below the computed
                        // one.
                        NumberFormat numberFormat = NumberFormat.getNumberInstance();
                        numberFormat.setMaximumFractionDigits(2);
                        numberFormat.setRoundingMode(RoundingMode.UP);
                        TextUtil.setText(tv_notice,"提现需要扣除"+numberFormat.format(Double.parseDouble(s.toString())* tiXianBean.huansuan)+"元的手续费");
                        tv_notice.setTextColor(getResources().getColor(R.color.theme_font));
                    }else{
                        tv_notice.setVisibility(View.VISIBLE);
                        TextUtil.setText(tv_notice,"提现金额超出账户余额");
                        tv_notice.setTextColor(getResources().getColor(R.color.theme_red));
                    }
                }else{
                    tv_notice.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.tv_type, R.id.tv_all, R.id.tv_sure})
    protected void message(View view) {
        // Every button depends on tiXianBean, so taps before the first model() call are ignored.
        if (tiXianBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_all:
                // Fills in the balance minus the fee share. For example, cashDibs "100" with
                // huansuan 0.01 gives 99.0, written as "99.0"; the submit check then sees 99 ×
                // 1.01 = 99.99 ≤ 100.
                String allMoney = String.valueOf(Double.parseDouble(tiXianBean.cashDibs) * (1-tiXianBean.huansuan));
                TextUtil.setText(et_money,allMoney);
                break;
            case R.id.tv_type:
                //隐藏键盘
                InputMethodManager imeManager = (InputMethodManager) et_money.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard opened by et_money before the full-screen popup covers it.
                imeManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showPopwindowType();
                break;
            case R.id.tv_sure:
                String typeStr = tv_type.getText().toString();
                String money = et_money.getText().toString();
                // The checks run in this order: a method must be chosen, then an amount entered,
                // then the amount with fee must fit the balance, and only then is the bound
                // account checked.
                if(StringUtil.isEmpty(typeStr)){
                    ToolsUtils.toast(getContext(),"请选择提现方式");
                }else if (StringUtil.isEmpty(money)) {
                    ToolsUtils.toast(getContext(),"请输入提现金额");
                }else if (Double.parseDouble(money) * (tiXianBean.huansuan+1) > Double.parseDouble(tiXianBean.cashDibs)){
                    ToolsUtils.toast(getContext(),"输入金额超出账户余额");
                }else{
                    // Method 1 sends PayPasswordActivity the extra type 2 and method 2 sends type
                    // 3. wxId or zfbId must equal 1 to proceed; otherwise the binding prompt opens
                    // instead.
                    if(type == 1){
                        if (tiXianBean.wxId == 1){
                            startActivity(new Intent(getContext(), PayPasswordActivity.class).putExtra("money", money).putExtra("type", 2));
                        } else {
                            showPopwindowBind("您还没有绑定微信，是否前往绑定？", type);
                        }
                    }else{
                        if (tiXianBean.zfbId == 1){
                            startActivity(new Intent(getContext(), PayPasswordActivity.class).putExtra("money",money).putExtra("type",3));
                        } else {
                            showPopwindowBind("您还没有绑定支付宝，是否前往绑定？", type);
                        }
                    }

                }
                break;
        }
    }
    @Override
    public void model(TiXianBean model) {
        tiXianBean = model;
        // cashDibs is kept as a string and shown as is; the balance checks parse it to double each
        // time.
        TextUtil.setText(tv_yue,model.cashDibs);
        TextUtil.setText(tv_content,"备注："+model.explanContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's reference intact when an older instance is
        // destroyed after it.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so et_money is set up again after returning from PayPassword or
        // binding screens.
        EditTextUtils.afterDotTwo(et_money);
        // Requests withdrawal data again on each resume, with rootView passed to the presenter.
        presenter.tixian_ye(rootView);
    }

    //提现方式
    private void showPopwindowType() {
        View inflate = ((LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_tixian, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The popup fills the screen. The translucent ColorDrawable set below gives it a dimmed
        // backdrop, and setting a background lets outside touches dismiss it.
        window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        ImageView iv_weixin = (ImageView) inflate.findViewById(R.id.iv_weixin);
        ImageView iv_zhifubao = (ImageView) inflate.findViewById(R.id.iv_zhifubao);
        LinearLayout ll_weixin = (LinearLayout) inflate.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = (LinearLayout) inflate.findViewById(R.id.ll_zhifubao);
        TextView tv_pay = (TextView) inflate.findViewById(R.id.tv_pay);
        // The preselection follows tiXianBean.type. Any value other than 1 hides the WeChat row,
        // leaving Alipay as the only choice.
        if(tiXianBean.type == 1){
            iv_weixin.setImageResource(R.mipmap.gouwuche_xuanzhong);
            iv_zhifubao.setImageResource(R.mipmap.gouwuche_weixuanzhong);
            ll_weixin.setVisibility(View.VISIBLE);
            type = 1;
        }else{
            iv_weixin.setImageResource(R.mipmap.gouwuche_weixuanzhong);
            iv_zhifubao.setImageResource(R.mipmap.gouwuche_xuanzhong);
            ll_weixin.setVisibility(View.GONE);
            type = 2;
        }
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps only move the check marks and the pending type.
                iv_weixin.setImageResource(R.mipmap.gouwuche_xuanzhong);
                iv_zhifubao.setImageResource(R.mipmap.gouwuche_weixuanzhong);
                type = 1;
            }
        });

        ll_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_weixin.setImageResource(R.mipmap.gouwuche_weixuanzhong);
                iv_zhifubao.setImageResource(R.mipmap.gouwuche_xuanzhong);
                type = 2;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // tv_type is only filled when the user confirms here. Closing the popup without it puts
        // type back to the method that tv_type shows.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_type must be set before dismiss(), because the dismiss listener rebuilds type
                // from tv_type's text.
                if(type == 1){
                    TextUtil.setText(tv_type,"微信");
                }else{
                    TextUtil.setText(tv_type,"支付宝");
                }
                window.dismiss();
            }
        });
        // An empty listener still makes ll_setting clickable, so taps on it are consumed there and
        // do nothing.
        inflate.findViewById(R.id.ll_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This maps tv_type's text back to a method: "支付宝" gives 2 and anything else,
                // including empty, gives 1. An unconfirmed selection is discarded this way.
                type = "支付宝".equals(tv_type.getText().toString()) ? 2 : 1;
                window.dismiss();
            }
        });
    }


    /**
     * The type parameter shadows the field; the confirm listener uses the value passed in, which
     * is the method that failed the binding check.
     */
    private void showPopwindowBind(String content,int type) {
        View inflate = ((LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_renzheng, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_no = (TextView) inflate.findViewById(R.id.tv_no);
        TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
        TextUtil.setText(tv_title,content);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Method 1 opens SettingActivity and any other method opens BindAlipayActivity;
                // the popup closes either way.
                if(type == 1){
                    startActivity(SettingActivity.class);
                }else{
                    startActivity(BindAlipayActivity.class);
                }
                window.dismiss();
            }
        });
        // Unlike the method popup, a tap on ll_setting here closes the prompt.
        inflate.findViewById(R.id.ll_setting).setOnClickListener(new View.OnClickListener() {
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
