/*
 * Stand-in for the shop's server: checkout, payment, orders, after-sale, reviews, logistics and
 * address methods of api.php/Index. Each public method is the service method of the same name.
 * Order status: 0 unpaid, 1 paid, 2 shipped, 4 received, 3 received and all reviewed, 6 refund asked.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static shopserver.Store.js;
import static shopserver.Store.m;
import static shopserver.Store.map;
import static shopserver.Store.now;
import static shopserver.Store.page;
import static shopserver.Store.r2;
import static shopserver.Store.time;

/**
 * Keeps every order step in the shared Store's in-memory users, orders, refunds and goods, and the
 * public methods change those records directly. Placing an order (order_ti) takes either one
 * buy-now item or the selected cart rows, subtracts their quantity from spec stock, marks any
 * chosen coupon used and drops the selected rows from the cart; cancelling an unpaid order
 * (order_qu) returns that stock and coupon. Balance payment (yuepay) is the only path that moves
 * an order to paid. It either enrols the user in a shareholder tier or freezes the inviter's
 * commission, which take later moves into the inviter's cash. wxpay and zfbpay only return
 * placeholder strings and leave the order unpaid.
 */
class OrderApi {
    private final Store st;

    OrderApi(Store st) {
        this.st = st;
    }

    // ---- checkout

    public Object order_ye(Req r) {
        Store.User u = st.user(r);
        Store.Goods g = st.goods(r.s("goodsId"));
        return preview(u, Collections.singletonList(line(g, st.spec(g, r.s("specId")), r.i("goodsNum", 1))));
    }

    public Object order_gouwucheye(Req r) {
        Store.User u = st.user(r);
        return preview(u, cartLines(u));
    }

    private Object preview(Store.User u, List<Store.Line> lines) {
        double sum = 0;
        List<Object> goods = new ArrayList<>();
        for (Store.Line l : lines) {
            sum += l.price * l.num;
            goods.add(map("goodsId", l.goodsId, "specId", l.specId, "goodsName", l.name, "goodsSpec", l.spec,
                    "goodsPrice", m(l.price), "goodsNum", l.num, "imgAddress", l.img));
        }
        Store.Address def = null;
        for (Store.Address a : u.addrs) if (a.isDefault == 1) def = a;
        int usable = 0;
        for (Store.Coupon c : u.coupons) if (c.used == 0 && c.expire > now()) usable = 1;
        return map("user_address", address(def), "count", lines.size(), "hongbao", usable, "kuaidi", st.seed.couriers,
                "shangpin", goods, "orderAmount", m(sum));
    }

    private Store.Line line(Store.Goods g, Store.Spec s, int n) {
        if (n < 1) throw new Fail("请选择购买数量");
        if (n > s.stock) throw new Fail(g.goodsName + "库存不足");
        Store.Line l = new Store.Line();
        l.id = st.id();
        l.goodsId = g.goodsId;
        l.specId = s.specId;
        l.name = g.goodsName;
        l.spec = s.goodsSpec;
        l.img = g.imgs.get(0);
        l.price = s.goodsPrice;
        l.num = n;
        return l;
    }

    private List<Store.Line> cartLines(Store.User u) {
        List<Store.Line> lines = new ArrayList<>();
        for (Store.Cart c : u.cart) {
            if (c.sel != 1) continue;
            Store.Goods g = st.goods(c.goodsId);
            lines.add(line(g, st.spec(g, c.specId), c.num));
        }
        if (lines.isEmpty()) throw new Fail("请选择要结算的商品");
        return lines;
    }

