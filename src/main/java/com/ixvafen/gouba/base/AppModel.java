package com.ixvafen.gouba.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvafen.gouba.utils.UserUtil;

/**
 * Small persistent app settings (BaseApp.getModel()).
 */
public class AppModel {
    private final SharedPreferences sp;

    AppModel(Context context) {
        // The private preferences file "gouba_model".
        sp = context.getSharedPreferences("gouba_model", Context.MODE_PRIVATE);
    }

    /** Non-empty once the intro has been shown. */
    public String getIsIntro() {
        // The empty default means the intro was never shown.
        return sp.getString("isIntro", "");
    }

    public void setIsIntro(String isIntro) {
        // apply() writes to disk in the background, but the new value can be read at once.
        sp.edit().putString("isIntro", isIntro).apply();
    }

    /** Logs out: the stored user goes (its phone stays for the login screen); the intro flag stays. */
    public void clear() {
        UserUtil.removeUserInfo();
    }
}
