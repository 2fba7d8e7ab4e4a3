package com.ixvafen.gouba;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.ApiService;
import com.ixvafen.gouba.network.BaseEntityRes;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Base of the app's tests: a fresh shop server replacement on the setting's port for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected ShopServer server;

    @Before
    public void startServer() throws InterruptedException {
        // The app's setting names port 8080; another run on this machine may hold it for a moment.
        for (int i = 0; server == null; i++) {
            try {
                server = ShopServer.start(8080);
            } catch (IllegalStateException busy) {
                // Up to 601 attempts 200 ms apart, about two minutes, before the busy error is
                // thrown.
                if (i > 600) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
        // Drops SMS event handlers registered by screens of earlier tests.
        SMSSDK.unregisterAllEventHandler();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
        // Resets the test settings of Wechat, WXAPIFactory and PayTask, so one test's setting does
        // not reach the next.
        Wechat.setTestIdentity(null, null, null);
        WXAPIFactory.setTestPaid(false);
        PayTask.setTestResultStatus(null);
        // Screens of an earlier test must not hear this test's local broadcasts.
        try {
            // Clearing the singleton makes the next getInstance build a new manager, with none of
            // the receivers registered earlier.
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until no request is in flight and the condition holds (replies arrive
     * on OkHttp's threads, and a late reply must not land after the check).
     */
    protected static void waitFor(Callable<Boolean> condition) {
        // 15 seconds in all; the main looper is run again every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                // Both running and queued calls count, so a reply still on its way cannot change
                // the state after the condition has passed.
                if (dispatcher().runningCallsCount() + dispatcher().queuedCallsCount() == 0 && condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    private static Dispatcher dispatcher() throws ReflectiveOperationException {
        // Net.getService() must be a Retrofit proxy. this$0 is the handler's reference to its
        // enclosing Retrofit, whose call factory is cast to OkHttpClient to reach its dispatcher;
        // any other kind fails here.
        Object handler = Proxy.getInvocationHandler(Net.getService());
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        return ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
    }

    /** Waits until the activity has started another one, and returns its intent. */
    protected static Intent waitForStart(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity takes the intent off the queue, so it is kept here to be
                // returned.
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Starts the activity the intent names, as the app's own startActivity would. */
    protected static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup() takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Stores a user as a finished login does, so screens behind the login can be opened. */
    protected UserBean loginAs(String phone, String password) {
        UserBean user = new UserBean();
        user.userId = server.createUser(phone, password);
        user.userPhone = phone;
        UserUtil.putUser(user);
        return user;
    }

    /** A service method called as the app calls it, answered synchronously; refusals fail the test. */
    @SuppressWarnings("unchecked")
    protected static <T> T api(String method, Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        try {
            // The method is found by name and must take a single Map. The map goes through
            // HttpUtils.getMap as the app's own calls do.
            Call<?> call = (Call<?>) ApiService.class.getMethod(method, Map.class).invoke(Net.getService(), HttpUtils.getMap(map));
            BaseEntityRes<T> res = (BaseEntityRes<T>) call.execute().body();
            // The server's message becomes the failure text.
            assertEquals(res.message, 200, res.code);
            return res.data;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /** The code the SMS stand-in logged for the phone. */
    protected static String smsCode(String phone) {
        // Log lines read "code <phone> <code>". The last match wins, and null means none was
        // logged for the phone.
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.startsWith("code " + phone + " ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }
}
