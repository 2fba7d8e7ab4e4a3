/*
 * Stand-in for the shop's server: account, money and shareholder/team methods of api.php/Index.
 * Each public method is the service method of the same name.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static shopserver.Store.js;
import static shopserver.Store.m;
import static shopserver.Store.map;
import static shopserver.Store.page;
import static shopserver.Store.r2;
import static shopserver.Store.time;

class AccountApi {
    private final Store st;

    AccountApi(Store st) {
        this.st = st;
    }

    // ---- login and registration ("code" is the device id)

    public Object login(Req r) {
        Store.User u = known(r.s("userPhone"));
        if (u.password == null || !u.password.equals(r.s("loginPassword"))) throw new Fail("密码错误");
        return signIn(u, r);
    }

    public Object codezhuce(Req r) {
        return signIn(known(r.s("userPhone")), r);
    }

    public Object zhuce(Req r) {
        String phone = r.s("userPhone");
        if (phone.isEmpty()) throw new Fail("手机号不能为空");
        if (r.s("loginPassword").isEmpty()) throw new Fail("密码不能为空");
        if (st.byPhone(phone) != null) throw new Fail("该手机号已注册");
        Store.User inviter = st.byCode(r.s("invitationCode"));
        if (inviter == null) throw new Fail("邀请码不存在");
        return signIn(st.newUser(phone, r.s("loginPassword"), inviter), r);
    }

    public Object thirdLogin(Req r) {
        Store.User u = wechat(r.s("open_id"));
        if (u == null) throw new Fail("该微信还未绑定手机号");
        return signIn(u, r);
    }

    public Object disanf(Req r) {
        return map("disanfang", wechat(r.s("open_id")) == null ? 0 : 1);
    }

    public Object telzhu(Req r) {
        return map("status", st.byPhone(r.s("userPhone")) == null ? 0 : 1);
    }

    /** Binds the WeChat open_id to the account of this phone, creating it (inviter = yqm) if absent. */
    public Object three_zhuce(Req r) {
        String phone = r.s("userPhone"), openId = r.s("open_id");
        if (openId.isEmpty()) throw new Fail("微信授权信息缺失");
        Store.User u = st.byPhone(phone);
        if (u == null) {
            Store.User inviter = null;
            if (!r.s("yqm").isEmpty() && (inviter = st.byCode(r.s("yqm"))) == null) throw new Fail("邀请码不存在");
            u = st.newUser(phone, null, inviter);
            if (!r.s("userName").isEmpty()) u.nickName = r.s("userName");
            if (!r.s("img").isEmpty()) u.headImg = r.s("img");
        }
        Store.User old = wechat(openId);
        if (old != null) old.wxOpenId = null;
        u.wxOpenId = openId;
        return signIn(u, r);
    }

    public Object otherlogin(Req r) {
        Store.User u = st.user(r);
        String code = r.s("code");
        return map("shebei", u.device != null && !code.isEmpty() && !code.equals(u.device) ? 2 : 1);
    }

    public Object my(Req r) {
        Store.User u = st.user(r);
        if (!r.s("code").isEmpty()) u.device = r.s("code");
        return st.userJson(u);
    }

    private Store.User known(String phone) {
        Store.User u = st.byPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        return u;
    }

    private Store.User wechat(String openId) {
        if (openId.isEmpty()) return null;
        for (Store.User u : st.users) if (openId.equals(u.wxOpenId)) return u;
        return null;
    }

    private Object signIn(Store.User u, Req r) {
        if (!r.s("code").isEmpty()) u.device = r.s("code");
        return st.userJson(u);
    }

    // ---- profile and security

    public Object alter(Req r) {
        Store.User u = st.user(r);
        if (r.has("nickName")) {
            if (r.s("nickName").isEmpty()) throw new Fail("昵称不能为空");
            u.nickName = r.s("nickName");
        }
        if (r.has("sex")) u.sex = r.i("sex", 1) == 2 ? 2 : 1;
        if (r.has("address")) u.address = r.s("address");
        Part f = r.file("headImg");
        if (f != null) u.headImg = st.upload(f);
        return null;
    }

    public Object changePassword(Req r) {
        Store.User u = st.user(r);
        if (u.password == null || !u.password.equals(r.s("loginPasswords"))) throw new Fail("原密码错误");
        if (r.s("loginPassword").isEmpty()) throw new Fail("新密码不能为空");
        u.password = r.s("loginPassword");
        return null;
    }

    public Object forgot(Req r) {
        Store.User u = known(r.s("tel"));
        if (r.s("password").isEmpty()) throw new Fail("密码不能为空");
        u.password = r.s("password");
        return null;
    }

    public Object paypassword(Req r) {
        Store.User u = st.user(r);
        if (!u.phone.equals(r.s("tel"))) throw new Fail("手机号与当前账号不一致");
        if (!r.s("zfpassword").matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
        u.payPassword = r.s("zfpassword");
        return null;
    }

    /** Real-name request: card_type 2 (under review) until the shop approves it (1) or refuses it (4). */
    public Object autonym_set(Req r) {
        Store.User u = st.user(r);
        if (u.cardType == 1) throw new Fail("不能重复审核");
        if (u.cardType == 2) throw new Fail("审核中，信息不可修改");
        if (r.s("card_name").isEmpty() || r.s("cardId").isEmpty()) throw new Fail("请填写真实姓名和身份证号");
        if (r.file("cardFace") == null || r.file("cardBack") == null || r.file("handCard") == null) throw new Fail("请上传身份证照片");
        u.cardName = r.s("card_name");
        u.cardId = r.s("cardId");
        u.cardImgs = st.uploadAll(r);
        u.cardType = 2;
        st.notice(u, "实名认证已提交", "您的实名认证资料已提交，请耐心等待审核。");
        return null;
    }

    /** Withdrawal account: type 1 WeChat (open_id), 2 Alipay (open_id = account, name = real name). */
    public Object bangding(Req r) {
        Store.User u = st.user(r);
        if (r.s("open_id").isEmpty()) throw new Fail("绑定账号不能为空");
        // a first binding from the settings sends the pay password typed in its popup
        if (r.has("zfpassword") && u.payPassword == null) throw new Fail("请先设置支付密码");
        if (r.has("zfpassword") && !u.payPassword.equals(r.s("zfpassword"))) throw new Fail("支付密码错误");
        if (r.i("type", 1) == 2) {
            if (r.s("name").isEmpty()) throw new Fail("请输入支付宝实名");
            u.zfbAccount = r.s("open_id");
            u.zfbName = r.s("name");
            u.zfb = 1;
        } else {
            u.wxBind = r.s("open_id");
            u.wx = 1;
        }
        return null;
    }

    public Object xieyi(Req r) {
        return map("xieyi", st.seed.texts.get("xieyi"));
    }

    public Object gudongshuo(Req r) {
        return map("explanContent", st.seed.texts.get("gudongshuo"));
    }

    public Object opintion(Req r) {
        Store.User u = st.user(r);
        if (r.s("content").isEmpty()) throw new Fail("请输入反馈内容");
        st.feedback.add(map("userId", u.id, "content", r.s("content"), "imgs", st.uploadAll(r), "time", time(Store.now())));
        return null;
    }

    // ---- money and points

    public Object money_dong(Req r) {
        Store.User u = st.user(r);
        return history(r, u, "freeze", m(u.freeze), "record");
    }

    public Object money(Req r) {
        Store.User u = st.user(r);
        return history(r, u, "cash", m(u.cash), "record");
    }

    public Object my_ji(Req r) {
        Store.User u = st.user(r);
        return history(r, u, "ji", String.valueOf(u.integral), "record");
    }

    public Object donggu(Req r) {
        Store.User u = st.user(r);
        return history(r, u, "donggu", m(u.donggu), "record");
    }

    public Object integral(Req r) {
        Store.User u = st.user(r);
        return history(r, u, "ji", String.valueOf(u.integral), "ji");
    }

    private Object history(Req r, Store.User u, String kind, String balance, String key) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = u.recs.size() - 1; i >= 0; i--) {
            Store.Rec x = u.recs.get(i);
            if (!x.kind.equals(kind)) continue;
            String t = time(x.time);
            if (kind.equals("cash")) all.add(map("cashIncomeType", x.type, "amount", m(x.amount), "remark", x.remark, "addtime", t));
            else if (kind.equals("ji")) all.add(map("recordType", x.type, "payInteral", String.valueOf((int) x.amount), "addtime", t));
            else all.add(map("incomeType", x.type, "freezeAmount", m(x.amount), "freezePurpose", x.purpose, "remark", x.remark, "createTime", t));
        }
        Map<String, Object> bei = map("explanContent", st.seed.texts.get("bei_" + kind), "name", st.seed.kefuName, "dizhi", st.seed.kefuPage);
        return map(key, page(all, r), "count", all.size(), "money", balance, "card_type", String.valueOf(u.cardType), "bei", bei);
    }

    public Object integral_qian(Req r) {
        Store.User u = st.user(r);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(u.lastSign)) throw new Fail("今天已签到");
        int points = st.seed.signPoints;
        u.lastSign = today;
        u.integral += points;
        st.rec(u, "ji", 1, points, "签到积分", "每日签到");
        return map("jifen", String.valueOf(points), "integral", String.valueOf(u.integral));
    }

    public Object tixian_ye(Req r) {
        Store.User u = st.user(r);
        return map("cashDibs", m(u.cash), "huansuan", st.seed.huansuan, "explanContent", st.seed.texts.get("tixian"),
                "wxId", u.wx, "zfbId", u.zfb, "type", st.seed.tixianType);
    }

    /** Withdrawal: takes amount × (1 + huansuan) from cashDibs. */
    public Object tixian(Req r) {
        Store.User u = st.user(r);
        double amount = r2(r.d("amount"));
        boolean wx = r.i("type", 2) == 1;
        if (amount <= 0) throw new Fail("请输入提现金额");
        if (u.cardType != 1) throw new Fail("请先通过实名认证");
        if (wx && st.seed.tixianType != 1) throw new Fail("暂不支持提现到微信");
        if (wx ? u.wx != 1 : u.zfb != 1) throw new Fail(wx ? "请先绑定微信" : "请先绑定支付宝");
        if (u.payPassword == null) throw new Fail("请先设置支付密码");
        if (!u.payPassword.equals(r.s("zfpassword"))) throw new Fail("支付密码错误");
        // the fee is rounded up to the cent, as the withdrawal screen shows it
        double fee = new BigDecimal(Double.toString(amount * st.seed.huansuan)).setScale(2, RoundingMode.UP).doubleValue();
        if (amount + fee > u.cash + 1e-9) throw new Fail("余额不足");
        u.cash = r2(u.cash - amount - fee);
        st.rec(u, "cash", 6, amount, "", "提现到" + (wx ? "微信" : "支付宝"));
        if (fee > 0) st.rec(u, "cash", 7, fee, "", "提现手续费");
        st.notice(u, "提现申请已提交", "您申请提现" + m(amount) + "元（手续费" + m(fee) + "元），预计1-3个工作日到账。");
        return map("cashDibs", m(u.cash));
    }

    // ---- shareholders and team

    public Object jiarugudong(Req r) {
        st.user(r);
        return st.seed.tiers;
    }

    /** Creates the unpaid shareholder order; yuepay then makes the user a shareholder of that tier. */
    public Object jiagudong(Req r) {
        Store.User u = st.user(r);
        JsonObject t = st.tier(r.s("partnerTaskId"));
        if (u.gudongType == 1) throw new Fail("您本月已加入股东，不能重复加入");
        if (u.cardType != 1) throw new Fail("请先通过实名认证");
        Store.Order o = st.newOrder(u);
        o.tierId = js(t, "partnerTaskId");
        o.amount = Double.parseDouble(js(t, "shareCapital"));
        st.orders.add(o);
        return o.number;
    }

    /** The downline: count = members who bought since joining (task progress), liang = the target, counts = list total. */
    public Object gudong(Req r) {
        Store.User u = st.user(r);
        boolean holder = u.gudongType == 1;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.User x : st.team(u)) {
            all.add(map("userId", x.id, "nickName", x.nickName, "headImg", x.headImg, "time", time(x.created),
                    "sum", m(st.spent(x, holder ? u.gudongSince : 0))));
        }
        return map("list", page(all, r), "count", holder ? st.taskDone(u) : 0, "counts", all.size(),
                "liang", holder ? js(st.tier(u.tierId), "partnerTaskNumber") : "0", "explanContent", st.seed.texts.get("gudong"));
    }

    /** Leaving: the shareholder frozen funds move to the withdrawable balance. */
    public Object gudong_tui(Req r) {
        Store.User u = st.user(r);
        if (u.gudongType != 1) throw new Fail("您还不是股东");
        if (u.donggu > 0) {
            st.rec(u, "donggu", 2, u.donggu, "转入可提现", "退出股东");
            st.rec(u, "cash", 5, u.donggu, "", "股东冻结金额转入");
            u.cash = r2(u.cash + u.donggu);
            u.donggu = 0;
        }
        u.gudongType = 0;
        u.gudongLeve = 0;
        u.tierId = null;
        u.rewarded = false;
        st.notice(u, "已退出股东", "您已退出股东身份。");
        return null;
    }

    public Object indexs(Req r) {
        Store.User u = st.user(r);
        List<Map<String, Object>> all = members(u, "");
        return map("list", page(all, r), "count", all.size(), "invitationCode", u.code, "lianjie", "/goubaApi/page/invite?code=" + u.code);
    }

    public Object soutuan(Req r) {
        Store.User u = st.user(r);
        List<Map<String, Object>> all = members(u, r.s("goodsName"));
        return map("list", page(all, r), "count", all.size());
    }

    private List<Map<String, Object>> members(Store.User u, String text) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.User x : st.team(u)) {
            if (x.nickName.contains(text) || x.phone.contains(text)) {
                all.add(map("userId", x.id, "nickName", x.nickName, "userPhone", x.phone, "headImg", x.headImg, "invitationCode", x.code));
            }
        }
        return all;
    }
}
