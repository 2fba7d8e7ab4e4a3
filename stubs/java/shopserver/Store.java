/*
 * Stand-in for the shop's server: its in-memory data (users, catalogue, carts, orders, refunds…),
 * filled from /shopserver/seed.json at each start, and the rules the handlers share.
 * Paths kept here as "/goubaApi/…" are turned into full URLs when a reply is written.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

class Store {
    /** seed.json; keys are these field names. */
    static class Seed {
        JsonObject inviter, returnAddress;
        List<Cat> classes;
        List<Goods> goods;
        List<JsonObject> couriers, tiers, kefu, banners;
        String exhibitionImg, kefuName, kefuPage, redId, redText;
        int redAmount, redDays, signPoints, tixianType;
        double huansuan, commission;
        Map<String, String> texts, pages;
    }

    static class Cat {
        String classId, className;
    }

    static class Spec {
        String specId, goodsSpec, spec_img;
        double goodsPrice;
        int stock;
    }

    static class Goods {
        String goodsId, classId, goodsName, goodsAbstract, diqu, goodsDescribe;
        double goodsPrices;
        int salesVolume;
        List<String> imgs;
        List<Spec> specs;
        List<Review> reviews = new ArrayList<>();
    }

    static class Review {
        String id, userId, orderId, goodsId, content;
        int score;
        List<String> imgs = new ArrayList<>();
        long time;
    }

    static class User {
        String id, phone, password, payPassword, device, code, inviterId, nickName, headImg, address = "";
        String wxOpenId, wxBind, zfbAccount, zfbName, cardName, cardId, lastSign, tierId;
        int sex = 1, cardType = 3, wx, zfb, gudongType, gudongLeve, integral;
        boolean redClaimed, rewarded;
        double cash, freeze, donggu;
        long created, gudongSince;
        List<String> favs = new ArrayList<>(), cardImgs = new ArrayList<>();
        List<Cart> cart = new ArrayList<>();
        List<Address> addrs = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Rec> recs = new ArrayList<>();
    }

    static class Cart {
        String id, goodsId, specId;
        int num, sel = 1;
    }

    static class Address {
        String id, name, phone, area, detail;
        int isDefault;
    }

    static class Coupon {
        String id, content;
        double amount;
        long expire;
        int used;
    }

    static class Notice {
        String id, title, content;
        long time;
        int status = 1;
    }

    /** A money or points record; kind is freeze, cash, ji or donggu. */
    static class Rec {
        String kind, purpose, remark;
        int type;
        double amount;
        long time;
    }

    /** A goods order, or a shareholder order when tierId is set (no lines, not listed). */
    static class Order {
        String id, number, userId, tierId, remark = "", courierId, courierName = "", trackNo = "", payMethod = "", couponId, commissionTo;
        int status;
        double amount, hongbao, commission;
        Address addr;
        List<Line> lines = new ArrayList<>();
        long created, updated, paidTime, shipTime, receiveTime;
        boolean hidden;
    }

    static class Line {
        String id, goodsId, specId, name, spec, img;
        double price;
        int num, pingjia, tuizhuang;
        boolean hidden;
    }

    /** type 1 refund of a paid order, 2 return of goods; status 0 refund, 1 return asked, 6 shipped back, 4 done. */
    static class Refund {
        String id, number, userId, orderId, lineId, goodsId, name, img, explain, logistics = "", logisticsNo = "", phone = "";
        int type, status, num;
        double price, amount;
        List<String> imgs = new ArrayList<>();
        long created;
        boolean hidden;
    }

    final Seed seed;
    final List<User> users = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Refund> refunds = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Part> uploads = new LinkedHashMap<>();
    private final Random random = new Random();
    private int next = 1000;
    // cart rows are numbered on their own from 1, as a table's rows are
    private int nextCart = 1;

    Store() {
        InputStream in = Store.class.getResourceAsStream("/shopserver/seed.json");
        if (in == null) throw new IllegalStateException("/shopserver/seed.json is not on the classpath");
        seed = new Gson().fromJson(new InputStreamReader(in, ShopServer.UTF8), Seed.class);
        JsonObject i = seed.inviter;
        User u = newUser(i.get("userPhone").getAsString(), i.get("loginPassword").getAsString(), null);
        u.code = i.get("invitationCode").getAsString();
        u.nickName = i.get("nickName").getAsString();
    }

    // ---- small helpers

    String id() {
        return String.valueOf(next++);
    }

    String cartId() {
        return String.valueOf(nextCart++);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String m(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String time(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Page p (from 1) of num items. */
    static <T> List<T> page(List<T> all, Req r) {
        int p = Math.max(1, r.i("p", 1)), n = r.i("num", 10);
        if (n <= 0) n = 10;
        int from = (int) Math.min(all.size(), (long) (p - 1) * n);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    static String js(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    String upload(Part f) {
        String id = id(), name = f.filename == null ? f.name : f.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(id, f);
        return "/goubaApi/upload/" + id + "/" + name;
    }

    List<String> uploadAll(Req r) {
        List<String> urls = new ArrayList<>();
        for (Part f : r.files) urls.add(upload(f));
        return urls;
    }

    // ---- users

    User user(Req r) {
        return userById(r.s("userId"));
    }

    User userById(String id) {
        User u = find(id);
        if (u == null) throw new Fail("用户不存在，请重新登录");
        return u;
    }

    User find(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    User byCode(String code) {
        for (User u : users) if (u.code.equalsIgnoreCase(code)) return u;
        return null;
    }

    User newUser(String phone, String password, User inviter) {
        if (phone == null || phone.isEmpty()) throw new Fail("手机号不能为空");
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.password = password;
        u.inviterId = inviter == null ? null : inviter.id;
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(chars.charAt(random.nextInt(chars.length())));
            u.code = b.toString();
        } while (byCode(u.code) != null);
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.headImg = "/goubaApi/img/head.png";
        u.created = now();
        users.add(u);
        notice(u, "欢迎加入偷偷购吧", "注册成功，首页的新人红包别忘了领取。");
        return u;
    }

    List<User> team(User u) {
        List<User> list = new ArrayList<>();
        for (User m : users) if (u.id.equals(m.inviterId)) list.add(m);
        return list;
    }

    /** What a member paid for goods since a time. */
    double spent(User m, long since) {
        double s = 0;
        for (Order o : orders) {
            if (o.userId.equals(m.id) && o.tierId == null && o.status >= 1 && o.status <= 4 && o.paidTime >= since) s += o.amount;
        }
        return r2(s);
    }

    /** Members of the team who paid for goods since the shareholder joined; the task is met at partnerTaskNumber. */
    int taskDone(User u) {
        int done = 0;
        for (User m : team(u)) if (spent(m, u.gudongSince) > 0) done++;
        return done;
    }

    void checkTask(User u) {
        if (u == null || u.gudongType != 1 || u.rewarded) return;
        JsonObject t = tier(u.tierId);
        if (taskDone(u) < Integer.parseInt(js(t, "partnerTaskNumber"))) return;
        double reward = Double.parseDouble(js(t, "partnerReward"));
        u.rewarded = true;
        u.donggu = r2(u.donggu + reward);
        rec(u, "donggu", 1, reward, "股东奖励", js(t, "partnerLevel") + "任务完成");
        notice(u, "股东任务完成", "恭喜完成" + js(t, "partnerLevel") + "任务，奖励" + m(reward) + "元已计入股东冻结金额。");
    }

    JsonObject tier(String id) {
        for (JsonObject t : seed.tiers) if (js(t, "partnerTaskId").equals(id)) return t;
        throw new Fail("股东等级不存在");
    }

    void notice(User u, String title, String content) {
        Notice n = new Notice();
        n.id = id();
        n.title = title;
        n.content = content;
        n.time = now();
        u.notices.add(n);
    }

    void rec(User u, String kind, int type, double amount, String purpose, String remark) {
        Rec x = new Rec();
        x.kind = kind;
        x.type = type;
        x.amount = amount;
        x.purpose = purpose;
        x.remark = remark;
        x.time = now();
        u.recs.add(x);
    }

    /** The profile as `my` and the login methods return it. */
    Map<String, Object> userJson(User u) {
        int[] c = new int[5];
        for (Order o : orders) {
            if (!o.userId.equals(u.id) || o.tierId != null || o.hidden) continue;
            if (o.status <= 2) c[o.status]++;
            if (o.status == 4) for (Line l : o.lines) if (!l.hidden && l.pingjia == 0 && l.tuizhuang == 0) c[3]++;
        }
        for (Refund f : refunds) if (f.userId.equals(u.id) && !f.hidden && f.status != 4) c[4]++;
        return map("userId", u.id, "userPhone", u.phone, "nickName", u.nickName, "headImg", u.headImg, "sex", u.sex,
                "address", u.address, "cashDibs", m(u.cash), "freezeDibs", m(u.freeze), "donggu", m(u.donggu),
                "integral", String.valueOf(u.integral), "invitationCode", u.code, "card_type", u.cardType, "wx", u.wx,
                "zfb", u.zfb, "zhifu", u.payPassword == null ? 1 : 0, "gudong_type", u.gudongType, "gudong_leve", u.gudongLeve,
                "daifukuan", c[0], "daifahuo", c[1], "daishouhuo", c[2], "pinglun", c[3], "tuihuo", c[4],
                "createTime", time(u.created));
    }

    // ---- catalogue

    Goods goods(String id) {
        for (Goods g : seed.goods) if (g.goodsId.equals(id)) return g;
        throw new Fail("商品不存在");
    }

    Spec spec(Goods g, String specId) {
        if (specId == null || specId.isEmpty()) return g.specs.get(0);
        for (Spec s : g.specs) if (s.specId.equals(specId)) return s;
        throw new Fail("商品规格不存在");
    }

    /** A product as the lists show it. */
    Map<String, Object> item(Goods g) {
        return map("goodsId", g.goodsId, "goodsName", g.goodsName, "classId", g.classId, "goodsPrice", m(g.specs.get(0).goodsPrice),
                "goodsPrices", m(g.goodsPrices), "salesVolume", String.valueOf(g.salesVolume), "imgAddress", g.imgs.get(0));
    }

    // ---- orders

    Order newOrder(User u) {
        Order o = new Order();
        o.id = id();
        o.number = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + o.id;
        o.userId = u.id;
        o.created = o.updated = now();
        return o;
    }

    Order orderByNumber(String number) {
        for (Order o : orders) if (o.number.equals(number)) return o;
        return null;
    }

    /** An order (OrderBean) with its lines. */
    Map<String, Object> orderJson(Order o) {
        List<Object> info = new ArrayList<>();
        int n = 0;
        for (Line l : o.lines) {
            info.add(lineJson(o, l));
            n += l.num;
        }
        return map("order_formId", o.id, "orderNumber", o.number, "orderStatus", o.status, "update_time", time(o.updated),
                "createTime", time(o.created), "count", String.valueOf(n), "orderAmount", m(o.amount), "orderInfo", info,
                "logisticsCompany", o.courierName, "logisticsNum", o.trackNo, "remark", o.remark, "type", o.payMethod);
    }

    /** One order line (ProductBean). */
    Map<String, Object> lineJson(Order o, Line l) {
        return map("order_formId", o.id, "orderNumber", o.number, "gouwuId", l.id, "goodsId", l.goodsId, "specId", l.specId,
                "goodsName", l.name, "goodsSpec", l.spec, "goodsPrice", m(l.price), "goodsNum", l.num, "imgAddress", l.img,
                "orderAmount", m(o.amount), "orderStatus", o.status, "pingjia", l.pingjia, "tuizhuang", l.tuizhuang);
    }
}
