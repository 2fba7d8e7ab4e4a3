/*
 * Sets up a logged-in buyer with a pay password, a balance and a default address before each order
 * test. It builds orders by sending the same server calls the app sends, and ok checks each reply
 * for code 200. order runs checkout, balance payment, the server's shipping and the buyer's
 * receipt up to the asked state, then finds the order in the buyer's list. The view helpers lay a
 * list out in a tall frame and collect its data rows while waitFor runs the looper. pickPhotos
 * answers a pending content picker with temporary files.
 */
package com.ixvafen.gouba;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.gouba.activity.MyOrderActivity;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.beans.PayBean;
import com.ixvafen.gouba.network.BaseEntityRes;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the order and after-sale tests: orders made through the app's own server calls, list rows, picked photos. */
public abstract class OrderTestBase extends ShopTest {
    protected static final String PHONE = "13900000006";
    /**
     * Set by buyer before each test; p puts it into every request map.
     */
    protected String userId;

    @Before
    public void buyer() {
        // loginAs stores the user the way a finished login does, so the app's screens and the
        // calls below all act as this buyer.
        userId = loginAs(PHONE, "123456").userId;
        // Must match the zfpassword that order sends with yuepay, or balance payment is refused.
        server.setPayPassword(userId, "123456");
        server.setBalance(userId, 2000);
        // A single address marked default, so order's first take_ye entry is this one.
        ok(Net.getService().take_add(HttpUtils.getMap(p("receiveName", "张三", "receivePhone", PHONE,
                "area", "上海市浦东新区", "detailedAddress", "世纪大道1号", "isDefault", 1))));
    }

    /** A call as the app sends it, answered with code 200. */
    protected static <T> T ok(Call<BaseEntityRes<T>> call) {
        try {
            BaseEntityRes<T> res = call.execute().body();
            // The server's message becomes the failure text, so a refusal reads as the server
            // phrased it.
            assertEquals(res.message, 200, res.code);
            return res.data;
        } catch (java.io.IOException e) {
            // A transport failure becomes an assertion failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Always carries the buyer's userId, then adds alternating key/value pairs: p("p", 1, "num",
     * 100) gives userId, p=1 and num=100. A userId in kv replaces the buyer's, because it is put
     * later.
     */
    protected Map<String, Object> p(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        m.put("userId", userId);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * An order checked out as PayActivity does (buy-now for one goods, the cart for more; 2 of each),
     * taken to a state: 0 unpaid, 1 paid by balance, 2 shipped by the merchant, 4 received.
     */
    protected OrderBean order(int state, String... goodsIds) {
        String addressId = ok(Net.getService().take_ye(HttpUtils.getMap(p()))).get(0).addressId;
        Map<String, Object> ti = p("addressId", addressId, "logisticsCompanyId", "2", "remark", "请尽快发货");
        // Buy-now puts goodsId and quantity in the order request itself. With several goods, each
        // is first put in the cart at 2, and the request has no goodsId.
        if (goodsIds.length == 1) {
            ti.put("goodsId", goodsIds[0]);
            ti.put("goodsNum", 2);
        } else {
            for (String g : goodsIds) ok(Net.getService().add_cart(HttpUtils.getMap(p("goodsId", g, "goodsNum", 2))));
        }
        // The reply's order number is used to pay for the order and to find it again.
        PayBean bean = ok(Net.getService().order_ti(HttpUtils.getMap(ti)));
        if (state >= 1) {
            ok(Net.getService().yuepay(HttpUtils.getMap(p("orderNumber", bean.orderNumber, "zfpassword", "123456"))));
        }
        // The tracking number is a fixed prefix plus the order number, so each shipped order gets
        // a distinct one.
        if (state >= 2) server.shipOrder(bean.orderNumber, null, "ZT" + bean.orderNumber);
        OrderBean o = null;
        // Only the order list gives the bean with order_formId, so the first 100 orders are
        // scanned for the number; the last match wins.
        for (OrderBean x : ok(Net.getService().my_order(HttpUtils.getMap(p("p", 1, "num", 100)))).order) {
            if (x.orderNumber.equals(bean.orderNumber)) o = x;
        }
        // Receiving needs order_formId, which is why the lookup comes first. States 2 and 3 both
        // stop at shipped.
        if (state >= 4) ok(Net.getService().take(HttpUtils.getMap(p("order_formId", o.order_formId))));
        // For state 4 the returned bean holds the list as it was read before the receipt call.
        return o;
    }

    protected static MyOrderActivity myOrders(int position) {
        return launch(MyOrderActivity.class, new Intent().putExtra("position", position));
    }

    /** The data rows of a tab of MyOrderActivity, once there are n. */
    protected static List<View> tab(MyOrderActivity a, int tab, int n) {
        // The tab's fragment comes from the pager adapter and must already have a view.
        return rows(a.viewPagerAdapter.getItem(tab).getView(), n);
    }

    /** The data rows of the list (recycle_view) under root, once there are n, laid out in order. */
    protected static List<View> rows(final View root, final int n) {
        final List<View> rows = new ArrayList<>();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Filled anew on each try, so a failed try leaves no stale rows.
                rows.clear();
                RecyclerView rv = (RecyclerView) root.findViewById(R.id.recycle_view);
                // A 720 by 20000 frame lets the RecyclerView bind far more rows than a screen
                // would, so all n can be children at once.
                rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 720, 20000);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View c = rv.getChildAt(i);
                    // Only view type 1 is a data row; the adapters use 0 for the header and 2 for
                    // the footer, as RulesTest checks.
                    if (rv.getChildViewHolder(c).getItemViewType() == 1) rows.add(c);
                }
                // The count must equal n exactly; more rows keep waiting until waitFor times out.
                return rows.size() == n;
            }
        });
        return rows;
    }

    protected static List<View> rows(Activity a, int n) {
        return rows(a.getWindow().getDecorView(), n);
    }

    /**
     * Looks inside a row view, whereas ShopTest.text looks in an activity.
     */
    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void click(View v, int id) {
        v.findViewById(id).performClick();
        // Runs the work the click posted; server replies still need waitFor.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Answers the picker the PictureSelector replacement opened with n photo files. */
    protected static void pickPhotos(Activity a, int n) throws Exception {
        // Fails if no picker request is pending, and the action check confirms that the request is
        // a content picker.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            // Each photo is a temporary file with distinct short content, deleted when the JVM
            // exits.
            File f = File.createTempFile("photo", ".png");
            f.deleteOnExit();
            FileOutputStream out = new FileOutputStream(f);
            out.write(("photo " + i).getBytes("UTF-8"));
            out.close();
            // The first file starts the ClipData and the rest are added, so one result carries all
            // n uris.
            if (clip == null) clip = ClipData.newRawUri("", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivered as RESULT_OK against the original request intent, so it reaches the activity's
        // result handling.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, data);
    }
}
