/*
 * Drives SettingActivity against the test server. Each test logs a user in, opens the main screen
 * and then settings, and waits for the loaded profile before touching anything. Profile edits go
 * through the app's dialogs and pickers and are checked both in the server's stored profile and on
 * screen after the reload. Binding, cache, update and log-out are checked through toasts, files
 * and the next activity. The agreement and about pages are checked by what their WebView loads,
 * and fetch reads bytes back over plain HTTP.
 */
package com.ixvafen.gouba;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvafen.gouba.activity.LoginActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.activity.SettingActivity;
import com.ixvafen.gouba.activity.WebUrlActivity;
import com.ixvafen.gouba.utils.UserUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.sharesdk.wechat.friends.Wechat;

import static com.ixvafen.gouba.AccountTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SettingActivity (profile edits, WeChat binding, cache, update, log out) and the agreement/about pages. */
public class SettingTest extends ShopTest {
    /**
     * The logged-in user's id, set by settings and read by waitForProfile.
     */
    private String id;

    /**
     * Returns only once userBean is loaded, so clicks never land on binding rows that still wait
     * for the profile.
     */
    private SettingActivity settings() {
        id = loginAs("13800000020", "abc123").userId;
        launch(MainActivity.class, new Intent());
        final SettingActivity setting = launch(SettingActivity.class, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return setting.userBean != null;
            }
        });
        return setting;
    }

    /** Waits until the server's profile field has the value. */
    private void waitForProfile(final String key, final Object value) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both sides go through String.valueOf, so a number stored on the server matches a
                // value given as a number or as text.
                return String.valueOf(value).equals(String.valueOf(server.profile(id).get(key)));
            }
        });
    }

    private static AlertDialog waitForPicker(final String title) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the newest dialog with this title, so each step of the province, city
                // and district chain is answered only after its dialog opens.
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static byte[] fetch(String url) throws Exception {
        // A plain connection outside the app's OkHttp client; any status but 200 fails.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read signals the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void profileEditsAreSavedAndShownAgain() throws Exception {
        final SettingActivity setting = settings();
        click(setting, R.id.ll_name);
        // The name dialog is the latest dialog; its text is set and confirmed directly.
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.tv_edit)).setText("小购");
        name.findViewById(R.id.tv_ok).performClick();
        waitForProfile("nickName", "小购");

        click(setting, R.id.ll_sex);
        // Item 1 of the sex list is stored as 2 and shown as 女, as the later checks expect.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForProfile("sex", 2);

        click(setting, R.id.ll_diqu);
        // Province item 2, then the first city and the first district; the shown region must begin
        // with that province.
        shadowOf(waitForPicker("选择省份")).clickOnItem(2);
        shadowOf(waitForPicker("选择城市")).clickOnItem(0);
        shadowOf(waitForPicker("选择区县")).clickOnItem(0);
        String region = text(setting, R.id.tv_diqu);
        assertTrue(region.startsWith("山东省"));
        // The server stores the same region text that the screen shows.
        waitForProfile("address", region);

        click(setting, R.id.iv_head);
        // Tapping the head image starts a content picker.
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(setting.getCacheDir(), "head.png");
        // Arbitrary bytes; the upload must return them unchanged.
        Files.write(photo.toPath(), new byte[]{(byte) 137, 80, 78, 71, 1, 2, 3});
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // headImg becomes an upload URL only after the upload and the profile save have both
        // finished.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return String.valueOf(server.profile(id).get("headImg")).contains("/upload/");
            }
        });
        // Fetching the stored URL gives back exactly the picked bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch((String) server.profile(id).get("headImg")));

        // the last `my` shows the saved profile again
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return String.valueOf(setting.userBean.headImg).contains("/upload/");
            }
        });
        // The edits survive the reload and also reach the stored login user.
        assertEquals("小购", text(setting, R.id.tv_name));
        assertEquals("女", text(setting, R.id.tv_sex));
        assertEquals(region, text(setting, R.id.tv_diqu));
        assertEquals("小购", UserUtil.getUser().nickName);
    }

    @Test
    public void bindWechatCleanCacheUpdateAndLogOut() throws Exception {
        final SettingActivity setting = settings();
        // an unbound account reads 未绑定 beside each binding
        assertEquals("未绑定", ((TextView) ((ViewGroup) setting.findViewById(R.id.ll_yibangding)).getChildAt(0)).getText().toString());
        // For an unbound account both binding rows are visible.
        assertTrue(shown(setting.findViewById(R.id.ll_yibangding)) && shown(setting.findViewById(R.id.ll_alipaybind)));
        assertEquals("未绑定", ((TextView) ((ViewGroup) setting.findViewById(R.id.ll_alipaybind)).getChildAt(0)).getText().toString());
        // before the profile comes, the binding rows wait for it
        server.failCalls(503);
        // With every call failing with 503, this second screen never gets a profile, so its clicks
        // on the three binding rows must start nothing.
        SettingActivity early = launch(SettingActivity.class, new Intent());
        waitForToast("HTTP 503 Service Unavailable");
        click(early, R.id.ll_renzheng);
        click(early, R.id.ll_weixin);
        click(early, R.id.ll_alipay);
        assertNull(shadowOf(early).getNextStartedActivity());
        // Later calls succeed again.
        server.failCalls(0);

        // the pay password typed in the popup is checked before the first binding
        server.setPayPassword(id, "123456");
        // Sets the identity the WeChat login gives in tests; ShopTest clears it after each test.
        Wechat.setTestIdentity("wx-open-20", "微信", "");
        // The click opens a pay password popup in setting.window.
        click(setting, R.id.ll_weixin);
        ((TextView) setting.window.getContentView().findViewById(R.id.et_password)).setText("000000");
        waitForToast("支付密码错误");
        // A wrong pay password leaves wx at 0 on the server.
        assertEquals(0, server.profile(id).get("wx"));
        click(setting, R.id.ll_weixin);
        ((TextView) setting.window.getContentView().findViewById(R.id.et_password)).setText("123456");
        waitForToast("微信绑定成功");
        // userBean.wx becomes 1 only when the profile is loaded again after binding.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return setting.userBean.wx == 1;
            }
        });
        assertEquals(1, server.profile(id).get("wx"));
        // The unbound row hides once the account is bound.
        assertFalse(shown(setting.findViewById(R.id.ll_yibangding)));

        // A 2048-byte file in the cache directory; cleaning removes it and resets the shown size.
        File cached = new File(setting.getCacheDir(), "cached.bin");
        Files.write(cached.toPath(), new byte[2048]);
        click(setting, R.id.ll_clean);
        assertFalse(cached.exists());
        assertEquals("0.00KB", text(setting, R.id.tv_clean));

        click(setting, R.id.ll_banben);
        // The update check reports that the app is current.
        waitForToast("已是最新版本");

        // Logging out finishes settings, clears the stored user id and opens login with the phone
        // already filled in.
        click(setting, R.id.tv_exit);
        LoginActivity login = next(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertEquals("", UserUtil.getUser().userId);
        assertEquals("13800000020", text(login, R.id.et_tel));
    }

    private WebView page(int type) {
        // Each call opens a new WebUrlActivity, and type picks the page.
        WebUrlActivity web = launch(WebUrlActivity.class, new Intent().putExtra("title", "页面").putExtra("type", type));
        return (WebView) web.findViewById(R.id.wv_recharge);
    }

    private static String waitForData(final WebView view) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The agreement pages arrive as HTML data rather than a URL, so the wait is on
                // loadDataWithBaseURL.
                return shadowOf(view).getLastLoadDataWithBaseURL() != null;
            }
        });
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void agreementAndAboutPagesComeFromTheServer() throws Exception {
        // Type 0 is the user agreement and type 3 the shareholder agreement.
        assertTrue(waitForData(page(0)).contains("用户协议"));
        assertTrue(waitForData(page(3)).contains("股东协议"));
        // Type 1 loads a URL built from the server_url resource instead of data; the URL is
        // fetched too, to check that the server serves the page.
        WebView about = page(1);
        String url = about.getContext().getString(R.string.server_url) + "Index/guanyuwm";
        assertEquals(url, shadowOf(about).getLastLoadedUrl());
        assertTrue(new String(fetch(url), "UTF-8").contains("关于我们"));
    }
}