    /** Creates the unpaid order from the buy-now item or the selected cart rows (which leave the cart). */
    public Object order_ti(Req r) {
        Store.User u = st.user(r);
        JsonObject courier = null;
        for (JsonObject k : st.seed.couriers) if (js(k, "logisticsCompanyId").equals(r.s("logisticsCompanyId"))) courier = k;
        if (courier == null) throw new Fail("请选择配送方式");
        Store.Address a = null;
        for (Store.Address x : u.addrs) if (x.id.equals(r.s("addressId"))) a = x;
        if (a == null) throw new Fail("请选择收货地址");
        boolean buyNow = !r.s("goodsId").isEmpty();
        List<Store.Line> lines;
        if (buyNow) {
            Store.Goods g = st.goods(r.s("goodsId"));
            lines = Collections.singletonList(line(g, st.spec(g, r.s("specId")), r.i("goodsNum", 1)));
        } else lines = cartLines(u);
        Store.Coupon coupon = null;
        if (!r.s("red").isEmpty()) {
            coupon = coupon(u, r.s("red"));
            if (coupon == null || coupon.used != 0 || coupon.expire < now()) throw new Fail("红包不可用");
        }
        Store.Order o = st.newOrder(u);
        o.lines = new ArrayList<>(lines);
        double sum = 0;
        for (Store.Line l : lines) {
            sum += l.price * l.num;
            st.spec(st.goods(l.goodsId), l.specId).stock -= l.num;
        }
        if (coupon != null) {
            coupon.used = 1;
            o.couponId = coupon.id;
            o.hongbao = Math.min(coupon.amount, sum);
        }
        o.amount = r2(sum - o.hongbao);
        o.courierId = js(courier, "logisticsCompanyId");
        o.courierName = js(courier, "companyName");
        o.remark = r.s("remark");
        o.addr = new Store.Address();
        o.addr.id = a.id;
        o.addr.name = a.name;
        o.addr.phone = a.phone;
        o.addr.area = a.area;
        o.addr.detail = a.detail;
        if (!buyNow) for (Iterator<Store.Cart> it = u.cart.iterator(); it.hasNext(); ) if (it.next().sel == 1) it.remove();
        st.orders.add(o);
        return map("orderNumber", o.number, "orderAmount", m(o.amount));
    }

    // ---- payment

    /** Balance payment of a goods order or of a shareholder order from jiagudong. */
    public Object yuepay(Req r) {
        Store.User u = st.user(r);
        Store.Order o = payable(u, r.s("orderNumber"));
        if (u.payPassword == null) throw new Fail("请先设置支付密码");
        if (!u.payPassword.equals(r.s("zfpassword"))) throw new Fail("支付密码错误");
        if (u.cash + 1e-9 < o.amount) throw new Fail("余额不足");
        u.cash = r2(u.cash - o.amount);
        o.status = 1;
        o.payMethod = "3";
        o.paidTime = o.updated = now();
        if (o.tierId != null) {
            JsonObject t = st.tier(o.tierId);
            st.rec(u, "cash", 2, o.amount, "", "加入" + js(t, "partnerLevel"));
            u.gudongType = 1;
            u.gudongLeve = st.seed.tiers.indexOf(t) + 1;
            u.tierId = o.tierId;
            u.gudongSince = o.paidTime;
            u.rewarded = false;
            st.notice(u, "加入股东成功", "您已成为" + js(t, "partnerLevel") + "，邀请" + js(t, "partnerTaskNumber") + "位好友购物即可完成任务。");
            st.checkTask(u);
            return null;
        }
        st.rec(u, "cash", 2, o.amount, "", "购物支付，订单" + o.number);
        for (Store.Line l : o.lines) st.goods(l.goodsId).salesVolume += l.num;
        // the inviter's commission stays frozen until the buyer confirms receipt
        Store.User inviter = st.find(u.inviterId);
        if (inviter != null && st.seed.commission > 0) {
            o.commission = r2(o.amount * st.seed.commission);
            o.commissionTo = inviter.id;
            inviter.freeze = r2(inviter.freeze + o.commission);
            st.rec(inviter, "freeze", 1, o.commission, "好友购物佣金", "来自" + u.nickName + "的订单" + o.number);
            st.checkTask(inviter);
        }
        st.notice(u, "支付成功", "您的订单" + o.number + "已支付" + m(o.amount) + "元，我们将尽快发货。");
        return null;
    }

