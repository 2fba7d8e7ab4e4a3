/*
 * Stand-in for the shop's server: home page, catalogue, favourites, reviews, notices, service
 * entries and cart methods of api.php/Index. Each public method is the service method of the same name.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Store.m;
import static shopserver.Store.map;
import static shopserver.Store.page;
import static shopserver.Store.time;

/**
 * Serves the home page, catalogue, favourites, reviews, notices and cart from the shared Store's
 * in-memory seed data and user records. Product lists are paged, and each item carries how many
 * units of that product the user already has in the cart. Listing notices marks each one on the
 * returned page as read. Cart rows carry a selection flag, and the quantity checks against spec
 * stock here apply only while the row sits in the cart; stock itself is changed only when an order
 * is placed.
 */
class ShopApi {
    private final Store st;

    ShopApi(Store st) {
        this.st = st;
    }

    // ---- home and catalogue

    /** Banner, exhibition image, unread notices badge and the new-user red packet until it is claimed. */
    public Object Index(Req r) {
        Store.User u = st.find(r.s("userId"));
        Map<String, Object> red = map("sendStatus", 0);
        int unread = 0;
        if (u != null) {
            if (!u.redClaimed) red = map("bagId", st.seed.redId, "begAmount", st.seed.redAmount, "begContrnt", st.seed.redText, "sendStatus", 1);
            for (Store.Notice n : u.notices) if (n.status == 1) unread++;
        }
        return map("lun", st.seed.banners, "zhan", map("exhibitionImg", st.seed.exhibitionImg), "red", red, "tong", unread);
    }

    public Object ling_red(Req r) {
        Store.User u = st.user(r);
        if (!st.seed.redId.equals(r.s("bagId"))) throw new Fail("红包不存在");
        if (u.redClaimed) throw new Fail("红包已领取");
        Store.Coupon c = new Store.Coupon();
        c.id = st.id();
        c.amount = st.seed.redAmount;
        c.content = st.seed.redText;
        c.expire = Store.now() + st.seed.redDays * 86400000L;
        u.coupons.add(c);
        u.redClaimed = true;
        return null;
    }

    public Object twoclass(Req r) {
        return st.seed.classes;
    }

    public Object shop_list(Req r) {
        return products(r, "shop", st.seed.goods);
    }

    public Object shop(Req r) {
        List<Store.Goods> all = new ArrayList<>();
        for (Store.Goods g : st.seed.goods) if (g.classId.equals(r.s("classId"))) all.add(g);
        return products(r, "shop", all);
    }

    public Object sou_ye(Req r) {
        List<Store.Goods> all = new ArrayList<>();
        String name = r.has("goodsName") ? r.p.get("goodsName").getAsString() : "";  // as typed: spaces match only spaces
        for (Store.Goods g : st.seed.goods) if (g.goodsName.contains(name)) all.add(g);
        return products(r, "sou", all);
    }

    public Object collect(Req r) {
        List<Store.Goods> all = new ArrayList<>();
        for (String id : st.user(r).favs) all.add(0, st.goods(id));
        return products(r, "shou", all);
    }

