/*
 * Answers the buying screens from the in-memory tables on Server, stopping short of a real mall.
 * SMS codes go only to the log, and the carrier and WeChat logins always refuse. No route here
 * takes money, so an order created here goes only from unpaid (0) to closed (4), either by cancel
 * or once the 30-minute pay window has passed. No route in this class sets an item to shipped (2),
 * gives one a ship number, or moves an after-sale to agreed (2), and receivingGoods,
 * checkLogistics and addExpress wait for those.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The endpoints of the buying jobs: login, addresses, real-name buyers, products, cart, orders, after-sale, search, points. */
final class BuyingApi {
    private static final Random RANDOM = new Random();

    private BuyingApi() {
    }

    static void register(Server s) {
        account(s);
        addresses(s);
        realNames(s);
        products(s);
        cart(s);
        orders(s);
        pay(s);
        afterSale(s);
        search(s);
        points(s);
    }

    // ---- login by SMS code, WeChat binding, phone change, logout

    private static void account(Server s) {
        // the SMS gateway's stand-in: the code goes to the server's log and to s.smsCodes
        s.route("users/sms/generateAuthCode", c -> {
            String phone = phone(c.param("phone"));
            // An SMS gateway would send this code to the phone; here it is only printed and kept,
            // and a new request for the same phone replaces the code that was kept before.
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(phone, code);
            System.out.println("[sms] " + c.param("type") + " code for " + phone + ": " + code);
            return null;
        });
        s.route("users/login/phoneRegister", c -> {
            String phone = checkCode(s, c.param("telephone"), c.param("authCode"));
            JSONObject user = s.find("users", "phone", phone);
            boolean created = user == null;
            if (created) {
                user = newUser(s, phone);
            }
            return userInfo(s, user, created);
        });
        // the carrier one-key login: no carrier stands behind this server, so no token is ever valid
        s.route("users/login/tokenLogin", c -> {
            throw new Server.Reply(500, "一键登录不可用，请使用验证码登录");
        });
        // WeChat: the code exchange needs WeChat's servers, which this replacement cannot reach
        s.route("users/login/getAppWxToken", c -> {
            throw new Server.Reply(500, "微信授权不可用");
        });
        s.route("users/login/getAppWxUserinfo", c -> {
            throw new Server.Reply(500, "微信授权不可用");
        });
        s.route("users/login/bindWx", c -> {
            throw new Server.Reply(500, "微信授权不可用");
        });
        // WeChat login by unionid: an unknown unionid must bind a phone first (code 150)
        s.route("users/login/login", c -> {
            String unionid = c.param("unionid", "");
            JSONObject user = unionid.isEmpty() ? null : s.find("users", "unionid", unionid);
            if (user == null) {
                throw new Server.Reply(150, "请绑定手机号");
            }
            return userInfo(s, user, false);
        });
        // binding a phone to the WeChat account: the phone's user (or a new one) takes the WeChat ids
        s.route("users/login/register", c -> {
            String phone = checkCode(s, c.param("phone"), c.param("smsCode"));
            JSONObject user = s.find("users", "phone", phone);
            boolean created = user == null;
            if (created) {
                user = newUser(s, phone);
            }
            for (String k : new String[] {"unionid", "openid"}) {
                if (!c.param(k, "").isEmpty()) {
                    user.put(k, c.param(k));
                }
            }
            if (!c.param("nickname", "").isEmpty()) {
                user.put("nickName", c.param("nickname"));
            }
            if (!c.param("headimgurl", "").isEmpty()) {
                user.put("headImg", c.param("headimgurl"));
            }
            return userInfo(s, user, created);
        });
        s.route("users/login/bindNewPhone", c -> {
            JSONObject user = c.user();
            String phone = checkCode(s, c.param("telephone"), c.param("authCode"));
            JSONObject owner = s.find("users", "phone", phone);
            if (owner != null && owner != user) {
                throw new Server.Reply(500, "该手机号已被绑定");
            }
            user.put("phone", phone);
            JSONObject info = userInfo(s, user, false);
            return info;
        });
        s.route("users/users/loginOut", c -> {
            c.user();
            s.tokens.values().removeIf(id -> id.equals(c.userId()));
            return null;
        });
    }

