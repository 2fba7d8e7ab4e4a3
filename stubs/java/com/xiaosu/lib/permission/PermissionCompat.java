/*
 * Stand-in for the xiaosu runtime-permission helper. It does not ask: onGrant when every
 * permission is already granted, else onDenied with the first missing one.
 */
package com.xiaosu.lib.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionCompat {
    private final Activity activity;
    private final String[] permissions;
    private final OnRequestPermissionsCallBack callBack;

    private PermissionCompat(Builder builder) {
        activity = builder.activity;
        permissions = builder.permissions;
        callBack = builder.callBack;
    }

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    public void request() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (callBack != null) {
                    callBack.onDenied(permission, false);
                }
                return;
            }
        }
        if (callBack != null) {
            callBack.onGrant();
        }
    }

    public static class Builder {
        private final Activity activity;
        private String[] permissions = new String[0];
        private OnRequestPermissionsCallBack callBack;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder explain(String... explains) {
            return this;
        }

        public Builder retry(boolean retry) {
            return this;
        }

        public Builder callBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionCompat build() {
            return new PermissionCompat(this);
        }
    }
}