    /** A page of products; shopcar = how many of each the user has in the cart. */
    private Object products(Req r, String key, List<Store.Goods> all) {
        Store.User u = st.find(r.s("userId"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Goods g : page(all, r)) {
            Map<String, Object> it = st.item(g);
            int n = 0;
            if (u != null) for (Store.Cart c : u.cart) if (c.goodsId.equals(g.goodsId)) n += c.num;
            it.put("shopcar", n);
            items.add(it);
        }
        return map(key, items, "count", all.size());
    }

    public Object shop_xq(Req r) {
        Store.User u = st.find(r.s("userId"));
        Store.Goods g = st.goods(r.s("goodsId"));
        Store.Spec first = g.specs.get(0);
        List<Object> gui = new ArrayList<>();
        for (Store.Spec s : g.specs) {
            gui.add(map("specId", s.specId, "goodsId", g.goodsId, "goodsSpec", s.goodsSpec, "goodsPrice", m(s.goodsPrice),
                    "stock", s.stock, "spec_img", s.spec_img == null ? g.imgs.get(0) : s.spec_img));
        }
        int fav = u != null && u.favs.contains(g.goodsId) ? 1 : 0;
        Map<String, Object> xiang = map("goodsId", g.goodsId, "goodsName", g.goodsName, "classId", g.classId,
                "goodsAbstract", g.goodsAbstract, "name", st.seed.kefuName, "dizhi", st.seed.kefuPage, "imgAddress", g.imgs,
                "goodsPrice", m(first.goodsPrice), "goodsPrices", m(g.goodsPrices), "salesVolume", String.valueOf(g.salesVolume),
                "diqu", g.diqu, "goodsDescribe", g.goodsDescribe, "stock", first.stock, "goodsSpec", first.goodsSpec,
                "specId", first.specId, "gui", gui, "shouc", fav);
        Object last = g.reviews.isEmpty() ? null : review(g.reviews.get(g.reviews.size() - 1));
        return map("xiang", xiang, "shouc", fav, "count", g.reviews.size(), "ping", last);
    }

    public Object shoucang(Req r) {
        Store.User u = st.user(r);
        Store.Goods g = st.goods(r.s("goodsId"));
        u.favs.remove(g.goodsId);
        if (r.i("type", 1) == 1) u.favs.add(g.goodsId);
        return null;
    }

    public Object quanbuping(Req r) {
        Store.Goods g = st.goods(r.s("goodsId"));
        List<Store.Review> all = new ArrayList<>();
        for (Store.Review v : g.reviews) all.add(0, v);
        List<Object> items = new ArrayList<>();
        for (Store.Review v : page(all, r)) items.add(review(v));
        return map("ping", items, "count", all.size());
    }

    private Map<String, Object> review(Store.Review v) {
        Store.User u = st.find(v.userId);
        return map("commentId", v.id, "goodsId", v.goodsId, "orderId", v.orderId, "userId", v.userId, "content", v.content,
                "score", v.score, "nickName", u == null ? "" : u.nickName, "headImg", u == null ? "" : u.headImg,
                "comentImg", v.imgs.isEmpty() ? null : v.imgs.get(0), "createTime", time(v.time));
    }

    // ---- service entries and notices

    public Object kefu_list(Req r) {
        return map("list", page(st.seed.kefu, r), "count", st.seed.kefu.size());
    }

    /** Notices newest first; status 1 = unread, and a notice is read once it has been listed. */
    public Object notice(Req r) {
        Store.User u = st.user(r);
        List<Store.Notice> all = new ArrayList<>();
        for (Store.Notice n : u.notices) all.add(0, n);
        List<Object> items = new ArrayList<>();
        for (Store.Notice n : page(all, r)) {
            items.add(map("sysMsgId", n.id, "sysMsgTitle", n.title, "sysCotent", n.content, "updateTime", time(n.time), "status", n.status));
            n.status = 0;
        }
        return map("xiaoxi", items, "count", all.size());
    }

    /** type 1 deletes sysMsgId, 2 clears all. */
    public Object qingkongxiao(Req r) {
        Store.User u = st.user(r);
        if (r.i("type", 1) == 2) u.notices.clear();
        else {
            for (Iterator<Store.Notice> it = u.notices.iterator(); it.hasNext(); ) if (it.next().id.equals(r.s("sysMsgId"))) it.remove();
        }
        return null;
    }

    // ---- cart (type = selected for checkout)

    public Object add_cart(Req r) {
        Store.User u = st.user(r);
        Store.Goods g = st.goods(r.s("goodsId"));
        Store.Spec s = st.spec(g, r.s("specId"));
        int n = r.i("goodsNum", 1);
        if (n < 1) throw new Fail("请选择购买数量");
        Store.Cart row = null;
        for (Store.Cart c : u.cart) if (c.goodsId.equals(g.goodsId) && c.specId.equals(s.specId)) row = c;
        int total = n + (row == null ? 0 : row.num);
        if (total > s.stock) throw new Fail("库存不足");
        if (row == null) {
            row = new Store.Cart();
            row.id = st.cartId();
            row.goodsId = g.goodsId;
            row.specId = s.specId;
            u.cart.add(row);
        }
        row.num = total;
        return null;
    }

    public Object gou_list(Req r) {
        Store.User u = st.user(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Cart c : u.cart) {
            Store.Goods g = st.goods(c.goodsId);
            Store.Spec s = st.spec(g, c.specId);
            all.add(map("shopcarId", c.id, "goodsId", g.goodsId, "specId", s.specId, "goodsName", g.goodsName, "goodsSpec", s.goodsSpec,
                    "goodsPrice", m(s.goodsPrice), "goodsNum", c.num, "stock", String.valueOf(s.stock), "imgAddress", g.imgs.get(0), "type", c.sel));
        }
        return map("list", page(all, r), "count", all.size());
    }

    /** Sets the row quantity (0 removes the row); a row already gone is no error. */
    public Object order_gou(Req r) {
        Store.User u = st.user(r);
        Store.Cart c = row(u, r.s("shopcarId"));
        if (c == null) return null;
        int n = r.i("goodsNum", c.num);
        if (n <= 0) {
            u.cart.remove(c);
            return null;
        }
        Store.Spec s = st.spec(st.goods(c.goodsId), r.s("specId").isEmpty() ? c.specId : r.s("specId"));
        if (n > s.stock) throw new Fail("库存不足");
        c.specId = s.specId;
        c.num = n;
        return null;
    }

    /** Deletes the rows of a comma list of ids; ids that match no row are ignored. */
    public Object gou_shan(Req r) {
        Store.User u = st.user(r);
        Set<String> ids = new HashSet<>();
        for (String id : Arrays.asList(r.s("shopcarId").split(","))) ids.add(id.trim());
        for (Iterator<Store.Cart> it = u.cart.iterator(); it.hasNext(); ) if (ids.contains(it.next().id)) it.remove();
        return null;
    }

    public Object gou_quanxuan(Req r) {
        Store.User u = st.user(r);
        for (Store.Cart c : u.cart) c.sel = r.i("type", 1) == 1 ? 1 : 0;
        return null;
    }

    public Object quxiaoxuanzhong(Req r) {
        Store.User u = st.user(r);
        Store.Cart c = row(u, r.s("shopcarId"));
        if (c == null) throw new Fail("购物车中没有该商品");
        c.sel = r.i("type", 1) == 1 ? 1 : 0;
        return null;
    }

    /** carAmount is "" when nothing is selected (checkout then stays closed); type 1 = all rows selected. */
    public Object gou_zongjia(Req r) {
        Store.User u = st.user(r);
        double sum = 0;
        int sel = 0;
        for (Store.Cart c : u.cart) {
            if (c.sel != 1) continue;
            sum += st.spec(st.goods(c.goodsId), c.specId).goodsPrice * c.num;
            sel++;
        }
        return map("carAmount", sel == 0 ? "" : m(sum), "type", !u.cart.isEmpty() && sel == u.cart.size() ? 1 : 0);
    }

    public Object gouwucheshu(Req r) {
        int n = 0;
        for (Store.Cart c : st.user(r).cart) n += c.num;
        return map("count", n);
    }

    private static Store.Cart row(Store.User u, String id) {
        for (Store.Cart c : u.cart) if (c.id.equals(id)) return c;
        return null;
    }
}
