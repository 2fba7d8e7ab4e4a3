/*
 * Stand-in for the WeChat OpenSDK (payment). There is no WeChat: sendReq returns false and nothing
 * is paid. Test hook: WXAPIFactory.setTestPaid(true) makes sendReq return true and send the local
 * broadcast "android.intent.action.WXPAYSUCCESS", as the app's WeChat pay callback would.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static boolean testPaid;

    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (!testPaid) {
                    return false;
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("android.intent.action.WXPAYSUCCESS"));
                return true;
            }
        };
    }
}
