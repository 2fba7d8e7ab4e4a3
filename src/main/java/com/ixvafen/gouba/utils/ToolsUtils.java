package com.ixvafen.gouba.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BaseApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Screen, request-body, popup and toast helpers.
 */
public class ToolsUtils {
    /** Screen width in px, set by BaseApp.onCreate. */
    public static int M_SCREEN_WIDTH;

    public static int dp2px(Context ctx, float dp) {
        // Rounded to nearest: 10 dp at density 2.75 is 27.5, which gives 28 px.
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    /** A text form field, e.g. the encrypted "parameter" part. */
    public static RequestBody getBody(String text) {
        // Null text is sent as an empty field instead of failing.
        return RequestBody.create(MediaType.parse("text/plain"), text == null ? "" : text);
    }

    /** A file part; its name and filename travel in the map key. */
    public static RequestBody getBody(File file) {
        // OkHttp reads the file when the request is written, so it must still exist then.
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    public static String getVerName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Fills the banner with one page per image URL. */
    public static void initBannerSetting(ConvenientBanner banner, List<String> urls) {
        if (banner == null) {
            return;
        }
        // Null urls give an empty banner rather than a null page list.
        banner.setPages(urls == null ? new ArrayList<String>() : urls);
    }

    /**
     * showAsDropDown for the full-screen popups: from API 24 a MATCH_PARENT drop-down is placed over
     * the anchor, so its height is set to the space below the anchor.
     */
    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff, int gravity) {
        // The height must be set before the popup is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // A 1920 px screen with the anchor's bottom at 300 px gives a 1620 px popup.
            window.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        // The gravity overload needs API 19; below that, gravity is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            window.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /** Share chooser: WeChat friends or Moments, shared as a web page. */
    public static void showPopwindowShare(Context ctx, View anchor, final String title, final String imageUrl,
                                          final String text, final String url) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.ui_pop_share, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so Back closes the popup and not the activity.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // On older releases outside touches only close the popup when it has a background; alpha
        // 0x38 dims the screen behind it.
        window.setBackgroundDrawable(new ColorDrawable(0x38000000));
        window.setAnimationStyle(R.style.Animation_Popup);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click dismisses first, including clicks on the share targets.
                window.dismiss();
                // ll_setting only closes the popup.
                if (v.getId() == R.id.ll_setting) {
                    return;
                }
                // Any view other than tv_weixin shares to Moments.
                Platform platform = ShareSDK.getPlatform(v.getId() == R.id.tv_weixin ? Wechat.NAME : WechatMoments.NAME);
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(title);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                sp.setUrl(url);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                platform.share(sp);
            }
        };
        view.findViewById(R.id.ll_setting).setOnClickListener(listener);
        view.findViewById(R.id.tv_weixin).setOnClickListener(listener);
        view.findViewById(R.id.tv_pengyouquan).setOnClickListener(listener);
        showAsDropDown(window, anchor, 0, 0, 0);
    }

    /** A short toast; empty text shows nothing, and calls off the main thread are posted to it. */
    public static void toast(final Context ctx, final String msg) {
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        // A Toast needs a Looper thread, so the call is re-run on the main looper, where this
        // check passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toast(ctx, msg);
                }
            });
            return;
        }
        // A null context falls back to the application context.
        Toast.makeText(ctx != null ? ctx : BaseApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
