package com.ixvafen.gouba;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ixvafen.gouba.activity.AddWuLiuActivity;
import com.ixvafen.gouba.activity.FuWuActivity;
import com.ixvafen.gouba.activity.MyOrderActivity;
import com.ixvafen.gouba.activity.SqtkActivity;
import com.ixvafen.gouba.activity.ThxxActivity;
import com.ixvafen.gouba.activity.TuKuanActivity;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Refund and return requests, and the after-sale screens. */
public class AfterSaleTest extends OrderTestBase {


    @Test
    public void refundOfAPaidOrderAndReturnOfAFinishedLine() throws Exception {
        OrderBean paid = order(1, "2"), received = order(4, "3");
        final MyOrderActivity a = myOrders(2);
        click(tab(a, 2, 1).get(0), R.id.tv_tuikuan);
        Intent next = waitForStart(a);
        TuKuanActivity t = launch(TuKuanActivity.class, next);
        assertEquals("申请退款", text(t, R.id.tv_head));
        assertEquals("氨基酸洁面乳", text(t, R.id.tv_name));
        click(t, R.id.tv_submit);
        assertTrue(ShadowToast.showedToast("请输入退款说明"));
        assertFalse(t.isFinishing());
        type(t, R.id.et_content, "不想要了");
        click(t, R.id.iv_open);
        pickPhotos(t, 2);
        assertEquals(2, t.list.size());
        // the picked photos show, not the placeholder
        for (final View photo : rows(t, 2)) {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    Drawable shown = ((ImageView) photo.findViewById(R.id.iv_img)).getDrawable();
                    // a cross-fade from the placeholder ends on the photo
                    if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
                    return shown instanceof GlideDrawable;
                }
            });
        }
        // a failed submission closes its progress dialog
        server.failCalls(503);
        click(t, R.id.tv_submit);
        waitForToast("HTTP 503 Service Unavailable");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.failCalls(0);
        click(t, R.id.tv_submit);
        waitForToast("已提交申请，请耐心等待");
        assertTrue(t.isFinishing());
        assertEquals(6, server.orderStatus(paid.orderNumber));
        // SHUAXINDINGDAN reloads the order tabs
        tab(a, 2, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(tab(a, 0, 2).get(1), R.id.tv_status).equals("已申请退款");
            }
        });

        // a return of a received line, from the to-review list
        click(tab(a, 4, 1).get(0), R.id.tv_tui);
        next = waitForStart(a);
        assertEquals("3", next.getStringExtra("goodsId"));
        t = launch(TuKuanActivity.class, next);
        assertEquals("申请退货", text(t, R.id.tv_head));
        type(t, R.id.et_content, "颜色不对");
        click(t, R.id.tv_submit);
        waitForToast("已提交申请，请耐心等待");
        // PINGJIAJIEMIAN reloads the to-review list
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(tab(a, 4, 1).get(0), R.id.tv_status).equals("已申请退货");
            }
        });

        List<View> asked = rows(launch(FuWuActivity.class, new Intent()), 2);
        assertEquals("退货", text(asked.get(0), R.id.tv_status));
        assertEquals("柔雾哑光口红", text(asked.get(0), R.id.tv_name));
        assertEquals("退款", text(asked.get(1), R.id.tv_status));
        assertEquals("￥" + paid.orderAmount, text(asked.get(1), R.id.tv_price));
        assertEquals(4, server.orderStatus(received.orderNumber));
    }

    @Test
    public void returnShipmentFromTheAfterSaleList() {
        OrderBean o = order(4, "3");
        ok(Net.getService().order_tui(HttpUtils.getMap(p("order_formId", o.order_formId, "regundExplain", "颜色不对",
                "type", 2, "goodsId", "3"))));
        final FuWuActivity f = launch(FuWuActivity.class, new Intent());
        View row = rows(f, 1).get(0);
        String number = text(row, R.id.tv_time).replace("退款编号", "");
        click(row, R.id.tv_tui);
        Intent next = waitForStart(f);
        assertEquals(o.order_formId, next.getStringExtra("order_formId"));
        final ThxxActivity thxx = launch(ThxxActivity.class, next);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(thxx, R.id.tv_shouhuoren).equals("收货人：偷偷购吧售后部");
            }
        });
        assertEquals("021-60000000", text(thxx, R.id.tv_kuidihao));
        assertEquals("上海市上海市浦东新区张江路100号3号楼售后仓", text(thxx, R.id.tv_address));
        assertEquals(number, text(thxx, R.id.tv_code));
        assertEquals("238.00", text(thxx, R.id.tv_money));

        click(thxx, R.id.tv_add);
        AddWuLiuActivity w = launch(AddWuLiuActivity.class, waitForStart(thxx));
        assertEquals("柔雾哑光口红", text(w, R.id.tv_name));
        click(w, R.id.tv_submit);
        assertTrue(ShadowToast.showedToast("请输入物流公司"));
        type(w, R.id.et_company, "顺丰速运");
        type(w, R.id.et_code, "SF1001");
        type(w, R.id.et_tel, PHONE);
        type(w, R.id.et_content, "已寄回");
        click(w, R.id.tv_submit);
        waitForToast("退货申请成功，请耐心等待");
        assertTrue(w.isFinishing() && thxx.isFinishing());
        // TUIKUANFUWU reloads the after-sale list
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(rows(f, 1).get(0), R.id.tv_status).equals("退货处理中");
            }
        });

        rows(f, 1).get(0).performClick();
        next = waitForStart(f);
        final SqtkActivity s = launch(SqtkActivity.class, next);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(s, R.id.tv_code).equals(number);
            }
        });
        assertEquals("柔雾哑光口红", text(s, R.id.tv_name));
        assertEquals("238.00", text(s, R.id.tv_money));

        // the merchant finishes the return: 退货成功, and 删除 takes it off the list
        server.finishReturn(number);
        final FuWuActivity done = launch(FuWuActivity.class, new Intent());
        row = rows(done, 1).get(0);
        assertEquals("退货成功", text(row, R.id.tv_status));
        assertTrue(shown(row.findViewById(R.id.tv_del)));
        assertFalse(shown(row.findViewById(R.id.tv_tui)));
        click(row, R.id.tv_del);
        rows(done, 0);
    }
}
