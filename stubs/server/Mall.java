// Part of the stand-in for the shop's backend, which can't be had here (stubs/server; used by the tests and the start command).
package server;

import static server.ShopState.dec;
import static server.ShopState.list;
import static server.ShopState.mine;
import static server.ShopState.money;
import static server.ShopState.now;
import static server.ShopState.num;
import static server.ShopState.obj;
import static server.ShopState.page;
import static server.ShopState.str;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Envelope.Fail;

/**
 * Part of the stand-in for the shop's backend (for tests and the start command): the mall. Goods
 * and their formats (one per combination of attribute values, titled as the app's scale dialog
 * builds it), collections, cart lines per pay type, order confirmation and orders through their
 * states (chk 0 pay, 10 send, 13 sign, 15 done, -1 cancelled; afs after-sales), logistics and
 * payment parameters. Goods are paid in coins of their pay type (cxpay 畅选币 gcoinc, txpay 专柜币
 * gcoint, xjpay 思肯币 gcoinx); freight is cash, paid through a payment the stand-in never confirms.
 */
final class Mall {
    private final ShopState s;
    private final List<JSONObject> products = new ArrayList<>();
    private final Map<String, String> parentOf = new HashMap<>();
    private final List<JSONObject> carts = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> favs = new ArrayList<>();

    Mall(ShopState s) {
        this.s = s;
        for (String group : new String[]{"categories", "activities"}) {
            for (Object o : s.data.getJSONArray(group)) {
                for (Object sub : ((JSONObject) o).getJSONArray("item")) {
                    parentOf.put(((JSONObject) sub).getString("id"), ((JSONObject) o).getString("id"));
                }
            }
        }
        for (Object o : s.data.getJSONArray("products")) {
            JSONObject g = ((JSONObject) o).clone();
            List<String> titles = new ArrayList<>();
            titles.add("");
            JSONArray attr = g.getJSONArray("attr");
            for (int i = 0; i < attr.size(); i++) {
                JSONObject a = attr.getJSONObject(i);
                List<String> next = new ArrayList<>();
                for (String t : titles) {
                    for (Object v : a.getJSONArray("value")) {
                        // The scale dialog's titles: "规格：500g", a lone value alone, "颜色：红，尺码：L".
                        String one = attr.size() == 1 && a.getJSONArray("value").size() == 1 ? v.toString()
                                : a.getString("title") + "：" + v;
                        next.add(t.isEmpty() ? one : t + "，" + one);
                    }
                }
                titles = next;
            }
            JSONArray format = new JSONArray();
            for (int i = 0; i < titles.size(); i++) {
                format.add(obj("title", titles.get(i), "no", g.getString("gno") + "-" + (i + 1),
                        "money", g.getString("money"), "num", g.getIntValue("stock")));
            }
            g.put("format", format);
            products.add(g);
        }
    }

