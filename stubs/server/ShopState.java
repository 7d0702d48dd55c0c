// Part of the stand-in for the shop's backend, which can't be had here (stubs/server; used by the tests and the start command).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import server.Envelope.Fail;

/**
 * Part of the stand-in for the shop's backend (for tests and the start command): its in-memory
 * state, seeded from the data file (catalogue, pages, estates, parking, seed users, posts and
 * messages), and the account, information and message methods. Goods, cart, orders and payment
 * are in {@link Mall}; parking and the coin-exchange forum in {@link Community}. Every call runs
 * under this object's lock.
 */
public class ShopState {
    /** The data file; -Dhousemillion.shop_data overrides the path (relative to the working directory). */
    public static final String DATA = System.getProperty("housemillion.shop_data", "stubs/server/shop-data.json");
    static final String[][] COINS = {{"cxpay", "gcoinc", "畅选币"}, {"txpay", "gcoint", "专柜币"}, {"xjpay", "gcoinx", "思肯币"}};

    final JSONObject data;
    final JSONObject config;
    String base = "http://127.0.0.1/";
    private int seq;
    private final Random random = new Random();

    final List<JSONObject> users = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<JSONObject> addresses = new ArrayList<>();
    final List<JSONObject> recharges = new ArrayList<>();
    final List<JSONObject> paylogs = new ArrayList<>();
    final List<JSONObject> messages = new ArrayList<>();
    final Set<String> read = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Mall mall;
    final Community community;

    public ShopState() {
        this(DATA);
    }

    public ShopState(String dataFile) {
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        config = data.getJSONObject("config");
        for (Object o : data.getJSONArray("users")) {
            JSONObject seed = (JSONObject) o;
            JSONObject u = newUser(seed.getString("phone"), seed.getString("password"));
            for (String k : seed.keySet()) {
                if (k.startsWith("gcoin") || k.equals("gmoney") || k.equals("ungcoinx")) u.put(k, dec(seed.get(k)));
                else if (!k.equals("eno")) u.put(k, seed.get(k));
            }
            if (seed.containsKey("eno")) bind(u, seed.getString("eno"));
        }
        for (Object o : data.getJSONObject("messages").getJSONArray("items")) {
            JSONObject m = ((JSONObject) o).clone();
            m.put("uid", 0L);
            messages.add(m);
        }
        mall = new Mall(this);
        community = new Community(this);
    }