    static String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Server.Reply(500, "请填写正确的手机号码");
        }
        return phone;
    }

    /** The phone, once its last SMS code matches; a code is good for one login. */
    private static String checkCode(Server s, String phone, String code) {
        phone(phone);
        if (code == null || code.isEmpty() || !code.equals(s.smsCodes.get(phone))) {
            throw new Server.Reply(500, "验证码错误");
        }
        s.smsCodes.remove(phone);
        return phone;
    }

    private static JSONObject newUser(Server s, String phone) {
        JSONObject user = new JSONObject(true);
        user.put("id", String.valueOf(s.nextId()));
        user.put("phone", phone);
        user.put("nickName", "用户" + phone.substring(7));
        user.put("headImg", "");
        user.put("sex", 0);
        user.put("score", 0);
        s.table("users").add(user);
        return user;
    }

    /** The user as the app saves it (UserInfo), with a new token; status "3" marks a new registration. */
    private static JSONObject userInfo(Server s, JSONObject user, boolean created) {
        JSONObject info = new JSONObject(true);
        info.put("id", user.getString("id"));
        info.put("token", s.login(user.getString("id")));
        info.put("tel", user.getString("phone"));
        info.put("nickname", user.getString("nickName"));
        info.put("headImg", user.getString("headImg"));
        info.put("sex", user.getIntValue("sex"));
        info.put("score", user.getIntValue("score"));
        info.put("unionid", user.getString("unionid"));
        info.put("openid", user.getString("openid"));
        info.put("status", created ? "3" : "1");
        return info;
    }

    // ---- delivery addresses

    private static void addresses(Server s) {
        s.route("mallv2/address/getAndroidAddress", c -> s.table("regions"));
        s.route("mallv2/common/addressByIp", c -> s.table("regions").isEmpty() ? null : ipRegion(s));
        s.route("users/users/showAddress", c -> {
            String uid = c.user().getString("id");
            List<JSONObject> mine = mine(s, "addresses", uid);
            // the default address first, then the newest
            mine.sort((a, b) -> a.getIntValue("status") != b.getIntValue("status")
                    ? b.getIntValue("status") - a.getIntValue("status") : b.getIntValue("id") - a.getIntValue("id"));
            return new JSONArray(new ArrayList<>(mine));
        });
        s.route("users/users/editAddress", c -> {
            String uid = c.user().getString("id");
            JSONObject a = new JSONObject(true);
            a.put("id", (int) s.nextId());
            a.put("userId", uid);
            fillAddress(a, c);
            s.table("addresses").add(a);
            makeDefaultIf(s, uid, a);
            return null;
        });
        s.route("users/users/modifiedAddress", c -> {
            String uid = c.user().getString("id");
            JSONObject a = ownRow(s, "addresses", uid, c.param("id"));
            fillAddress(a, c);
            makeDefaultIf(s, uid, a);
            return null;
        });
        s.route("users/users/setDefaultAddress", c -> {
            String uid = c.user().getString("id");
            JSONObject a = ownRow(s, "addresses", uid, c.param("id"));
            a.put("status", 1);
            makeDefaultIf(s, uid, a);
            return null;
        });
        s.route("users/users/deleteAddress", c -> {
            String uid = c.user().getString("id");
            s.table("addresses").remove(ownRow(s, "addresses", uid, c.param("id")));
            return null;
        });
    }

    private static JSONObject ipRegion(Server s) {
        JSONObject p = s.table("regions").getJSONObject(0);
        JSONObject city = p.getJSONArray("city").getJSONObject(0);
        JSONObject r = new JSONObject(true);
        r.put("province", p.getString("name"));
        r.put("city", city.getString("name"));
        r.put("area", city.getJSONArray("area").getString(0));
        return r;
    }

    /** Address fields as the forms send them; a missing name, phone, region or street is refused. */
    private static void fillAddress(JSONObject a, Call c) {
        for (String k : new String[] {"name", "province", "city", "area", "address"}) {
            if (c.param(k, "").trim().isEmpty()) {
                throw new Server.Reply(500, "请填写完整的收货地址");
            }
            a.put(k, c.param(k).trim());
        }
        a.put("tel", phone(c.param("tel")));
        a.put("status", "1".equals(c.param("status")) ? 1 : 0);
    }

    private static void makeDefaultIf(Server s, String uid, JSONObject a) {
        if (a.getIntValue("status") == 1) {
            for (JSONObject o : mine(s, "addresses", uid)) {
                if (o != a) {
                    o.put("status", 0);
                }
            }
        }
    }

    /** The user's default address, or else the newest, or null. */
    static JSONObject defaultAddress(Server s, String uid) {
        JSONObject best = null;
        for (JSONObject a : mine(s, "addresses", uid)) {
            if (best == null || a.getIntValue("status") > best.getIntValue("status")
                    || a.getIntValue("status") == best.getIntValue("status") && a.getIntValue("id") > best.getIntValue("id")) {
                best = a;
            }
        }
        return best;
    }

    // ---- real-name buyers (订购人)

    private static void realNames(Server s) {
        s.route("mallv2/h5/relNameAuth/findList", c -> new JSONArray(new ArrayList<>(mine(s, "realNames", c.user().getString("id")))));
        s.route("mallv2/h5/relNameAuth/save", c -> {
            String uid = c.user().getString("id");
            JSONObject r = new JSONObject(true);
            r.put("id", (int) s.nextId());
            r.put("userId", uid);
            fillRealName(r, c);
            r.put("defaultSelect", mine(s, "realNames", uid).isEmpty() ? 1 : 0);
            s.table("realNames").add(r);
            JSONObject answer = new JSONObject(true);
            answer.put("id", String.valueOf(r.getIntValue("id")));
            return answer;
        });
        s.route("mallv2/h5/relNameAuth/update", c -> {
            fillRealName(ownRow(s, "realNames", c.user().getString("id"), c.param("id")), c);
            return null;
        });
        // DELETE ".../delete/{id}"
        s.route("mallv2/h5/relNameAuth/delete", c -> {
            String uid = c.user().getString("id");
            String id = c.param("id", c.path.substring(c.path.lastIndexOf('/') + 1));
            s.table("realNames").remove(ownRow(s, "realNames", uid, id));
            return null;
        });
        s.route("mallv2/h5/relNameAuth/setDefaultSelect", c -> {
            String uid = c.user().getString("id");
            JSONObject r = ownRow(s, "realNames", uid, c.param("id"));
            for (JSONObject o : mine(s, "realNames", uid)) {
                o.put("defaultSelect", o == r ? 1 : 0);
            }
            return null;
        });
    }

    private static void fillRealName(JSONObject r, Call c) {
        String name = c.param("name", "").trim();
        String card = c.param("card", "").trim().toUpperCase();
        if (name.isEmpty()) {
            throw new Server.Reply(500, "请填写姓名！");
        }
        if (!card.matches("\\d{17}[\\dX]")) {
            throw new Server.Reply(500, "请填写正确的身份证号！");
        }
        r.put("name", name);
        r.put("card", card);
    }

    // ---- products: the mall's goods (mallGoods) with their specs (productSpecs, made on first use)

    private static void products(Server s) {
        s.route("mallv2/product/getProductInfoById", c -> {
            JSONObject p = product(s, c.param("productId"));
            JSONObject specs = specsOf(s, p);
            JSONObject info = new JSONObject(true);
            info.putAll(p);
            info.put("stock", stockOf(s, p));
            // sold: the row's sales count (volumeStr)
            info.put("volume", p.getIntValue("volumeStr"));
            info.put("moduleType", p.getIntValue("moduleType"));
            info.put("productType", p.getIntValue("productType") == 0 ? 1 : p.getIntValue("productType"));
            // Fixed here: every product answers sale status 0, whatever its row holds.
            info.put("saleStatus", 0);
            info.put("specMap", specs.getJSONObject("skus").toJSONString());
            info.put("attributeJson", specs.getJSONArray("attributes").toJSONString());
            // Fixed here: every product gets the same template style.
            info.put("productTemplateStyleResponse", "{\"rightModuleColor\":\"#FF0036\"}");
            JSONObject imgs = new JSONObject(true);
            imgs.put("banner", imgList(p.getString("productImg")));
            imgs.put("info", imgList(p.getString("productImg")));
            info.put("imgMapList", imgs.toJSONString());
            info.put("labels", p.containsKey("labels") ? p.getJSONArray("labels") : new JSONArray());
            return info;
        });
    }

    private static JSONArray imgList(String url) {
        JSONArray a = new JSONArray();
        JSONObject img = new JSONObject();
        img.put("imgUrl", url);
        a.add(img);
        return a;
    }

    /** What the product's skus hold in stock together. */
    static int stockOf(Server s, JSONObject p) {
        int stock = 0;
        for (Object o : specsOf(s, p).getJSONObject("skus").values()) {
            stock += ((JSONObject) o).getIntValue("stock");
        }
        return stock;
    }

    static JSONObject product(Server s, String productId) {
        JSONObject p = s.find("mallGoods", "id", productId);
        if (p == null) {
            throw new Server.Reply(500, "商品不存在");
        }
        return p;
    }

    /** {attributes:[{spanName, spanValue:[..]}], skus:{"v1-v2": sku}}; a product without its own gets one default spec. */
    static JSONObject specsOf(Server s, JSONObject p) {
        JSONObject all = s.db.getJSONObject("productSpecs");
        if (all == null) {
            all = new JSONObject(true);
            s.db.put("productSpecs", all);
        }
        String pid = p.getString("id");
        JSONObject specs = all.getJSONObject(pid);
        if (specs == null) {
            specs = new JSONObject(true);
            JSONArray attributes = JSON.parseArray("[{\"spanName\":\"规格\",\"spanValue\":[\"默认\"]}]");
            JSONObject sku = new JSONObject(true);
            sku.put("id", Integer.parseInt(pid) * 10 + 1);
            sku.put("stock", 99);
            specs.put("attributes", attributes);
            JSONObject skus = new JSONObject(true);
            skus.put("默认", sku);
            specs.put("skus", skus);
            all.put(pid, specs);
        }
        // every sku shows the product's prices and picture unless it has its own
        for (String key : specs.getJSONObject("skus").keySet()) {
            JSONObject sku = specs.getJSONObject("skus").getJSONObject(key);
            sku.putIfAbsent("skuSpec", key);
            sku.putIfAbsent("price", money(p.getString("shelvesPrice") != null ? p.getString("shelvesPrice") : p.getString("price")));
            sku.putIfAbsent("originalPrice", money(p.getString("originalPrice")));
            sku.putIfAbsent("proImg", p.getString("productImg"));
            sku.put("curPrice", sku.getDouble("price"));
            sku.put("shelvesPrice", sku.getString("price"));
            sku.put("productId", p.getIntValue("id"));
        }
        return specs;
    }

    static JSONObject sku(Server s, JSONObject p, String specId) {
        for (Object o : specsOf(s, p).getJSONObject("skus").values()) {
            JSONObject sku = (JSONObject) o;
            if (sku.getString("id").equals(specId)) {
                return sku;
            }
        }
        throw new Server.Reply(500, "请选择商品规格");
    }

    // ---- cart

    private static void cart(Server s) {
        s.route("mallv2/cart/addShoppingCartV2", c -> {
            String uid = c.user().getString("id");
            JSONObject p = product(s, c.param("productId"));
            JSONObject sku = sku(s, p, c.param("productSpecId"));
            int add = c.intParam("productSum", 1);
            if (add < 1) {
                throw new Server.Reply(500, "最低购买1件商品");
            }
            JSONObject line = null;
            for (JSONObject row : mine(s, "carts", uid)) {
                if (row.getString("specId").equals(sku.getString("id"))) {
                    line = row;
                }
            }
            int sum = add + (line == null ? 0 : line.getIntValue("productSum"));
            if (sum > sku.getIntValue("stock")) {
                throw new Server.Reply(500, "库存不足！");
            }
            if (line == null) {
                line = new JSONObject(true);
                line.put("id", (int) s.nextId());
                line.put("cartNo", "C" + line.getIntValue("id"));
                line.put("userId", uid);
                line.put("productId", p.getIntValue("id"));
                line.put("specId", sku.getIntValue("id"));
                line.put("shelvesId", c.param("shelvesId", p.getString("shelvesId")));
                s.table("carts").add(line);
            }
            line.put("productSum", sum);
            return null;
        });
        // one shop group holding every line, with the user's coupons as its discounts
        s.route("mallv2/cart/getShoppingCartV2", c -> {
            String uid = c.user().getString("id");
            JSONArray lines = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject row : mine(s, "carts", uid)) {
                JSONObject p = product(s, row.getString("productId"));
                JSONObject sku = sku(s, p, row.getString("specId"));
                JSONObject l = new JSONObject(true);
                l.put("id", row.get("id"));
                l.put("cartNo", row.get("cartNo"));
                l.put("productId", p.getIntValue("id"));
                l.put("productName", p.getString("productName"));
                l.put("productImg", sku.getString("proImg"));
                l.put("skuSpec", sku.getString("skuSpec"));
                l.put("specId", sku.getIntValue("id"));
                l.put("price", sku.getDouble("price"));
                l.put("specPrice", sku.getDouble("price"));
                l.put("originalPrice", sku.getDouble("originalPrice"));
                l.put("productSum", row.getIntValue("productSum"));
                l.put("stock", sku.getIntValue("stock"));
                l.put("shelvesId", toInt(row.getString("shelvesId")));
                l.put("activityType", p.getString("activityType"));
                lines.add(l);
                total = total.add(sku.getBigDecimal("price").multiply(BigDecimal.valueOf(row.getIntValue("productSum"))));
            }
            JSONArray groups = new JSONArray();
            if (!lines.isEmpty()) {
                JSONObject g = new JSONObject(true);
                g.put("shelfId", 1);
                g.put("minimumMoney", 0);
                g.put("discountResponses", discountGroups(s, uid, total, null));
                g.put("productList", lines);
                groups.add(g);
            }
            return groups;
        });
    }

    private static Integer toInt(String v) {
        try {
            return v == null || v.isEmpty() ? null : Integer.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- orders: created unpaid; payment never succeeds, so new orders stay at status 0 until cancelled or expired

    static final long PAY_WINDOW = 30 * 60 * 1000L;
    static final BigDecimal FREE_FREIGHT = new BigDecimal("99");
    static final BigDecimal FREIGHT = new BigDecimal("8");
    private static final String[] LIST_TYPES = {"ALL", "OBLIGATION", "DELIVEREDING", "DELIVERY", "COMPLETE"};

    private static void orders(Server s) {
        s.route("mallv2/order/createOrder", c -> {
            String uid = c.user().getString("id");
            JSONArray items = new JSONArray();
            if ("CART".equals(c.param("createType"))) {
                List<JSONObject> used = new ArrayList<>();
                for (String id : c.param("cartIds", "").split(",")) {
                    JSONObject line = ownRow(s, "carts", uid, id.trim());
                    items.add(newItem(s, line.getString("productId"), line.getString("specId"), line.getIntValue("productSum"), line.getString("shelvesId")));
                    used.add(line);
                }
                s.table("carts").removeAll(used);
            } else {
                items.add(newItem(s, c.param("productId"), c.param("productSpecId"), c.intParam("productSum", 1), c.param("shelvesId")));
            }
            JSONObject o = newOrder(s, uid, items);
            int orderId = o.getIntValue("id");
            // the best coupon, red packet and full reduction that the goods reach are chosen at first
            BigDecimal total = goodsTotal(o);
            for (int type = 1; type <= 3; type++) {
                JSONObject best = null;
                for (JSONObject cp : coupons(s, uid)) {
                    if (cp.getIntValue("discountType") == type && reaches(total, cp)
                            && (best == null || cp.getBigDecimal("discountMoney").compareTo(best.getBigDecimal("discountMoney")) > 0)) {
                        best = cp;
                    }
                }
                if (best != null) {
                    o.put(TOOL_KEYS[type], best.getIntValue("id"));
                }
            }
            return String.valueOf(orderId);
        });
        s.route("mallv2/order/getOrderInfoById", c -> payView(s, order(s, c, c.param("orderId"))));
        s.route("mallv2/order/updatOrderDiscount", c -> {
            JSONObject o = order(s, c, c.param("orderId"));
            if (o.getIntValue("status") != 0) {
                throw new Server.Reply(500, "订单已不能修改");
            }
            for (String k : TOOL_KEYS) {
                if (k != null) {
                    o.remove(k);
                }
            }
            JSONArray tools = c.json.getJSONArray("toolsRequestList");
            for (int i = 0; tools != null && i < tools.size(); i++) {
                for (String k : TOOL_KEYS) {
                    if (k != null && tools.getJSONObject(i).get(k) != null) {
                        o.put(k, tools.getJSONObject(i).getIntValue(k));
                    }
                }
            }
            return payView(s, o);
        });
        s.route("mallv2/product/holidayMsgToMall", c -> {
            JSONObject r = new JSONObject();
            // Fixed here: the mall is never reported as on holiday.
            r.put("isHoliday", false);
            return r;
        });
        s.route("mallv2/order/getOrdersList", c -> {
            String uid = c.user().getString("id");
            String type = c.param("type", "ALL");
            int want = -1;
            for (int i = 1; i < LIST_TYPES.length; i++) {
                if (LIST_TYPES[i].equals(type)) {
                    want = i - 1;
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : mine(s, "orders", uid)) {
                refresh(s, o);
                if (!o.getBooleanValue("deleted") && (want < 0 || o.getIntValue("status") == want)) {
                    rows.add(o);
                }
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            // the order list counts pages from 0
            int size = Math.max(1, c.intParam("pageSize", 10));
            int from = Math.min(rows.size(), Math.max(0, c.intParam("pageNum", 0)) * size);
            JSONArray page = new JSONArray();
            for (JSONObject o : rows.subList(from, Math.min(rows.size(), from + size))) {
                page.add(listView(s, o, type));
            }
            return page;
        });
        s.route("mallv2/order/queryOrderInfoById", c -> detailView(s, orderOfItem(s, c, c.param("orderInfoId"))));
        s.route("mallv2/order/checkOrderAddress", c -> {
            order(s, c, c.param("orderId"));
            JSONObject r = new JSONObject();
            // Fixed here: no address is ever reported as delayed.
            r.put("delayedFlag", 0);
            r.put("delayedReason", "");
            return r;
        });
        s.route("mallv2/order/cancelOrder", c -> {
            JSONObject o = null;
            for (JSONObject row : mine(s, "orders", c.user().getString("id"))) {
                if (row.getString("orderNo").equals(c.param("orderNo"))) {
                    o = row;
                }
            }
            if (o == null) {
                throw new Server.Reply(500, "订单不存在");
            }
            refresh(s, o);
            if (o.getIntValue("status") != 0) {
                throw new Server.Reply(500, "订单不能取消");
            }
            close(s, o, "用户取消订单");
            return null;
        });
        s.route("mallv2/order/receivingGoods", c -> {
            JSONObject o = orderOfItem(s, c, c.param("orderInfoId"));
            JSONObject it = item(o, c.param("orderInfoId"));
            if (it.getIntValue("orderinfoStatus") != 2) {
                throw new Server.Reply(500, "订单未发货");
            }
            it.put("orderinfoStatus", 3);
            refresh(s, o);
            return null;
        });
        s.route("mallv2/order/deleteOrder", c -> {
            JSONObject o = orderOfItem(s, c, c.param("orderInfoId"));
            refresh(s, o);
            if (o.getIntValue("status") != 3 && o.getIntValue("status") != 4) {
                throw new Server.Reply(500, "只能删除已完成或已关闭的订单");
            }
            o.put("deleted", true);
            return null;
        });
        s.route("mallv2/order/checkLogistics", c -> {
            JSONObject o = orderOfItem(s, c, c.param("orderInfoId"));
            JSONObject it = item(o, c.param("orderInfoId"));
            if (it.getString("orderShipNo") == null) {
                throw new Server.Reply(500, "暂无物流信息");
            }
            JSONObject a = o.getJSONObject("address");
            JSONObject r = new JSONObject(true);
            JSONObject info = new JSONObject(true);
            info.put("childOrderNo", it.getString("childOrderNo"));
            info.put("productOprice", it.getBigDecimal("productOprice"));
            info.put("realTotalMoney", itemPaid(it).toPlainString());
            r.put("ordersInfo", info);
            r.put("userName", a.getString("name"));
            r.put("userPhone", a.getString("tel"));
            r.put("userAddress", a.getString("province") + a.getString("city") + a.getString("area") + a.getString("address"));
            r.put("payType", o.getString("payType"));
            r.put("orderShipNo", it.getString("orderShipNo"));
            r.put("shipName", it.getString("shipName"));
            r.put("orderStatus", it.getIntValue("orderinfoStatus"));
            r.put("deliveryInfo", it.getJSONArray("deliveryInfo"));
            return r;
        });
    }

    private static final String[] TOOL_KEYS = {null, "redPacketId", "couponId", "fullReductionId"};

    /** An unpaid order of the items, their stock reserved (the seckill creates its orders here too). */
    static JSONObject newOrder(Server s, String uid, JSONArray items) {
        long now = System.currentTimeMillis();
        JSONObject o = new JSONObject(true);
        int orderId = (int) s.nextId();
        o.put("id", orderId);
        o.put("orderId", orderId);
        o.put("orderNo", "NO" + orderId);
        o.put("userId", uid);
        o.put("createTime", now);
        o.put("payExpirationTime", now + PAY_WINDOW);
        o.put("payStatus", 0);
        o.put("items", items);
        for (int i = 0; i < items.size(); i++) {
            JSONObject it = items.getJSONObject(i);
            it.put("orderId", orderId);
            it.put("childOrderNo", "NO" + orderId + "-" + (i + 1));
            reserve(s, it, -it.getIntValue("productSum"));
        }
        s.table("orders").add(o);
        return o;
    }

    static JSONObject newItem(Server s, String productId, String specId, int sum, String shelvesId) {
        JSONObject p = product(s, productId);
        JSONObject sku = sku(s, p, specId);
        if (sum < 1) {
            throw new Server.Reply(500, "最低购买1件商品");
        }
        if (sum > sku.getIntValue("stock")) {
            throw new Server.Reply(500, "商品已售完，请隔段时间再试！");
        }
        JSONObject it = new JSONObject(true);
        it.put("id", (int) s.nextId());
        it.put("productId", p.getIntValue("id"));
        it.put("productSpecId", sku.getIntValue("id"));
        it.put("productName", p.getString("productName"));
        it.put("productImg", sku.getString("proImg"));
        it.put("productSkuSpec", sku.getString("skuSpec"));
        it.put("productPrice", sku.getBigDecimal("price"));
        it.put("productOprice", sku.getBigDecimal("originalPrice"));
        it.put("productSum", sum);
        it.put("productType", p.getIntValue("productType") == 0 ? 1 : p.getIntValue("productType"));
        it.put("shelvesId", shelvesId == null || shelvesId.isEmpty() ? p.getString("shelvesId") : shelvesId);
        it.put("orderinfoStatus", 0);
        return it;
    }

    /** Takes (negative) or gives back stock of the item's spec. */
    private static void reserve(Server s, JSONObject it, int delta) {
        JSONObject p = s.find("mallGoods", "id", it.getString("productId"));
        if (p != null) {
            for (Object o : specsOf(s, p).getJSONObject("skus").values()) {
                JSONObject sku = (JSONObject) o;
                if (sku.getString("id").equals(it.getString("productSpecId"))) {
                    sku.put("stock", sku.getIntValue("stock") + delta);
                }
            }
        }
    }

    /** The user's order by id; 401 without login, 500 when it is not the user's. */
    private static JSONObject order(Server s, Call c, String orderId) {
        return ownRow(s, "orders", c.user().getString("id"), orderId);
    }

    private static JSONObject orderOfItem(Server s, Call c, String orderInfoId) {
        for (JSONObject o : mine(s, "orders", c.user().getString("id"))) {
            for (Object it : o.getJSONArray("items")) {
                if (((JSONObject) it).getString("id").equals(orderInfoId)) {
                    refresh(s, o);
                    return o;
                }
            }
        }
        throw new Server.Reply(500, "订单不存在");
    }

    private static JSONObject item(JSONObject o, String orderInfoId) {
        for (Object it : o.getJSONArray("items")) {
            if (((JSONObject) it).getString("id").equals(orderInfoId)) {
                return (JSONObject) it;
            }
        }
        throw new Server.Reply(500, "订单不存在");
    }

    /** The order's status from its items (the lowest open one), closing it once the pay window is over. */
    private static void refresh(Server s, JSONObject o) {
        if (o.getIntValue("payStatus") == 0 && o.getIntValue("status") == 0
                && System.currentTimeMillis() > o.getLongValue("payExpirationTime") && !o.containsKey("closeRemarks")) {
            close(s, o, "订单超时未支付，已自动关闭");
        }
        JSONArray items = o.getJSONArray("items");
        o.put("status", items.getJSONObject(0).getIntValue("orderinfoStatus"));
    }

    private static void close(Server s, JSONObject o, String remarks) {
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            it.put("orderinfoStatus", 4);
            reserve(s, it, it.getIntValue("productSum"));
        }
        o.put("closeRemarks", remarks);
        o.put("status", 4);
    }

    // ---- totals: goods total, platform saving, coupon / full reduction (活动优惠), red packet, freight

    static BigDecimal goodsTotal(JSONObject o) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            total = total.add(it.getBigDecimal("productPrice").multiply(BigDecimal.valueOf(it.getIntValue("productSum"))));
        }
        return total;
    }

    /** The user's unused coupons, red packets and full reductions. */
    static List<JSONObject> coupons(Server s, String uid) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject cp : mine(s, "coupons", uid)) {
            if (!cp.getBooleanValue("used")) {
                rows.add(cp);
            }
        }
        return rows;
    }

    static boolean reaches(BigDecimal total, JSONObject cp) {
        return total.compareTo(cp.getBigDecimal("thresholdMoney")) >= 0;
    }

    /** The order's money: {total, platform, discount (coupon + full reduction), redPacket, freights, real}. */
    static JSONObject totals(Server s, JSONObject o) {
        BigDecimal total = goodsTotal(o);
        BigDecimal platform = BigDecimal.ZERO;
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            BigDecimal saved = it.getBigDecimal("productOprice").subtract(it.getBigDecimal("productPrice"));
            if (saved.signum() > 0) {
                platform = platform.add(saved.multiply(BigDecimal.valueOf(it.getIntValue("productSum"))));
            }
        }
        BigDecimal discount = BigDecimal.ZERO;
        BigDecimal redPacket = BigDecimal.ZERO;
        for (int type = 1; type <= 3; type++) {
            JSONObject cp = chosen(s, o, type, total);
            if (cp != null && type == 1) {
                redPacket = cp.getBigDecimal("discountMoney");
            } else if (cp != null) {
                discount = discount.add(cp.getBigDecimal("discountMoney"));
            }
        }
        discount = discount.min(total);
        redPacket = redPacket.min(total.subtract(discount));
        BigDecimal freights = total.compareTo(FREE_FREIGHT) >= 0 ? BigDecimal.ZERO : FREIGHT;
        JSONObject t = new JSONObject(true);
        t.put("total", total);
        t.put("platform", platform);
        t.put("discount", discount);
        t.put("redPacket", redPacket);
        t.put("freights", freights);
        t.put("real", total.subtract(discount).subtract(redPacket).add(freights));
        return t;
    }

    /** The order's chosen discount of a type, if it is still the user's and the goods reach its threshold. */
    private static JSONObject chosen(Server s, JSONObject o, int type, BigDecimal total) {
        String id = o.getString(TOOL_KEYS[type]);
        if (id == null) {
            return null;
        }
        for (JSONObject cp : coupons(s, o.getString("userId"))) {
            if (cp.getString("id").equals(id) && cp.getIntValue("discountType") == type && reaches(total, cp)) {
                return cp;
            }
        }
        return null;
    }

    /** The discounts as the pay screen and the cart list them: one group per type, each entry valid (1) or not (2), checked (1) or not (2). */
    private static JSONArray discountGroups(Server s, String uid, BigDecimal total, JSONObject o) {
        String[] labels = {null, "红包", "优惠券", "满减"};
        JSONArray groups = new JSONArray();
        for (int type = 1; type <= 3; type++) {
            JSONArray entries = new JSONArray();
            JSONObject picked = o == null ? null : chosen(s, o, type, total);
            for (JSONObject cp : coupons(s, uid)) {
                if (cp.getIntValue("discountType") != type) {
                    continue;
                }
                JSONObject e = new JSONObject(true);
                e.put("discountId", cp.getIntValue("id"));
                e.put("discountType", type);
                e.put("discountName", cp.getString("discountName"));
                e.put("discountMoney", cp.getBigDecimal("discountMoney"));
                e.put("discount", "¥" + cp.getBigDecimal("discountMoney").stripTrailingZeros().toPlainString());
                e.put("thresholdMoney", cp.getBigDecimal("thresholdMoney"));
                e.put("threshold", "满" + cp.getBigDecimal("thresholdMoney").stripTrailingZeros().toPlainString() + "元可用");
                e.put("isValid", reaches(total, cp) ? 1 : 2);
                e.put("isCheck", o == null ? (reaches(total, cp) ? 1 : 2) : picked == cp ? 1 : 2);
                e.put("dateTime", cp.getString("expireTime"));
                entries.add(e);
            }
            if (!entries.isEmpty()) {
                JSONObject g = new JSONObject(true);
                g.put("label", labels[type]);
                g.put("productDiscountList", entries);
                groups.add(g);
            }
        }
        return groups;
    }

    /** What an item cost after the order's discounts, shared by goods value. */
    private static BigDecimal itemPaid(JSONObject it) {
        BigDecimal v = it.getBigDecimal("paidMoney");
        return v != null ? v : it.getBigDecimal("productPrice").multiply(BigDecimal.valueOf(it.getIntValue("productSum")));
    }

    private static JSONArray infoList(JSONObject o, JSONObject t) {
        JSONArray list = new JSONArray();
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            JSONObject v = new JSONObject(true);
            v.putAll(it);
            v.remove("deliveryInfo");
            v.put("orderinfoStatus", String.valueOf(it.getIntValue("orderinfoStatus")));
            v.put("realTotalMoney", itemPaid(it).toPlainString());
            v.put("payType", o.getString("payType"));
            list.add(v);
        }
        return list;
    }

    private static JSONObject commonView(Server s, JSONObject o) {
        JSONObject t = totals(s, o);
        JSONObject v = new JSONObject(true);
        JSONObject a = o.getJSONObject("address");
        if (a == null && o.getIntValue("status") == 0) {
            a = o.getString("addressId") != null ? s.find("addresses", "id", o.getString("addressId")) : defaultAddress(s, o.getString("userId"));
        }
        v.put("address", a);
        v.put("orderId", o.getIntValue("orderId"));
        v.put("orderNo", o.getString("orderNo"));
        int productType = 1;
        for (Object x : o.getJSONArray("items")) {
            productType = Math.max(productType, ((JSONObject) x).getIntValue("productType"));
        }
        v.put("productType", productType);
        JSONObject realName = o.getString("realNameId") == null ? null : s.find("realNames", "id", o.getString("realNameId"));
        if (realName == null && productType == 2) {
            for (JSONObject r : mine(s, "realNames", o.getString("userId"))) {
                if (r.getIntValue("defaultSelect") == 1) {
                    realName = r;
                }
            }
        }
        v.put("usersRealName", realName == null ? null : realName.toJSONString());
        v.put("totalMoney", t.getBigDecimal("total"));
        JSONObject discountType = new JSONObject();
        discountType.put("platformPrice", t.getBigDecimal("platform"));
        v.put("discountType", discountType);
        v.put("discountMoney", t.getBigDecimal("discount"));
        v.put("redPacketDeductionAmount", t.getBigDecimal("redPacket"));
        v.put("freights", t.getBigDecimal("freights"));
        v.put("realTotalMoney", t.getBigDecimal("real"));
        // Fixed here: wallet, red wallet, points money and consumption are always zero, so the
        // amount to pay is only goods, discounts, red packet and freight.
        v.put("walletMoney", 0);
        v.put("redWalletMoney", 0);
        v.put("scoreMoney", "0.00");
        v.put("consumptionAmount", 0);
        v.put("payStatus", o.getIntValue("payStatus"));
        v.put("payExpirationTime", o.getLongValue("payExpirationTime"));
        JSONObject group = new JSONObject(true);
        group.put("shelfId", "1");
        group.put("minimumMoney", 0);
        group.put("discountMoneySum", t.getBigDecimal("discount").add(t.getBigDecimal("redPacket")));
        group.put("discountResponseList", o.getIntValue("status") == 0 ? discountGroups(s, o.getString("userId"), t.getBigDecimal("total"), o) : new JSONArray());
        group.put("ordersInfoList", infoList(o, t));
        JSONArray groups = new JSONArray();
        groups.add(group);
        v.put("groups", groups);
        return v;
    }

    /** The pay screen's view of an unpaid order. */
    static JSONObject payView(Server s, JSONObject o) {
        refresh(s, o);
        if (o.getIntValue("status") != 0) {
            throw new Server.Reply(500, "订单已关闭");
        }
        JSONObject v = commonView(s, o);
        v.put("shelfProductDiscountResponseListNew", v.remove("groups"));
        // Fixed here: both pay types are always offered, although neither of them can complete a
        // payment.
        v.put("payTypeList", JSON.parseArray("[\"wx\",\"alibaba\"]"));
        return v;
    }

    /** The order detail screen's view of any of the user's orders. */
    static JSONObject detailView(Server s, JSONObject o) {
        JSONObject v = commonView(s, o);
        v.put("shelfProductDiscountResponseList", v.remove("groups"));
        v.put("createTime", o.getLongValue("createTime"));
        v.put("payTime", o.get("payTime"));
        v.put("payType", o.getString("payType"));
        v.put("paySource", o.getString("paySource"));
        v.put("closeRemarks", o.getString("closeRemarks"));
        v.put("redPacketMoney", v.getBigDecimal("redPacketDeductionAmount").signum() > 0 ? "-" + v.getBigDecimal("redPacketDeductionAmount") + "元" : null);
        v.put("applyReturnFlag", o.getIntValue("status") == 3);
        // Fixed here: every order answers product status 1.
        v.put("productStatus", 1);
        v.put("deliveryExpirationTime", o.get("deliveryExpirationTime"));
        return v;
    }

    /** An order as the order list shows it. */
    private static JSONObject listView(Server s, JSONObject o, String type) {
        JSONObject t = totals(s, o);
        JSONObject v = new JSONObject(true);
        v.put("orderId", o.getIntValue("orderId"));
        v.put("orderNo", o.getString("orderNo"));
        v.put("type", o.getIntValue("status") == 0 ? "OBLIGATION" : type);
        v.put("payStatus", o.getIntValue("payStatus"));
        v.put("payExpirationTime", o.getLongValue("payExpirationTime"));
        v.put("payType", o.getString("payType"));
        v.put("createTime", o.getLongValue("createTime"));
        v.put("realTotalMoney", t.getBigDecimal("real").toPlainString());
        v.put("productStatus", 1);
        v.put("dynamicFlag", false);
        JSONArray items = new JSONArray();
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            JSONObject i = new JSONObject(true);
            for (String k : new String[] {"id", "orderId", "orderinfoStatus", "productId", "productSpecId", "productName", "productImg", "productSum", "serviceNo"}) {
                i.put(k, it.get(k));
            }
            i.put("productPrice", it.getBigDecimal("productPrice").toPlainString());
            i.put("productOprice", it.getBigDecimal("productOprice").toPlainString());
            i.put("reducedPrice", it.getBigDecimal("productOprice").subtract(it.getBigDecimal("productPrice")).max(BigDecimal.ZERO)
                    .multiply(BigDecimal.valueOf(it.getIntValue("productSum"))));
            items.add(i);
        }
        v.put("orderInfoList", items);
        return v;
    }

    static BigDecimal money(String v) {
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
    }

    // ---- paying: the submit keeps the chosen address, buyer and note; no channel ever pays

    private static void pay(Server s) {
        // WeChat Pay needs WeChat's servers: the order is kept, and the pay screen is told so (also the 9.9 seckill's)
        for (String path : new String[] {"mallv2/order/wxDoUnifiedOrder", "mallv2/order/ninePiecesNineSeckill"}) {
            s.route(path, c -> {
                // submit runs first, so a closed order, a missing address or a missing buyer is
                // refused as usual. A good submit keeps the address, buyer and note before the
                // fixed error answer.
                submit(s, c);
                JSONObject r = new JSONObject(true);
                r.put("status", "error");
                r.put("msg", "微信支付暂不可用，请选择其他支付方式");
                return r;
            });
        }
        // Alipay: an unsigned order string for the Alipay SDK, which answers whether it was paid
        for (String path : new String[] {"mallv2/alipay/appPayOrder", "mallv2/alipay/ninePiecesNineSeckill"}) {
            s.route(path, c -> {
                JSONObject o = submit(s, c);
                o.put("payType", "alipay");
                JSONObject t = totals(s, o);
                // Alipay's app payment needs an order string that carries the merchant's app_id
                // and a sign made with the merchant's key. This one has an empty app_id and no
                // sign, so payStatus stays 0.
                return "app_id=&method=alipay.trade.app.pay&out_trade_no=" + o.getString("orderNo") + "&total_amount=" + t.getBigDecimal("real").toPlainString();
            });
        }
        s.route("mallv2/order/cashOnDelivery", c -> {
            submit(s, c);
            // Always refused here, after submit has already kept the address, buyer and note.
            throw new Server.Reply(500, "该商品暂不支持先试后付");
        });
    }

    /** The pay screen's submit: the order must be open, have an address and, for real-name goods, a buyer. */
    private static JSONObject submit(Server s, Call c) {
        JSONObject o = order(s, c, c.param("orderId"));
        refresh(s, o);
        if (o.getIntValue("status") != 0) {
            throw new Server.Reply(500, "订单已关闭");
        }
        String uid = o.getString("userId");
        JSONObject a = ownRow(s, "addresses", uid, c.param("addressId", ""));
        JSONObject view = commonView(s, o);
        if (view.getIntValue("productType") == 2) {
            if (c.param("realNameId", "").isEmpty()) {
                throw new Server.Reply(500, "请填写订购人信息");
            }
            ownRow(s, "realNames", uid, c.param("realNameId"));
            o.put("realNameId", c.param("realNameId"));
        }
        o.put("addressId", a.getString("id"));
        o.put("desc", c.param("desc", ""));
        return o;
    }

    // ---- after-sale: refund before shipping (afterType 1), return and refund (2), refund only (3)

    private static final int[] OPEN_SALE = {1, 2, 3, 4, 8};

    private static void afterSale(Server s) {
        s.route("mallv2/return/goods/appCreate", c -> {
            JSONObject o = orderOfItem(s, c, c.param("orderInfoId"));
            JSONObject it = item(o, c.param("orderInfoId"));
            JSONObject r = new JSONObject(true);
            r.put("productImg", it.getString("productImg"));
            r.put("productName", it.getString("productName"));
            r.put("productOprice", it.getBigDecimal("productOprice").toPlainString());
            r.put("reducedPrice", it.getBigDecimal("productOprice").subtract(it.getBigDecimal("productPrice")).max(BigDecimal.ZERO).toPlainString());
            r.put("realTotalMoney", itemPaid(it).toPlainString());
            r.put("spec", it.getString("productSkuSpec"));
            r.put("number", it.getIntValue("productSum"));
            return r;
        });
        s.route("mallv2/return/goods/appCommit", c -> {
            JSONObject o = orderOfItem(s, c, c.param("orderInfoId"));
            JSONObject it = item(o, c.param("orderInfoId"));
            int status = it.getIntValue("orderinfoStatus");
            if (status == 6) {
                throw new Server.Reply(500, "该商品已在售后中");
            }
            if (status < 1 || status > 3) {
                throw new Server.Reply(500, "该订单不能申请售后");
            }
            int afterType = c.intParam("afterType", 0);
            if (afterType < 1 || afterType > 3 || afterType == 1 && status != 1) {
                throw new Server.Reply(500, "请选择售后类型");
            }
            if (c.param("returnReason", "").trim().isEmpty()) {
                throw new Server.Reply(500, "请选择退款原因");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.param("amount", "").trim());
            } catch (NumberFormatException e) {
                throw new Server.Reply(500, "请填写退款金额");
            }
            // a refund before shipping (type 1) gives back what the order cost, freight included
            BigDecimal cap = afterType == 1 ? totals(s, o).getBigDecimal("real") : itemPaid(it);
            if (amount.signum() <= 0 || amount.compareTo(cap) > 0) {
                throw new Server.Reply(500, "退款金额不能超过" + cap.toPlainString() + "元");
            }
            long now = System.currentTimeMillis();
            JSONObject a = new JSONObject(true);
            a.put("id", (int) s.nextId());
            a.put("serviceNo", "SH" + a.getIntValue("id"));
            a.put("userId", o.getString("userId"));
            a.put("orderInfoId", it.getIntValue("id"));
            a.put("productName", it.getString("productName"));
            a.put("productImg", it.getString("productImg"));
            a.put("spec", it.getString("productSkuSpec"));
            a.put("number", it.getIntValue("productSum"));
            a.put("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            a.put("afterType", afterType);
            a.put("isGet", c.param("isGet", "0"));
            a.put("returnReason", c.param("returnReason").trim());
            a.put("status", 1);
            a.put("createTime", now);
            a.put("itemStatus", status);
            JSONArray progress = new JSONArray();
            progress.add(step("提交申请", "退款原因：" + a.getString("returnReason") + "，退款金额：¥" + a.getString("amount")
                    + (c.param("userRemarks", "").isEmpty() ? "" : "，" + c.param("userRemarks")), c.param("userRemarksImg", ""), now));
            a.put("progress", progress);
            s.table("afterSales").add(a);
            it.put("orderinfoStatus", 6);
            it.put("serviceNo", a.getString("serviceNo"));
            refresh(s, o);
            return null;
        });
        s.route("mallv2/return/goods/lists", c -> {
            String uid = c.user().getString("id");
            String type = c.param("type", "1");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : mine(s, "afterSales", uid)) {
                boolean open = false;
                for (int st : OPEN_SALE) {
                    open |= a.getIntValue("status") == st;
                }
                if ("1".equals(type) || "2".equals(type) && open || "3".equals(type) && !open) {
                    JSONObject v = new JSONObject(true);
                    v.putAll(a);
                    v.remove("progress");
                    rows.add(v);
                }
            }
            rows.sort((x, y) -> Long.compare(y.getLongValue("createTime"), x.getLongValue("createTime")));
            return pageFrom1(rows, c);
        });
        s.route("mallv2/return/goods/revoke", c -> {
            JSONObject a = afterSaleBy(s, c, "serviceNo", c.param("serviceNo"));
            if (a.getIntValue("status") != 1 && a.getIntValue("status") != 2) {
                throw new Server.Reply(500, "该售后单不能撤销");
            }
            a.put("status", 6);
            a.getJSONArray("progress").add(step("撤销申请", "您已撤销售后申请", "", System.currentTimeMillis()));
            for (JSONObject o : mine(s, "orders", a.getString("userId"))) {
                for (Object x : o.getJSONArray("items")) {
                    JSONObject it = (JSONObject) x;
                    if (it.getString("id").equals(a.getString("orderInfoId"))) {
                        it.put("orderinfoStatus", a.getIntValue("itemStatus"));
                        it.remove("serviceNo");
                        refresh(s, o);
                    }
                }
            }
            return null;
        });
        s.route("mallv2/return/goods/getReturnGoodsProgress", c -> {
            JSONArray steps = new JSONArray();
            steps.addAll(afterSaleBy(s, c, "id", c.param("returnGoodsId")).getJSONArray("progress"));
            java.util.Collections.reverse(steps);
            return steps;
        });
        // GET ".../getReturnStatus?serviceNo=..": the request as the detail shows it
        s.route("mallv2/return/goods/getReturnStatus", c -> {
            JSONObject v = new JSONObject(true);
            v.putAll(afterSaleBy(s, c, "serviceNo", c.param("serviceNo")));
            v.remove("progress");
            return v;
        });
        s.route("mallv2/return/goods/getExpressCompany", c -> s.table("expressCompanies"));
        // the buyer's return shipment, once the shop has agreed to take the goods back (status 2)
        s.route("mallv2/return/goods/addExpress", c -> {
            JSONObject a = afterSaleBy(s, c, "serviceNo", c.param("serviceNo"));
            if (a.getIntValue("status") != 2) {
                throw new Server.Reply(500, "该售后单不能填写退货物流");
            }
            if (s.find("expressCompanies", "name", c.param("expressCompany")) == null) {
                throw new Server.Reply(500, "请选择快递公司");
            }
            String no = c.param("expressNo", "").trim();
            if (no.isEmpty()) {
                throw new Server.Reply(500, "请填写快递单号");
            }
            a.put("expressCompany", c.param("expressCompany"));
            a.put("expressNo", no);
            a.put("status", 3);
            a.getJSONArray("progress").add(step("寄回商品", "快递公司：" + a.getString("expressCompany") + "，快递单号：" + no, "", System.currentTimeMillis()));
            return null;
        });
        s.route("mallv2/return/goods/create", c -> {
            JSONObject it = item(orderOfItem(s, c, c.param("orderInfoId")), c.param("orderInfoId"));
            if (it.getString("serviceNo") == null) {
                throw new Server.Reply(500, "暂无售后单");
            }
            JSONObject r = new JSONObject();
            r.put("serviceNo", it.getString("serviceNo"));
            return r;
        });
    }

    private static JSONObject step(String type, String remarks, String img, long time) {
        JSONObject st = new JSONObject(true);
        st.put("type", type);
        st.put("remarks", remarks);
        st.put("img", img);
        st.put("time", time);
        return st;
    }

    private static JSONObject afterSaleBy(Server s, Call c, String field, String value) {
        for (JSONObject a : mine(s, "afterSales", c.user().getString("id"))) {
            if (String.valueOf(a.get(field)).equals(value)) {
                return a;
            }
        }
        throw new Server.Reply(500, "售后单不存在");
    }

    /** One page of rows counted from 1, as the lists read it: the page's rows as the envelope's data. */
    static JSONArray pageFrom1(List<JSONObject> rows, Call c) {
        int size = Math.max(1, c.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (Math.max(1, c.intParam("pageNum", 1)) - 1) * size);
        return new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    // ---- search

    private static void search(Server s) {
        s.route("mallv2/search/manager/findHotEventsAll", c -> s.table("hotEvents"));
        s.route("mallv2/evaluation/searchProductDataNew", c -> {
            String key = c.param("productName", "").trim().toLowerCase();
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("mallGoods")) {
                JSONObject p = (JSONObject) o;
                if (!key.isEmpty() && String.valueOf(p.getString("productName")).toLowerCase().contains(key)) {
                    rows.add(p);
                }
            }
            return pageFrom1(rows, c);
        });
    }

    // ---- points centre, points records, feedback, coupons

    static final long YEAR = 365L * 24 * 3600 * 1000;

    private static void points(Server s) {
        // joining the points membership is free and gives its welcome points once
        s.route("mallv2/memRecords/applyToMember", c -> {
            JSONObject u = c.user();
            // Joining costs nothing here and only sets a one-year expiry and adds the welcome
            // points.
            if (u.getLongValue("expirationTime") > 0) {
                throw new Server.Reply(500, "您已开通会员");
            }
            int add = s.db.getJSONObject("pointRules").getIntValue("memberScore");
            u.put("expirationTime", System.currentTimeMillis() + YEAR);
            addScore(s, u, add, "开通会员赠送积分");
            JSONObject r = new JSONObject();
            r.put("addScore", add);
            return r;
        });
        s.route("mallv2/memRecords/applyMemberAgain", c -> {
            JSONObject u = c.user();
            if (u.getLongValue("expirationTime") > System.currentTimeMillis()) {
                throw new Server.Reply(500, "会员尚未过期");
            }
            // Renewal here costs nothing and gives no points.
            u.put("expirationTime", System.currentTimeMillis() + YEAR);
            return null;
        });
        // getMemberInfo, queryTasks and isBuyToday are answered in MallApi, which shares those paths
        s.route("mallv2/subjectsController/getSubjectsInfo/75", c -> s.table("pointNavs"));
        s.route("mallv2/home/page/findVipPageAll", c -> {
            JSONObject r = new JSONObject();
            r.put("bannerListResponseList", new JSONArray());
            return r;
        });
        // the points rules: asked for with no key (points centre) or as the member card's style
        s.route("mallv2/newIndex/findSysConfigByKey", c -> {
            // the mall's pages ask by paramKey, the points centre by key (or none: its rules)
            if (!c.param("paramKey", "").isEmpty()) {
                return s.db.getJSONObject("mallSysConfig").getJSONArray(c.param("paramKey", ""));
            }
            String key = c.param("key", "");
            return key.isEmpty() ? s.db.getJSONObject("pointRules") : s.db.getJSONObject("sysConfig") == null ? null : s.db.getJSONObject("sysConfig").get(key);
        });
        s.route("mallv2/memRecords/queryMemberCardStyle", c -> s.db.getJSONObject("pointRules"));
        s.route("users/userScore/queryPage", c -> {
            List<JSONObject> rows = mine(s, "scoreRecords", c.user().getString("id"));
            rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            return pageFrom1(rows, c);
        });
        s.route("mallv2/common/ideaResponse", c -> {
            String uid = c.user().getString("id");
            if (c.param("content", "").trim().isEmpty()) {
                throw new Server.Reply(500, "请填写反馈内容！");
            }
            JSONObject f = new JSONObject(true);
            f.put("id", (int) s.nextId());
            f.put("userId", uid);
            f.put("content", c.param("content"));
            f.put("createTime", System.currentTimeMillis());
            s.table("feedback").add(f);
            throw new Server.Reply(200, "感谢您的反馈");
        });
        // claiming a coupon or red packet of a campaign puts one into the user's coupons, once
        for (String path : new String[] {"mallv2/coupon/receive", "mallv2/redPacket/redPacketConfig/receive"}) {
            s.route(path, c -> {
                String uid = c.user().getString("id");
                String id = c.param("id", c.param("couponId", c.param("redPacketId", c.param("configId"))));
                JSONObject cfg = s.find("couponConfigs", "id", id);
                if (cfg == null) {
                    throw new Server.Reply(500, "活动不存在");
                }
                for (JSONObject cp : mine(s, "coupons", uid)) {
                    if (cfg.getString("id").equals(cp.getString("configId"))) {
                        throw new Server.Reply(500, "您已领取过了");
                    }
                }
                JSONObject cp = new JSONObject(true);
                cp.putAll(cfg);
                cp.put("configId", cfg.get("id"));
                cp.put("id", (int) s.nextId());
                cp.put("userId", uid);
                cp.put("used", false);
                s.table("coupons").add(cp);
                return null;
            });
        }
    }

    static void addScore(Server s, JSONObject user, int score, String content) {
        user.put("score", user.getIntValue("score") + score);
        JSONObject r = new JSONObject(true);
        r.put("userId", user.getString("id"));
        r.put("content", content);
        r.put("score", score);
        r.put("createTime", System.currentTimeMillis());
        s.table("scoreRecords").add(r);
    }

    // ---- helpers

    /** The rows of a table that belong to the user. */
    static List<JSONObject> mine(Server s, String table, String uid) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.table(table)) {
            JSONObject row = (JSONObject) o;
            if (uid.equals(row.getString("userId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user's row with that id; another user's row or none answers 500. */
    static JSONObject ownRow(Server s, String table, String uid, String id) {
        for (JSONObject row : mine(s, table, uid)) {
            if (String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        throw new Server.Reply(500, "记录不存在");
    }
}
