/*
 * Shows a web page in a BridgeWebView, with the toolbar title and the URL read from the launching
 * intent's "title" and "path" extras. initAllMembersView turns on JavaScript, installs a bridge
 * handler, and sends every file-chooser request from the page to a system image picker. The page's
 * callback waits in one of two fields until onActivityResult passes the picked URIs back and
 * clears it. The back key steps through the web history before it falls through to the normal
 * activity behaviour.
 */
package com.ixvafen.gouba.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.Bind;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.BridgeBean;

public class KeFuUrlActivity extends ToolBarActivity{
    public KeFuUrlActivity() {}
    private AlertDialog dialog;
    public String url;
    /**
     * Filled in by the generated view binder during bind and set to null again on unbind, so it is
     * only usable between those calls.
     */
    @Bind(R.id.wv_recharge)
    BridgeWebView wv_recharge;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_webview;
    }

    @Override
    protected String provideTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        wv_recharge.getSettings().setJavaScriptEnabled(true);
        // Receives bridge messages that the page sends without naming a registered handler.
        wv_recharge.setDefaultHandler(new myHadlerCallBack());

        // 所有文件选择回调都打开图片选择器
        wv_recharge.setWebChromeClient(new WebChromeClient() {
            // These openFileChooser overloads carry no @Override because older WebView versions
            // look them up by name; each one stores the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback,
                                        String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            // Returning true promises that filePathCallback will be called later.
            // onActivityResultAboveL always calls it, even with null, which lets the page open
            // another chooser.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
        Log.e("TAG","进入H5加载页");
        url = getIntent().getStringExtra("path");
        wv_recharge.loadUrl(url);
    }


    //回调接口
    class myHadlerCallBack extends DefaultHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            if(function != null){
                BridgeBean bridgeBean = new Gson().fromJson(data , BridgeBean.class);
            }
        }
    }

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The request code that onActivityResult uses to tell picker results apart from other activity
     * results.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // If no callback is waiting, there is nobody to deliver the result to, so it is
            // ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or a missing intent gives null, which tells the page that no file
            // was chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // A pending array callback takes priority over the single-Uri one;
            // onActivityResultAboveL reads the intent again itself, so result is used only in the
            // other branch.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Cleared so that a later result is not delivered to a callback that has already
                // been answered.
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select pick arrives as ClipData; three chosen images, for example, give
                // an array of three URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData array with a one-element array, so
                // when both are present only the data URI reaches the page.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // results stays null when the pick was cancelled or no intent came back; the callback is
        // then cleared so the next chooser can start.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Only passes the web view to BridgeWebViewClient and adds no behaviour of its own.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is history; otherwise the key gets the
        // default activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_recharge.canGoBack()) {
            wv_recharge.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
