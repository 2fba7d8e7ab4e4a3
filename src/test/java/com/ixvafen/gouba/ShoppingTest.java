package com.ixvafen.gouba;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.gouba.activity.DegitalActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.activity.SearchActivity;
import com.ixvafen.gouba.base.BaseAdapter;
import com.ixvafen.gouba.fragment.HomeFragment;
import com.ixvafen.gouba.fragment.ProduceFragment;
import com.ixvafen.gouba.fragment.ShopClassFragment;
import com.ixvafen.gouba.beans.ProductBean;
import com.ixvafen.gouba.network.ApiService;
import com.ixvafen.gouba.network.BaseEntityRes;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
