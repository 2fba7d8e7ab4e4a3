package com.ixvafen.gouba.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvafen.gouba.base.BaseApp;
import com.ixvafen.gouba.beans.UserBean;

/**
 * The logged-in user, kept as Gson JSON in SharedPreferences with a copy in memory.
 */
public class UserUtil {
    private static final String PREFS = "gouba_user";
    private static final String KEY = "user";
    /**
     * Read and written only inside the synchronized methods.
     */
    private static UserBean user;
    // The application the copy was read for; a new one (a new process or test) reads again.
    private static Context loadedFor;

    private static SharedPreferences prefs() {
        return BaseApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored user, or null when none is stored. */
    public static synchronized UserBean getUser() {
        Context ctx = BaseApp.getContext();
        // Compared by identity, so the prefs are read once per application object.
        if (loadedFor != ctx) {
            loadedFor = ctx;
            try {
                // If nothing is stored, or the JSON cannot be read, the result is null.
                user = new Gson().fromJson(prefs().getString(KEY, null), UserBean.class);
            } catch (Exception e) {
                user = null;
            }
        }
        return user;
    }

    /** Replaces the stored user; a bean without userId keeps the previous one. */
    public static synchronized void putUser(UserBean bean) {
        // Reading first also marks the copy as loaded, so the next getUser keeps the bean set
        // here.
        UserBean old = getUser();
        if (bean != null && StringUtil.isEmpty(bean.userId) && old != null) {
            // The caller's bean is changed in place.
            bean.userId = old.userId;
        }
        // The memory copy changes at once; apply writes the file later.
        user = bean;
        // A null bean is stored as JSON "null", which reads back as null.
        prefs().edit().putString(KEY, new Gson().toJson(bean)).apply();
    }

    /** Logs out: only the phone is kept (with an empty userId) so the login screen can fill it in. */
    public static synchronized void removeUserInfo() {
        UserBean old = getUser();
        UserBean bean = new UserBean();
        // After logout getUser is not null but has userId "", so login checks must test userId.
        bean.userId = "";
        bean.userPhone = old == null ? null : old.userPhone;
        user = bean;
        prefs().edit().putString(KEY, new Gson().toJson(bean)).apply();
    }
}
