package com.ixvafen.gouba;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixvafen.gouba.activity.DaiJinQuanActivity;
import com.ixvafen.gouba.activity.DegitalActivity;
import com.ixvafen.gouba.activity.PayActivity;
import com.ixvafen.gouba.activity.PayPasswordActivity;
import com.ixvafen.gouba.activity.ShrActivity;
import com.ixvafen.gouba.activity.SuccessActivity;
import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.DaiJinQuanBean;
import com.ixvafen.gouba.beans.GuiGeBean;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.beans.OrderDegitalBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.widget.NumPswView;
import com.ixvafen.gouba.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ixvafen.gouba.ShoppingTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout on PayActivity and payment by balance, WeChat and Alipay. */
public class CheckoutTest extends ShopTest {
    // ---- checkout

    /** Opens the screen PayActivity starts for a result, picks its row, and hands the result back. */
    static void pick(PayActivity pay, int button, Class<? extends android.app.Activity> cls, final int position) {
        click(pay, button);
        ShadowActivity.IntentForResult request = shadowOf(pay).getNextStartedActivityForResult();
        android.app.Activity picker = launch(cls, request.intent);
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.recycle_view);
        waitFor(() -> rows(list).size() > position);
        row(list, position).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(pay).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static PayActivity payActivity(Intent intent) {
        final PayActivity pay = launch(PayActivity.class, intent);
        waitFor(() -> pay.payBean != null);
        return pay;
    }

    @Test
    public void buyNowWithAddressCouponAndCourierMakesUnpaidOrder() {
        String userId = loginAs("13900000007", "123456").userId;
        address(userId);
        api("take_add", "userId", userId, "receiveName", "李四", "receivePhone", "13987654321", "area", "北京市海淀区",
                "detailedAddress", "中关村1号", "isDefault", 0);
        api("ling_red", "userId", userId, "bagId", "1");
        // before the detail and the order preview come, their buttons wait for them
        server.failCalls(503);
        DegitalActivity early = launch(DegitalActivity.class, new Intent().putExtra("goodsId", "7"));
        waitForToast("HTTP 503 Service Unavailable");
        click(early, R.id.tv_buynow);
        assertNull(early.window);
        PayActivity earlyPay = launch(PayActivity.class, new Intent());
        click(earlyPay, R.id.tv_submit);
        assertTrue(ShadowToast.showedToast("请选择配送方式"));
        server.failCalls(0);
        final DegitalActivity detail = launch(DegitalActivity.class, new Intent().putExtra("goodsId", "7"));
        waitFor(() -> detail.degitalBean != null);
        buy(detail, R.id.tv_buynow, 1, 2);
        final PayActivity pay = payActivity(shadowOf(detail).getNextStartedActivity());
        assertEquals("共1种商品", text(pay, R.id.tv_num));
        assertEquals("张三", text(pay, R.id.tv_name));
        assertEquals("有可用红包", text(pay, R.id.tv_hongbao));
        assertEquals("顺丰速运", text(pay, R.id.tv_wuliu));
        assertEquals("￥598.00", text(pay, R.id.tv_shifu));

        pick(pay, R.id.ll_address, ShrActivity.class, 1);
        assertEquals("李四", text(pay, R.id.tv_name));
        pick(pay, R.id.ll_hongbao, DaiJinQuanActivity.class, 0);
        assertEquals("-10.00", text(pay, R.id.tv_hongbao));
        assertEquals("￥588.00", text(pay, R.id.tv_shifu));
        click(pay, R.id.ll_wuliu);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("中通快递", text(pay, R.id.tv_wuliu));
        ((EditText) pay.findViewById(R.id.et_content)).setText("请尽快发货");

        click(pay, R.id.tv_submit);
        waitFor(() -> pay.window != null && pay.window.isShowing());
        List<String> numbers = server.orderNumbers(userId);
        assertEquals(1, numbers.size());
        assertEquals(0, server.orderStatus(numbers.get(0)));
        ArrayBean<OrderBean> orders = api("my_order", "userId", userId, "p", 1, "num", 20);
        OrderBean order = orders.order.get(0);
        assertEquals("588.00", order.orderAmount);
        assertEquals("中通快递", order.logisticsCompany);
        OrderDegitalBean detailOf = api("order_xiang", "userId", userId, "order_formId", order.order_formId);
        assertEquals("李四", detailOf.dizhi.receiveName);
        assertEquals("请尽快发货", detailOf.remark);
        assertEquals(2, detailOf.orderInfo.get(0).goodsNum);
        List<DaiJinQuanBean> coupons = api("coupon", "userId", userId);
        assertEquals(1, coupons.get(0).isUsed);
    }

