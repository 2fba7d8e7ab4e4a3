/*
 * Lists shareholder offers and takes the user from an offer to an agreement popup, an order
 * request, a payment popup, and then balance, WeChat or Alipay payment. Tapping a row below the
 * header opens showPopwindowXieYi; its confirm button calls jiagudong, and the order number the
 * server returns opens showPopwindowPay. Both popups share the window field, and the payment popup
 * records the chosen method in type. Alipay runs on a worker thread and reports back through
 * mHandler, which on success broadcasts HAVEBUY and closes the screen. WeChat hands a signed
 * request to the WeChat API, and balance payment opens PayPasswordActivity.
 */
package com.ixvafen.gouba.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixvafen.gouba.adapter.GuDongAdapter;
import com.ixvafen.gouba.base.RecycleViewActivity;
import com.ixvafen.gouba.beans.GuDongBean;
import com.ixvafen.gouba.beans.PayBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.GuDongPresenter;
import com.ixvafen.gouba.utils.AuthResult;
import com.ixvafen.gouba.utils.PayResult;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class GuDongActivity extends RecycleViewActivity<GuDongPresenter, GuDongAdapter, GuDongBean> {
    /**
     * Static reference to the live instance, set when the view is initialised and cleared when it
     * is destroyed.
     */
    public static Activity mActivity;
    public StringBuilder str;
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected GuDongAdapter provideAdapter() {
        // The header is inflated without a parent and passed to the adapter; it takes position 0,
        // which is why onItemClick shifts every position by one.
        @SuppressLint("InflateParams")
        View header = View.inflate(getContext(), R.layout.ui_head_gudong, null);
        return new GuDongAdapter(getContext(),header);
    }

    @Override
    public GuDongPresenter createPresenter() {
        return new GuDongPresenter();
    }


    @Override
    protected String provideTitle() {
        return "加入股东";
    }


    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mActivity = this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check stops an older instance that is being destroyed from clearing a newer
        // instance's reference.
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_recycleview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with 20 rows on every resume, so the list is fetched again after
        // returning from another screen.
        presenter.getList(rootView, 1, 20);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the header, so row n maps to mData[n-1]; for example, tapping position 3
        // opens the agreement for the third item.
        if (position!=0){
            showPopwindowXieYi(adapter.mData.get(position-1));
        }
    }

    /**
     * Payment method: 1 = balance, 2 = WeChat, 3 = Alipay. Each payment popup starts at balance,
     * as its icons show.
     */
    public int type = 1;
    /**
     * Shared by both popups; each show replaces it, so it always refers to the most recently
     * created popup.
     */
    public PopupWindow window;
    /**
     * 支付方式弹窗
     */
    private void showPopwindowPay(String orderNumber,String money) {
        type = 1;
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_pop_pay, null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // MATCH_PARENT in both directions, so the translucent background fills the screen behind
        // the popup's content.
        window = new PopupWindow(view, WindowManager. LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        // 设置允许在外点击消失
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);// 设置动画
        // Anchored to tv_head, which this class inherits, with zero offsets.
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0,0);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        ImageView iv_yue = (ImageView) view.findViewById(R.id.iv_yue);
        ImageView iv_weixin = (ImageView) view.findViewById(R.id.iv_weixin);
        ImageView iv_zhifubao = (ImageView) view.findViewById(R.id.iv_zhifubao);
        LinearLayout ll_yue = (LinearLayout) view.findViewById(R.id.ll_yue);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        // Each option row highlights its own icon, clears the other two, and stores its code in
        // type; tv_pay reads type only when it is tapped.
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
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Balance payment hands the amount and the order number to PayPasswordActivity;
                // the two online methods send only the order number to the server.
                if (type==1){
                    startActivity(new Intent(getContext(), PayPasswordActivity.class)
                            .putExtra("money",money)
                            .putExtra("orderNumber",orderNumber));
                }else if (type==2){
                    wxpay(rootView,orderNumber);
                }else if (type==3){
                    zfbpay(rootView,orderNumber);
                }else {
                    ToolsUtils.toast(getContext(), "请选择支付方式");
                }
            }
        });
        // 阻止外部触摸响应事件
        LinearLayout ll_setting = (LinearLayout) view.findViewById(R.id.ll_setting);
        // An empty listener takes clicks on this layout so that they do nothing.
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
     * 支付宝支付业务
     *
     * @param v
     */
    public void zfbpay(View v,String orderNumber){
        // The request carries the logged-in user's id and the order number through
        // HttpUtils.getMap; onSuccess receives the PayBean that holds the Alipay order string.
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("orderNumber",orderNumber);
        new SubscriberRes<PayBean>(v, Net.getService().zfbpay(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(final PayBean personal) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new
                        // thread and hands its result map to mHandler as SDK_PAY_FLAG.
                        PayTask alipay = new PayTask(GuDongActivity.this);
                        Map<String, String> result = alipay.payV2(personal.zfbpay, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                new Thread(payRunnable).start();
            }
            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * 微信支付业务 */
    public  void wxpay(View v,String orderNumber){
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("orderNumber",orderNumber);
        new SubscriberRes<PayBean>(v, Net.getService().wxpay(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(PayBean personal) {
                // The API is created and registered with the appid from the server's reply before
                // the request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(GuDongActivity.this, null);
                api.registerApp(personal.appid);
                PayReq request = new PayReq();
                // Each field is copied from the server's PayBean as it is, because the server's
                // sign covers these values.
                request.appId = personal.appid;//appid
                request.partnerId = personal.partnerid;//商户号
                request.prepayId= personal.prepayid;//预支付交易会话ID
                request.packageValue = personal.packages;//扩展字段
                request.nonceStr= personal.noncestr;//随机字符串
                request.timeStamp= personal.timestamp;//时间戳
                request.sign= personal.sign;//签名
                api.sendReq(request);
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Message codes that tell mHandler which kind of SDK result map msg.obj holds.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(GuDongActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success, HAVEBUY is broadcast locally before the screen closes, so
                        // that registered receivers can react to the purchase.
                        Intent intent = new Intent("android.intent.action.HAVEBUY");
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        finishActivity();

                    } else {
                        // Any other status shows failure and leaves the screen open, so the user
                        // can try again.
                        Toast.makeText(GuDongActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(GuDongActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(GuDongActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };





    /**
     * 加入股东
     * @param v
     */
    public void jiagudong(View v,String partnerTaskId,final String money){
        // Asks the server to create a shareholder order for this task; money is carried through to
        // the payment popup because the server replies only with the order number.
        Map<String,Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("partnerTaskId",partnerTaskId);
        new SubscriberRes<String>(v, Net.getService().jiagudong(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(String orderNumber) {
                // Opens payment for the order just created and shows money, which the agreement
                // popup takes from the offer's shareCapital.
                showPopwindowPay(orderNumber,money);
            }

            @Override
            public void completeDialog() {

            }
        };
    }
    /**
     * 股东协议弹窗
     */
    private void showPopwindowXieYi(final GuDongBean guDongBean) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_pop_xieyi, null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Replaces whatever popup window held before, so later calls to window.dismiss act on this
        // one.
        window = new PopupWindow(view, WindowManager. LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        // 设置允许在外点击消失
        window.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.Animation_Popup);// 设置动画
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0,0);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        // Tapping the title opens the agreement text in WebUrlActivity with type 3, while this
        // popup stays open behind it.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), WebUrlActivity.class)
                        .putExtra("title","股东协议")
                        .putExtra("type",3));
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request, so when the order number comes back only the
                // payment popup is on screen.
                window.dismiss();
                jiagudong(rootView,guDongBean.partnerTaskId,guDongBean.shareCapital);
            }
        });
        // 点击外部区域关闭弹窗
        LinearLayout ll_setting = (LinearLayout) view.findViewById(R.id.ll_setting);
        // Unlike the payment popup, where this layout swallows clicks, tapping it here closes the
        // popup.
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
