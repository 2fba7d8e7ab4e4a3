package com.ixvafen.gouba;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvafen.gouba.activity.DegitalActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.activity.PayActivity;
import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.fragment.ShopCarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.ixvafen.gouba.ShoppingTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Add to cart from the detail's spec popup, and the cart tab. */
public class CartTest extends ShopTest {
    // ---- add to cart

    @Test
    public void specPopupAddsToCartMergingSameSpecAndBadgeFollows() {
        String userId = loginAs("13900000005", "123456").userId;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView badge = (TextView) field(main, "tv_count");
        final DegitalActivity detail = launch(DegitalActivity.class, new Intent().putExtra("goodsId", "1"));
        waitFor(() -> detail.degitalBean != null && !shown(badge));

        // no spec picked yet
        click(detail, R.id.tv_jiagouwuche);
        View pop = detail.window.getContentView();
        pop.findViewById(R.id.tv_sure).performClick();
        waitForToast("请选择规格");
        row((RecyclerView) pop.findViewById(R.id.recycle_view), 1).performClick();
        assertEquals("库存 120", ((TextView) pop.findViewById(R.id.tv_kucun)).getText().toString());
        pop.findViewById(R.id.iv_jia).performClick();
        pop.findViewById(R.id.iv_jia).performClick();
        assertEquals("3", ((TextView) pop.findViewById(R.id.tv_num)).getText().toString());
        pop.findViewById(R.id.tv_sure).performClick();
        waitForToast("加入购物车成功");
        waitFor(() -> shown(badge) && badge.getText().toString().equals("3"));

        // the same goods and spec again: one cart row
        buy(detail, R.id.tv_jiagouwuche, 1, 2);
        waitFor(() -> badge.getText().toString().equals("5"));
        ArrayBean<ProductBean> cart = api("gou_list", "userId", userId, "p", 1, "num", 1000);
        assertEquals(1, cart.list.size());
        assertEquals("102", cart.list.get(0).specId);
        assertEquals(5, cart.list.get(0).goodsNum);
    }

    // ---- cart tab

    /** A click on a fragment's view (ButterKnife's clicks wait for the looper before the next one counts). */
    static void press(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void tap(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    @Test
    public void cartTabChangesSelectsTotalsDeletesAndChecksOut() {
        String userId = loginAs("13900000006", "123456").userId;
        // rows 1 to 3: apples, masks and towels; the masks' goodsId 1 is the apples' shopcarId
        api("add_cart", "userId", userId, "goodsId", "4", "goodsNum", 2, "specId", "401");
        api("add_cart", "userId", userId, "goodsId", "1", "goodsNum", 1, "specId", "101");
        api("add_cart", "userId", userId, "goodsId", "11", "goodsNum", 1, "specId", "1101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_car);
        final ShopCarFragment car = (ShopCarFragment) StartTest.visibleFragment(main);
        final View root = car.getView();
        final RecyclerView list = root.findViewById(R.id.recycle_view);
        final TextView total = root.findViewById(R.id.tv_all_money);
        waitFor(() -> rows(list).size() == 3 && total.getText().toString().equals("207.80"));

        // plus, and minus down to zero: only that row goes
        tap(list, 2, R.id.iv_jia);
        waitFor(() -> total.getText().toString().equals("246.80"));
        tap(list, 1, R.id.iv_jian);
        waitFor(() -> rows(list).size() == 2 && total.getText().toString().equals("157.80"));
        assertEquals("新疆阿克苏苹果,竹纤维毛巾", names(list));

        // one row out of the checkout, then all in, then all out: checkout is blocked
        tap(list, 1, R.id.iv_select);
        waitFor(() -> total.getText().toString().equals("79.80"));
        press(root, R.id.iv_all_select);
        waitFor(() -> total.getText().toString().equals("157.80"));
        press(root, R.id.iv_all_select);
        waitFor(() -> total.getText().toString().isEmpty());
        press(root, R.id.ll_jiesuan);
        waitForToast("至少选择一件商品");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        tap(list, 0, R.id.iv_select);
        waitFor(() -> total.getText().toString().equals("79.80"));
        press(root, R.id.ll_jiesuan);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started(next));
        assertEquals(null, next.getStringExtra("goodsNum"));

        // delete the picked rows, then all: the empty view
        press(root, R.id.tv_edit);
        tap(list, 1, R.id.iv_select_del);
        press(root, R.id.ll_jiesuan);
        car.window.getContentView().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> rows(list).size() == 1);
        assertEquals("新疆阿克苏苹果", names(list));
        press(root, R.id.tv_edit);
        press(root, R.id.iv_all_del);
        press(root, R.id.ll_jiesuan);
        car.window.getContentView().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> rows(list).isEmpty() && shown(root.findViewById(R.id.ll_kong)));
        assertFalse(shown(root.findViewById(R.id.ll_all_pey)));
        ArrayBean<ProductBean> cart = api("gou_list", "userId", userId, "p", 1, "num", 1000);
        assertEquals(0, cart.count);
    }
}
