/*
 * Shows the member-centre screen. On every resume it asks SelfPresenter to load data through
 * my(rootView). model, the EntityView callback for a UserBean, keeps the user and fills in the
 * name, phone, balances, order counters, shareholder level and avatar. All bound clicks go to
 * message, which picks a target by view id: it opens an activity, often with a tab position or
 * money type as extras, or sends the sign-in request. The shareholder entry reads userBean, so it
 * does nothing until model has run. Both popups are full-screen PopupWindows, and the latest one
 * is kept in window.
 */
package com.ixvafen.gouba.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ixvafen.gouba.activity.FuWuActivity;
import com.ixvafen.gouba.activity.GuDongActivity;
import com.ixvafen.gouba.activity.MoneyActivity;
import com.ixvafen.gouba.activity.MyCollectActivity;
import com.ixvafen.gouba.activity.MyGuDongActivity;
import com.ixvafen.gouba.activity.MyOrderActivity;
import com.ixvafen.gouba.activity.OpinionActivity;
import com.ixvafen.gouba.activity.RenZhengActivity;
import com.ixvafen.gouba.activity.SettingActivity;
import com.ixvafen.gouba.activity.TeamActivity;
import com.ixvafen.gouba.base.ToolBarFragment;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.SelfPresenter;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.HashMap;

/**
 * @Description:个人资料
 */

public class SelfFragment extends ToolBarFragment<SelfPresenter> implements EntityView<UserBean> {

