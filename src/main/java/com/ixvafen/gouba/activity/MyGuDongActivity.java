/*
 * A shareholder screen with a header holding two numbers, tv_num and tv_all, whose views are
 * handed to the presenter, plus a link to an explanation page. The base class's tv_edit acts as
 * the quit-shareholder button and opens a full-screen confirmation popup anchored to tv_head. In
 * that popup, tv_no sends the quit request through gudong_tui and then dismisses. tv_sure and
 * ll_setting only dismiss. A successful quit request closes the screen.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.MyGuDongAdapter;
import com.ixvafen.gouba.base.SwipeRefreshActivity;
import com.ixvafen.gouba.beans.GuDongBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.MyGuDongPresenter;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的股东
 */

public class MyGuDongActivity extends SwipeRefreshActivity<MyGuDongPresenter, MyGuDongAdapter, GuDongBean> {
    /**
     * Static and shared; it is passed unchanged as the "explanContent" extra, so if it was never
     * assigned the extra is null.
     */
    public static String explanContent;
    public TextView tv_shuoming;
    public TextView tv_num, tv_all;
    public PopupWindow window;
    public int type = 1;
    public View header;

    @Override
    protected String provideTitle() {
        return "我的股东";
    }

    @Override
    public MyGuDongPresenter createPresenter() {
        return new MyGuDongPresenter();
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
    protected MyGuDongAdapter provideAdapter() {
        // Builds the header once, when the base class requests the adapter, and gives the
        // presenter references to both number views.
        header = View.inflate(getContext(), R.layout.ui_head_mygd, null);
        tv_num = header.findViewById(R.id.tv_num);
        tv_all = header.findViewById(R.id.tv_all);
        tv_shuoming = header.findViewById(R.id.tv_shuoming);
        presenter.setTv_num(tv_num);
        presenter.setTv_all(tv_all);
        tv_shuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards whatever explanContent holds at tap time, not at header creation.
                startActivity(new Intent(getContext(), ShuoMingActivity.class).putExtra("explanContent", explanContent));
            }
        });
        return new MyGuDongAdapter(getContext(), header);
    }

    @Override
    protected String provideButton() {
        // Label for the base class's action button.
        return "退出股东";
    }

    @Override
    public void onItemClick(View view, int position) {

    }


    @Override

    protected void initAllMembersView() {
        // tv_edit is a base-class view; its listener is attached after super so the base setup
        // runs first.
        super.initAllMembersView();
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopwindow();
            }
        });
    }


    /**
     * 退出股东弹框
     */

    private void showPopwindow() {
        // Inflates the quit confirmation layout; window keeps this popup so its listeners can
        // dismiss it.
        View contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ui_pop_tuichu, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        window = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setTouchable(true);
        // 设置点击屏幕其他区域关闭弹出窗
        window.setOutsideTouchable(true);
        //设置一个透明的背景，不然无法实现点击弹窗外侧区域关闭弹窗的功能
        ColorDrawable cd = new ColorDrawable(0x38000000);//设置popupWindow背景半透明
        window.setBackgroundDrawable(cd);
        // 设置进出动画
        window.setAnimationStyle(R.style.Animation_Popup);

        // 设置位置
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
        TextView tv_no = contentView.findViewById(R.id.tv_no);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        // tv_no starts the quit request and then closes the popup; the request keeps running after
        // dismissal.
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gudong_tui();
                window.dismiss();

            }
        });
        // tv_sure only closes the popup without sending anything.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * 退出股东
     */
    public void gudong_tui() {
        // Sends the current user's userId through HttpUtils.getMap; on success the returned list
        // is ignored and finishActivity closes the screen.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().gudong_tui(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(ArrayList<String> data) {
                finishActivity();
            }

            // Overridden as an empty method, so the request adds no completion behaviour of its
            // own.
            @Override
            public void completeDialog() {
            }
        };
    }


}
