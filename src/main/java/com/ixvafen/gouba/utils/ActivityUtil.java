/*
 * Keeps weak references, so registering an activity does not keep it alive. finishActivitys
 * finishes each one still present and not already finishing, then empties the list.
 */
package com.ixvafen.gouba.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Screens registered here are closed together by finishActivitys (forced logout).
 */
public class ActivityUtil {
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(Activity a) {
        activities.add(new WeakReference<>(a));
    }

    public static void finishActivitys() {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }
}