    /** Runs one API method with its decrypted parameters; returns the reply data (null for none). */
    public synchronized Object call(String method, JSONObject p) {
        if (method.startsWith("Goods.") || method.startsWith("ShoppingCar.") || method.startsWith("Order.")
                || method.startsWith("Payment.") || method.equals("Member.Address.LgsTrackData")) {
            return mall.call(method, p);
        }
        if (method.startsWith("Parking.") || method.startsWith("ExchangeGcoin.")) return community.call(method, p);
        switch (method) {
            case "ShortMessageService": return sms(p);
            case "Member.Register.Mobile": return register(p);
            case "Member.Login.Password": {
                JSONObject u = byPhone(str(p, "phone"));
                if (!u.getString("password").equals(str(p, "password"))) throw new Fail("1", "密码错误");
                return userOut(u);
            }
            case "Member.Login.ShortMessageVerifyCode": {
                JSONObject u = byPhone(str(p, "phone"));
                String sent = smsCodes.remove(u.getString("phone"));
                if (!str(p, "vcode").isEmpty() && !str(p, "vcode").equals(sent)) throw new Fail("1", "验证码错误");
                return userOut(u);
            }
            case "Member.Information": return userOut(user(p));
            case "Member.ForgetPassword": {
                JSONObject u = byPhone(str(p, "phone"));
                u.put("password", need(p, "password", "请输入新密码"));
                return null;
            }
            case "Member.Modify.Password": {
                JSONObject u = user(p);
                if (!u.getString("password").equals(str(p, "password_old"))) throw new Fail("1", "原密码错误");
                u.put("password", need(p, "password", "请输入新密码"));
                return null;
            }
            case "Member.Modify.PaymentPassword":
                user(p).put("paypwd", need(p, "password", "请输入支付密码"));
                return null;
            case "Member.Modify.Information": return modify(p);
            case "Member.Recharge.Android": return recharge(p);
            case "Member.Recharge.Log": return list(page(mine(recharges, user(p)), p));
            case "Member.Statistics.Paylog": return paylog(p);
            case "Member.Address.List": return list(mine(addresses, user(p)));
            case "Member.Address.Add":
            case "Member.Address.Modify": return saveAddress(p, method.endsWith("Add"));
            case "Member.Address.Remove": {
                JSONObject a = address(user(p), str(p, "id"));
                addresses.remove(a);
                return null;
            }
            case "Member.Address.Default": {
                JSONObject u = user(p);
                JSONObject a = address(u, str(p, "id"));
                if ("1".equals(str(p, "chk"))) for (JSONObject o : mine(addresses, u)) o.put("chk", 0);
                a.put("chk", "1".equals(str(p, "chk")) ? 1 : 0);
                return null;
            }
            case "Member.Address.Estate": return data.getJSONArray("estates");
            case "Member.Bind.Estate": {
                JSONObject u = user(p);
                if (!bind(u, str(p, "eno"))) throw new Fail("1", "小区不存在");
                return null;
            }
            case "MessageCenter.Unread": return unread(user(p));
            case "MessageCenter.Item": return messageItems(p);
            case "MessageCenter.SetReadState": {
                JSONObject u = user(p);
                for (JSONObject m : visible(u, str(p, "action"))) read.add(u.get("uid") + "|" + m.get("id"));
                return null;
            }
            case "Common.Basic.Information": return basic(p);
            case "Information.Single": {
                if (!data.getJSONObject("pages").containsKey(str(p, "cid"))) throw new Fail("1", "内容不存在");
                return obj("cont", base + "page/single/" + str(p, "cid"));
            }
            case "Information.Advertisement": {
                JSONArray out = new JSONArray();
                JSONArray banners = data.getJSONObject("banners").getJSONArray(str(p, "cid"));
                for (Object o : banners == null ? new JSONArray() : banners) {
                    JSONObject b = ((JSONObject) o).clone();
                    b.put("pic", url(b.getString("pic")));
                    if ("url".equals(b.getString("type"))) b.put("param", url(b.getString("param")));
                    out.add(b);
                }
                return list(out);
            }
            case "Information.News": {
                JSONArray out = new JSONArray();
                for (Object o : data.getJSONArray("news")) {
                    JSONObject n = (JSONObject) o;
                    out.add(obj("id", n.get("id"), "title", n.get("title"), "url", base + "page/news/" + n.get("id")));
                }
                return list(out);
            }
            default:
                throw new Fail("404", "未知的接口：" + method);
        }
    }

    // ---- accounts ----

    private JSONObject newUser(String phone, String password) {
        JSONObject u = new JSONObject();
        u.put("id", ++seq);
        u.put("uid", 10000000L + seq);
        u.put("phone", phone);
        u.put("password", password);
        u.put("paypwd", "");
        u.put("uname", "用户" + phone.substring(phone.length() - 4));
        u.put("sex", "");
        u.put("photo", "avatar.png");
        u.put("level", 1);
        for (String k : new String[]{"prov", "city", "area", "estate", "eno"}) u.put(k, "");
        for (String k : new String[]{"gcoinc", "gcoint", "gcoinx", "gmoney", "ungcoinx"}) u.put(k, BigDecimal.ZERO);
        users.add(u);
        return u;
    }

