/*
 * Order-confirmation screen. It requests a single-goods or cart order preview, and model() fills
 * the address, goods list, delivery options and total from the returned PayBean. The address and
 * voucher rows open other activities, whose results come back through onActivityResult and replace
 * the shown address or total. Submitting validates the delivery method and address, then creates
 * the order through order_ti. On success, a popup lets the user choose balance, WeChat or Alipay
 * payment. Alipay results return to the main thread through mHandler, and WeChat completion closes
 * the screen by local broadcast.
 */
package com.ixvafen.gouba.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.adapter.ProduceAdapter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.DaiJinQuanBean;
import com.ixvafen.gouba.beans.GuiGeBean;
import com.ixvafen.gouba.beans.KuaiDiBean;
import com.ixvafen.gouba.beans.PayBean;
import com.ixvafen.gouba.beans.ShrBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.PayPresenter;
import com.ixvafen.gouba.utils.AuthResult;
import com.ixvafen.gouba.utils.PayResult;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;
import com.ixvafen.gouba.wheel.OptionPicker;
import com.ixvafen.gouba.wheel.WuLiuPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PayActivity extends ToolBarActivity<PayPresenter> implements EntityView<PayBean> {
    /**
     * Values for Message.what that tell mHandler which kind of result a message carries. Only
     * SDK_PAY_FLAG is sent in this class, by zfbpay.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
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
    @Bind(R.id.tv_hongbao)
    TextView tv_hongbao;
    @Bind(R.id.tv_wuliu)
    TextView tv_wuliu;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_shifu)
    TextView tv_shifu;
    /**
     * Spec and quantity from the launching intent. When goodsNum is non-empty, guiGeBean must be
     * present, because its ids are read straight away.
     */
    public GuiGeBean guiGeBean;
    public String goodsNum;
    public PopupWindow window;
    /**
     * Payment method chosen in the popup: 1 is balance, 2 is WeChat and 3 is Alipay. The field
     * keeps its value if the popup is shown again.
     */
    public int type = 1;
    public StringBuilder str;
    /**
     * Set by model(). kuaiDiBeanArrayList holds the delivery companies, and strings holds their
     * names in the same order for the picker. Submit maps the chosen name back to an id through
     * this list.
     */
    public ArrayList<KuaiDiBean> kuaiDiBeanArrayList;
    public String[] strings;
    public ProduceAdapter produceAdapter;
    /**
     * Address picked in ShrActivity. While it is non-null it overrides the default address in
     * payBean.
     */
    public ShrBean shrBean;
    /**
     * Last preview from model(). Its orderAmount is the base for the voucher total, and its
     * user_address is the fallback address id.
     */
    public PayBean payBean;
    /**
     * Voucher picked in DaiJinQuanActivity. Its bagId is sent as "red" when the order is placed.
     */
    public DaiJinQuanBean daiJinQuanBean;
    /**
     * Registered by createLocalBroadcastManager and unregistered in onDestroy; the two fields are
     * used as a pair.
     */
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Static handle to the current instance, set on every initAllMembersView and cleared when it
     * is destroyed.
     */
    public static Activity mActivity;
    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected String provideTitle() {
        return "提交订单";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_payorder;
    }

    @Override
    protected String provideButton() {
        return null;
    }


    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mActivity=PayActivity.this;
        // The WeChat-success receiver is registered before any request goes out, so a broadcast
        // cannot arrive before this screen is listening.
        createLocalBroadcastManager();
        guiGeBean = (GuiGeBean) getIntent().getSerializableExtra("guige");
        goodsNum = getIntent().getStringExtra("goodsNum");

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycle_view.setLayoutManager(manager);
        produceAdapter = new ProduceAdapter(getContext());
        recycle_view.setAdapter(produceAdapter);

        // A non-empty quantity means a direct purchase of one spec. Otherwise the preview is built
        // from the cart, and only the view is passed.
        if (!StringUtil.isEmpty(goodsNum)) {
            presenter.order_ye(rootView, guiGeBean.goodsId, guiGeBean.specId, goodsNum);
        } else {
            presenter.order_gouwucheye(rootView);
        }
    }

    /**
     * Shared click handler for the four views bound in PayActivity$$ViewBinder, selected by view
     * id. Address and voucher results return through onActivityResult with request codes 10001 and
     * 10010.
     */
    @OnClick({R.id.ll_address, R.id.ll_hongbao, R.id.ll_wuliu, R.id.tv_submit})
    protected void message(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                startActivityForResult(new Intent(getContext(), ShrActivity.class).putExtra("from", "pay"), 10001);
                break;
            case R.id.ll_hongbao:
                startActivityForResult(DaiJinQuanActivity.class, 10010);
                break;
            case R.id.ll_wuliu:
                // The picker lists the names built in model(). The chosen name is written into
                // tv_wuliu, which submit later reads back as the delivery choice.
                WuLiuPicker picker = new WuLiuPicker(this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {
                        TextUtil.setText(tv_wuliu, option);
                    }
                });
                picker.show();
                break;
            case R.id.tv_submit:
                // The delivery name is read from tv_wuliu rather than kept in a field. It holds
                // the first company after model(), or whatever the picker set later.
                String beiZhu = et_content.getText().toString();
                String logisticsName = tv_wuliu.getText().toString();

                // Without a voucher, bagId stays empty, and order_ti then leaves out the "red"
                // parameter.
                String bagId = "";
                if (daiJinQuanBean != null) {
                    bagId = daiJinQuanBean.bagId;
                }

                // An address picked in ShrActivity takes priority over the default address in the
                // preview, once the preview has come.
                String addressId = "";
                if (shrBean != null) {
                    addressId = shrBean.addressId;
                } else {
                    if (payBean != null && payBean.user_address != null) {
                        addressId = payBean.user_address.addressId;
                    }
                }

                // The delivery method is checked before the address, so when both are missing only
                // the delivery toast appears.
                if (StringUtil.isEmpty(logisticsName)) {
                    ToolsUtils.toast(getContext(), "请选择配送方式");
                    return;
                }

                if (StringUtil.isEmpty(addressId)) {
                    ToolsUtils.toast(getContext(), "请选择收货地址");
                    return;
                }

                // A linear scan maps the shown name to its id; with duplicate names the last match
                // wins. For example, companies ("A","3") and ("B","7") with "B" shown give "7". If
                // no name matches, the id stays empty.
                String logisticsCompanyId = "";
                for (int i = 0; i < kuaiDiBeanArrayList.size(); i++) {
                    if (logisticsName.equals(kuaiDiBeanArrayList.get(i).companyName)) {
                        logisticsCompanyId = kuaiDiBeanArrayList.get(i).logisticsCompanyId;
                    }

                }

                // A direct purchase sends its goods, spec and quantity. The cart path passes empty
                // strings, which order_ti leaves out of the request.
                if (guiGeBean != null) {
                    order_ti(rootView, logisticsCompanyId, addressId, beiZhu, bagId, guiGeBean.goodsId, goodsNum, guiGeBean.specId);
                } else {
                    order_ti(rootView, logisticsCompanyId, addressId, beiZhu, bagId, "", "", "");
                }
                break;
        }
    }

    /**
     * Handles only the request and result code pairs 10001/111 (address) and 10010/222 (voucher).
     * Any other result, and any null data, leaves the current state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地址
        if (requestCode == 10001 && resultCode == 111) {
            // The picked address replaces the three address labels and is kept in shrBean, so
            // submit uses its id over the preview's default.
            if (data != null) {
                shrBean = (ShrBean) data.getSerializableExtra("shr");
                TextUtil.setText(tv_name, shrBean.receiveName);
                TextUtil.setText(tv_tel, shrBean.receivePhone);
                TextUtil.setText(tv_address, shrBean.area + shrBean.detailedAddress);
            }
        } else if (requestCode == 10010 && resultCode == 222) {
            //红包
            if (data != null) {
                daiJinQuanBean = (DaiJinQuanBean) data.getSerializableExtra("daijinquan");
                // The voucher amount is shown with a leading minus sign.
                TextUtil.setText(tv_hongbao, "-" + daiJinQuanBean.begAmount);
                // Shows the total minus the voucher as model() shows the total, with ￥ and two
                // decimals: orderAmount "50.00" and begAmount "5" give "￥45.00". Both strings must
                // parse as doubles, or this throws.
                TextUtil.setText(tv_shifu, "￥" + String.format(Locale.US, "%.2f", Double.parseDouble(payBean.orderAmount) - Double.parseDouble(daiJinQuanBean.begAmount)));
            }
        }
    }

    /**
     * EntityView callback that fills the page from a preview. It stores the bean, which submit and
     * the voucher total read later.
     */
    @Override
    public void model(PayBean bean) {
        this.payBean = bean;
        // The default address is shown only when it exists and has a receiver name. Otherwise the
        // labels keep the layout's text until an address is picked.
        if (bean.user_address != null) {
            if (!StringUtil.isEmpty(bean.user_address.receiveName)) {
                TextUtil.setText(tv_name, bean.user_address.receiveName);
                TextUtil.setText(tv_tel, bean.user_address.receivePhone);
                TextUtil.setText(tv_address, bean.user_address.area + bean.user_address.detailedAddress);
            }
        }
        TextUtil.setText(tv_num, "共" + bean.count + "种商品");
        // Only the value 1 changes the voucher row text; any other value leaves it as it was.
        if (bean.hongbao == 1) {
            TextUtil.setText(tv_hongbao, "有可用红包");
        }

        // bean.kuaidi must hold at least one company, because the first one is preselected with
        // get(0), which throws on an empty list.
        kuaiDiBeanArrayList = bean.kuaidi;
        TextUtil.setText(tv_wuliu, bean.kuaidi.get(0).companyName);
        strings = new String[bean.kuaidi.size()];
        for (int i = 0; i < bean.kuaidi.size(); i++) {
            strings[i] = bean.kuaidi.get(i).companyName;
        }

        // Adds the preview's goods to the list adapter created in initAllMembersView.
        produceAdapter.addDatas(bean.shangpin, 1);
        // The total here starts with "￥", as after a voucher. The balance path later passes the
        // tv_shifu text as "money".
        TextUtil.setText(tv_shifu, "￥" + bean.orderAmount);
    }

    //提交订单
    public void order_ti(View view, String logisticsCompanyId, String addressId, String remark, String red, String goodsId, String goodsNum, String specId) {
        // Creates the order. userId, logisticsCompanyId and addressId are always sent, while
        // remark and red are added only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        params.put("logisticsCompanyId", logisticsCompanyId);
        params.put("addressId", addressId);
        if (!StringUtil.isEmpty(remark)) {
            params.put("remark", remark);
        }
        if (!StringUtil.isEmpty(red)) {
            params.put("red", red);
        }

        // The three goods fields go together and are sent only when goodsId is non-empty, which
        // separates a direct purchase from a cart order.
        if (!StringUtil.isEmpty(goodsId)) {
            params.put("goodsId", goodsId);
            params.put("specId", specId);
            params.put("goodsNum", goodsNum);
        }
        // Success hands the server's orderNumber to the payment popup. On failure no popup opens
        // and the screen stays as it is.
        new SubscriberRes<PayBean>(view, Net.getService().order_ti(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(PayBean model) {
                showPopwindowPay(model.orderNumber);
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    //选择支付方式弹窗
    private void showPopwindowPay(String orderNumbr) {
        // Builds a full-screen popup anchored under tv_head. Its rows set type, and its pay button
        // dispatches on that value.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.ui_pop_pay, null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //创建对话框
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：宽度
        // 参数3：高度
        window.setFocusable(true);
        // The popup is focusable and ignores touches outside it, so the user must close it or pay
        // to leave it.
        window.setTouchable(true);
        window.setOutsideTouchable(false);
        // 设置PopupWindow的背景
        ColorDrawable dw = new ColorDrawable(0x38000000);
        window.setBackgroundDrawable(dw);
        // 设置PopupWindow的动画
        window.setAnimationStyle(R.style.Animation_Popup);
        // The anchor is tv_head, from the ToolBarActivity base; the popup's appearance comes from
        // the style set above.
        ToolsUtils.showAsDropDown(window, tv_head, 0, 0, 0);

        ImageView iv_close = (ImageView) popupView.findViewById(R.id.iv_close);
        ImageView iv_yue = (ImageView) popupView.findViewById(R.id.iv_yue);
        ImageView iv_weixin = (ImageView) popupView.findViewById(R.id.iv_weixin);
        ImageView iv_zhifubao = (ImageView) popupView.findViewById(R.id.iv_zhifubao);
        LinearLayout ll_yue = (LinearLayout) popupView.findViewById(R.id.ll_yue);
        LinearLayout ll_weixin = (LinearLayout) popupView.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = (LinearLayout) popupView.findViewById(R.id.ll_zhifubao);
        TextView tv_pay = (TextView) popupView.findViewById(R.id.tv_pay);//确定付款

        // Each method row marks its own icon as selected, clears the other two icons, and records
        // its number in type.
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
        // Closing the popup also finishes the screen. The order created by order_ti is left
        // unpaid.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                finishActivity();
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Balance payment passes the tv_shifu text, including its "￥" prefix, as "money"
                // and dismisses the popup at once. WeChat and Alipay dismiss it only when their
                // server request succeeds, so on failure the popup stays open for another try.
                if (type == 1) {
                    startActivity(new Intent(getContext(), PayPasswordActivity.class).putExtra("money", tv_shifu.getText().toString()).putExtra("orderNumber", orderNumbr));
                    window.dismiss();
                } else if (type == 2) {
                    wxpay(rootView, orderNumbr);
                } else if (type == 3) {
                    zfbpay(rootView, orderNumbr);
                } else {
                    ToolsUtils.toast(getContext(), "请选择支付方式");
                }
            }
        });
        // Giving the panel a listener makes it clickable, so taps on it are consumed by the panel
        // and do not fall through to the popup's other views.
        LinearLayout ll_setting = (LinearLayout) popupView.findViewById(R.id.ll_setting);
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

    //支付宝支付
    public void zfbpay(View view, String orderNumbr) {
        // Asks the server for a signed Alipay order string for this order number, then passes it
        // to the Alipay SDK.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        params.put("orderNumber", orderNumbr);
        new SubscriberRes<PayBean>(view, Net.getService().zfbpay(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(PayBean model) {
                // payV2 blocks until the user finishes in the Alipay flow, so it runs on a new
                // thread, and its result map is posted to mHandler.
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> result = alipay.payV2(model.zfbpay, true);
                        // The message carries SDK_PAY_FLAG so that handleMessage reads obj as a
                        // pay result and not as an auth result.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                new Thread(payRunnable).start();
                // The popup closes as soon as the Alipay thread starts, without waiting for the
                // payment result.
                window.dismiss();

            }

            @Override
            public void completeDialog() {

            }
        };
    }

    //支付宝支付结果
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        // Created with the no-argument Handler constructor during field setup on the main thread,
        // so results from the Alipay thread are handled on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the local "android.intent.action.HAVEBUY" broadcast is sent
                        // before SuccessActivity opens and this screen finishes. Every other
                        // status, including a cancel, only shows the failure toast.
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent("android.intent.action.HAVEBUY");
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        startActivity(SuccessActivity.class);
                        finishActivity();
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Auth results count as successful only when both the status and the result code
                // match. Either way, the auth code is shown in the toast.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    //微信支付
    public void wxpay(View view, String orderNumbr) {
        // Asks the server for signed WeChat payment fields and copies them one to one into a
        // PayReq. The server's packages field becomes packageValue.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        params.put("orderNumber", orderNumbr);
        new SubscriberRes<PayBean>(view, Net.getService().wxpay(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(PayBean model) {
                // The app is registered with the appid from the response before the request is
                // sent.
                IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, null);
                api.registerApp(model.appid);
                PayReq request = new PayReq();
                request.appId = model.appid;
                request.partnerId = model.partnerid;
                request.prepayId = model.prepayid;
                request.packageValue = model.packages;
                request.nonceStr = model.noncestr;
                request.timeStamp = model.timestamp;
                request.sign = model.sign;
                // sendReq only hands the request to WeChat. This screen learns of success only
                // through the WXPAYSUCCESS local broadcast handled in createLocalBroadcastManager.
                api.sendReq(request);

                window.dismiss();
            }

            @Override
            public void completeDialog() {

            }
        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static handle is cleared only if it still points at this instance, so destroying an
        // older PayActivity does not wipe a newer one's handle.
        if (mActivity == this) {
            mActivity = null;
        }
        // Unregisters the receiver created in initAllMembersView, so a later WeChat broadcast
        // cannot finish an activity that is already destroyed.
        if (mItemViewListClickReceiver != null) {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * Registers a local receiver that finishes this screen when WeChat payment success is
     * broadcast within the app.
     */
    public void createLocalBroadcastManager() {
        //注册本地广播监听器
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // The filter admits only this action, so the switch below always receives a non-null
        // action and reaches its single case.
        intentFilter.addAction("android.intent.action.WXPAYSUCCESS");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {


                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.WXPAYSUCCESS":     //微信支付成功后关闭页面
                        finishActivity();
                        break;

                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }
}
