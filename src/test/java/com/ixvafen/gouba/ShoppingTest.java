package com.ixvafen.gouba;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvafen.gouba.activity.DegitalActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.activity.SearchActivity;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.fragment.HomeFragment;
import com.ixvafen.gouba.fragment.ProduceFragment;
import com.ixvafen.gouba.fragment.ShopClassFragment;
import com.ixvafen.gouba.fragment.ShopCarFragment;
import com.ixvafen.gouba.activity.PayActivity;
import com.ixvafen.gouba.activity.ShrActivity;
import com.ixvafen.gouba.activity.DaiJinQuanActivity;
import com.ixvafen.gouba.beans.DaiJinQuanBean;
import com.ixvafen.gouba.beans.GuiGeBean;
import com.ixvafen.gouba.activity.PayPasswordActivity;
import com.ixvafen.gouba.activity.SuccessActivity;
import com.ixvafen.gouba.widget.NumPswView;
import com.ixvafen.gouba.beans.OrderDegitalBean;
import com.ixvafen.gouba.activity.KeFuUrlActivity;
import com.ixvafen.gouba.activity.MyCollectActivity;
import com.ixvafen.gouba.activity.PicsActivity;
import com.ixvafen.gouba.activity.PingActivity;
import com.ixvafen.gouba.beans.ArrayBean;
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.beans.PayBean;
import com.ixvafen.gouba.beans.PingBean;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.beans.ShrBean;
import com.ixvafen.gouba.network.ApiService;
import com.ixvafen.gouba.network.BaseEntityRes;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shopping: home, categories, search, product detail, cart and the service tab, against the shop server replacement. */
public class ShoppingTest extends ShopTest {

    // ---- helpers

