// Part of the stand-in for the shop's backend, which can't be had here (stubs/server; used by the tests and the start command).
package server;

import static server.ShopState.list;
import static server.ShopState.mine;
import static server.ShopState.now;
import static server.ShopState.num;
import static server.ShopState.obj;
import static server.ShopState.page;
import static server.ShopState.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import server.Envelope.Fail;

/**
 * Part of the stand-in for the shop's backend (for tests and the start command): the estates'
 * parking spaces with viewing bookings, deposit orders and signed contracts, and the coin-exchange
 * forum. A post sells 百万币 (the seller's 畅选币, gcoinc); a buyer's appointment is the trade:
 * chk 0 waiting, 4 refused, 5 agreed, 10 paid by the buyer, 15 done (coins moved), 16/17 cancelled
 * by buyer/seller; sschk -1 no appeal, 0 appeal under review.
 */
final class Community {
    private final ShopState s;
    private final List<JSONObject> bookings = new ArrayList<>();
    private final List<JSONObject> parkOrders = new ArrayList<>();
    private final List<JSONObject> posts = new ArrayList<>();
    private final List<JSONObject> appts = new ArrayList<>();

    Community(ShopState s) {
        this.s = s;
        for (Object o : s.data.getJSONArray("posts")) {
            JSONObject seed = ((JSONObject) o).clone();
            seed.put("uid", s.find(seed.getString("phone")).get("uid"));
            seed.put("verify", 1);
            posts.add(seed);
        }
    }

