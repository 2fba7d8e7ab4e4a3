/*
 * Tests the shopping screens against the test server's seeded catalogue as a logged-in user: home,
 * categories, search, product detail and the service tab. The static helpers lay a RecyclerView
 * out so that a row exists to click, read an adapter's data list, reach private fields by
 * reflection and drive the detail's spec popup. loadPages shrinks a refresh fragment's page size,
 * refreshes, then scrolls to trigger each load-more. review builds a reviewed order through API
 * calls in the order the server needs them: order, pay, ship, list, receive, review.
 */
package com.ixvafen.gouba;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.gouba.activity.DegitalActivity;
import com.ixvafen.gouba.activity.KeFuUrlActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.activity.MyCollectActivity;
import com.ixvafen.gouba.activity.PicsActivity;
import com.ixvafen.gouba.activity.PingActivity;
import com.ixvafen.gouba.activity.SearchActivity;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.beans.PayBean;
import com.ixvafen.gouba.beans.PingBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.beans.ShrBean;
import com.ixvafen.gouba.fragment.HomeFragment;
import com.ixvafen.gouba.fragment.ProduceFragment;
import com.ixvafen.gouba.fragment.ShopClassFragment;
import com.ixvafen.gouba.network.ApiService;
import com.ixvafen.gouba.network.BaseEntityRes;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shopping: home, categories, search, product detail and the service tab, against the shop server replacement; helpers for CartTest and CheckoutTest. */
public class ShoppingTest extends ShopTest {

    // ---- helpers

    /** The list's row at an adapter position, laid out so that it can be clicked. */
    static View row(RecyclerView rv, int position) {
        // Scrolling first brings the position among the laid-out children. The 480 by 400 layout
        // then binds it; a row that is not laid out has no view holder and would give null here.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<?> rows(RecyclerView rv) {
        // The adapter's data only, without header or footer rows; the adapter must extend the
        // app's BaseAdapter.
        return ((BaseAdapter<?, ?>) rv.getAdapter()).mData;
    }

