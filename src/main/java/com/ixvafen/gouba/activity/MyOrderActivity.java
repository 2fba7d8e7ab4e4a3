/*
 * Shows the user's orders in five swipeable tabs and lets an order be paid from a popup. An order
 * fragment sends a local broadcast carrying an OrderBean, and the receiver registered during view
 * setup opens the payment popup. The popup's pay button branches on the type field: balance opens
 * a password screen, WeChat sends a PayReq, and Alipay runs a PayTask. The Alipay task runs on its
 * own thread and posts its result to mHandler, which reports on the main thread and broadcasts an
 * order refresh on success. The popup is shared through the window field, and the receiver
 * registered in initAllMembersView is unregistered in onDestroy.
 */
package com.ixvafen.gouba.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.MyViewPagerAdapter;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.beans.PayBean;
import com.ixvafen.gouba.fragment.OrderFragment;
import com.ixvafen.gouba.fragment.PingFragment;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.AuthResult;
import com.ixvafen.gouba.utils.PayResult;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * ToolBarActivity supplies the layout, title and toolbar; this screen has no presenter and makes
 * its payment requests directly through Net.getService().
 */
public class MyOrderActivity extends ToolBarActivity {

  public TabLayout mTabLayout;
  public MyViewPagerAdapter viewPagerAdapter;
  public ViewPager mViewPager;
  /**
   * Chosen payment method: 1 balance, 2 WeChat, 3 Alipay. Each popup starts at 1, as its icons
   * show, so tapping pay without choosing goes to balance payment.
   */
  public int type = 1;
  /**
   * Holds the current payment popup and is replaced by each showPopwindowPay call; the pay
   * callbacks dismiss whichever popup is current when the server answers.
   */
  public PopupWindow window;
  /**
   * Kept so that onDestroy unregisters from the same LocalBroadcastManager the receiver was
   * registered with.
   */
  public LocalBroadcastManager broadcastManager;
  // 两个Activity的通信
  public BroadcastReceiver mItemViewListClickReceiver;
  /**
   * The what code mHandler uses to recognise Alipay pay results posted from the pay thread.
   */
  private static final int SDK_PAY_FLAG = 1;
  private static final int SDK_AUTH_FLAG = 2;

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.ui_activity_myorder;
  }

  @Override
  protected String provideTitle() {
    return "我的订单";
  }

  @Override
  protected String provideButton() {
    return null;
  }

  @Override
  protected void initAllMembersView() {
    super.initAllMembersView();
    // Registering here pairs with the unregister in onDestroy.
    createLocalBroadcastManager();
    // 设置对应ViewPager

    mViewPager = (ViewPager) findViewById(R.id.viewpager);

    // Pages are added in tab order: OrderFragment with indexes 0 to 3 (all, awaiting payment,
    // awaiting shipment, awaiting receipt), then PingFragment (awaiting review). The position
    // extra below indexes this order.
    viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
    mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
    // 第一参数为fragmnet的实例，第二个为Tab的标题
    viewPagerAdapter.addFragment(OrderFragment.newInstance(0), "全部");
    viewPagerAdapter.addFragment(OrderFragment.newInstance(1), "待付款");
    viewPagerAdapter.addFragment(OrderFragment.newInstance(2), "待发货");
    viewPagerAdapter.addFragment(OrderFragment.newInstance(3), "待收货");
    viewPagerAdapter.addFragment(new PingFragment(), "待评价");
    // This extra blank tab does not last, because setupWithViewPager below removes all tabs and
    // recreates one per adapter page.
    mTabLayout.addTab(mTabLayout.newTab());
    // A limit of 10 exceeds the four neighbours a five-page pager can have, so no tab's fragment
    // is destroyed when the user swipes away from it.
    mViewPager.setOffscreenPageLimit(10);
    mViewPager.setAdapter(viewPagerAdapter);
    mTabLayout.setupWithViewPager(mViewPager);
    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
      }
    });

    // Callers pick the opening tab with the position extra. A missing extra means 0, the 全部 tab,
    // and 3 opens 待收货.
    int position = getIntent().getIntExtra("position", 0);
    mViewPager.setCurrentItem(position);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    //取消广播
    if (mItemViewListClickReceiver != null) {
      Log.e("TAG", "在onDestroy中广播已被杀死");
      broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }
  }

  public void createLocalBroadcastManager() {
    //获取实例
    broadcastManager = LocalBroadcastManager.getInstance(getContext());
    IntentFilter intentFilter = new IntentFilter();
    // Both actions are listened for, but only DINGDANZHIFU does anything; QUERENSHOUHUO is
    // received and ignored.
    intentFilter.addAction("android.intent.action.QUERENSHOUHUO");
    intentFilter.addAction("android.intent.action.DINGDANZHIFU");
    mItemViewListClickReceiver = new BroadcastReceiver() {
      //重写onReceive方法
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
          case "android.intent.action.QUERENSHOUHUO":

            break;
          case "android.intent.action.DINGDANZHIFU":
            // The sender must put a Serializable OrderBean under orderBean. Its orderNumber and
            // orderAmount become the order to pay and the amount passed to the balance screen.
            OrderBean orderBean = (OrderBean) intent.getSerializableExtra("orderBean");
            showPopwindowPay(orderBean.orderNumber, orderBean.orderAmount);

            break;
        }
      }

    };
    //注册广播
    broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

  }

  private void showPopwindowPay(final String orderNumber, final String money) {
    // type is a field shared by every popup. Without this reset, a second popup would keep the
    // previous choice while its icons show balance.
    type = 1;
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView = inflater.inflate(R.layout.ui_pop_pay, null);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // 创建PopupWindow对象，其中：
    // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
    // 第三个参数是PopupWindow的高度
    window = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);
    // 设置PopupWindow能否获得焦点
    window.setFocusable(true);
    // 设置PopupWindow是否能响应点击事件
    window.setTouchable(true);
    // 设置PopupWindow是否能响应外部点击事件
    window.setOutsideTouchable(true);
    // 设置PopupWindow的背景
    ColorDrawable dw = new ColorDrawable(0x38000000);
    window.setBackgroundDrawable(dw);
    window.setAnimationStyle(R.style.Animation_Popup);
    // Anchors the full-screen, dimmed popup to tv_head with zero offsets.
    ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);

    ImageView iv_close = popupView.findViewById(R.id.iv_close);
    final ImageView iv_yue = popupView.findViewById(R.id.iv_yue);
    final ImageView iv_weixin = popupView.findViewById(R.id.iv_weixin);
    final ImageView iv_zhifubao = popupView.findViewById(R.id.iv_zhifubao);
    LinearLayout ll_yue = popupView.findViewById(R.id.ll_yue);
    LinearLayout ll_weixin = popupView.findViewById(R.id.ll_weixin);
    LinearLayout ll_zhifubao = popupView.findViewById(R.id.ll_zhifubao);
    TextView tv_pay = popupView.findViewById(R.id.tv_pay);
    // Each row marks its own icon as selected and the other two as unselected, so exactly one icon
    // shows as chosen. The row also stores the matching type.
    ll_yue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        iv_yue.setImageResource(R.mipmap.gouwuche_xuanzhong);
        iv_weixin.setImageResource(R.mipmap.gouwuche_weixuanzhong);
        iv_zhifubao.setImageResource(R.mipmap.gouwuche_weixuanzhong);
        type = 1;
      }
    });
    ll_weixin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        iv_yue.setImageResource(R.mipmap.gouwuche_weixuanzhong);
        iv_weixin.setImageResource(R.mipmap.gouwuche_xuanzhong);
        iv_zhifubao.setImageResource(R.mipmap.gouwuche_weixuanzhong);
        type = 2;
      }
    });
    ll_zhifubao.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        iv_yue.setImageResource(R.mipmap.gouwuche_weixuanzhong);
        iv_weixin.setImageResource(R.mipmap.gouwuche_weixuanzhong);
        iv_zhifubao.setImageResource(R.mipmap.gouwuche_xuanzhong);
        type = 3;
      }
    });
    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        window.dismiss();
      }
    });
    // Balance payment closes the popup at once. WeChat and Alipay close it only in their request's
    // onSuccess, so if the server call does not succeed the popup stays open for another try.
    tv_pay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (type == 1) {
          startActivity(new Intent(getContext(), PayPasswordActivity.class).putExtra("money", money)
              .putExtra("orderNumber", orderNumber));//余额支付
          window.dismiss();
        } else if (type == 2) {
          wxpay(rootView, orderNumber);
        } else if (type == 3) {
          zfbpay(rootView, orderNumber);
        } else {
          ToolsUtils.toast(getContext(), "请选择支付方式");
        }
      }
    });
    LinearLayout ll_setting = popupView.findViewById(R.id.ll_setting);
    ll_setting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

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
   * Sends the current user's userId and the orderNumber to the zfbpay endpoint and hands the
   * returned order string to the Alipay SDK. UserUtil.getUser() must return a user here, because
   * its userId is read directly.
   */
  public void zfbpay(View v, String orderNumber) {
    Map<String, Object> map = new HashMap<>();
    map.put("userId", UserUtil.getUser().userId);
    map.put("orderNumber", orderNumber);
    new SubscriberRes<PayBean>(v, Net.getService().zfbpay(HttpUtils.getMap(map))) {

      @Override
      public void completeDialog() {
      }

      @Override
      public void onSuccess(final PayBean bean) {
        // PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The
        // result map goes back through mHandler with SDK_PAY_FLAG because toasts and activity
        // starts must happen on the main thread.
        Runnable payRunnable = new Runnable() {

          @Override
          public void run() {
            PayTask alipay = new PayTask(MyOrderActivity.this);
            Map<String, String> result = alipay.payV2(bean.zfbpay, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
          }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // The popup is dismissed right after the thread starts, without waiting for the payment
        // result.
        window.dismiss();
      }
    };
  }

  /**
   * Uses the same request shape as zfbpay, but the server answers with the fields of a WeChat
   * PayReq.
   */
  public void wxpay(View v, String orderNumber) {
    Map<String, Object> map = new HashMap<>();
    map.put("userId", UserUtil.getUser().userId);
    map.put("orderNumber", orderNumber);
    new SubscriberRes<PayBean>(v, Net.getService().wxpay(HttpUtils.getMap(map))) {

      @Override
      public void completeDialog() {
      }

      @Override
      public void onSuccess(PayBean bean) {
        // The API is registered with the appid from the response before sending, and each PayReq
        // field is copied one to one from PayBean (packages feeds packageValue). sendReq only
        // hands the request to WeChat; this class handles no WeChat result.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), null);
        msgApi.registerApp(bean.appid);

        PayReq request = new PayReq();
        request.appId = bean.appid;
        request.partnerId = bean.partnerid;
        request.prepayId = bean.prepayid;
        request.packageValue = bean.packages;
        request.nonceStr = bean.noncestr;
        request.timeStamp = bean.timestamp;
        request.sign = bean.sign;
        msgApi.sendReq(request);
        window.dismiss();
      }
    };
  }

  /**
   * The handler is created on the thread that constructs the activity, the main thread.
   * handleMessage therefore runs there even though the Alipay result is produced on a worker
   * thread.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {

          // PayResult wraps the raw map from payV2, and only its status decides between the
          // success and failure branches.
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          String resultInfo = payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
            startActivity(SuccessActivity.class);
            // Sent on the local broadcast channel for any receiver of SHUAXINDINGDAN; this
            // activity does not register for that action itself.
            Intent intent = new Intent("android.intent.action.SHUAXINDINGDAN");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
            localBroadcastManager.sendBroadcast(intent);
          } else {
            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
          }
          break;
        }
        case SDK_AUTH_FLAG: {
          // AuthResult is built with true as its second argument. The authCode is shown in the
          // toast whether or not authorization succeeded.
          AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
          String resultStatus = authResult.getResultStatus();

          // 判断resultStatus 为“9000”且result_code
          // 为“200”则代表授权成功
          if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            Toast.makeText(getContext(), "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
          } else {
            // 其他状态值则为授权失败
            Toast.makeText(getContext(), "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

          }
          break;
        }
        default:
          break;
      }
    }
  };
}