    /**
     * Filled by SelfFragment$$ViewBinder.bind and set back to null by its unbind, so these fields
     * are usable only between those two calls.
     */
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_tel)
    TextView tv_tel;
    @Bind(R.id.ll_dengji)
    LinearLayout ll_dengji;
    @Bind(R.id.tv_dengji)
    TextView tv_dengji;
    @Bind(R.id.iv_qiandao)
    ImageView iv_qiandao;
    @Bind(R.id.tv_gudongjie)
    TextView tv_gudongjie;
    @Bind(R.id.tv_dongjie)
    TextView tv_dongjie;
    @Bind(R.id.tv_tixian)
    TextView tv_tixian;
    @Bind(R.id.tv_jifen)
    TextView tv_jifen;

    /**
     * Counters beside the order-state entries; model hides each one at zero and caps its text at
     * 99.
     */
    @Bind(R.id.tv_count1)
    TextView tv_count1;
    @Bind(R.id.tv_count2)
    TextView tv_count2;
    @Bind(R.id.tv_count3)
    TextView tv_count3;
    @Bind(R.id.tv_count4)
    TextView tv_count4;
    @Bind(R.id.tv_count5)
    TextView tv_count5;

    /**
     * Last user passed to model; it stays null until the first call.
     */
    public UserBean userBean;
    /**
     * Replaced by each call to either popup method; the listeners inside a popup use their own
     * local reference, not this field.
     */
    public android.widget.PopupWindow window;
    @Override
    public void onResume() {
        // Fetches again each time the fragment comes back to the front, for example on returning
        // from an activity that message opened, so the figures shown are reloaded.
        super.onResume();
        presenter.my(rootView);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_self;
    }

    @Override
    protected String provideTitle() {
        return "会员中心";
    }

    @Override
    public SelfPresenter createPresenter() {
        return new SelfPresenter();
    }


    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Makes the sign-in icon and iv_col visible; both are clickable entries handled by
        // message.
        iv_qiandao.setVisibility(View.VISIBLE);
        iv_col.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to nineteen ids through the generated binder; ll_kefu has no case in the switch, so
     * its click has no effect.
     */
    @OnClick({R.id.iv_head, R.id.ll_dengji, R.id.iv_qiandao
            , R.id.ll_dongjie, R.id.ll_jifen, R.id.ll_dingdan, R.id.ll_daifukuan, R.id.ll_daifahuo, R.id.ll_daishouhuo, R.id.ll_pingjia, R.id.ll_tuihuo,R.id.ll_tixian,R.id.ll_gudongjie
            ,R.id.ll_collect,R.id.ll_team,R.id.iv_col,R.id.ll_gudong,R.id.ll_kefu,R.id.ll_fankui
    })
    protected void message(View view) {
        // MyOrderActivity gets its tab through the "position" extra. The my-orders entry passes 0.
        // The four state entries pass 1 to 4, in the same order as tv_count1 to tv_count4.
        switch (view.getId()) {
            // iv_col and iv_head both lead to SettingActivity.
            case R.id.iv_col://设置


                startActivity(SettingActivity.class);
                break;
            case R.id.ll_fankui://意见反馈
                startActivity(OpinionActivity.class);
                break;
            case R.id.iv_head://设置
                startActivity(SettingActivity.class);
                break;
            case R.id.ll_daifukuan://待付款
                startActivity(new Intent(getContext(), MyOrderActivity.class).putExtra("position", 1));
                break;
            case R.id.ll_daifahuo://待发货
                startActivity(new Intent(getContext(), MyOrderActivity.class).putExtra("position", 2));
                break;
            case R.id.ll_daishouhuo://待收货
                startActivity(new Intent(getContext(), MyOrderActivity.class).putExtra("position", 3));
                break;
            case R.id.ll_pingjia://待评价
                startActivity(new Intent(getContext(), MyOrderActivity.class).putExtra("position", 4));
                break;
            case R.id.ll_tuihuo://售后
                startActivity(FuWuActivity.class);
                break;
            case R.id.ll_dingdan://我的订单
                startActivity(new Intent(getContext(), MyOrderActivity.class).putExtra("position", 0));
                break;
            case R.id.ll_dengji://我的等级
                startActivity(MyGuDongActivity.class);
                break;
            case R.id.iv_qiandao://签到
                // Sign-in opens no screen: it sends the request at once, and integral_qian handles
                // the reply.
                integral_qian(rootView);
                break;
            case R.id.ll_dongjie://冻结金额
                // MoneyActivity gets a title string and a type code: 1 frozen amount, 2
                // withdrawable amount, 3 points, 4 shareholder frozen amount. These match the
                // totals in tv_dongjie, tv_tixian, tv_jifen and tv_gudongjie.
                startActivity(new Intent(getContext(), MoneyActivity.class).putExtra("title","冻结金额").putExtra("type", 1));
                break;
            case R.id.ll_tixian://可提现金额
                startActivity(new Intent(getContext(), MoneyActivity.class).putExtra("title","可提现金额").putExtra("type", 2));
                break;
            case R.id.ll_jifen://积分
                startActivity(new Intent(getContext(), MoneyActivity.class).putExtra("title","我的积分").putExtra("type", 3));
                break;
            case R.id.ll_gudongjie://股东冻结金额
                startActivity(new Intent(getContext(), MoneyActivity.class).putExtra("title","股东冻结金额").putExtra("type", 4));
                break;
            case R.id.ll_collect://我的收藏
                startActivity(MyCollectActivity.class);
                break;
            case R.id.ll_team://团队权益
                startActivity(TeamActivity.class);
                break;
            case R.id.ll_gudong://加入股东或我的股东
                // userBean is null before the first model call, so a click that early is ignored
                // instead of failing on a null dereference.
                if (userBean == null) {
                    //用户信息尚未加载
                    break;
                }
                // gudong_type 1 blocks a second join this month with a toast. Otherwise card_type
                // 1 opens GuDongActivity, and any other value shows the verification popup.
                if (userBean.gudong_type == 1) {
                    //已经加入股东
                    ToolsUtils.toast(getContext(), "您本月已加入股东，不能重复加入");
                }else {
                    if (userBean.card_type == 1) {
                        //实名认证通过，可以加入股东
                        startActivity(GuDongActivity.class);

                    }else{
                        //加入股东要先实名认证
                        showPopwindowRenZheng("你还未通过实名认证，不能加入股东，是否前往认证？");
                    }
                }
                break;
        }
    }

    @Override
    public void model(UserBean userBean) {
        // Kept so that message can check gudong_type and card_type on later clicks.
        this.userBean = userBean;

        TextUtil.setText(tv_name,userBean.nickName);//昵称
        TextUtil.setText(tv_tel,userBean.userPhone);//手机号
        TextUtil.setText(tv_dongjie,userBean.freezeDibs);//冻结金额
        TextUtil.setText(tv_tixian,userBean.cashDibs);//可提现金额
        TextUtil.setText(tv_jifen,userBean.integral);//积分
        TextUtil.setText(tv_gudongjie,userBean.donggu);//股东冻结金额

        // Each counter follows the same rule: 0 hides it, 1 to 98 shows the number, and 99 or more
        // shows "99". For example, daifukuan 5 shows "5" and 150 shows "99". A negative count
        // falls into the middle branch and is shown as it is.
        if (userBean.daifukuan == 0){
            tv_count1.setVisibility(View.GONE);
        }else if (userBean.daifukuan<99){
            tv_count1.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count1,""+userBean.daifukuan);
        }else {
            tv_count1.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count1,"99");
        }
        if (userBean.daifahuo == 0){
            tv_count2.setVisibility(View.GONE);
        }else if (userBean.daifahuo<99){
            tv_count2.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count2,""+userBean.daifahuo);
        }else {
            tv_count2.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count2,"99");
        }
        if (userBean.daishouhuo == 0){
            tv_count3.setVisibility(View.GONE);
        }else if (userBean.daishouhuo<99){
            tv_count3.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count3,""+userBean.daishouhuo);
        }else {
            tv_count3.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count3,"99");
        }
        if (userBean.pinglun == 0){
            tv_count4.setVisibility(View.GONE);
        }else if (userBean.pinglun<99){
            tv_count4.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count4,""+userBean.pinglun);
        }else {
            tv_count4.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count4,"99");
        }
        if (userBean.tuihuo == 0){
            tv_count5.setVisibility(View.GONE);
        }else if (userBean.tuihuo<99){
            tv_count5.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count5,""+userBean.tuihuo);
        }else {
            tv_count5.setVisibility(View.VISIBLE);
            TextUtil.setText(tv_count5,"99");
        }
        /**1是本月参与股东*/
        if (userBean.gudong_type != 1){
            ll_dengji.setVisibility(View.GONE);//不是股东就不显示用户等级
        }else {
            ll_dengji.setVisibility(View.VISIBLE);
            if (userBean.gudong_leve == 1) TextUtil.setText(tv_dengji,"一级股东");
            else if (userBean.gudong_leve == 2) TextUtil.setText(tv_dengji,"二级股东");
            else if (userBean.gudong_leve == 3) TextUtil.setText(tv_dengji,"三级股东");
            else if (userBean.gudong_leve == 4) TextUtil.setText(tv_dengji,"四级股东");
            else if (userBean.gudong_leve == 5) TextUtil.setText(tv_dengji,"五级股东");
        }
        TextUtil.getImagePath(getContext(),userBean.headImg,iv_head,1);

    }

    /**
     * Sends the sign-in request for the logged-in user. The SubscriberRes object is not stored,
     * and its onSuccess is the only place the reply is used.
     */
    public void integral_qian(View view) {//签到积分
        HashMap map = new HashMap<>();
        // UserUtil.getUser() has to return a user here, since its userId is read without a null
        // check.
        map.put("userId", UserUtil.getUser().userId);
        new SubscriberRes<UserBean>(view, Net.getService().integral_qian(HttpUtils.getMap(map))) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(UserBean bean) {
                // On success the user is reloaded so points and counters update, and the popup
                // then shows the jifen value from the reply.
                presenter.my(rootView);
                showPopwindowQian(bean.jifen);
            }
        };
    }

    /**
     * Builds a full-screen popup from ui_pop_qiandao over a translucent dark background, shows it
     * anchored to tv_head, and writes the points into its message. The close icon, the confirm
     * button and a tap on the ll_setting root each dismiss it.
     */
    private void showPopwindowQian(String jifen) {
        final View popupView = ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_qiandao, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The listeners below close this popup, not a newer one that the field may hold by then.
        final android.widget.PopupWindow window = this.window =
                new android.widget.PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so it takes key input such as back, and outside touches are allowed to dismiss
        // it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // ARGB colour: black at alpha 0x38 of 0xFF, about 22% opacity, dimming the screen behind.
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);

        window.setAnimationStyle(R.style.Animation_Popup);//设置动画
        // Shown before its inner views are wired; the listeners set afterwards still apply because
        // they sit on popupView itself.
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        ImageView iv_guanbi = (ImageView) popupView.findViewById(R.id.iv_guanbi);
        TextView tv_jifennum = (TextView) popupView.findViewById(R.id.tv_jifennum);
        // jifen is inserted between fixed texts as it came in the reply; a null jifen would appear
        // as the word null.
        TextUtil.setText(tv_jifennum,"恭喜您获得"+jifen+"积分");
        TextView tv_sure = (TextView) popupView.findViewById(R.id.tv_sure);
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // A tap on the root dismisses too, so a tap anywhere in the popup that no child consumes
        // closes it.
        LinearLayout root = (LinearLayout) popupView.findViewById(R.id.ll_setting);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        window.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }
    /**
     * Uses the same full-screen popup setup as showPopwindowQian, but with ui_pop_renzheng and the
     * given question as its title. tv_no or a tap on the root just closes it; tv_sure opens
     * RenZhengActivity and then closes it.
     */
    private void showPopwindowRenZheng(String title) {
        final View popupView = ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_renzheng, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The listeners below close this popup, not a newer one that the field may hold by then.
        final android.widget.PopupWindow window = this.window =
                new android.widget.PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);

        window.setAnimationStyle(R.style.Animation_Popup);//设置动画
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        TextView tv_title = (TextView) popupView.findViewById(R.id.tv_title);
        TextUtil.setText(tv_title,title);
        TextView tv_no = (TextView) popupView.findViewById(R.id.tv_no);
        TextView tv_sure = (TextView) popupView.findViewById(R.id.tv_sure);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The verification screen is started first and the popup dismissed after, both in
                // the same click.
                startActivity(RenZhengActivity.class);
                window.dismiss();
            }
        });

        LinearLayout root = (LinearLayout) popupView.findViewById(R.id.ll_setting);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        window.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }

}