    /** A service method called as the app calls it, answered synchronously; refusals fail the test. */
    @SuppressWarnings("unchecked")
    static <T> T api(String method, Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        try {
            Method m = ApiService.class.getMethod(method, Map.class);
            BaseEntityRes<T> res = ((Call<BaseEntityRes<T>>) m.invoke(Net.getService(), HttpUtils.getMap(map))).execute().body();
            assertEquals(res.message, 200, res.code);
            return res.data;
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The list's row at an adapter position, laid out so that it can be clicked. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<?> rows(RecyclerView rv) {
        return ((BaseAdapter<?, ?>) rv.getAdapter()).mData;
    }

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

    static void setField(Object o, Class<?> owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    static String started(Intent next) {
        return next.getComponent().getClassName();
    }

    // ---- 1. home tab

    @Test
    public void homeShowsBannerGridAndNewUserRedPacketOnce() throws Exception {
        String userId = loginAs("13900000001", "123456").userId;
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final HomeFragment home = (HomeFragment) StartTest.visibleFragment(main);
        View root = home.getView();
        final RecyclerView grid = root.findViewById(R.id.recycle_view);
        waitFor(() -> rows(grid).size() == 12 && home.window != null && home.window.isShowing());
        // the banner, the exhibition image and the notice badge (the new user's welcome notice)
        assertEquals(2, home.homeBean.lun.size());
        assertTrue(home.homeBean.zhan.exhibitionImg.endsWith("/goubaApi/img/zhan.png"));
        assertEquals("1", ((TextView) root.findViewById(R.id.tv_count)).getText().toString());

        // the red packet is claimed into the user's coupons, and offered no more
        home.window.getContentView().findViewById(R.id.tv_lingqu).performClick();
        waitFor(() -> !home.window.isShowing());
        List<?> coupons = api("coupon", "userId", userId);
        assertEquals(1, coupons.size());
        home.homeBean = null;
        home.index(root);
        waitFor(() -> home.homeBean != null);
        assertEquals(0, home.homeBean.red.sendStatus);
        assertFalse(home.window.isShowing());

        // pull to refresh pages the grid anew, scrolling to the end loads the next page
        setField(home, com.ixvafen.gouba.base.SwipeRefreshFragment.class, "count", 5);
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        waitFor(() -> rows(grid).size() == 5);
        for (int n : new int[]{10, 12}) {
            row(grid, 1);
            grid.scrollBy(0, 100000);
            waitFor(() -> rows(grid).size() == n);
        }

        // a product, a goods banner and the search bar
        row(grid, 2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DegitalActivity.class.getName(), started(next));
        assertEquals("2", next.getStringExtra("goodsId"));
        row(grid, 0);
        ViewGroup pager = (ViewGroup) home.cb_banner.getChildAt(0);
        pager.getChildAt(0).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(DegitalActivity.class.getName(), started(next));
        assertEquals("3", next.getStringExtra("goodsId"));
        click(main, R.id.ll_search);
        assertEquals(SearchActivity.class.getName(), started(shadowOf(main).getNextStartedActivity()));
    }

    // ---- 2. categories tab

    @Test
    public void categoryMenuShowsEachCategorysGoods() {
        loginAs("13900000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_class);
        final ShopClassFragment classes = (ShopClassFragment) StartTest.visibleFragment(main);
        final RecyclerView menu = classes.getView().findViewById(R.id.recycle_menu);
        waitFor(() -> rows(menu).size() == 5 && !classes.getChildFragmentManager().getFragments().isEmpty());
        ProduceFragment produce = (ProduceFragment) classes.getChildFragmentManager().getFragments().get(0);
        final RecyclerView goods = produce.getView().findViewById(R.id.recycle_view);
        waitFor(() -> names(goods).equals("玻尿酸补水面膜,氨基酸洁面乳,柔雾哑光口红"));

        row(menu, 2).performClick();
        waitFor(() -> names(goods).equals("蓝牙降噪耳机,便携充电宝,智能电动牙刷"));
        row(goods, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DegitalActivity.class.getName(), started(next));
        assertEquals("8", next.getStringExtra("goodsId"));

        // 母婴玩具 has no goods yet
        row(menu, 4).performClick();
        waitForToast("该分类下暂无商品");
        assertEquals("", names(goods));
    }

    static String names(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        for (Object o : rows(rv)) b.append(b.length() == 0 ? "" : ",").append(((ProductBean) o).goodsName);
        return b.toString();
    }

    // ---- 3. search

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
        waitForToast("请输入搜索内容");

        field.setText("口红");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(list).equals("柔雾哑光口红"));
        row(list, 0).performClick();
        assertEquals("3", shadowOf(search).getNextStartedActivity().getStringExtra("goodsId"));

        field.setText("面");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(list).equals("玻尿酸补水面膜,氨基酸洁面乳"));

        // spaces only are sent as typed, and match nothing
        field.setText("  ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("未搜索到相关产品");
        assertEquals("", names(list));
    }

    // ---- 4. product detail

    /** The user's first address, added as AddShrActivity adds one; returns its id. */
    static String address(String userId) {
        api("take_add", "userId", userId, "receiveName", "张三", "receivePhone", "13912345678", "area", "上海市浦东新区",
                "detailedAddress", "张江路1号", "isDefault", 1);
        List<ShrBean> list = api("take_ye", "userId", userId);
        return list.get(0).addressId;
    }

    /** A review as a buyer leaves one: bought, paid, shipped, received, then reviewed. */
    void review(String userId, String goodsId, String specId, String content, int score) {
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
        review(userId, "3", "302", "颜色很正", 4);
        final DegitalActivity detail = launch(DegitalActivity.class, new Intent().putExtra("goodsId", "3"));
        waitFor(() -> detail.degitalBean != null);
        assertEquals("柔雾哑光口红", text(detail, R.id.tv_title));
        assertEquals("￥119.00", text(detail, R.id.tv_price));
        assertEquals("原价￥169.00", text(detail, R.id.tv_old_price));
        assertEquals("月销541", text(detail, R.id.tv_yuexiao));
        assertEquals("杭州", text(detail, R.id.tv_city));
        assertEquals(3, detail.degitalBean.xiang.gui.size());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_recharge)).getLastLoadDataWithBaseURL().data.contains("三款热门色号"));
        assertEquals("宝贝评价(1)", text(detail, R.id.tv_pingnum));
        assertEquals("颜色很正", text(detail, R.id.tv_content));

        // the second image, full screen
        ViewGroup banner = (ViewGroup) detail.findViewById(R.id.cb_banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        PicsActivity pics = launch(PicsActivity.class, next);
        assertEquals("2/3", text(pics, R.id.tv_edit));

        // all reviews
        click(detail, R.id.ll_pingjia);
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("goodsId"));
        PingActivity ping = launch(PingActivity.class, next);
        final RecyclerView reviews = (RecyclerView) ping.findViewById(R.id.recycle_view);
        waitFor(() -> rows(reviews).size() == 1);
        assertEquals("颜色很正", ((PingBean) rows(reviews).get(0)).content);

        // favourite on, seen in the collection, then off
        click(detail, R.id.ll_collect);
        waitForToast("已收藏");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        final RecyclerView favs = (RecyclerView) collect.findViewById(R.id.recycle_view);
        waitFor(() -> names(favs).equals("柔雾哑光口红"));
        click(detail, R.id.ll_collect);
        waitForToast("已取消收藏");
        ArrayBean<ProductBean> left = api("collect", "userId", userId, "p", 1, "num", 20);
        assertEquals(0, left.count);

        // the service link
        click(detail, R.id.ll_kefu);
        next = shadowOf(detail).getNextStartedActivity();
        KeFuUrlActivity kefu = launch(KeFuUrlActivity.class, next);
        assertEquals("在线客服", text(kefu, R.id.tv_head));
        assertTrue(shadowOf((WebView) kefu.findViewById(R.id.wv_recharge)).getLastLoadedUrl().endsWith("/goubaApi/page/kefu1"));
    }

    // ---- 5. add to cart

    /** Opens the detail's spec popup (tv_jiagouwuche or tv_buynow), picks a spec and a quantity, and confirms. */
    static void buy(DegitalActivity detail, int button, int spec, int quantity) {
        click(detail, button);
        View pop = detail.window.getContentView();
        row((RecyclerView) pop.findViewById(R.id.recycle_view), spec).performClick();
        for (int i = 1; i < quantity; i++) pop.findViewById(R.id.iv_jia).performClick();
        pop.findViewById(R.id.tv_sure).performClick();
    }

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

    // ---- 6. cart tab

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
        api("add_cart", "userId", userId, "goodsId", "1", "goodsNum", 1, "specId", "101");
        api("add_cart", "userId", userId, "goodsId", "4", "goodsNum", 2, "specId", "401");
        api("add_cart", "userId", userId, "goodsId", "11", "goodsNum", 1, "specId", "1101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_car);
        final ShopCarFragment car = (ShopCarFragment) StartTest.visibleFragment(main);
        final View root = car.getView();
        final RecyclerView list = root.findViewById(R.id.recycle_view);
        final TextView total = root.findViewById(R.id.tv_all_money);
        waitFor(() -> rows(list).size() == 3 && total.getText().toString().equals("207.80"));

        // plus, and minus down to zero
        tap(list, 0, R.id.iv_jia);
        waitFor(() -> total.getText().toString().equals("296.80"));
        tap(list, 2, R.id.iv_jian);
        waitFor(() -> rows(list).size() == 2 && total.getText().toString().equals("257.80"));

        // one row out of the checkout, then all in, then all out: checkout is blocked
        tap(list, 1, R.id.iv_select);
        waitFor(() -> total.getText().toString().equals("178.00"));
        press(root, R.id.iv_all_select);
        waitFor(() -> total.getText().toString().equals("257.80"));
        press(root, R.id.iv_all_select);
        waitFor(() -> total.getText().toString().isEmpty());
        press(root, R.id.ll_jiesuan);
        waitForToast("至少选择一件商品");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        tap(list, 0, R.id.iv_select);
        waitFor(() -> total.getText().toString().equals("178.00"));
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
        assertEquals("玻尿酸补水面膜", names(list));
        press(root, R.id.tv_edit);
        press(root, R.id.iv_all_del);
        press(root, R.id.ll_jiesuan);
        car.window.getContentView().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> rows(list).isEmpty() && shown(root.findViewById(R.id.ll_kong)));
        assertFalse(shown(root.findViewById(R.id.ll_all_pey)));
        ArrayBean<ProductBean> cart = api("gou_list", "userId", userId, "p", 1, "num", 1000);
        assertEquals(0, cart.count);
    }

    // ---- 7. checkout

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
        assertEquals("588.0", text(pay, R.id.tv_shifu));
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

    // ---- 8, 9. payment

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

    @Test
    public void weChatAndAlipayAnswerUnpaidAndOrdersStayUnpaid() {
        String userId = loginAs("13900000010", "123456").userId;
        final PayActivity pay = submitted(userId);
        View pop = pay.window.getContentView();
        pop.findViewById(R.id.ll_weixin).performClick();
        pop.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> !pay.window.isShowing());
        assertFalse(pay.isFinishing());

        // the user submits again and tries Alipay
        final PopupWindow first = pay.window;
        click(pay, R.id.tv_submit);
        waitFor(() -> pay.window != first && pay.window.isShowing());
        pop = pay.window.getContentView();
        pop.findViewById(R.id.ll_zhifubao).performClick();
        pop.findViewById(R.id.tv_pay).performClick();
        waitForToast("支付失败");
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        List<String> numbers = server.orderNumbers(userId);
        assertEquals(2, numbers.size());
        for (String number : numbers) assertEquals(0, server.orderStatus(number));
    }
}
