/*
 * Robolectric tests that drive the order screens against the base class's test server and check
 * that server's status codes. Each test seeds orders with `order(status, goodsIds...)` and opens
 * `MyOrderActivity` on a tab with `myOrders`. It then clicks the rows of a tab and follows started
 * intents into the next activity with `waitForStart` and `launch`. Every change is confirmed on
 * the server side, and on the list once it reloads. The status codes used here are 0, 1, 2 and 4
 * for the four list states, -1 after a cancel and 3 after a review.
 */
package com.ixvafen.gouba;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixvafen.gouba.activity.AddPingActivity;
import com.ixvafen.gouba.activity.MyOrderActivity;
import com.ixvafen.gouba.activity.OrderDegitalActivity;
import com.ixvafen.gouba.activity.PayPasswordActivity;
import com.ixvafen.gouba.activity.PingActivity;
import com.ixvafen.gouba.activity.SuccessActivity;
import com.ixvafen.gouba.activity.WuLiuActivity;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.beans.PingBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, order detail, paying or cancelling an unpaid order, receipt, deleting a line, logistics, reviews. */
public class OrderTest extends OrderTestBase {
    /**
     * Every action button `assertRow` checks on a row; `tv_del` is not among them, so rows in the
     * review tab are checked separately.
     */
    private static final int[] BUTTONS = {R.id.tv_pay, R.id.tv_cancel, R.id.tv_wuliu, R.id.tv_tuikuan, R.id.tv_tuihuo,
            R.id.tv_tui, R.id.tv_sure, R.id.tv_pingjia};

    /** The row shows the status and exactly these buttons. */
    private static void assertRow(View row, String status, int... shownButtons) {
        // Each button in `BUTTONS` must be visible exactly when it is listed in `shownButtons`.
        // The failure message is the button's resource entry name, so a failing assert tells which
        // button was wrong. The linear scan makes duplicates in `shownButtons` harmless.
        assertEquals(status, text(row, R.id.tv_status));
        for (int b : BUTTONS) {
            boolean expected = false;
            for (int s : shownButtons) expected |= s == b;
            assertEquals(row.getResources().getResourceEntryName(b), expected, shown(row.findViewById(b)));
        }
    }

    /**
     * Counts the goods rows through the adapter of the row's nested product list, not through the
     * views it has laid out.
     */
    private static int goodsShown(View row) {
        return ((RecyclerView) row.findViewById(R.id.recycle_view_produce)).getAdapter().getItemCount();
    }

    @Test
    public void myOrdersListEachStateInItsTabWithItsButtons() {
        // The goods ids become order lines. `received` has two lines, so its row shows 2 goods.
        // The assertions below expect the last created order at the top of the all-orders tab.
        OrderBean unpaid = order(0, "1"), paid = order(1, "2"), shipped = order(2, "3"), received = order(4, "4", "2");
        MyOrderActivity a = myOrders(0);
        List<View> all = tab(a, 0, 4);
        assertRow(all.get(0), "已完成", R.id.tv_tuihuo, R.id.tv_pingjia);
        assertEquals(2, goodsShown(all.get(0)));
        assertEquals("共计4件商品", text(all.get(0), R.id.tv_num));
        assertRow(all.get(1), "已发货", R.id.tv_wuliu, R.id.tv_sure);
        assertRow(all.get(2), "已付款", R.id.tv_tuikuan);
        assertRow(all.get(3), "未付款", R.id.tv_cancel, R.id.tv_pay);
        assertEquals(1, goodsShown(all.get(3)));
        assertEquals("￥" + unpaid.orderAmount, text(all.get(3), R.id.tv_price));

        // Tab 1 puts the order time in `tv_time`, while tabs 2 and 3 put the order number there
        // under a three-character prefix.
        assertEquals("下单时间" + unpaid.update_time, text(tab(a, 1, 1).get(0), R.id.tv_time));
        assertEquals("订单号" + paid.orderNumber, text(tab(a, 2, 1).get(0), R.id.tv_time));
        assertEquals("订单号" + shipped.orderNumber, text(tab(a, 3, 1).get(0), R.id.tv_time));
        // to review: one row per line of the received order
        List<View> lines = tab(a, 4, 2);
        assertEquals("氨基酸洁面乳", text(lines.get(0), R.id.tv_name));
        assertEquals("新疆阿克苏苹果", text(lines.get(1), R.id.tv_name));
        assertEquals("待评价", text(lines.get(1), R.id.tv_status));
        assertEquals("订单编号" + received.orderNumber, text(lines.get(1), R.id.tv_time));
        assertTrue(shown(lines.get(1).findViewById(R.id.tv_pingjia)) && shown(lines.get(1).findViewById(R.id.tv_tui))
                && shown(lines.get(1).findViewById(R.id.tv_del)));
    }

