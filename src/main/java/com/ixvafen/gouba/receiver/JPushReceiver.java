/*
 * Turns every broadcast it receives into an app-local OTHERLOGIN broadcast without reading the
 * intent's extras, so only listeners inside this process see it.
 */
package com.ixvafen.gouba.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * JPush 自定义消息（ACTION_MESSAGE_RECEIVED）：通知 MainActivity 检查是否在其他设备登录。
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("android.intent.action.OTHERLOGIN"));
    }
}