    Object call(String method, JSONObject p) {
        switch (method) {
            case "Goods.Type.List": return types(p);
            case "Goods.Item.List": return items(p);
            case "Goods.Item.Brand": {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : s.data.getJSONArray("brands")) {
                    JSONObject b = (JSONObject) o;
                    if (b.getString("title").contains(str(p, "keyword"))) {
                        rows.add(obj("id", b.get("id"), "title", b.get("title"), "pic", s.url(b.getString("pic"))));
                    }
                }
                return list(page(rows, p));
            }
            case "Goods.Item.Detail": return detail(product(str(p, "gno")), s.byUid(str(p, "uid")));
            case "Goods.Item.TopicActivityUrl":
                return obj("android", s.base + "page/topic/" + product(str(p, "no")).getString("gno"));
            case "Goods.Collection.List": return collection(p);
            case "Goods.Collection.Join": {
                JSONObject u = s.user(p);
                JSONObject g = product(str(p, "gno"));
                if (fav(u, g) == null) favs.add(0, obj("uid", u.get("uid"), "gno", g.get("gno")));
                return null;
            }
            case "Goods.Collection.Remove":
                favs.remove(fav(s.user(p), product(str(p, "gno"))));
                return null;
            case "ShoppingCar.Add": return addToCart(p);
            case "ShoppingCar.List": {
                JSONObject u = s.user(p);
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject c : mine(carts, u)) {
                    if (c.getIntValue("buy") == 0 && (str(p, "pytype").isEmpty() || str(p, "pytype").equals(c.getString("pytype")))) {
                        out.add(cartOut(c));
                    }
                }
                return list(out);
            }
            case "ShoppingCar.Num": {
                JSONObject c = lines(s.user(p), str(p, "cartid")).get(0);
                int n = num(p, "num", 0);
                if (n < 1) throw new Fail("1", "商品数量不能少于1件");
                if (n > format(product(c.getString("gno")), c.getString("fno")).getIntValue("num")) throw new Fail("1", "库存不足");
                c.put("num", n);
                return null;
            }
            case "ShoppingCar.Remove":
                carts.removeAll(lines(s.user(p), str(p, "cartid")));
                return null;
            case "Order.Confirm.Infor": {
                JSONObject u = s.user(p);
                JSONObject price = prices(lines(u, str(p, "cartid")), s.address(u, str(p, "lgsid")));
                price.remove("coins");
                price.remove("address");
                return price;
            }
            case "Order.Confirm.Submit": return submit(p);
            case "Order.Manage.List": {
                JSONObject u = s.user(p);
                int chk = "pay".equals(str(p, "state")) ? 0 : "send".equals(str(p, "state")) ? 10
                        : "sign".equals(str(p, "state")) ? 13 : 99;
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject o : mine(orders, u)) if (chk == 99 || o.getIntValue("chk") == chk) rows.add(o);
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject o : page(rows, p)) out.add(orderOut(o));
                return list(out);
            }
            case "Order.Manage.Detail": return orderOut(order(s.user(p), str(p, "no")));
            case "Order.Manage.Cancel": return cancel(p);
            case "Order.Manage.AfterServiceApply": {
                JSONObject o = order(s.user(p), str(p, "no"));
                for (JSONObject it : orderItems(o, p)) {
                    if (it.getIntValue("chk") < 13 || it.getIntValue("afs") > 0) throw new Fail("1", "该商品当前不能申请售后");
                    it.put("afs", 10);
                }
                o.put("afs", 10);
                return null;
            }
            case "Order.Manage.Sign": {
                JSONObject o = order(s.user(p), str(p, "no"));
                if (o.getIntValue("chk") != 13) throw new Fail("1", "该订单当前不能确认收货");
                o.put("chk", 15);
                for (Object it : o.getJSONArray("items")) {
                    if (((JSONObject) it).getIntValue("chk") == 13) ((JSONObject) it).put("chk", 15);
                }
                return null;
            }
            case "Member.Address.LgsTrackData": {
                for (JSONObject o : orders) if (o.getString("no").equals(str(p, "ordno"))) return list(o.getJSONArray("track"));
                throw new Fail("1", "订单不存在");
            }
            case "Payment.Alipay.Parameter":
            case "Payment.Wxpay.Parameter": return payment(method, p);
            default:
                throw new Fail("404", "未知的接口：" + method);
        }
    }

    // ---- catalogue ----

    JSONObject product(String gno) {
        for (JSONObject g : products) if (g.getString("gno").equals(gno)) return g;
        throw new Fail("1", "商品不存在或已下架");
    }

    private JSONObject format(JSONObject g, String fno) {
        JSONArray fs = g.getJSONArray("format");
        for (Object f : fs) if (((JSONObject) f).getString("no").equals(fno)) return (JSONObject) f;
        if (fno.isEmpty() && fs.size() == 1) return fs.getJSONObject(0);
        throw new Fail("1", "请选择商品规格");
    }

    private int stock(JSONObject g) {
        int n = 0;
        for (Object f : g.getJSONArray("format")) n += ((JSONObject) f).getIntValue("num");
        return n;
    }

    private JSONObject fav(JSONObject u, JSONObject g) {
        for (JSONObject f : mine(favs, u)) if (f.getString("gno").equals(g.getString("gno"))) return f;
        return null;
    }

    private Object types(JSONObject p) {
        JSONArray out = new JSONArray();
        if ("goods".equals(str(p, "action"))) {
            for (Object o : s.data.getJSONArray("categories")) out.add(kind((JSONObject) o, true));
            return out;
        }
        for (Object o : s.data.getJSONArray("activities")) {
            JSONObject a = (JSONObject) o;
            if ("1".equals(str(p, "activity"))) {
                JSONObject k = kind(a, false);
                k.put("banner", s.url(a.getString("banner")));
                JSONArray item = new JSONArray();
                for (JSONObject g : products) {
                    if (item.size() < 6 && inGroup(g, a.getString("id"))) {
                        item.add(obj("no", g.get("gno"), "pic", s.url(g.getString("pic")), "money", g.get("money")));
                    }
                }
                k.put("item", item);
                out.add(k);
            } else if (a.getString("id").equals(str(p, "actid"))) {
                for (Object t : a.getJSONArray("item")) out.add(kind((JSONObject) t, false));
                return list(out);
            }
        }
        if (!"1".equals(str(p, "activity"))) throw new Fail("1", "活动不存在");
        return list(out);
    }

    private JSONObject kind(JSONObject k, boolean withItems) {
        JSONObject o = obj("id", k.get("id"), "title", k.get("title"), "pic", s.url(k.getString("pic")));
        if (withItems) {
            JSONArray item = new JSONArray();
            for (Object sub : k.getJSONArray("item")) item.add(kind((JSONObject) sub, false));
            o.put("item", item);
        }
        return o;
    }

    /** Whether the product is in a (sub-)category or activity (tab): ids of the two kinds never clash. */
    private boolean inGroup(JSONObject g, String id) {
        List<String> ids = new ArrayList<>();
        ids.add(g.getString("gid"));
        if (g.containsKey("acts")) ids.addAll(g.getJSONArray("acts").toJavaList(String.class));
        for (String i : ids) if (i.equals(id) || id.equals(parentOf.get(i))) return true;
        return false;
    }

    private Object items(JSONObject p) {
        List<JSONObject> rows = new ArrayList<>();
        BigDecimal min = dec(num(p, "money_min", 0)), max = dec(num(p, "money_max", 0));
        for (JSONObject g : products) {
            BigDecimal m = dec(g.get("money"));
            if (!str(p, "bid").isEmpty() && !str(p, "bid").equals(g.getString("bid"))) continue;
            if (!str(p, "gidd").isEmpty() && !inGroup(g, str(p, "gidd"))) continue;
            if (!str(p, "gid").isEmpty() && !inGroup(g, str(p, "gid"))) continue;
            if (!str(p, "keyword").isEmpty() && !(g.getString("title") + g.getString("titles")).contains(str(p, "keyword"))) continue;
            if ("1".equals(str(p, "hot")) && g.getIntValue("hot") != 1) continue;
            if (!str(p, "pytype").isEmpty() && !g.getJSONArray("pytype").contains(str(p, "pytype"))) continue;
            if (m.compareTo(min) < 0 || max.signum() > 0 && m.compareTo(max) > 0) continue;
            rows.add(g);
        }
        String sort = str(p, "sort");
        if (sort.equals("sale") || sort.equals("money")) {
            Comparator<JSONObject> by = sort.equals("sale") ? Comparator.comparingInt((JSONObject g) -> g.getIntValue("sale"))
                    : Comparator.comparing((JSONObject g) -> dec(g.get("money")));
            rows.sort("asc".equals(str(p, "lift")) ? by : by.reversed());
        }
        JSONObject u = s.byUid(str(p, "uid"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : page(rows, p)) out.add(detail(g, u));
        return list(out);
    }

    /** A product as Goods.Item.Detail gives it; lists give the same (the special list's scale dialog needs the formats). */
    private JSONObject detail(JSONObject g, JSONObject u) {
        JSONObject o = obj("no", g.get("gno"), "gno", g.get("gno"), "title", g.get("title"), "titles", g.get("titles"),
                "pic", s.url(g.getString("pic")), "money", g.get("money"), "sprice", g.get("sprice"),
                "sale", g.getString("sale"), "freight", dec(g.get("freight")).signum() == 0 ? "" : g.getString("freight"),
                "num", stock(g) > 0 ? String.valueOf(stock(g)) : "", "isfav", u != null && fav(u, g) != null ? 1 : 0,
                "pytype", g.get("pytype"), "cont", s.base + "page/goods/" + g.get("gno"));
        JSONArray pics = new JSONArray();
        for (Object pic : g.containsKey("pics") ? g.getJSONArray("pics") : Collections.singletonList(g.get("pic"))) {
            pics.add(s.url(pic.toString()));
        }
        o.put("pics", pics);
        JSONArray attr = new JSONArray();
        for (Object a : g.getJSONArray("attr")) {
            JSONArray value = new JSONArray();
            for (Object v : ((JSONObject) a).getJSONArray("value")) value.add(obj("text", v, "pic", pics.get(0)));
            attr.add(obj("title", ((JSONObject) a).get("title"), "value", value));
        }
        o.put("attr", attr);
        JSONArray format = new JSONArray();
        for (Object f : g.getJSONArray("format")) {
            JSONObject c = ((JSONObject) f).clone();
            c.put("num", c.getString("num"));
            format.add(c);
        }
        o.put("format", format);
        JSONArray party = new JSONArray();
        JSONArray p3 = g.getJSONArray("party3d");
        for (int i = 0; p3 != null && i < p3.size(); i++) {
            party.add(obj("icon", s.url(p3.getJSONObject(i).getString("icon")),
                    "url", s.base + "page/party3d/" + g.get("gno") + "/" + i));
        }
        o.put("party3d", party.isEmpty() ? "" : party.toJSONString());
        return o;
    }

    private Object collection(JSONObject p) {
        JSONObject u = s.user(p);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : mine(favs, u)) {
            JSONObject g = product(f.getString("gno"));
            if (!str(p, "gidd").isEmpty() && !inGroup(g, str(p, "gidd"))) continue;
            int count = 0;
            for (JSONObject other : favs) if (other.getString("gno").equals(g.getString("gno"))) count++;
            rows.add(obj("gno", g.get("gno"), "no", g.get("gno"), "title", g.get("title"), "pic", s.url(g.getString("pic")),
                    "money", g.get("money"), "num", String.valueOf(count), "isfav", 1));
        }
        return list(page(rows, p));
    }

    // ---- cart ----

    private Object addToCart(JSONObject p) {
        JSONObject u = s.user(p);
        JSONObject g = product(str(p, "gno"));
        JSONObject f = format(g, str(p, "fno"));
        String pytype = str(p, "pytype");
        if (!g.getJSONArray("pytype").contains(pytype)) throw new Fail("1", "该商品不支持此支付方式");
        int n = num(p, "num", 1);
        if (n < 1) throw new Fail("1", "商品数量不能少于1件");
        boolean buy = "1".equals(str(p, "isbuy"));
        JSONObject line = null;
        for (JSONObject c : mine(carts, u)) {
            if (!buy && c.getIntValue("buy") == 0 && c.getString("fno").equals(f.getString("no")) && c.getString("pytype").equals(pytype)) {
                line = c;
            }
        }
        int total = n + (line == null ? 0 : line.getIntValue("num"));
        if (total > f.getIntValue("num")) throw new Fail("1", "库存不足");
        if (line == null) {
            // A "buy now" line stays out of the cart list; it exists for the order confirmation.
            line = obj("id", s.no("C"), "uid", u.get("uid"), "gno", g.get("gno"), "fno", f.get("no"),
                    "pytype", pytype, "buy", buy ? 1 : 0);
            carts.add(0, line);
        }
        line.put("num", total);
        return obj("cartid", line.get("id"));
    }

    private JSONObject cartOut(JSONObject c) {
        JSONObject g = product(c.getString("gno"));
        JSONObject f = format(g, c.getString("fno"));
        return obj("id", c.get("id"), "gno", g.get("gno"), "fno", f.get("no"), "pic", s.url(g.getString("pic")),
                "title", g.get("title"), "titles", g.get("titles"), "ftitle", f.get("title"), "money", f.get("money"),
                "sprice", g.get("sprice"), "price", f.get("money"), "pytype", c.get("pytype"),
                "freight", dec(g.get("freight")).signum() == 0 ? "" : g.getString("freight"), "num", c.getString("num"));
    }

    private List<JSONObject> lines(JSONObject u, String cartids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : cartids.split(",")) {
            JSONObject line = null;
            for (JSONObject c : mine(carts, u)) if (c.getString("id").equals(id.trim())) line = c;
            if (line == null) throw new Fail("1", "购物车中没有该商品");
            out.add(line);
        }
        return out;
    }

    int cartCount(JSONObject u) {
        int n = 0;
        for (JSONObject c : mine(carts, u)) if (c.getIntValue("buy") == 0) n++;
        return n;
    }

    // ---- orders ----

    /** Goods in coins (biPrice = proPrice), freight in cash (cashPrice = lgsPrice); coins per coin key. */
    private JSONObject prices(List<JSONObject> lines, JSONObject address) {
        BigDecimal pro = BigDecimal.ZERO, lgs = BigDecimal.ZERO;
        Map<String, BigDecimal> coins = new LinkedHashMap<>();
        for (JSONObject c : lines) {
            JSONObject g = product(c.getString("gno"));
            BigDecimal n = dec(c.get("num"));
            BigDecimal sum = dec(format(g, c.getString("fno")).get("money")).multiply(n);
            pro = pro.add(sum);
            lgs = lgs.add(dec(g.get("freight")).multiply(n));
            coins.merge(ShopState.coin(c.getString("pytype")), sum, BigDecimal::add);
        }
        JSONObject o = obj("proPrice", pro, "lgsPrice", lgs, "biPrice", pro, "cashPrice", lgs, "totalPrice", pro.add(lgs));
        o.put("coins", coins);
        o.put("address", address);
        return o;
    }

    private Object submit(JSONObject p) {
        JSONObject u = s.user(p);
        List<JSONObject> lines = lines(u, str(p, "cartid"));
        JSONObject price = prices(lines, s.address(u, str(p, "lgsid")));
        if (!str(p, "paypwd").isEmpty() && !str(p, "paypwd").equals(u.getString("paypwd"))) throw new Fail("1", "支付密码错误");
        @SuppressWarnings("unchecked")
        Map<String, BigDecimal> coins = (Map<String, BigDecimal>) price.remove("coins");
        for (Map.Entry<String, BigDecimal> e : coins.entrySet()) {
            if (u.getBigDecimal(e.getKey()).compareTo(e.getValue()) < 0) throw new Fail("1", ShopState.coinName(e.getKey()) + "余额不足");
        }
        for (JSONObject c : lines) {
            if (c.getIntValue("num") > format(product(c.getString("gno")), c.getString("fno")).getIntValue("num")) {
                throw new Fail("1", product(c.getString("gno")).getString("title") + "库存不足");
            }
        }
        boolean cash = price.getBigDecimal("lgsPrice").signum() > 0;
        String no = s.no("D");
        JSONArray items = new JSONArray();
        for (JSONObject c : lines) {
            JSONObject g = product(c.getString("gno"));
            JSONObject f = format(g, c.getString("fno"));
            f.put("num", f.getIntValue("num") - c.getIntValue("num"));
            g.put("sale", g.getIntValue("sale") + c.getIntValue("num"));
            JSONObject it = cartOut(c);
            it.remove("id");
            it.put("chk", cash ? 0 : 10);
            it.put("afs", 0);
            items.add(it);
        }
        carts.removeAll(lines);
        if (!cash) for (Map.Entry<String, BigDecimal> e : coins.entrySet()) s.move(u, e.getKey(), e.getValue().negate(), "商品兑换", no);
        JSONObject a = price.getJSONObject("address");
        JSONObject o = obj("no", no, "uid", u.get("uid"), "chk", cash ? 0 : 10, "afs", 0, "items", items,
                "name", a.get("name"), "phone", a.get("phone"), "prov", a.get("prov"), "city", a.get("city"),
                "area", a.get("area"), "addr", a.get("addr"), "buyCont", str(p, "msg"), "ordTime", now(),
                "payNo", cash ? "" : "P" + no, "payTime", cash ? "" : now(), "payType", lines.get(0).getString("pytype"),
                "lgsCmp", "", "lgsNo", "", "lgsCont", "", "lgsTrackTime", "", "track", new JSONArray());
        for (String k : new String[]{"proPrice", "lgsPrice", "totalPrice"}) o.put(k, money(price.getBigDecimal(k)));
        o.put("cashPay", money(price.getBigDecimal("lgsPrice")));
        for (String[] c : ShopState.COINS) o.put(c[0].substring(0, 2) + "Pay", money(coins.getOrDefault(c[1], BigDecimal.ZERO)));
        orders.add(0, o);
        return obj("cashPay", cash, "no", no);
    }

    private JSONObject order(JSONObject u, String no) {
        for (JSONObject o : mine(orders, u)) if (o.getString("no").equals(no)) return o;
        throw new Fail("1", "订单不存在");
    }

    private JSONObject orderOut(JSONObject o) {
        JSONObject out = o.clone();
        out.remove("items");
        out.remove("track");
        out.put("gdata", o.getJSONArray("items").toJSONString());
        return out;
    }

    /** The order's items named by gno and fno, or all of them when neither is given. */
    private List<JSONObject> orderItems(JSONObject o, JSONObject p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object i : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) i;
            if ((str(p, "gno").isEmpty() || str(p, "gno").equals(it.getString("gno")))
                    && (str(p, "fno").isEmpty() || str(p, "fno").equals(it.getString("fno")))) {
                out.add(it);
            }
        }
        if (out.isEmpty()) throw new Fail("1", "订单中没有该商品");
        return out;
    }

    private Object cancel(JSONObject p) {
        JSONObject u = s.user(p);
        JSONObject o = order(u, str(p, "no"));
        List<JSONObject> its = orderItems(o, p);
        for (JSONObject it : its) {
            if (it.getIntValue("chk") != 0 && it.getIntValue("chk") != 10) throw new Fail("1", "该商品当前不能取消");
        }
        for (JSONObject it : its) {
            JSONObject f = format(product(it.getString("gno")), it.getString("fno"));
            f.put("num", f.getIntValue("num") + it.getIntValue("num"));
            if (it.getIntValue("chk") == 10) {
                s.move(u, ShopState.coin(it.getString("pytype")), dec(it.get("money")).multiply(dec(it.get("num"))), "订单退款", o.getString("no"));
            }
            it.put("chk", -1);
        }
        boolean all = true;
        for (Object it : o.getJSONArray("items")) all &= ((JSONObject) it).getIntValue("chk") == -1;
        if (all) o.put("chk", -1);
        return null;
    }

    /** Orders waiting to be paid, sent and signed, and those in after-sales. */
    int[] orderCounts(JSONObject u) {
        int[] n = new int[4];
        for (JSONObject o : mine(orders, u)) {
            int chk = o.getIntValue("chk");
            if (chk == 0) n[0]++;
            if (chk == 10) n[1]++;
            if (chk == 13) n[2]++;
            if (o.getIntValue("afs") == 10 || o.getIntValue("afs") == 13) n[3]++;
        }
        return n;
    }

    void ship(String no) {
        for (JSONObject o : orders) {
            if (o.getString("no").equals(no) && o.getIntValue("chk") == 10) {
                String company = s.config.getString("lgsCompany");
                o.put("chk", 13);
                for (Object it : o.getJSONArray("items")) {
                    if (((JSONObject) it).getIntValue("chk") == 10) ((JSONObject) it).put("chk", 13);
                }
                o.put("lgsCmp", company);
                o.put("lgsNo", "SF" + no.substring(1));
                o.put("lgsTrackTime", now());
                o.getJSONArray("track").add(0, obj("time", now(), "context", "商家已发货，" + company + "已揽收", "status", "已揽收"));
                s.notify(o.get("uid"), "system", "订单已发货", "您的订单" + no + "已发货，运单号 " + o.get("lgsNo"));
                return;
            }
        }
        throw new Fail("1", "没有待发货的订单" + no);
    }

    // ---- payment ----

    /** Parameters the app hands to the payment SDKs; the stand-in never confirms a payment. */
    private Object payment(String method, JSONObject p) {
        JSONObject u = s.user(p);
        String no = str(p, "no"), action = str(p, "action"), amount = null, subject = "";
        if (action.equals("recharge")) {
            for (JSONObject r : mine(s.recharges, u)) {
                if (r.getString("no").equals(no)) {
                    amount = r.getString("money");
                    subject = r.getString("gdata");
                }
            }
        } else if (action.equals("order_car")) {
            amount = s.community.deposit(u, no);
            subject = "车位订金";
        } else {
            JSONObject o = order(u, no);
            if (o.getIntValue("chk") != 0) throw new Fail("1", "该订单无需支付");
            amount = o.getString("cashPay");
            subject = "订单运费";
        }
        if (amount == null) throw new Fail("1", "订单不存在");
        String nonce = Envelope.md5(no + System.nanoTime()).substring(0, 16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (method.equals("Payment.Wxpay.Parameter")) {
            JSONObject wx = obj("appid", s.config.getString("wx_appid"), "partnerid", s.config.getString("wx_partnerid"),
                    "prepayid", "wx" + timestamp + no, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp);
            // WeChat Pay's app sign is the uppercase MD5 of the six fields as sorted key=value
            // pairs joined by "&" with the merchant key appended. Here it is the uppercase MD5 of
            // this object's JSON text, and the prepayid is built from the time and order number
            // instead of coming from WeChat, so the SDK would refuse these parameters.
            wx.put("sign", Envelope.md5(wx.toJSONString()).toUpperCase());
            return wx;
        }
        String biz = JSON.toJSONString(obj("out_trade_no", no, "total_amount", amount, "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
        String order = "app_id=" + s.config.getString("alipay_app_id") + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + timestamp + "&version=1.0";
        // The string says sign_type=RSA2, which Alipay checks as an RSA signature with SHA-256
        // over the sorted parameters. Here sign is the MD5 hex of the string as built, so Alipay
        // would reject it.
        return obj("no", no, "orderString", order + "&sign=" + Envelope.md5(order));
    }
}
