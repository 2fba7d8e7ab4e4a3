package com.xiaosu.lib.permission;

/** Stand-in for the xiaosu permission helper's result callback. */
public interface OnRequestPermissionsCallBack {
    void onGrant();

    void onDenied(String permission, boolean never);
}
