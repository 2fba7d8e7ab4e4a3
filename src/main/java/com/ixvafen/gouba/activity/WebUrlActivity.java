/*
 * Shows HTML content in a bridge-enabled web view and picks the source from the int extra "type"
 * when the views are set up. Types 1 and 2 load a URL directly: a page on the server, or the
 * "path" extra. Types 0 and 3 fetch a UserBean over the network and render one of its HTML string
 * fields in place. The back key walks the web view's own history before the activity handles it as
 * usual.
 */
package com.ixvafen.gouba.activity;

import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import butterknife.Bind;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.BridgeBean;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.presenter.WebUrlPresenter;

import java.util.HashMap;

public class WebUrlActivity extends ToolBarActivity<WebUrlPresenter> {
    @Bind(R.id.wv_recharge)
    BridgeWebView wv_recharge;
    private AlertDialog dialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_webview;
    }
    /**
     * Assigned only in the type 1 branch; the other types leave it null.
     */
    public String url;

    @Override
    protected String provideTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public WebUrlPresenter createPresenter() {
        return new WebUrlPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        wv_recharge.getSettings().setJavaScriptEnabled(true);
        // Messages from the page that name no handler are passed to myHadlerCallBack.
        wv_recharge.setDefaultHandler(new myHadlerCallBack());
        wv_recharge.setWebViewClient(new MyWebViewClient(wv_recharge));
        WebSettings webSettings = wv_recharge.getSettings();
        webSettings.setJavaScriptEnabled(true);// 启用JS脚本
        webSettings.setSupportZoom(false);    //不支持缩放功能
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        String path = getIntent().getStringExtra("path");
        Log.e("TAG","进入H5加载页");
        // A missing "type" extra reads as 0, so the agreement text is the default; a type outside
        // 0 to 3 loads nothing.
        if (getIntent().getIntExtra("type", 0) == 0) {//用户协议
           getXieYi();
        } else if (getIntent().getIntExtra("type", 0) == 1) {//关于我们
            // The server_url string resource is used as a plain prefix, so it must end with a
            // slash for this relative path to join correctly.
            url = getString(R.string.server_url) + "Index/guanyuwm";
            wv_recharge.loadUrl(url);
        } else if (getIntent().getIntExtra("type", 0) == 2) {// 加载传入的地址
            wv_recharge.loadUrl(path);
        } else if (getIntent().getIntExtra("type", 0) == 3) {//股东说
            gudongshuo();
        }
    }

    /**
     * Requests the agreement with userId 0. On success the xieyi field is rendered as UTF-8 HTML
     * with a null base URL.
     */
    public void getXieYi() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", 0);
        new SubscriberRes<UserBean>(wv_recharge, Net.getService().xieyi(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(UserBean userBean) {
                wv_recharge.loadDataWithBaseURL(null, userBean.xieyi, "text/html", "utf-8", null);
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Works the same way as getXieYi, but calls the gudongshuo endpoint and renders the returned
     * explanContent field instead.
     */
    public void gudongshuo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", 0);
        new SubscriberRes<UserBean>(wv_recharge, Net.getService().gudongshuo(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(UserBean userBean) {
                wv_recharge.loadDataWithBaseURL(null, userBean.explanContent, "text/html", "utf-8", null);
            }

            @Override
            public void completeDialog() {

            }
        };
    }

    /**
     * Default bridge handler: when the page expects a reply (function is non-null), it parses data
     * as JSON into a BridgeBean.
     */
    class myHadlerCallBack extends DefaultHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (function != null) {
                BridgeBean bridgeBean = new Gson().fromJson(data, BridgeBean.class);
            }
        }
    }

    /**
     * Adds no behaviour of its own to BridgeWebViewClient.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through pages the web view has visited and consumes the event. Once no
        // history is left, the event goes to the activity's normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_recharge.canGoBack()) {
            wv_recharge.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
