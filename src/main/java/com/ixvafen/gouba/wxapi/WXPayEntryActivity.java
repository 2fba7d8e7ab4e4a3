/*
 * Receives the result of a WeChat payment from the WeChat SDK through its intent, both on creation
 * and when the activity is reused through onNewIntent. A successful pay response is announced
 * through a local broadcast, and a failed one shows a toast. The activity finishes after every
 * response, whatever its type.
 */
package com.ixvafen.gouba.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.ixvafen.gouba.utils.ToolsUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：支付成功时发本地广播 WXPAYSUCCESS（PayActivity 收到后关闭），失败提示后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are acted on. errCode 0 is success, and any other code counts as
        // failure.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.intent.action.WXPAYSUCCESS"));
            } else {
                ToolsUtils.toast(this, "支付失败");
            }
        }
        finish();
    }
}
