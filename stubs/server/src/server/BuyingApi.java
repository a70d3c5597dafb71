package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
    }

    // ---- login by SMS code, WeChat binding, phone change, logout

    private static void account(Server s) {
        // the SMS gateway's stand-in: the code goes to the server's log and to s.smsCodes
        s.route("users/sms/generateAuthCode", c -> {
            String phone = phone(c.param("phone"));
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
