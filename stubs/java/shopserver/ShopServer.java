/*
 * Stand-in for the shop's server: a small in-memory HTTP server (com.sun.net.httpserver) that
 * speaks the app's protocol. POST /goubaApi/api.php/Index/<method> with a multipart (or url-encoded)
 * "parameter" part holding Base64(AES(JSON)) plus file parts; the reply is always HTTP 200 with
 * {"code":200,"message":"…","recordCount":n,"data":…}, another code with a message for a refusal.
 * GET serves guanyuwm (about us), login.png, /goubaApi/img/*.png, /goubaApi/page/*, /goubaApi/upload/*.
 *
 * Test API (tests only, not the app):
 *   ShopServer s = ShopServer.start(8080);  // binds 127.0.0.1, a fresh store from seed.json
 *   s.stop();  s.port();
 *   s.createUser(phone, password) -> userId    s.findUser(phone) -> userId or null
 *   s.profile(userId) -> the fields `my` returns
 *   s.setBalance(userId, cashDibs)   s.setPayPassword(userId, pw)   s.setCardType(userId, type)
 *   s.orderNumbers(userId) -> newest first    s.orderStatus(orderNumber) -> status, -1 if none
 *   s.shipOrder(orderNumber, company, trackingNumber)   the merchant ships: status 1 -> 2
 *   s.setFunds(userId, freezeDibs, donggu, integral)   s.addRecord(userId, kind, type, amount, remark)
 *   (kind: freeze, cash, ji or donggu, as the wallet lists show them)
 *   s.addCoupon(userId, amount, days, used) (days < 0: expired)   s.feedback() -> what opintion stored
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixvafen.gouba.utils.AESCrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ShopServer {
    static final String API = "/goubaApi/api.php/Index/";
    static final Charset UTF8 = Charset.forName("UTF-8"), ISO = Charset.forName("ISO-8859-1");
    private final HttpServer http;
    private final Store store = new Store();
    private final String base;
    private final Map<String, Object[]> methods = new HashMap<>();
    private volatile int failStatus;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://localhost:" + http.getAddress().getPort();
        // every public method (Req) of the handler classes is a service method of the same name
        for (Object api : new Object[]{new AccountApi(store), new ShopApi(store), new OrderApi(store)}) {
            for (Method m : api.getClass().getDeclaredMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (Modifier.isPublic(m.getModifiers()) && p.length == 1 && p[0] == Req.class) {
                    m.setAccessible(true);
                    methods.put(m.getName(), new Object[]{api, m});
                }
            }
        }
        http.createContext("/goubaApi/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } finally {
                    ex.close();
                }
            }
        });
    }

    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("shop server cannot listen on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // ---- store calls for tests

    public String createUser(String phone, String password) {
        synchronized (store) {
            if (store.byPhone(phone) != null) throw new IllegalStateException(phone + " is already registered");
            return store.newUser(phone, password, null).id;
        }
    }

    public String findUser(String phone) {
        synchronized (store) {
            Store.User u = store.byPhone(phone);
            return u == null ? null : u.id;
        }
    }

    public Map<String, Object> profile(String userId) {
        synchronized (store) {
            Map<String, Object> m = store.userJson(store.userById(userId));
            for (Map.Entry<String, Object> e : m.entrySet()) {
                if (e.getValue() instanceof String && ((String) e.getValue()).startsWith("/goubaApi/")) e.setValue(base + e.getValue());
            }
            return m;
        }
    }

    public void setBalance(String userId, double cashDibs) {
        synchronized (store) {
            store.userById(userId).cash = Store.r2(cashDibs);
        }
    }

    public void setPayPassword(String userId, String payPassword) {
        synchronized (store) {
            store.userById(userId).payPassword = payPassword;
        }
    }

    public void setCardType(String userId, int cardType) {
        synchronized (store) {
            store.userById(userId).cardType = cardType;
        }
    }

    public void setFunds(String userId, double freeze, double donggu, int integral) {
        synchronized (store) {
            Store.User u = store.userById(userId);
            u.freeze = Store.r2(freeze);
            u.donggu = Store.r2(donggu);
            u.integral = integral;
        }
    }

    public void addRecord(String userId, String kind, int type, double amount, String remark) {
        synchronized (store) {
            store.rec(store.userById(userId), kind, type, amount, remark, remark);
        }
    }

    public void addCoupon(String userId, double amount, int days, boolean used) {
        synchronized (store) {
            Store.Coupon c = new Store.Coupon();
            c.id = store.id();
            c.amount = amount;
            c.content = "满" + Store.m(amount * 10) + "可用";
            c.expire = Store.now() + days * 86400000L;
            c.used = used ? 1 : 0;
            store.userById(userId).coupons.add(c);
        }
    }

    public List<Map<String, Object>> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    public List<String> orderNumbers(String userId) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (Store.Order o : store.orders) if (o.userId.equals(userId) && o.tierId == null) list.add(0, o.number);
            return list;
        }
    }

    public int orderStatus(String orderNumber) {
        synchronized (store) {
            Store.Order o = store.orderByNumber(orderNumber);
            return o == null ? -1 : o.status;
        }
    }

    public void shipOrder(String orderNumber, String company, String trackingNumber) {
        synchronized (store) {
            Store.Order o = store.orderByNumber(orderNumber);
            if (o == null || o.status != 1) throw new IllegalStateException("order " + orderNumber + " is not waiting for shipment");
            if (company != null) o.courierName = company;
            o.trackNo = trackingNumber;
            o.status = 2;
            o.shipTime = o.updated = System.currentTimeMillis();
            store.notice(store.userById(o.userId), "订单已发货", "您的订单" + o.number + "已由" + o.courierName + "发出，运单号" + trackingNumber + "。");
        }
    }

    /** Finishes a return shipped back, as the merchant does once the goods arrive: refundStatus 4, the line 退货成功. */
    public void finishReturn(String refundNumber) {
        synchronized (store) {
            for (Store.Refund f : store.refunds) {
                if (!f.number.equals(refundNumber)) continue;
                if (f.type != 2 || f.status != 6) throw new IllegalStateException("return " + refundNumber + " is not shipped back");
                f.status = 4;
                for (Store.Order o : store.orders) for (Store.Line l : o.lines) if (l.id.equals(f.lineId)) l.tuizhuang = 2;
                store.notice(store.userById(f.userId), "退货成功", "您的退货" + f.number + "已完成，退款" + Store.m(f.amount) + "元将原路退回。");
                return;
            }
            throw new IllegalStateException("no return " + refundNumber);
        }
    }

    /** Makes every service call answer this HTTP status with no body, as a broken server would; 0 answers again. */
    public void failCalls(int status) {
        failStatus = status;
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        if (failStatus != 0 && path.startsWith(API)) {
            ex.sendResponseHeaders(failStatus, -1);
        } else if (path.startsWith(API) && "POST".equals(ex.getRequestMethod())) {
            byte[] body = readAll(ex.getRequestBody());
            send(ex, "application/json; charset=utf-8", call(path.substring(API.length()), ex.getRequestHeaders().getFirst("Content-Type"), body));
        } else if (path.equals(API + "guanyuwm")) {
            send(ex, "text/html; charset=utf-8", page("about", query));
        } else if (path.startsWith("/goubaApi/page/")) {
            byte[] html = page(path.substring("/goubaApi/page/".length()), query);
            if (html == null) notFound(ex); else send(ex, "text/html; charset=utf-8", html);
        } else if (path.equals("/goubaApi/login.png") || path.startsWith("/goubaApi/img/")) {
            send(ex, "image/png", png(path, path.endsWith("login.png") ? 240 : 96));
        } else if (path.startsWith("/goubaApi/upload/")) {
            String[] p = path.substring("/goubaApi/upload/".length()).split("/");
            Part f;
            synchronized (store) {
                f = store.uploads.get(p[0]);
            }
            if (f == null) notFound(ex);
            else {
                String type = URLConnection.guessContentTypeFromName(f.filename);
                send(ex, type == null ? "application/octet-stream" : type, f.data);
            }
        } else notFound(ex);
    }

    private byte[] call(String name, String contentType, byte[] body) {
        Map<String, Object> res = new LinkedHashMap<>();
        int code = 200;
        String message = "操作成功";
        Object data = null;
        Object[] h = methods.get(name);
        try {
            if (h == null) throw new Fail("接口不存在：" + name);
            Req r = parse(contentType, body);
            synchronized (store) {
                data = ((Method) h[1]).invoke(h[0], r);
            }
        } catch (Fail e) {
            code = 400;
            message = e.getMessage();
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            code = c instanceof Fail ? 400 : 500;
            message = c instanceof Fail ? c.getMessage() : "服务器错误：" + c;
            if (!(c instanceof Fail)) c.printStackTrace();
        } catch (IllegalAccessException | RuntimeException e) {
            code = 500;
            message = "服务器错误：" + e;
        }
        int count = 0;
        if (data instanceof List) count = ((List<?>) data).size();
        else if (data instanceof Map) {
            Object n = ((Map<?, ?>) data).containsKey("counts") ? ((Map<?, ?>) data).get("counts") : ((Map<?, ?>) data).get("count");
            if (n instanceof Integer) count = (Integer) n;
        }
        res.put("code", code);
        res.put("message", message);
        res.put("recordCount", count);
        // a refusal carries no data: "[]" would not parse where the app expects an object
        if (code == 200) res.put("data", data == null ? new ArrayList<Object>() : data);
        return gson.toJson(absolute(gson.toJsonTree(res))).getBytes(UTF8);
    }

    /** Stored paths "/goubaApi/…" become full URLs of this server, also inside HTML (src="/goubaApi/…"). */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/goubaApi/") || s.contains("\"/goubaApi/")) {
                return new JsonPrimitive((s.startsWith("/goubaApi/") ? base : "") + s.replace("\"/goubaApi/", "\"" + base + "/goubaApi/"));
            }
        }
        return e;
    }

    private byte[] page(String key, String query) {
        String html;
        synchronized (store) {
            html = store.seed.pages.get(key);
        }
        if (html == null) return null;
        String code = "";
        if (query != null) for (String kv : query.split("&")) if (kv.startsWith("code=")) code = decode(kv.substring(5));
        return html.replace("{code}", code.replace("<", "")).replace("\"/goubaApi/", "\"" + base + "/goubaApi/").getBytes(UTF8);
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private static void notFound(HttpExchange ex) throws IOException {
        byte[] b = "not found".getBytes(UTF8);
        ex.sendResponseHeaders(404, b.length);
        ex.getResponseBody().write(b);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- request: the decrypted "parameter" JSON and the file parts

    static Req parse(String contentType, byte[] body) {
        String ct = contentType == null ? "" : contentType;
        String parameter = null;
        List<Part> files = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (ct.toLowerCase().startsWith("multipart/") && b.find()) {
            for (Part p : multipart(body, b.group(1))) {
                if ("parameter".equals(p.name) && p.filename == null) parameter = new String(p.data, UTF8);
                else files.add(p);
            }
        } else {
            for (String kv : new String(body, UTF8).split("&")) {
                if (kv.startsWith("parameter=")) parameter = decode(kv.substring(10));
            }
        }
        Collections.sort(files, new Comparator<Part>() {
            @Override
            public int compare(Part a, Part b) {
                return a.name.compareTo(b.name);
            }
        });
        JsonObject json = new JsonObject();
        if (parameter != null && !parameter.trim().isEmpty()) {
            try {
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESCrypt.KEY.getBytes(UTF8), "AES"), new IvParameterSpec(AESCrypt.IV.getBytes(UTF8)));
                String text = new String(c.doFinal(Base64.getMimeDecoder().decode(parameter.trim())), UTF8);
                json = new JsonParser().parse(text).getAsJsonObject();
            } catch (Exception e) {
                throw new Fail("参数解密失败");
            }
        }
        return new Req(json, files);
    }

    static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(ISO), blank = "\r\n\r\n".getBytes(ISO);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, UTF8);
            Part p = new Part();
            p.name = attr(head, "name");
            p.filename = attr(head, "filename");
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (p.name != null) parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?<![A-Za-z])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A solid-colour PNG, its colour taken from the name. */
    static byte[] png(String name, int size) {
        int h = name.hashCode();
        int r = 70 + (h & 0x7f), g = 70 + ((h >> 8) & 0x7f), b = 70 + ((h >> 16) & 0x7f);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(b);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            DeflaterOutputStream dz = new DeflaterOutputStream(z);
            dz.write(raw.toByteArray());
            dz.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(d, "IDAT", z.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(ISO);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}

/** One request: the decrypted JSON and the file parts (sorted by part name). Scalars may be numbers or strings. */
class Req {
    final JsonObject p;
    final List<Part> files;

    Req(JsonObject p, List<Part> files) {
        this.p = p;
        this.files = files;
    }

    boolean has(String k) {
        return p.has(k) && !p.get(k).isJsonNull();
    }

    String s(String k) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    int i(String k, int def) {
        String v = s(k);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + k);
        }
    }

    double d(String k) {
        String v = s(k).replace("￥", "");
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + k);
        }
    }

    Part file(String name) {
        for (Part f : files) if (name.equals(f.name)) return f;
        return null;
    }
}

/** A multipart part: name and filename from Content-Disposition. */
class Part {
    String name, filename;
    byte[] data;
}

/** A refused request: answered with code 400 and this message. */
class Fail extends RuntimeException {
    Fail(String message) {
        super(message);
    }
}
