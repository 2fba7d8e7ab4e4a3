package com.ixvafen.gouba.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.gouba.R;

import java.util.regex.Pattern;

/**
 * Text and image helpers for views.
 */
public class TextUtil {
    /**
     * "13800000000" matches; "12800000000" and the seven-digit "1380000" do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Shows text in the view; a null view is ignored and null text shows as empty. */
    public static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text == null ? "" : text);
    }

    /** Mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isMobile(String phone) {
        // Null gives false; nothing is trimmed, so surrounding spaces fail the match.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Loads a URL or a local file path into target with Glide.
     * mode 1 = avatar, 2 = product image (centre crop), 100 = local photo just picked (centre crop).
     */
    public static void getImagePath(Context ctx, String path, ImageView target, int mode) {
        if (ctx == null || target == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed activity, e.g. when a reply comes late.
        Context base = ctx;
        // Unwraps ContextWrappers until it reaches an Activity, a non-wrapper or a null base
        // context.
        while (!(base instanceof Activity) && base instanceof ContextWrapper && ((ContextWrapper) base).getBaseContext() != null) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        // isDestroyed exists from API 17; below that the load goes ahead.
        if (base instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) base).isDestroyed()) {
            return;
        }
        if (StringUtil.isEmpty(path)) {
            // Clearing first stops an earlier request for this view from replacing the placeholder
            // later.
            Glide.clear(target);
            target.setImageResource(R.mipmap.zhanwei);
            return;
        }
        // Only mode 1 skips centre crop and the fade; every other mode is centre-cropped, not just
        // 2 and 100.
        if (mode == 1) {
            Glide.with(ctx).load(path).placeholder(R.mipmap.zhanwei).error(R.mipmap.zhanwei).dontAnimate().into(target);
        } else {
            Glide.with(ctx).load(path).placeholder(R.mipmap.zhanwei).error(R.mipmap.zhanwei).centerCrop().into(target);
        }
    }
}
