/*
 * Holds a context and asks ConnectivityManager whether the active network is connected. A missing
 * service and no active network both count as offline.
 */
package com.ixvafen.gouba.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetManager {
    private final Context context;

    public NetManager(Context context) {
        this.context = context;
    }

    /** True when there is a connected active network. */
    public boolean isOpenNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