    /** Placeholder prepay parameters: the WeChat SDK step cannot complete, the order stays unpaid. */
    public Object wxpay(Req r) {
        Store.Order o = payable(st.user(r), r.s("orderNumber"));
        return map("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + o.number,
                "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(now() / 1000), "sign", "PLACEHOLDER");
    }

    /** Placeholder Alipay order string: the order stays unpaid. */
    public Object zfbpay(Req r) {
        Store.Order o = payable(st.user(r), r.s("orderNumber"));
        String biz = "{\"out_trade_no\":\"" + o.number + "\",\"total_amount\":\"" + m(o.amount) + "\",\"subject\":\"偷偷购吧订单\"}";
        try {
            biz = URLEncoder.encode(biz, "UTF-8");
        } catch (Exception ignored) {
        }
        return map("zfbpay", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz + "&sign=PLACEHOLDER");
    }

    private Store.Order payable(Store.User u, String number) {
        Store.Order o = st.orderByNumber(number);
        if (o == null || !o.userId.equals(u.id)) throw new Fail("订单不存在");
        if (o.status != 0) throw new Fail("订单已支付");
        return o;
    }

    /** isUsed: 0 usable, 1 used, 2 expired. */
    public Object coupon(Req r) {
        Store.User u = st.user(r);
        List<Object> list = new ArrayList<>();
        for (Store.Coupon c : u.coupons) {
            list.add(map("bagId", c.id, "userid", Integer.parseInt(u.id), "coupon_id", Integer.parseInt(st.seed.redId),
                    "begAmount", m(c.amount), "begContrnt", c.content, "min_price", "0", "jieshu", time(c.expire),
                    "isUsed", c.used == 1 ? 1 : c.expire < now() ? 2 : 0));
        }
        return list;
    }

    private static Store.Coupon coupon(Store.User u, String id) {
        for (Store.Coupon c : u.coupons) if (c.id.equals(id)) return c;
        return null;
    }

    // ---- order lists and actions

    public Object my_order(Req r) {
        return orders(r, -1);
    }

    public Object my_dai(Req r) {
        return orders(r, 0);
    }

    public Object my_dai_fa(Req r) {
        return orders(r, 1);
    }

    public Object my_dai_shou(Req r) {
        return orders(r, 2);
    }

    private Object orders(Req r, int status) {
        Store.User u = st.user(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Order o : st.orders) {
            if (mine(u, o) && (status < 0 || o.status == status)) all.add(0, st.orderJson(o));
        }
        return map("order", page(all, r), "counts", all.size(), "count", all.size());
    }

    /** Lines of received orders, for review or return. */
    public Object my_dai_ping(Req r) {
        Store.User u = st.user(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Order o : st.orders) {
            if (!mine(u, o) || (o.status != 4 && o.status != 3)) continue;
            for (Store.Line l : o.lines) if (!l.hidden) all.add(0, st.lineJson(o, l));
        }
        return map("order", page(all, r), "count", all.size());
    }

    public Object my_order_tui(Req r) {
        Store.User u = st.user(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Refund f : st.refunds) {
            if (!f.userId.equals(u.id) || f.hidden) continue;
            all.add(0, map("refundId", f.id, "refundStatus", f.status, "refundNumber", f.number, "type", String.valueOf(f.type),
                    "goodsName", f.name, "goodsNum", String.valueOf(f.num), "goodsPrice", m(f.price), "refundAmount", m(f.amount),
                    "imgAddress", f.img, "orderId", f.orderId, "goodsId", f.goodsId, "gouwuId", f.lineId,
                    "regundExplain", f.explain, "createTime", time(f.created)));
        }
        return map("order", page(all, r), "count", all.size());
    }

    public Object order_xiang(Req r) {
        Store.Order o = order(r);
        List<Object> info = new ArrayList<>();
        for (Store.Line l : o.lines) info.add(st.lineJson(o, l));
        return map("order_formId", o.id, "orderNumber", o.number, "orderStatus", o.status, "count", o.lines.size(),
                "remark", o.remark, "logisticsCompany", o.courierName, "logisticsNum", o.trackNo, "tradingMethod", o.payMethod,
                "orderAmount", m(o.amount), "hongbao", m(o.hongbao), "update_time", time(o.updated),
                "addressId", o.addr.id, "dizhi", address(o.addr), "orderInfo", info);
    }

    /** Cancels an unpaid order: stock and coupon come back. */
    public Object order_qu(Req r) {
        Store.User u = st.user(r);
        Store.Order o = order(r);
        if (o.status != 0) throw new Fail("只能取消未付款的订单");
        for (Store.Line l : o.lines) st.spec(st.goods(l.goodsId), l.specId).stock += l.num;
        Store.Coupon c = coupon(u, o.couponId == null ? "" : o.couponId);
        if (c != null) c.used = 0;
        st.orders.remove(o);
        return null;
    }

    /** Confirms receipt: the inviter's frozen commission becomes withdrawable. */
    public Object take(Req r) {
        Store.Order o = order(r);
        if (o.status != 2) throw new Fail("订单尚未发货");
        o.status = 4;
        o.receiveTime = o.updated = now();
        Store.User inviter = st.find(o.commissionTo);
        if (inviter != null && o.commission > 0) {
            inviter.freeze = r2(inviter.freeze - o.commission);
            inviter.cash = r2(inviter.cash + o.commission);
            st.rec(inviter, "freeze", 2, o.commission, "转入可提现", "订单" + o.number + "已收货");
            st.rec(inviter, "cash", 3, o.commission, "", "好友购物佣金，订单" + o.number);
            o.commission = 0;
        }
        return null;
    }

    /** Hides one line (gouwuId) with its after-sale entries, or the whole order. */
    public Object shanchuorder(Req r) {
        Store.Order o = order(r);
        String lineId = r.s("gouwuId");
        for (Store.Line l : o.lines) if (lineId.isEmpty() || l.id.equals(lineId)) l.hidden = true;
        for (Store.Refund f : st.refunds) if (f.orderId.equals(o.id) && (lineId.isEmpty() || lineId.equals(f.lineId))) f.hidden = true;
        if (lineId.isEmpty()) o.hidden = true;
        return null;
    }

    // ---- after-sale

    /** type 1: refund of a paid order (order -> 6); type 2: return of received goods (line tuizhuang -> 1). */
    public Object order_tui(Req r) {
        Store.User u = st.user(r);
        Store.Order o = order(r);
        String why = r.s("regundExplain");
        if (why.isEmpty()) throw new Fail("请输入退款说明");
        List<String> imgs = st.uploadAll(r);
        if (r.i("type", 1) == 1) {
            if (o.status != 1 && o.status != 7) throw new Fail("该订单不能申请退款");
            Store.Line first = o.lines.get(0);
            int n = 0;
            for (Store.Line l : o.lines) n += l.num;
            Store.Refund f = refund(u, o, first, 1, why, imgs);
            f.name = first.name + (o.lines.size() > 1 ? "等" + o.lines.size() + "件商品" : "");
            f.num = n;
            f.amount = o.amount;
            o.status = 6;
            o.updated = now();
        } else {
            if (o.status != 4 && o.status != 3) throw new Fail("确认收货后才能申请退货");
            String goodsId = r.s("goodsId");
            int n = 0;
            for (Store.Line l : o.lines) {
                if (l.hidden || (!goodsId.isEmpty() && !goodsId.equals(l.goodsId)) || (l.tuizhuang != 0 && l.tuizhuang != 3)) continue;
                l.tuizhuang = 1;
                refund(u, o, l, 2, why, imgs).status = 1;
                n++;
            }
            if (n == 0) throw new Fail("该商品已申请退货");
        }
        st.notice(u, "售后申请已提交", "订单" + o.number + "的售后申请已提交，请等待商家处理。");
        return null;
    }

    private Store.Refund refund(Store.User u, Store.Order o, Store.Line l, int type, String why, List<String> imgs) {
        Store.Refund f = new Store.Refund();
        f.id = st.id();
        f.number = "TK" + o.number + f.id;
        f.userId = u.id;
        f.orderId = o.id;
        f.lineId = l.id;
        f.goodsId = l.goodsId;
        f.name = l.name;
        f.img = l.img;
        f.num = l.num;
        f.price = l.price;
        f.amount = r2(l.price * l.num);
        f.type = type;
        f.explain = why;
        f.imgs = imgs;
        f.created = now();
        st.refunds.add(f);
        return f;
    }

    /** The return request of an order line, with the shop's return address. */
    public Object tui_wulius(Req r) {
        Store.User u = st.user(r);
        Store.Refund found = null;
        for (Store.Refund f : st.refunds) {
            if (f.userId.equals(u.id) && f.orderId.equals(r.s("order_formId")) && (r.s("goodsId").isEmpty() || f.goodsId.equals(r.s("goodsId")))) found = f;
        }
        if (found == null) throw new Fail("售后申请不存在");
        return tui(found);
    }

    public Object my_tui(Req r) {
        return tui_wulius(r);
    }

    private Map<String, Object> tui(Store.Refund f) {
        return map("refundId", f.id, "orderId", f.orderId, "goodsId", f.goodsId, "goodsName", f.name, "imgAddress", f.img,
                "goodsNum", String.valueOf(f.num), "goodsPrice", m(f.price), "refundAmount", m(f.amount), "refundNumbe", f.number,
                "refundStatus", String.valueOf(f.status), "type", String.valueOf(f.type), "regundExplain", f.explain,
                "refundLogistics", f.logistics, "refundLogisticsNumber", f.logisticsNo, "rufundPhone", f.phone,
                "createTime", time(f.created), "shou", st.seed.returnAddress);
    }

    /** The return shipment of a return request: refundStatus -> 6 (in progress). */
    public Object order_tuis(Req r) {
        Store.User u = st.user(r);
        Store.Refund found = null;
        for (Store.Refund f : st.refunds) if (f.userId.equals(u.id) && f.id.equals(r.s("refundId"))) found = f;
        if (found == null) throw new Fail("售后申请不存在");
        if (found.type != 2 || found.status != 1) throw new Fail("该申请无需填写退货物流");
        if (r.s("refundLogistics").isEmpty() || r.s("refundLogisticsNumber").isEmpty()) throw new Fail("请填写物流公司和单号");
        found.logistics = r.s("refundLogistics");
        found.logisticsNo = r.s("refundLogisticsNumber");
        found.phone = r.s("rufundPhone");
        if (!r.s("regundExplain").isEmpty()) found.explain = r.s("regundExplain");
        found.status = 6;
        return null;
    }

    // ---- reviews

    public Object order_pingxiang(Req r) {
        Store.Order o = order(r);
        Store.Line l = reviewLine(o, r.s("goodsId"));
        if (l == null) l = o.lines.get(0);
        Map<String, Object> bean = st.lineJson(o, l);
        bean.put("goodsNum", String.valueOf(l.num));
        List<Object> info = new ArrayList<>();
        for (Store.Line x : o.lines) info.add(st.lineJson(o, x));
        bean.put("orderInfo", info);
        return bean;
    }

    /** Saves the review on the goods and marks the line reviewed; an order with every line reviewed becomes 3. */
    public Object order_ping(Req r) {
        Store.User u = st.user(r);
        Store.Order o = order(r);
        if (o.status != 4 && o.status != 3) throw new Fail("确认收货后才能评价");
        if (r.s("content").isEmpty()) throw new Fail("请输入评价内容");
        Store.Line l = reviewLine(o, r.s("goodsId"));
        if (l == null) throw new Fail("该商品已评价");
        Store.Review v = new Store.Review();
        v.id = st.id();
        v.userId = u.id;
        v.orderId = o.id;
        v.goodsId = l.goodsId;
        v.content = r.s("content");
        v.score = Math.max(1, Math.min(5, r.i("score", 5)));
        v.imgs = st.uploadAll(r);
        v.time = now();
        st.goods(l.goodsId).reviews.add(v);
        l.pingjia = 1;
        boolean all = true;
        for (Store.Line x : o.lines) all &= x.pingjia == 1;
        if (all) o.status = 3;
        return null;
    }

    private static Store.Line reviewLine(Store.Order o, String goodsId) {
        for (Store.Line l : o.lines) if (l.pingjia == 0 && (goodsId.isEmpty() || l.goodsId.equals(goodsId))) return l;
        return null;
    }

    /** Trace of the order shipped with this tracking number (code), newest step first, times in Unix seconds. */
    public Object wuliu(Req r) {
        Store.User u = st.user(r);
        Store.Order o = null;
        for (Store.Order x : st.orders) if (x.userId.equals(u.id) && !r.s("code").isEmpty() && r.s("code").equals(x.trackNo)) o = x;
        if (o == null) throw new Fail("暂无物流信息");
        List<Object> steps = new ArrayList<>();
        if (o.receiveTime > 0) steps.add(map("time", String.valueOf(o.receiveTime / 1000), "desc", "已签收，签收人：" + o.addr.name + "。感谢使用" + o.courierName));
        steps.add(map("time", String.valueOf(o.shipTime / 1000 + 1), "desc", "快件已发往" + o.addr.area));
        steps.add(map("time", String.valueOf(o.shipTime / 1000), "desc", "【" + o.courierName + "】已揽收，运单号" + o.trackNo));
        return map("name", o.courierName, "kuaidi", o.trackNo,
                "info", map("com", o.courierName, "state", o.receiveTime > 0 ? "3" : "0", "context", steps));
    }

    // ---- addresses (one default)

    public Object take_ye(Req r) {
        List<Object> list = new ArrayList<>();
        for (Store.Address a : st.user(r).addrs) {
            if (a.isDefault == 1) list.add(0, address(a));
            else list.add(address(a));
        }
        return list;
    }

    public Object take_add(Req r) {
        Store.User u = st.user(r);
        Store.Address a = new Store.Address();
        a.id = st.id();
        fill(u, a, r);
        u.addrs.add(a);
        if (u.addrs.size() == 1) a.isDefault = 1;
        return null;
    }

    public Object take_set(Req r) {
        Store.User u = st.user(r);
        fill(u, address(u, r.s("addressId")), r);
        return null;
    }

    public Object take_delete(Req r) {
        Store.User u = st.user(r);
        Store.Address a = address(u, r.s("addressId"));
        u.addrs.remove(a);
        if (a.isDefault == 1 && !u.addrs.isEmpty()) u.addrs.get(0).isDefault = 1;
        return null;
    }

    private static void fill(Store.User u, Store.Address a, Req r) {
        if (r.s("receiveName").isEmpty() || r.s("receivePhone").isEmpty() || r.s("area").isEmpty() || r.s("detailedAddress").isEmpty()) {
            throw new Fail("请完善收货信息");
        }
        a.name = r.s("receiveName");
        a.phone = r.s("receivePhone");
        a.area = r.s("area");
        a.detail = r.s("detailedAddress");
        a.isDefault = r.i("isDefault", 0) == 1 ? 1 : 0;
        if (a.isDefault == 1) for (Store.Address x : u.addrs) if (x != a) x.isDefault = 0;
    }

    private static Store.Address address(Store.User u, String id) {
        for (Store.Address a : u.addrs) if (a.id.equals(id)) return a;
        throw new Fail("收货地址不存在");
    }

    private static Map<String, Object> address(Store.Address a) {
        if (a == null) return null;
        return map("addressId", a.id, "receiveName", a.name, "receivePhone", a.phone, "area", a.area,
                "detailedAddress", a.detail, "isDefault", a.isDefault);
    }

    // ---- lookups

    private boolean mine(Store.User u, Store.Order o) {
        return o.userId.equals(u.id) && o.tierId == null && !o.hidden;
    }

    private Store.Order order(Req r) {
        Store.User u = st.user(r);
        for (Store.Order o : st.orders) if (mine(u, o) && o.id.equals(r.s("order_formId"))) return o;
        throw new Fail("订单不存在");
    }
}