    private Object sms(JSONObject p) {
        String phone = str(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("1", "手机号码格式错误");
        boolean known = find(phone) != null;
        if (str(p, "prm_url").endsWith("Register") && known) throw new Fail("1", "该手机号已注册");
        if (str(p, "prm_url").endsWith("Login") && !known) throw new Fail("1", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return obj("vcode", code);
    }

    private Object register(JSONObject p) {
        String phone = str(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("1", "手机号码格式错误");
        if (find(phone) != null) throw new Fail("1", "该手机号已注册");
        JSONObject u = newUser(phone, need(p, "password", "请输入密码"));
        JSONObject gift = config.getJSONObject("signup");
        for (String[] c : COINS) {
            if (gift.containsKey(c[1])) move(u, c[1], dec(gift.get(c[1])), "注册赠送", "");
        }
        return userOut(u);
    }

    private Object modify(JSONObject p) {
        JSONObject u = user(p);
        String phone = str(p, "phone");
        if (!phone.isEmpty() && !phone.equals(u.getString("phone"))) {
            if (!phone.matches("1\\d{10}")) throw new Fail("1", "手机号码格式错误");
            if (find(phone) != null) throw new Fail("1", "该手机号已被使用");
            u.put("phone", phone);
        }
        if (!str(p, "uname").isEmpty()) u.put("uname", str(p, "uname"));
        if (!str(p, "sex").isEmpty()) u.put("sex", str(p, "sex"));
        return null;
    }

    JSONObject find(String phone) {
        for (JSONObject u : users) if (u.getString("phone").equals(phone)) return u;
        return null;
    }

    private JSONObject byPhone(String phone) {
        JSONObject u = find(phone);
        if (u == null) throw new Fail("1", "该手机号未注册");
        return u;
    }

    JSONObject byUid(Object uid) {
        for (JSONObject u : users) if (u.get("uid").toString().equals(String.valueOf(uid))) return u;
        return null;
    }

    /** The calling user, by the uid parameter. */
    JSONObject user(JSONObject p) {
        JSONObject u = byUid(str(p, "uid"));
        if (u == null) throw new Fail("1", "请先登录");
        return u;
    }

    JSONObject userOut(JSONObject u) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "uid", "uname", "sex", "level", "prov", "city", "area", "estate", "eno", "paypwd"}) {
            o.put(k, u.get(k));
        }
        o.put("photo", url(u.getString("photo")));
        o.put("phone", Long.parseLong(u.getString("phone")));
        BigDecimal all = BigDecimal.ZERO;
        for (String k : new String[]{"gcoinc", "gcoint", "gcoinx", "gmoney", "ungcoinx"}) o.put(k, money(u.getBigDecimal(k)));
        for (String[] c : COINS) all = all.add(u.getBigDecimal(c[1]));
        o.put("gcoin", money(all));
        return o;
    }

