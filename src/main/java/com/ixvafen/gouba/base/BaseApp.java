/*
 * Keeps the application context and one AppModel in static fields for code that has no context,
 * and stores the screen width in pixels in ToolsUtils.M_SCREEN_WIDTH at start-up.
 */
package com.ixvafen.gouba.base;

import android.app.Application;
import android.content.Context;

import com.ixvafen.gouba.utils.ToolsUtils;

public class BaseApp extends Application {
    private static Context context;
    private static AppModel model;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        model = new AppModel(this);
        ToolsUtils.M_SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
    }

    public static Context getContext() {
        return context;
    }

    public static AppModel getModel() {
        return model;
    }
}
