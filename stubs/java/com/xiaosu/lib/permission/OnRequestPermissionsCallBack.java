/* Stand-in for the xiaosu permission helper's result callback. */
package com.xiaosu.lib.permission;

public interface OnRequestPermissionsCallBack {
    void onGrant();

    void onDenied(String permission, boolean never);
}
