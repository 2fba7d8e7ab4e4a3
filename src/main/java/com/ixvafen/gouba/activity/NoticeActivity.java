/*
 * Shows system messages in a swipe-refresh list and lets the user delete one message or clear them
 * all after confirming. Both paths open the same confirmation popup and differ only in the type
 * and id passed on: 1 with the tapped message's sysMsgId, or 2 with an empty id. Confirming hands
 * these to presenter.qingkongxiao.
 */
package com.ixvafen.gouba.activity;

import android.content.Context;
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
import com.ixvafen.gouba.adapter.NoticeAdapter;
import com.ixvafen.gouba.base.SwipeRefreshActivity;
import com.ixvafen.gouba.beans.NoticeBean;
import com.ixvafen.gouba.presenter.NoticePresenter;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;

public class NoticeActivity extends SwipeRefreshActivity<NoticePresenter, NoticeAdapter, NoticeBean> {

  /**
   * Holds the current confirmation popup so its buttons and dismiss listener can close it; each
   * call to showPopwindowMessage replaces it.
   */
  public PopupWindow window;

  @Override
  protected int provideContentViewId() {
    return R.layout.ui_activity_list;
  }

  @Override
  protected String provideTitle() {
    return "系统消息";
  }

  @Override
  protected String provideButton() {
    return "清空消息";
  }

  @Override
  protected RecyclerView.LayoutManager provideLayoutManager() {
    return new LinearLayoutManager(this);
  }

  @Override
  protected NoticeAdapter provideAdapter() {
    return new NoticeAdapter(getContext());
  }

  @Override
  public NoticePresenter createPresenter() {
    return new NoticePresenter();
  }

  @Override
  protected void initAllMembersView() {
    super.initAllMembersView();
    rootView.setBackgroundColor(getResources().getColor(R.color.theme_backgrond));

    // tv_edit opens the clear-all prompt. Type 2 goes with an empty id because no single message
    // is targeted.
    tv_edit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showPopwindowMessage("确定要清空所有系统消息吗？", 2, "");
      }
    });
  }


  @Override
  public void onItemClick(View v, final int position) {
    // The id is read from adapter.mData at the tapped index before the popup opens. A refresh
    // while the popup is showing therefore does not change which message is sent for deletion.
    showPopwindowMessage("确定要删除这条消息吗？", 1, adapter.mData.get(position).sysMsgId);
  }

  private void showPopwindowMessage(String message, final int type, final String sysMsgId) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView = inflater.inflate(R.layout.ui_pop_message, null);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // 创建PopupWindow对象，其中：
    // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
    // 第三个参数是PopupWindow的高度
    window = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    // 设置PopupWindow能否获得焦点

    window.setFocusable(true);
    // 设置PopupWindow是否能响应外部点击事件
    window.setOutsideTouchable(true);
    // 设置PopupWindow的背景
    ColorDrawable dw = new ColorDrawable(0x38000000);
    window.setBackgroundDrawable(dw);
    window.setAnimationStyle(R.style.Animation_Popup);
    // Anchored to tv_head with zero offsets, like the payment popup.
    ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);
    TextView tv_title = popupView.findViewById(R.id.tv_title);
    TextUtil.setText(tv_title, message);
    TextView tv_no = popupView.findViewById(R.id.tv_no);
    TextView tv_sure = popupView.findViewById(R.id.tv_sure);
    tv_no.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        window.dismiss();
      }
    });
    tv_sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The presenter call is made before dismissing, with rootView passed along for the
        // request.
        presenter.qingkongxiao(rootView, sysMsgId, type);
        window.dismiss();
      }
    });
    LinearLayout ll_setting = popupView.findViewById(R.id.ll_setting);
    // Tapping ll_setting closes the popup just as tv_no does, so no request is sent.
    ll_setting.setOnClickListener(new View.OnClickListener() {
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
}