    @Test
    public void cartCheckoutOrdersSelectedRowsOnlyAndNeedsAnAddress() {
        String userId = loginAs("13900000008", "123456").userId;
        api("add_cart", "userId", userId, "goodsId", "1", "goodsNum", 1, "specId", "101");
        api("add_cart", "userId", userId, "goodsId", "2", "goodsNum", 1, "specId", "201");
        ArrayBean<ProductBean> cart = api("gou_list", "userId", userId, "p", 1, "num", 1000);
        api("quxiaoxuanzhong", "userId", userId, "shopcarId", cart.list.get(1).shopcarId, "type", 0);
        final PayActivity pay = payActivity(new Intent());
        assertEquals("共1种商品", text(pay, R.id.tv_num));
        assertEquals("￥89.00", text(pay, R.id.tv_shifu));

        // no address yet
        click(pay, R.id.tv_submit);
        waitForToast("请选择收货地址");
        assertTrue(server.orderNumbers(userId).isEmpty());

        address(userId);
        pick(pay, R.id.ll_address, ShrActivity.class, 0);
        click(pay, R.id.tv_submit);
        waitFor(() -> pay.window != null && pay.window.isShowing());
        assertEquals(1, server.orderNumbers(userId).size());
        cart = api("gou_list", "userId", userId, "p", 1, "num", 1000);
        assertEquals("氨基酸洁面乳", cart.list.size() == 1 ? cart.list.get(0).goodsName : "");
    }

    // ---- payment

    /** A buy-now order of one 氨基酸洁面乳 (59.00) submitted on PayActivity: the payment popup is showing. */
    static PayActivity submitted(String userId) {
        address(userId);
        GuiGeBean spec = new GuiGeBean();
        spec.goodsId = "2";
        spec.specId = "201";
        final PayActivity pay = payActivity(new Intent().putExtra("guige", spec).putExtra("goodsNum", "1"));
        click(pay, R.id.tv_submit);
        waitFor(() -> pay.window != null && pay.window.isShowing());
        return pay;
    }

    @Test
    public void balancePaymentChecksPayPasswordAndBalance() {
        String userId = loginAs("13900000009", "123456").userId;
        server.setPayPassword(userId, "135790");
        server.setBalance(userId, 50);
        PayActivity pay = submitted(userId);
        String number = server.orderNumbers(userId).get(0);
        pay.window.getContentView().findViewById(R.id.tv_pay).performClick();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(number, next.getStringExtra("orderNumber"));
        final PayPasswordActivity password = launch(PayPasswordActivity.class, next);
        assertEquals("￥59.00", text(password, R.id.tv_money));
        NumPswView box = (NumPswView) password.findViewById(R.id.et_password);

        box.setText("111111");
        waitForToast("支付密码错误");
        box.setText("135790");
        waitForToast("余额不足");
        assertEquals(0, server.orderStatus(number));
        assertEquals("50.00", server.profile(userId).get("cashDibs"));

        server.setBalance(userId, 100);
        box.setText("");
        box.setText("135790");
        waitForToast("支付成功");
        assertEquals(SuccessActivity.class.getName(), started(shadowOf(password).getNextStartedActivity()));
        assertTrue(password.isFinishing() && pay.isFinishing());
        assertEquals(1, server.orderStatus(number));
        assertEquals("41.00", server.profile(userId).get("cashDibs"));
    }

    /** Pays the submitted order with the popup's way (ll_weixin or ll_zhifubao). */
    static void payWith(final PayActivity pay, int way) {
        View pop = pay.window.getContentView();
        pop.findViewById(way).performClick();
        pop.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> !pay.window.isShowing());
    }

    /** WeChat's answer, handed to the app's WXPayEntryActivity as WeChat hands it. */
    static WXPayEntryActivity weChatAnswer(PayActivity pay) {
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), started(answer));
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, answer);
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void weChatPaysOnlyWhenWeChatSaysPaidAndAlipayAnswersUnpaid() {
        String userId = loginAs("13900000010", "123456").userId;
        final PayActivity pay = submitted(userId);
        payWith(pay, R.id.ll_weixin);
        weChatAnswer(pay);
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());

        // the user submits again and tries Alipay
        ShadowToast.reset();
        final PopupWindow first = pay.window;
        click(pay, R.id.tv_submit);
        waitFor(() -> pay.window != first && pay.window.isShowing());
        payWith(pay, R.id.ll_zhifubao);
        waitForToast("支付失败");
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        List<String> numbers = server.orderNumbers(userId);
        assertEquals(2, numbers.size());
        for (String number : numbers) assertEquals(0, server.orderStatus(number));

        // paid in WeChat: its answer closes the checkout
        WXAPIFactory.setTestPaid(true);
        final PopupWindow second = pay.window;
        click(pay, R.id.tv_submit);
        waitFor(() -> pay.window != second && pay.window.isShowing());
        payWith(pay, R.id.ll_weixin);
        weChatAnswer(pay);
        assertTrue(pay.isFinishing());
    }
}