    /**
     * Walks from the object's class up through its superclasses and returns the first declared
     * field with that name, private or not; a subclass field hides a same-named one above it.
     */
    static Object field(Object o, String name) {
        try {
            for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(o);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Unlike field, this looks only in the given owner class, so the caller names the declaring
     * class.
     */
    static void setField(Object o, Class<?> owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** Opens the detail's spec popup (tv_jiagouwuche or tv_buynow), picks a spec and a quantity, and confirms. */
    static void buy(DegitalActivity detail, int button, int spec, int quantity) {
        click(detail, button);
        // The spec popup lives in the activity's window field.
        View pop = detail.window.getContentView();
        row((RecyclerView) pop.findViewById(R.id.recycle_view), spec).performClick();
        // Adds quantity - 1 presses, for example 2 presses for a quantity of 3.
        for (int i = 1; i < quantity; i++) pop.findViewById(R.id.iv_jia).performClick();
        pop.findViewById(R.id.tv_sure).performClick();
    }

    static String started(Intent next) {
        // The target class name, for comparing with a class's getName.
        return next.getComponent().getClassName();
    }

    // ---- home tab

    @Test
    public void homeShowsBannerGridAndNewUserRedPacketOnce() throws Exception {
        // A fresh user, so home offers the new-user red packet and shows one welcome notice.
        String userId = loginAs("13900000001", "123456").userId;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = screen.get();
        final HomeFragment home = (HomeFragment) StartTest.visibleFragment(main);
        View root = home.getView();
        final RecyclerView grid = root.findViewById(R.id.recycle_view);
        // Waits for all 12 grid rows and for the red packet popup to be showing.
        waitFor(() -> rows(grid).size() == 12 && home.window != null && home.window.isShowing());
        // the banner, the exhibition image and the notice badge (the new user's welcome notice)
        assertEquals(2, home.homeBean.lun.size());
        assertTrue(home.homeBean.zhan.exhibitionImg.endsWith("/goubaApi/img/zhan.png"));
        assertEquals("1", ((TextView) root.findViewById(R.id.tv_count)).getText().toString());

        // the red packet is claimed into the user's coupons, and offered no more
        home.window.getContentView().findViewById(R.id.tv_lingqu).performClick();
        // Claiming closes the popup and adds exactly one coupon, read back through the coupon
        // call.
        waitFor(() -> !home.window.isShowing());
        List<?> coupons = api("coupon", "userId", userId);
        assertEquals(1, coupons.size());
        // Clearing homeBean before index makes the wait see a fresh reply. A sendStatus of 0 then
        // means the packet is no longer offered, and the popup stays closed.
        home.homeBean = null;
        home.index(root);
        waitFor(() -> home.homeBean != null);
        assertEquals(0, home.homeBean.red.sendStatus);
        assertFalse(home.window.isShowing());

        // pull to refresh pages the grid anew, scrolling to the end loads the next page
        loadPages(home, root, 5, 10, 12);

        // back from a product, the reload brings every row again
        screen.pause().resume();
        // After pause and resume the grid must reach 12 rows again. The extra idle and recount
        // catch a late reply that would change it.
        waitFor(() -> rows(grid).size() == 12);
        shadowOf(getMainLooper()).idle();
        assertEquals(12, rows(grid).size());

        // a product, a goods banner and the search bar
        row(grid, 2).performClick();
        // Grid row 2 opens the detail of goods 2.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DegitalActivity.class.getName(), started(next));
        assertEquals("2", next.getStringExtra("goodsId"));
        // Lays position 0 out so the banner's views exist before its pager is read.
        row(grid, 0);
        // The banner's first child is its pager, and the pager's first page links to goods 3.
        ViewGroup pager = (ViewGroup) home.cb_banner.getChildAt(0);
        pager.getChildAt(0).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(DegitalActivity.class.getName(), started(next));
        assertEquals("3", next.getStringExtra("goodsId"));
        click(main, R.id.ll_search);
        // The search bar opens SearchActivity.
        assertEquals(SearchActivity.class.getName(), started(shadowOf(main).getNextStartedActivity()));
    }

    /** With pages of the first size, pulls the fragment's list to refresh, then scrolls to the end to load the next sizes. */
    static void loadPages(Object fragment, View root, int... sizes) throws Exception {
        final RecyclerView list = root.findViewById(R.id.recycle_view);
        // Forces SwipeRefreshFragment's pageSize by reflection. With 5, 10, 12 against the 12 home
        // goods, the refresh gives 5 rows and two load-mores give 10, then 12.
        setField(fragment, com.ixvafen.gouba.base.SwipeRefreshFragment.class, "pageSize", sizes[0]);
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        // sizes[0] comes from the refresh, and each later size from one load-more.
        for (int i = 0; i < sizes.length; i++) {
            final int n = sizes[i];
            if (i > 0) {
                // a short screen, so that a page is more than it shows
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
                // A 100-high layout makes the rows overflow, and the large scroll goes past the
                // end to fire the list's load-more.
                list.layout(0, 0, 480, 100);
                list.scrollBy(0, 100000);
            }
            // Each size must be reached exactly before the next scroll; an overshoot waits until
            // timeout.
            waitFor(() -> rows(list).size() == n);
        }
    }

    // ---- categories tab

    @Test
    public void categoryMenuShowsEachCategorysGoods() throws Exception {
        loginAs("13900000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_class);
        final ShopClassFragment classes = (ShopClassFragment) StartTest.visibleFragment(main);
        final RecyclerView menu = classes.getView().findViewById(R.id.recycle_menu);
        // Waits for the 5 menu rows and the child goods fragment; the first class shows three
        // goods.
        waitFor(() -> rows(menu).size() == 5 && !classes.getChildFragmentManager().getFragments().isEmpty());
        ProduceFragment produce = (ProduceFragment) classes.getChildFragmentManager().getFragments().get(0);
        final RecyclerView goods = produce.getView().findViewById(R.id.recycle_view);
        waitFor(() -> names(goods).equals("玻尿酸补水面膜,氨基酸洁面乳,柔雾哑光口红"));

        // a class picked after a load-more shows all its goods
        loadPages(produce, produce.getView(), 2, 3);
        // After load-more with page size 2 reaches 3 rows, menu row 2 must show that class's own
        // three goods, replacing the old list.
        row(menu, 2).performClick();
        waitFor(() -> names(goods).equals("蓝牙降噪耳机,便携充电宝,智能电动牙刷"));
        // Goods row 1 of that class opens goods 8.
        row(goods, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DegitalActivity.class.getName(), started(next));
        assertEquals("8", next.getStringExtra("goodsId"));

        // 母婴玩具 has no goods yet
        // (screens left by earlier tests may still hear the broadcast: wait for this list too)
        row(menu, 4).performClick();
        // The empty class clears the list and shows the toast for a class with no goods.
        waitFor(() -> names(goods).isEmpty());
        waitForToast("该分类下暂无商品");
    }

    static String names(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        // Names joined by commas in row order; with no rows the text stays empty, which the search
        // test compares against.
        for (Object o : rows(rv)) b.append(b.length() == 0 ? "" : ",").append(((ProductBean) o).goodsName);
        return b.toString();
    }

    // ---- search

    @Test
    public void searchShowsMatchingGoodsOnly() {
        loginAs("13900000003", "123456");
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.recycle_view);
        final EditText field = (EditText) search.findViewById(R.id.et_search);
        // the field the user types in has the focus (Robolectric tracks it in the shadow)
        field.requestFocus();
        shadowOf(search).setCurrentFocus(field);

        // an empty search is refused on the device
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Empty input is stopped on the device with a toast.
        waitForToast("请输入搜索内容");

        field.setText("口红");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One match for the lipstick term, and its row opens goods 3.
        waitFor(() -> names(list).equals("柔雾哑光口红"));
        row(list, 0).performClick();
        assertEquals("3", shadowOf(search).getNextStartedActivity().getStringExtra("goodsId"));

        field.setText("面");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(list).equals("玻尿酸补水面膜,氨基酸洁面乳"));
        // Page 2 at one result per page gives the second match and a total count of 2, asked of
        // the API directly with userId 0.
        ArrayBean<ProductBean> second = api("sou_ye", "userId", "0", "goodsName", "面", "p", 2, "num", 1);
        assertEquals("氨基酸洁面乳 of 2", second.sou.get(0).goodsName + " of " + second.count);

        // spaces only are sent as typed, and match nothing
        field.setText("  ");
        // Spaces go to the server unchanged; nothing matches, so the toast shows and the list ends
        // empty.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("未搜索到相关产品");
        assertEquals("", names(list));
    }

    // ---- product detail

    /** The user's first address, added as AddShrActivity adds one; returns its id. */
    static String address(String userId) {
        // Each call adds one more default address, then returns the first listed address id.
        api("take_add", "userId", userId, "receiveName", "张三", "receivePhone", "13912345678", "area", "上海市浦东新区",
                "detailedAddress", "张江路1号", "isDefault", 1);
        List<ShrBean> list = api("take_ye", "userId", userId);
        return list.get(0).addressId;
    }

    /** A review as a buyer leaves one: bought, paid, shipped, received, then reviewed. */
    void review(String userId, String goodsId, String specId, String content, int score) {
        // Orders one unit of a chosen spec, pays from a balance set just for this, and has the
        // server ship the order. It then takes the first order in the user's list to receive and
        // review.
        PayBean order = api("order_ti", "userId", userId, "logisticsCompanyId", "1", "addressId", address(userId),
                "goodsId", goodsId, "specId", specId, "goodsNum", "1");
        server.setPayPassword(userId, "654321");
        server.setBalance(userId, 1000);
        api("yuepay", "userId", userId, "orderNumber", order.orderNumber, "zfpassword", "654321");
        server.shipOrder(order.orderNumber, null, "SF1000");
        ArrayBean<OrderBean> orders = api("my_order", "userId", userId, "p", 1, "num", 20);
        String orderId = orders.order.get(0).order_formId;
        api("take", "userId", userId, "order_formId", orderId);
        api("order_ping", "userId", userId, "order_formId", orderId, "goodsId", goodsId, "content", content, "score", score);
    }

    @Test
    public void productDetailOpensImagesReviewsFavouriteAndService() {
        String userId = loginAs("13900000004", "123456").userId;
        // One review of goods 3 exists before the detail opens, so the review count and text
        // appear.
        review(userId, "3", "302", "颜色很正", 4);
        final DegitalActivity detail = launch(DegitalActivity.class, new Intent().putExtra("goodsId", "3"));
        waitFor(() -> detail.degitalBean != null);
        assertEquals("柔雾哑光口红", text(detail, R.id.tv_title));
        // Prices show two decimals behind their prefixes.
        assertEquals("￥119.00", text(detail, R.id.tv_price));
        assertEquals("原价￥169.00", text(detail, R.id.tv_old_price));
        assertEquals("月销541", text(detail, R.id.tv_yuexiao));
        assertEquals("杭州", text(detail, R.id.tv_city));
        // Goods 3 has three specs.
        assertEquals(3, detail.degitalBean.xiang.gui.size());
        // The description is loaded into the WebView as HTML data.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_recharge)).getLastLoadDataWithBaseURL().data.contains("三款热门色号"));
        assertEquals("宝贝评价(1)", text(detail, R.id.tv_pingnum));
        assertEquals("颜色很正", text(detail, R.id.tv_content));

        // the second image, full screen
        ViewGroup banner = (ViewGroup) detail.findViewById(R.id.cb_banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second banner image starts PicsActivity; launched from that intent, its
        // counter reads 2 of 3.
        Intent next = shadowOf(detail).getNextStartedActivity();
        PicsActivity pics = launch(PicsActivity.class, next);
        assertEquals("2/3", text(pics, R.id.tv_edit));

        // all reviews
        click(detail, R.id.ll_pingjia);
        // The all-reviews row passes the same goodsId on to PingActivity.
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("goodsId"));
        PingActivity ping = launch(PingActivity.class, next);
        final RecyclerView reviews = (RecyclerView) ping.findViewById(R.id.recycle_view);
        waitFor(() -> rows(reviews).size() == 1);
        assertEquals("颜色很正", ((PingBean) rows(reviews).get(0)).content);

        // favourite on, seen in the collection, then off
        click(detail, R.id.ll_collect);
        // The collect button toggles: the first tap adds the goods, and the collection screen
        // lists it.
        waitForToast("已收藏");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        final RecyclerView favs = (RecyclerView) collect.findViewById(R.id.recycle_view);
        waitFor(() -> names(favs).equals("柔雾哑光口红"));
        // The second tap removes it, and the collect call then reports a count of 0.
        click(detail, R.id.ll_collect);
        waitForToast("已取消收藏");
        ArrayBean<ProductBean> left = api("collect", "userId", userId, "p", 1, "num", 20);
        assertEquals(0, left.count);

        // the service link
        click(detail, R.id.ll_kefu);
        // The service link opens KeFuUrlActivity with the first service page.
        next = shadowOf(detail).getNextStartedActivity();
        KeFuUrlActivity kefu = launch(KeFuUrlActivity.class, next);
        assertEquals("在线客服", text(kefu, R.id.tv_head));
        assertTrue(shadowOf((WebView) kefu.findViewById(R.id.wv_recharge)).getLastLoadedUrl().endsWith("/goubaApi/page/kefu1"));
    }

    // ---- service tab

    @Test
    public void serviceTabRowOpensItsPage() {
        loginAs("13900000011", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_kefu);
        final RecyclerView list = StartTest.visibleFragment(main).getView().findViewById(R.id.recycle_view);
        // The service tab has 2 rows; row 1 opens the after-sale page, which loads the second
        // service page.
        waitFor(() -> rows(list).size() == 2);
        row(list, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        KeFuUrlActivity page = launch(KeFuUrlActivity.class, next);
        assertEquals("售后客服", text(page, R.id.tv_head));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_recharge)).getLastLoadedUrl().endsWith("/goubaApi/page/kefu2"));
    }
}