    @Test
    public void orderDetailShowsAddressGoodsCourierNumberAndPayment() {
        OrderBean o = order(1, "2");
        MyOrderActivity a = myOrders(0);
        // Clicking a row itself, not one of its buttons, opens the detail screen, keyed by
        // `order_formId`.
        tab(a, 0, 1).get(0).performClick();
        Intent next = waitForStart(a);
        assertEquals(o.order_formId, next.getStringExtra("order_formId"));
        OrderDegitalActivity d = launch(OrderDegitalActivity.class, next);
        List<View> goods = rows(d, 1);
        assertEquals("氨基酸洁面乳", text(goods.get(0), R.id.tv_name));
        assertEquals("x2", text(goods.get(0), R.id.tv_yuexiao));
        assertEquals("张三", text(d, R.id.tv_name));
        assertEquals(PHONE, text(d, R.id.tv_tel));
        assertEquals("上海市浦东新区世纪大道1号", text(d, R.id.tv_address));
        assertEquals("共1种商品", text(d, R.id.tv_num));
        assertEquals("请尽快发货", text(d, R.id.tv_content));
        assertEquals("中通快递", text(d, R.id.tv_wuliu));
        assertEquals(o.orderNumber, text(d, R.id.tv_danhao));
        assertEquals("余额支付", text(d, R.id.tv_paytype));
    }

    /** Taps pay on the unpaid row, picks a method (0: none) in MyOrderActivity's popup and pays. */
    private PopupWindow pay(MyOrderActivity a, int method) {
        click(tab(a, 1, 1).get(0), R.id.tv_pay);
        PopupWindow w = a.window;
        assertTrue(w.isShowing());
        if (method != 0) click(w.getContentView(), method);
        click(w.getContentView(), R.id.tv_pay);
        return w;
    }

