// Part of the stand-in for the shop's backend, which can't be had here (stubs/server; used by the tests and the start command).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in for the shop's backend (for tests and the start command): the small HTML
 * pages its replies point at (Information.Single, news, goods details, topics, third-party links,
 * parking contracts, online service, messages), as a title and a body. Called under the state's lock.
 */
final class Pages {
    private Pages() {
    }

    static String[] page(ShopState s, String path, String query) {
        String[] seg = path.split("/");
        String id = seg.length > 1 ? seg[1] : "";
        try {
            switch (seg[0]) {
                case "single": {
                    JSONObject pg = s.data.getJSONObject("pages").getJSONObject(id);
                    return new String[]{pg.getString("title"), p(pg.getString("body"))};
                }
                case "news":
                    for (Object o : s.data.getJSONArray("news")) {
                        JSONObject n = (JSONObject) o;
                        if (n.getString("id").equals(id)) return new String[]{n.getString("title"), p(n.getString("body"))};
                    }
                    break;
                case "goods":
                case "topic": {
                    JSONObject g = s.mall.product(id);
                    StringBuilder body = new StringBuilder(p(g.getString("cont")));
                    JSONArray pics = g.containsKey("pics") ? g.getJSONArray("pics") : new JSONArray();
                    for (Object pic : pics.isEmpty() ? java.util.Collections.singletonList(g.get("pic")) : pics) {
                        body.append("<img style=\"width:100%\" src=\"").append(s.url(pic.toString())).append("\">");
                    }
                    return new String[]{(seg[0].equals("topic") ? "专题：" : "") + g.getString("title"), body.toString()};
                }
                case "party3d": {
                    JSONObject link = s.mall.product(id).getJSONArray("party3d").getJSONObject(Integer.parseInt(seg[2]));
                    return new String[]{link.getString("title"), p(link.getString("body"))};
                }
                case "contract": {
                    JSONObject sp = s.community.space(id);
                    JSONObject order = s.community.parkOrder(id);
                    String body = p(s.data.getString("contract").replace("{no}", sp.getString("no"))
                            .replace("{floor}", sp.getString("floor") + sp.getString("area")).replace("{money}", sp.getString("money")));
                    if (order != null && order.getIntValue("signed") == 1) {
                        body += "<p>已签署（" + order.getString("signTime") + "）</p><img style=\"width:60%\" src=\"" + order.getString("sign") + "\">";
                    }
                    return new String[]{"车位认购合同 " + esc(sp.getString("no")), body};
                }
                case "online": {
                    String uid = query != null && query.startsWith("uid=") ? query.substring(4) : "";
                    JSONObject u = s.byUid(uid);
                    return new String[]{"在线客服", p((u == null ? "您好" : u.getString("uname") + "，您好") + "，请问有什么可以帮您？客服电话 "
                            + s.config.getString("ctel"))};
                }
                case "message":
                    for (JSONObject m : s.messages) {
                        if (m.getString("id").equals(id)) return new String[]{esc(m.getString("title")), p(m.getString("cont"))};
                    }
                    break;
                default:
                    break;
            }
        } catch (RuntimeException e) {
            // An unknown id or a malformed path: the page below.
        }
        return new String[]{"页面不存在", ""};
    }

    private static String p(String text) {
        return "<p>" + esc(text).replace("\n", "</p><p>") + "</p>";
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