    private boolean bind(JSONObject u, String eno) {
        for (Object p : data.getJSONArray("estates")) {
            for (Object c : ((JSONObject) p).getJSONArray("item")) {
                for (Object a : ((JSONObject) c).getJSONArray("item")) {
                    for (Object e : ((JSONObject) a).getJSONArray("item")) {
                        if (((JSONObject) e).getString("eno").equals(eno)) {
                            u.put("prov", ((JSONObject) p).get("prov"));
                            u.put("city", ((JSONObject) c).get("city"));
                            u.put("area", ((JSONObject) a).get("area"));
                            u.put("estate", ((JSONObject) e).get("estate"));
                            u.put("eno", eno);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // ---- coins, recharge and statements ----

    /** Coin key (gcoinc, gcoint, gcoinx) of a pay type (cxpay, txpay, xjpay), or of itself. */
    static String coin(String pytype) {
        for (String[] c : COINS) if (c[0].equals(pytype) || c[1].equals(pytype)) return c[1];
        throw new Fail("1", "不支持的支付方式");
    }

    static String coinName(String key) {
        for (String[] c : COINS) if (c[1].equals(key) || c[0].equals(key)) return c[2];
        return key;
    }

    /** Moves a user's coins by delta (negative for a payment) and writes the statement entry. */
    void move(JSONObject u, String key, BigDecimal delta, String title, String ordNo) {
        BigDecimal now = u.getBigDecimal(key).add(delta);
        if (now.signum() < 0) throw new Fail("1", coinName(key) + "余额不足");
        u.put(key, now);
        JSONObject log = obj("no", no("L"), "uid", u.get("uid"), "title", title, "pytype", coinName(key), "times", now(),
                "ordNo", ordNo, "chk", 0);
        log.put("gcoin", (delta.signum() > 0 ? "+" : "") + money(delta));
        log.put("amount", delta);
        paylogs.add(0, log);
    }

    private Object recharge(JSONObject p) {
        JSONObject u = user(p);
        BigDecimal money;
        try {
            money = new BigDecimal(str(p, "money"));
        } catch (NumberFormatException e) {
            throw new Fail("1", "请输入正确的充值数额");
        }
        if (money.signum() <= 0) throw new Fail("1", "请输入正确的充值数额");
        String type = coin(str(p, "type").isEmpty() ? "gcoinc" : str(p, "type"));
        JSONObject r = obj("no", no("R"), "uid", u.get("uid"), "money", money(money), "gcoin", money(money),
                "type", type, "gdata", coinName(type) + "充值", "title", "待支付", "payTime", "", "payType", "",
                "payNum", u.getString("phone"), "payNo", "", "times", now());
        recharges.add(0, r);
        return obj("no", r.get("no"));
    }

    private Object paylog(JSONObject p) {
        JSONObject u = user(p);
        String io = str(p, "io");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : mine(paylogs, u)) {
            int sign = l.getBigDecimal("amount").signum();
            if (io.equals("1") && sign < 0 || io.equals("-1") && sign > 0) continue;
            rows.add(l);
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : page(rows, p)) {
            JSONObject o = l.clone();
            o.remove("amount");
            out.add(o);
            l.put("chk", 1);
        }
        return list(out);
    }

    // ---- addresses ----

    JSONObject address(JSONObject u, String id) {
        for (JSONObject a : mine(addresses, u)) if (a.getString("id").equals(id)) return a;
        throw new Fail("1", "收货地址不存在");
    }

    private Object saveAddress(JSONObject p, boolean add) {
        JSONObject u = user(p);
        JSONObject a = add ? obj("id", String.valueOf(++seq), "uid", u.get("uid")) : address(u, str(p, "id"));
        for (String k : new String[]{"name", "phone", "prov", "city", "area", "addr"}) {
            a.put(k, need(p, k, "请填写完整的收货地址"));
        }
        boolean def = "1".equals(str(p, "chk"));
        if (def) for (JSONObject o : mine(addresses, u)) o.put("chk", 0);
        a.put("chk", def ? 1 : 0);
        if (add) addresses.add(a);
        boolean any = false;
        for (JSONObject o : mine(addresses, u)) any |= o.getIntValue("chk") == 1;
        if (!any) a.put("chk", 1);
        return obj("id", a.get("id"));
    }

    // ---- messages and the basic information ----

    /** Adds a message for one user (uid 0 is everyone). */
    void notify(Object uid, String type, String title, String cont) {
        messages.add(obj("id", "M" + (++seq), "uid", uid, "type", type, "title", title, "cont", cont,
                "times", System.currentTimeMillis() / 1000));
    }

    private List<JSONObject> visible(JSONObject u, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject m = messages.get(i);
            Object to = m.get("uid");
            if ((to.toString().equals("0") || to.toString().equals(u.get("uid").toString()))
                    && (type.isEmpty() || type.equals(m.getString("type")))) {
                out.add(m);
            }
        }
        return out;
    }

    private int unreadCount(JSONObject u, String type) {
        int n = 0;
        for (JSONObject m : visible(u, type)) if (!read.contains(u.get("uid") + "|" + m.get("id"))) n++;
        return n;
    }

    private Object unread(JSONObject u) {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONObject("messages").getJSONArray("types")) {
            JSONObject t = (JSONObject) o;
            List<JSONObject> ms = visible(u, t.getString("type"));
            out.add(obj("type", t.get("type"), "title", t.get("title"), "icon", url(t.getString("icon")),
                    "text", ms.isEmpty() ? "暂无消息" : ms.get(0).get("title"),
                    "times", ms.isEmpty() ? "" : date(ms.get(0).getLongValue("times") * 1000),
                    "num", unreadCount(u, t.getString("type"))));
        }
        return out;
    }

    /** One page of a category; the items returned count as read from then on. */
    private Object messageItems(JSONObject p) {
        JSONObject u = user(p);
        JSONArray out = new JSONArray();
        for (JSONObject m : page(visible(u, str(p, "action")), p)) {
            String key = u.get("uid") + "|" + m.get("id");
            out.add(obj("id", m.get("id"), "title", m.get("title"), "cont", m.get("cont"), "times", m.get("times"),
                    "chk", read.contains(key) ? 1 : 0, "timen", base + "page/message/" + m.get("id")));
            read.add(key);
        }
        return list(out);
    }

    private Object basic(JSONObject p) {
        JSONObject u = byUid(str(p, "uid"));
        JSONObject o = obj("vs", config.get("vs"), "vs_text", config.get("vs_text"), "vs_apk", config.get("vs_apk"),
                "ctel", config.get("ctel"), "online_url", base + "page/online?uid=");
        int[] orders = u == null ? new int[4] : mall.orderCounts(u);
        o.put("order_pay", orders[0]);
        o.put("order_send", orders[1]);
        o.put("order_sign", orders[2]);
        o.put("budget_num", orders[3]);
        o.put("shopcar_num", u == null ? 0 : mall.cartCount(u));
        o.put("message_num", u == null ? 0 : unreadCount(u, ""));
        return o;
    }

    // ---- helpers shared with Mall and Community ----

    static String str(JSONObject p, String key) {
        Object v = p.get(key);
        return v == null ? "" : v.toString().trim();
    }

    static String need(JSONObject p, String key, String msg) {
        if (str(p, key).isEmpty()) throw new Fail("1", msg);
        return str(p, key);
    }

    static int num(JSONObject p, String key, int dflt) {
        try {
            return Integer.parseInt(str(p, key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static BigDecimal dec(Object v) {
        return v == null || v.toString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.toString());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A picture or page path of the data file as an absolute URL on this stand-in. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return base + (path.contains("/") ? path : "img/" + path);
    }

    /** The rows owned by the user (their uid field). */
    static List<JSONObject> mine(List<JSONObject> rows, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) if (r.get("uid").toString().equals(u.get("uid").toString())) out.add(r);
        return out;
    }

    /** One page by page_num (1-based) and page_size (10 by default). */
    static <T> List<T> page(List<T> rows, JSONObject p) {
        int size = Math.max(1, num(p, "page_size", 10));
        int from = (Math.max(1, num(p, "page_num", 1)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** Lists go out as they are; an empty one as no data at all. */
    static Object list(List<?> rows) {
        return rows.isEmpty() ? null : rows;
    }

    String no(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", ++seq);
    }

    static String now() {
        return date(System.currentTimeMillis());
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ---- hooks for tests and the start command ----

    /** A user's profile as Member.Information gives it, by phone; null when unknown. */
    public synchronized JSONObject user(String phone) {
        JSONObject u = find(phone);
        return u == null ? null : userOut(u);
    }

    /** The SMS code last issued for a phone (and not yet used by an SMS login). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The version Common.Basic.Information announces ("v" + number; the app offers an update above its own). */
    public synchronized void setVersion(String vs) {
        config.put("vs", vs);
    }

    /** Ships an order waiting to be sent, as the shop's staff would: it then waits to be signed. */
    public synchronized void ship(String no) {
        mall.ship(no);
    }
}