    @Test
    public void unpaidOrderIsCancelledOrPaidFromTheList() {
        OrderBean cancelled = order(0, "1");
        final OrderBean o = order(0, "2");
        final MyOrderActivity a = myOrders(1);
        // Both unpaid orders are listed, and `cancelled` is the second row because it was created
        // first. The call on the next line discards its result; only the row count, now 1,
        // matters.
        click(tab(a, 1, 2).get(1), R.id.tv_cancel);
        tab(a, 1, 1);
        assertEquals(-1, server.orderStatus(cancelled.orderNumber));
        // A cancelled order also disappears from the all-orders tab.
        assertEquals(1, tab(a, 0, 1).size());

        // WeChat and Alipay stand-ins answer unpaid
        final PopupWindow wx = pay(a, R.id.ll_weixin);
        // The WeChat path is only required to close the popup; no toast or status is checked for
        // it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !wx.isShowing();
            }
        });
        pay(a, R.id.ll_zhifubao);
        waitForToast("支付失败");
        // A failed Alipay payment leaves the order at status 0.
        assertEquals(0, server.orderStatus(o.orderNumber));

        // a new popup pays by balance, as its icons show, whatever was picked before
        PopupWindow w = pay(a, 0);
        // Paying by balance closes the popup at once and hands over to the password screen,
        // passing the order number.
        assertFalse(w.isShowing());
        Intent next = waitForStart(a);
        assertEquals(PayPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(o.orderNumber, next.getStringExtra("orderNumber"));
        PayPasswordActivity pw = launch(PayPasswordActivity.class, next);
        assertEquals(o.orderAmount, text(pw, R.id.tv_money));
        ((android.widget.TextView) pw.findViewById(R.id.et_password)).setText("123456");
        waitForToast("支付成功");
        assertEquals(SuccessActivity.class.getName(), waitForStart(pw).getComponent().getClassName());
        assertEquals(1, server.orderStatus(o.orderNumber));
        // The balance starts at 2000 and is compared as text with two decimals, e.g. an amount of
        // "59.90" must leave "1940.10".
        assertEquals(String.format("%.2f", 2000 - Double.parseDouble(o.orderAmount)), server.profile(userId).get("cashDibs"));
        // the lists reload: gone from unpaid, waiting for shipment
        tab(a, 1, 0);
        // substring(3) strips the three-character prefix before `tv_time`'s order number.
        assertEquals(o.orderNumber, text(tab(a, 2, 1).get(0), R.id.tv_time).substring(3));
    }

    @Test
    public void confirmedReceiptMovesTheLinesToReview() {
        OrderBean o = order(2, "3");
        final MyOrderActivity a = myOrders(3);
        // Confirming receipt empties the shipped tab and moves the order to status 4.
        click(tab(a, 3, 1).get(0), R.id.tv_sure);
        tab(a, 3, 0);
        assertEquals(4, server.orderStatus(o.orderNumber));
        // The all-orders tab refreshes asynchronously, so the test polls until the row reads as
        // finished.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(tab(a, 0, 1).get(0), R.id.tv_status).equals("已完成");
            }
        });
        // A freshly opened activity on tab 4 shows the received order's only line.
        View line = tab(myOrders(4), 4, 1).get(0);
        assertEquals("柔雾哑光口红", text(line, R.id.tv_name));
        assertEquals("待评价", text(line, R.id.tv_status));
    }

    @Test
    public void deletingALineLeavesTheOtherLines() {
        OrderBean o = order(4, "1", "2");
        MyOrderActivity a = myOrders(4);
        // Deletes the first listed line, i.e. goods "2" by the reversed line order.
        click(tab(a, 4, 2).get(0), R.id.tv_del);
        List<View> left = tab(a, 4, 1);
        assertEquals("玻尿酸补水面膜", text(left.get(0), R.id.tv_name));
        // The server's to-review list also drops the line, but the order itself stays at status 4.
        assertEquals(1, ok(Net.getService().my_dai_ping(HttpUtils.getMap(p("p", 1, "num", 20)))).order.size());
        assertEquals(4, server.orderStatus(o.orderNumber));
    }

    @Test
    public void logisticsShowsTheTraceOfTheShipment() {
        OrderBean o = order(1, "4");
        // The shipped tab (3) shows a paid order once the server has a courier and tracking number
        // for it.
        server.shipOrder(o.orderNumber, "韵达快递", "YD20180001");
        MyOrderActivity a = myOrders(3);
        click(tab(a, 3, 1).get(0), R.id.tv_wuliu);
        Intent next = waitForStart(a);
        assertEquals("YD20180001", next.getStringExtra("logisticsNum"));
        WuLiuActivity w = launch(WuLiuActivity.class, next);
        // The trace lists the later event first: the sending step comes before the pickup step.
        List<View> steps = rows(w, 2);
        assertEquals("韵达快递", text(w, R.id.tv_name));
        assertEquals("YD20180001", text(w, R.id.tv_danhao));
        assertEquals("快件已发往上海市浦东新区", text(steps.get(0), R.id.tv_content));
        assertEquals("【韵达快递】已揽收，运单号YD20180001", text(steps.get(1), R.id.tv_content));
    }

    @Test
    public void reviewFromTheToReviewList() throws Exception {
        OrderBean o = order(4, "3");
        final MyOrderActivity a = myOrders(4);
        click(tab(a, 4, 1).get(0), R.id.tv_pingjia);
        Intent next = waitForStart(a);
        assertEquals("3", next.getStringExtra("goodsId"));
        final AddPingActivity add = launch(AddPingActivity.class, next);
        // The goods name loads asynchronously, so the screen is polled before it is used.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(add, R.id.tv_name).equals("柔雾哑光口红");
            }
        });
        // Submitting without content shows a toast and keeps the screen open.
        click(add, R.id.tv_submit);
        assertTrue(ShadowToast.showedToast("请输入评价内容"));
        assertFalse(add.isFinishing());

        click(add, R.id.iv_star3);
        ((EditText) add.findViewById(R.id.et_content)).setText("颜色很正");
        click(add, R.id.iv_open);
        pickPhotos(add, 9);
        // Nine picked photos are all kept in `add.list`.
        assertEquals(9, add.list.size());
        click(add, R.id.tv_submit);
        waitForToast("评价成功");
        assertTrue(add.isFinishing());
        // PINGJIAJIEMIAN reloads the list: the line is reviewed
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(tab(a, 4, 1).get(0), R.id.tv_status).equals("已评价");
            }
        });
        assertFalse(shown(tab(a, 4, 1).get(0).findViewById(R.id.tv_pingjia)));
        // A review moves the order from 4 to 3, and the row loses its review button.
        assertEquals(3, server.orderStatus(o.orderNumber));

        PingActivity ping = launch(PingActivity.class, new Intent().putExtra("goodsId", "3"));
        View review = rows(ping, 1).get(0);
        assertEquals("颜色很正", text(review, R.id.tv_content));
        assertEquals("用户0006", text(review, R.id.tv_name));
        assertEquals(R.mipmap.wuxing1, shadowOf(((ImageView) review.findViewById(R.id.iv_star3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.wuxing0, shadowOf(((ImageView) review.findViewById(R.id.iv_star4)).getDrawable()).getCreatedFromResId());
        PingBean saved = ok(Net.getService().quanbuping(HttpUtils.getMap(p("goodsId", "3", "p", 1, "num", 10)))).ping.get(0);
        // The attached photos are saved with the review, so its image field is set.
        assertNotNull(saved.comentImg);
    }

    @Test
    public void reviewFromAFinishedOrder() {
        OrderBean o = order(4, "4");
        MyOrderActivity a = myOrders(0);
        click(tab(a, 0, 1).get(0), R.id.tv_pingjia);
        Intent next = waitForStart(a);
        final AddPingActivity add = launch(AddPingActivity.class, next);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(add, R.id.tv_name).equals("新疆阿克苏苹果");
            }
        });
        ((EditText) add.findViewById(R.id.et_content)).setText("很甜");
        click(add, R.id.tv_submit);
        waitForToast("评价成功");
        assertEquals(3, server.orderStatus(o.orderNumber));
        assertEquals("很甜", ok(Net.getService().quanbuping(HttpUtils.getMap(p("goodsId", "4", "p", 1, "num", 10)))).ping.get(0).content);
    }
}