    Object call(String method, JSONObject p) {
        switch (method) {
            case "Parking.DistributeMap": {
                JSONArray out = new JSONArray();
                for (Object f : estate(str(p, "eno")).getJSONArray("floors")) {
                    JSONArray areas = new JSONArray();
                    for (Object a : ((JSONObject) f).getJSONArray("area")) areas.add(area((JSONObject) a));
                    out.add(obj("title", ((JSONObject) f).get("title"), "area", areas));
                }
                return out;
            }
            case "Parking.PositionList": {
                List<JSONObject> rows = new ArrayList<>();
                for (Object o : s.data.getJSONArray("spaces")) {
                    JSONObject sp = space(((JSONObject) o).getString("id"));
                    if (sp.getString("eno").equals(str(p, "eno")) && sp.getString("floor").equals(str(p, "floor"))
                            && sp.getString("area").equals(str(p, "area"))
                            && (sp.getString("no") + sp.getString("type") + sp.getString("cont")).contains(str(p, "wd"))) {
                        rows.add(obj("id", sp.get("id"), "no", sp.get("no"), "type", sp.get("type"), "money", sp.get("money"), "cont", sp.get("cont")));
                    }
                }
                return list(page(rows, p));
            }
            case "Parking.PositionDetail": {
                JSONObject sp = space(str(p, "id"));
                JSONObject est = estate(sp.getString("eno"));
                for (String k : new String[]{"guwen_name", "guwen_phone", "guwen_wechat"}) sp.put(k, est.get(k));
                for (Object f : est.getJSONArray("floors")) {
                    for (Object a : ((JSONObject) f).getJSONArray("area")) {
                        if (((JSONObject) f).get("title").equals(sp.get("floor")) && ((JSONObject) a).get("title").equals(sp.get("area"))) {
                            sp.put("pics", area((JSONObject) a).get("pics"));
                        }
                    }
                }
                JSONObject order = parkOrder(sp.getString("id"));
                JSONObject u = s.byUid(str(p, "uid"));
                boolean own = order != null && u != null && order.get("uid").equals(u.get("uid"));
                sp.put("order_chk", order == null ? 0 : !own ? 1 : order.getIntValue("signed") == 1 ? 2 : 0);
                sp.put("contract", s.base + "page/contract/" + sp.get("id"));
                return sp;
            }
            case "Parking.BookingLockCar": {
                JSONObject u = s.user(p);
                JSONObject b = obj("uid", u.get("uid"), "name", ShopState.need(p, "name", "请填写联系人"),
                        "phone", ShopState.need(p, "phone", "请填写联系电话"), "cont", str(p, "cont"),
                        "times", ShopState.need(p, "times", "请选择看车位时间"), "created", now());
                bookings.add(b);
                return b;
            }
            case "Parking.SubmitBookingCar": {
                JSONObject u = s.user(p);
                JSONObject sp = space(str(p, "id"));
                JSONObject order = parkOrder(sp.getString("id"));
                if (order != null && !order.get("uid").equals(u.get("uid"))) throw new Fail("1", "该车位已被他人预订");
                if (order != null && order.getIntValue("signed") == 1) throw new Fail("5013", "合同已签订", obj("no", order.get("no")));
                if (order != null) throw new Fail("5012", "车位已预订，请签署合同", obj("no", order.get("no")));
                order = obj("no", s.no("P"), "uid", u.get("uid"), "space", sp.get("id"), "money", sp.get("money"),
                        "paid", 0, "signed", 0, "sign", "", "times", now());
                parkOrders.add(order);
                return obj("no", order.get("no"));
            }
            case "Parking.SigningEleContract": {
                JSONObject order = ownParkOrder(s.user(p), str(p, "no"));
                if (order.getIntValue("signed") == 1) throw new Fail("1", "合同已签订");
                order.put("sign", ShopState.need(p, "sign", "请先确认签名"));
                order.put("signed", 1);
                order.put("signTime", now());
                return null;
            }
            case "ExchangeGcoin.CommunityList": {
                JSONObject u = s.byUid(str(p, "uid"));
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject post : posts) if (post.getIntValue("verify") == 1) out.add(postOut(post, u));
                return list(page(out, p));
            }
            case "ExchangeGcoin.Release": {
                JSONObject u = s.user(p);
                int amount = amount(p);
                if (u.getBigDecimal("gcoinc").compareTo(BigDecimal.valueOf(amount)) < 0) throw new Fail("1", "畅选币余额不足");
                // Staff would review the post; the stand-in passes it at once.
                posts.add(0, obj("no", s.no("T"), "uid", u.get("uid"), "title", ShopState.need(p, "title", "请输入主题"),
                        "cont", ShopState.need(p, "cont", "发帖内容不能为空"), "gcoinc", amount, "times", now(), "verify", 1));
                return null;
            }
            case "ExchangeGcoin.Appointment": {
                JSONObject u = s.user(p);
                JSONObject post = post(str(p, "no"));
                int amount = amount(p);
                if (post.get("uid").equals(u.get("uid"))) throw new Fail("1", "不能预约自己的帖子");
                if (amount > post.getIntValue("gcoinc") - booked(post, false)) throw new Fail("1", "超出可预约的百万币数量");
                for (JSONObject a : mine(appts, u)) {
                    if (a.get("pno").equals(post.get("no")) && a.getIntValue("chk") == 0) throw new Fail("1", "您已预约，请等待卖家处理");
                }
                appts.add(0, obj("no", s.no("A"), "pno", post.get("no"), "uid", u.get("uid"), "gcoinc", amount,
                        "cont", str(p, "cont"), "times", now(), "chk", 0, "sschk", -1));
                s.notify(post.get("uid"), "trade", "新的预约", u.getString("uname") + "预约兑换" + amount + "百万币，请及时处理");
                return null;
            }
            case "ExchangeGcoin.SellerCommunityList": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject post : mine(posts, s.user(p))) out.add(postOut(post, null));
                return list(page(out, p));
            }
            case "ExchangeGcoin.BuyerAppointmentList":
            case "ExchangeGcoin.BuyerTradeList": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject a : mine(appts, s.user(p))) out.add(tradeOut(a));
                return list(page(out, p));
            }
            case "ExchangeGcoin.SellerTradeList": {
                JSONObject u = s.user(p);
                String chk = str(p, "chk");
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject a : appts) {
                    int c = a.getIntValue("chk");
                    if (post(a.getString("pno")).get("uid").equals(u.get("uid"))
                            && (chk.equals("1") ? c == 0 : !chk.equals("2") || c != 0)) {
                        out.add(tradeOut(a));
                    }
                }
                return list(page(out, p));
            }
            case "ExchangeGcoin.SellerVerifyAppointment": {
                JSONObject a = trade(p, false, 0);
                int chk = num(p, "chk", 0);
                if (chk != 4 && chk != 5) throw new Fail("1", "处理结果无效");
                a.put("chk", chk);
                s.notify(a.get("uid"), "trade", chk == 5 ? "预约成功" : "预约失败",
                        "您预约兑换的" + a.get("gcoinc") + "百万币" + (chk == 5 ? "已被卖家同意" : "被卖家拒绝"));
                return null;
            }
            case "ExchangeGcoin.BuyerCancelTrade":
                trade(p, true, 0, 5).put("chk", 16);
                return null;
            case "ExchangeGcoin.SellerCancelTrade":
                trade(p, false, 0, 5).put("chk", 17);
                return null;
            case "ExchangeGcoin.BuyerConfirmPaymentTrade":
                trade(p, true, 5).put("chk", 10);
                return null;
            case "ExchangeGcoin.SellerConfirmPaymentTrade": {
                JSONObject a = trade(p, false, 5, 10);
                JSONObject seller = s.user(p), buyer = s.byUid(a.get("uid"));
                BigDecimal amount = BigDecimal.valueOf(a.getIntValue("gcoinc"));
                s.move(seller, "gcoinc", amount.negate(), "百万币交易转出", a.getString("no"));
                s.move(buyer, "gcoinc", amount, "百万币交易转入", a.getString("no"));
                a.put("chk", 15);
                return null;
            }
            case "ExchangeGcoin.SellerTradeAppeal": {
                JSONObject u = s.user(p);
                JSONObject a = appt(str(p, "no"));
                if (!a.get("uid").equals(u.get("uid")) && !post(a.getString("pno")).get("uid").equals(u.get("uid"))) {
                    throw new Fail("1", "交易不存在");
                }
                if (a.getIntValue("chk") != 10 && a.getIntValue("chk") != 15) throw new Fail("1", "该交易当前不能申诉");
                if (a.getIntValue("sschk") != -1) throw new Fail("1", "您已提交申诉，请等待审核");
                a.put("sschk", 0);
                a.put("appeal", ShopState.need(p, "cont", "请填写申诉内容"));
                return null;
            }
            default:
                throw new Fail("404", "未知的接口：" + method);
        }
    }

    // ---- parking ----

    private JSONObject estate(String eno) {
        for (Object o : s.data.getJSONArray("parking")) if (((JSONObject) o).getString("eno").equals(eno)) return (JSONObject) o;
        throw new Fail("1", "该小区暂无车位信息");
    }

    private JSONObject area(JSONObject a) {
        JSONArray pics = new JSONArray();
        for (Object pic : a.getJSONArray("pics")) pics.add(s.url(pic.toString()));
        return obj("title", a.get("title"), "pics", pics);
    }

    /** A space with the data file's defaults filled in. */
    JSONObject space(String id) {
        for (Object o : s.data.getJSONArray("spaces")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                JSONObject sp = s.data.getJSONObject("spaceDefaults").clone();
                sp.putAll((JSONObject) o);
                return sp;
            }
        }
        throw new Fail("1", "车位不存在");
    }

    /** The live deposit order on a space, if any. */
    JSONObject parkOrder(String spaceId) {
        for (JSONObject o : parkOrders) if (o.getString("space").equals(spaceId)) return o;
        return null;
    }

    private JSONObject ownParkOrder(JSONObject u, String no) {
        for (JSONObject o : mine(parkOrders, u)) if (o.getString("no").equals(no)) return o;
        throw new Fail("1", "订单不存在");
    }

    /** The deposit still to pay on a space order (the payment SDKs get it; nothing confirms it). */
    String deposit(JSONObject u, String no) {
        JSONObject o = ownParkOrder(u, no);
        if (o.getIntValue("paid") == 1) throw new Fail("1", "订单已支付");
        return o.getString("money");
    }

    // ---- forum ----

    private int amount(JSONObject p) {
        int amount = num(p, "gcoinc", 0);
        if (amount <= 0) throw new Fail("1", "请输入正确的百万币数量");
        return amount;
    }

    private JSONObject post(String no) {
        for (JSONObject post : posts) if (post.getString("no").equals(no)) return post;
        throw new Fail("1", "帖子不存在");
    }

    private JSONObject appt(String no) {
        for (JSONObject a : appts) if (a.getString("no").equals(no)) return a;
        throw new Fail("1", "交易不存在");
    }

    /** The caller's trade (as buyer or as the post's seller), which must be in one of the states. */
    private JSONObject trade(JSONObject p, boolean buyer, int... states) {
        JSONObject u = s.user(p);
        JSONObject a = appt(str(p, "no"));
        Object owner = buyer ? a.get("uid") : post(a.getString("pno")).get("uid");
        if (!owner.equals(u.get("uid"))) throw new Fail("1", "交易不存在");
        for (int st : states) if (a.getIntValue("chk") == st) return a;
        throw new Fail("1", "该交易当前状态不能进行此操作");
    }

    /** Coins booked on a post (waiting, agreed, paid and done trades), or those sold only. */
    private int booked(JSONObject post, boolean soldOnly) {
        int n = 0;
        for (JSONObject a : appts) {
            int c = a.getIntValue("chk");
            if (a.get("pno").equals(post.get("no")) && (c == 15 || !soldOnly && (c == 0 || c == 5 || c == 10))) {
                n += a.getIntValue("gcoinc");
            }
        }
        return n;
    }

    private JSONObject postOut(JSONObject post, JSONObject viewer) {
        JSONObject owner = s.byUid(post.get("uid"));
        int total = post.getIntValue("gcoinc"), booked = booked(post, false);
        int isapp = 1;
        for (JSONObject a : viewer == null ? new ArrayList<JSONObject>() : mine(appts, viewer)) {
            if (a.get("pno").equals(post.get("no")) && a.getIntValue("chk") == 0) isapp = 0;
        }
        return obj("no", post.get("no"), "title", post.get("title"), "cont", post.get("cont"), "name", owner.get("uname"),
                "phone", owner.get("phone"), "photo", s.url(owner.getString("photo")), "addr", addr(owner), "times", post.get("times"),
                "gcoinc", total, "gcoincd", booked, "chk", booked(post, true) >= total ? 2 : booked > 0 ? 1 : 0,
                "isapp", isapp, "verify", post.get("verify"));
    }

    private static String addr(JSONObject u) {
        return u.getString("estate").isEmpty() ? u.getString("prov") + u.getString("city") : u.getString("city") + u.getString("estate");
    }

    /** A trade as the buyer's and the seller's lists show it: the other party's details beside it. */
    private JSONObject tradeOut(JSONObject a) {
        JSONObject post = post(a.getString("pno"));
        JSONObject buyer = s.byUid(a.get("uid")), seller = s.byUid(post.get("uid"));
        int chk = a.getIntValue("chk");
        boolean agreed = chk == 5 || chk == 10 || chk == 15;
        return obj("no", a.get("no"), "gcoinc", a.get("gcoinc"), "times", a.get("times"), "chk", chk, "sschk", a.get("sschk"),
                "name", buyer.get("uname"), "photo", s.url(buyer.getString("photo")), "phone", buyer.get("phone"),
                "stitle", post.get("title"), "scont", post.get("cont"), "saddr", addr(seller), "sname", seller.get("uname"),
                "sphone", agreed ? seller.get("phone") : "", "sphoto", s.url(seller.getString("photo")));
    }
}
