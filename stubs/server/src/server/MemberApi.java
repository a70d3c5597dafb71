package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The endpoints of the member jobs: profile, account, wallet, withdrawals, phone top-up, points centre. */
final class MemberApi {
    private MemberApi() {
    }

    static final List<String> AGE_RANGES = Arrays.asList("0~25", "26~30", "31~35", "36~40", "41~45", "46~50", "51~55", "大于55");

    static void register(Server s) {
        profile(s);
        wallet(s);
        withdrawals(s);
        topUp(s);
        s.route("sale/qmyxappapi/ScoreCenterApi.json", c -> {
            JSONObject u = c.user();
            JSONObject answer = new JSONObject(true);
            answer.putAll(s.db.getJSONObject("scoreCenter"));
            JSONObject user = new JSONObject(true);
            user.put("userName", u.getString("nickName"));
            user.put("userPhoto", u.getString("headImg"));
            answer.put("user", user);
            int score = u.getIntValue("score");
            answer.put("userScore", score);
            // 100 points are worth one yuan
            answer.put("userScoreM", money(new BigDecimal(score).divide(new BigDecimal(100))));
            return answer;
        });
    }

    // ---- profile and account

    private static void profile(Server s) {
        s.route("users/users/accountModification", c -> {
            JSONObject u = c.user();
            String nickname = c.param("nickname", "").trim();
            if (nickname.isEmpty()) {
                throw new Server.Reply(500, "昵称不能为空");
            }
            if (nickname.length() > 16) {
                throw new Server.Reply(500, "昵称不能超过16个字");
            }
            int sex = c.intParam("sex", -1);
            if (sex < 0 || sex > 2) {
                throw new Server.Reply(500, "请选择性别");
            }
            String ageStr = c.param("ageStr", "");
            if (!ageStr.isEmpty() && !AGE_RANGES.contains(ageStr)) {
                throw new Server.Reply(500, "年龄段不正确");
            }
            String userDesc = c.param("userDesc", "");
            if (userDesc.length() > 60) {
                throw new Server.Reply(500, "简介不能超过60个字");
            }
            u.put("nickName", nickname);
            u.put("sex", sex);
            u.put("ageStr", ageStr);
            u.put("userDesc", userDesc);
            u.put("headImg", c.param("headImg", ""));
            return info(s, u);
        });
        // the signed-in user's profile (the member tab's header, the points centre's score)
        s.route("users/users/getUsers", c -> info(s, c.user()));
        // cancelling the account: the user and its sessions go; a later SMS login starts a new account
        s.route("users/users/destory", c -> {
            JSONObject u = c.user();
            s.tokens.values().removeIf(id -> id.equals(u.getString("id")));
            s.table("users").remove(u);
            return null;
        });
    }

    /** The user's profile as the app keeps it (UserInfo). */
    private static JSONObject info(Server s, JSONObject u) {
        JSONObject info = new JSONObject(true);
        info.put("id", u.getString("id"));
        info.put("tel", u.getString("phone"));
        info.put("nickname", u.getString("nickName"));
        info.put("headImg", u.getString("headImg"));
        info.put("sex", u.getIntValue("sex"));
        info.put("ageStr", u.getString("ageStr"));
        info.put("userDesc", u.getString("userDesc"));
        info.put("score", u.getIntValue("score"));
        info.put("openid", u.getString("openid"));
        info.put("money", wallet(s, u.getString("id")).getBigDecimal("money"));
        return info;
    }

    // ---- wallet

    private static void wallet(Server s) {
        s.route("users/users/wallet", c -> {
            String uid = c.user().getString("id");
            JSONObject w = wallet(s, uid);
            BigDecimal pending = BigDecimal.ZERO;
            for (JSONObject b : mine(s, "brokerages", uid)) {
                // 3 and 4 are orders that were cancelled or refunded: their rebate is void
                int status = b.getIntValue("status");
                if (status != 3 && status != 4) {
                    pending = pending.add(b.getBigDecimal("brokerage"));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("money", money(w.getBigDecimal("money")));
            answer.put("withdrawal", money(w.getBigDecimal("withdrawal")));
            answer.put("waitSettleAmount", money(pending));
            return answer;
        });
        s.route("users/users/myWalletInfo", c -> {
            String source = c.param("source", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : mine(s, "walletLedger", c.user().getString("id"))) {
                if (source.isEmpty() || source.equals(r.getString("source"))) {
                    rows.add(r);
                }
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            return s.page(rows, c);
        });
        s.route("mallv2/brokerage/userUnbalancedBrokerage", c -> {
            List<JSONObject> rows = mine(s, "brokerages", c.user().getString("id"));
            rows.sort((a, b) -> Long.compare(b.getLongValue("updateTime"), a.getLongValue("updateTime")));
            return s.page(rows, c);
        });
    }

    /** The user's wallet row (an empty one for a user who never had money). */
    static JSONObject wallet(Server s, String uid) {
        JSONObject w = s.find("wallets", "userId", uid);
        if (w == null) {
            w = new JSONObject(true);
            w.put("userId", uid);
            w.put("money", "0.00");
            w.put("withdrawal", "0.00");
            s.table("wallets").add(w);
        }
        return w;
    }

    // ---- withdrawals

    private static void withdrawals(Server s) {
        s.route("users/userApply/c/getWithdrawalRule", c -> s.db.getJSONObject("withdrawalRule"));
        s.route("users/userApply/c/selectUsersWithdrawalRecord", c -> {
            List<JSONObject> rows = mine(s, "withdrawals", c.user().getString("id"));
            rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            return s.page(rows, c);
        });
        s.route("users/userApply/c/addWithdrawalRecord", c -> {
            JSONObject u = c.user();
            String uid = u.getString("id");
            if (mine(s, "realNames", uid).isEmpty()) {
                throw new Server.Reply(500, "请先完成实名认证");
            }
            int mode = c.intParam("withdrawalType", -1);
            if (mode != 0 && mode != 1) {
                throw new Server.Reply(500, "请选择提现方式");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.param("money", "0")).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            JSONObject rule = s.db.getJSONObject("withdrawalRule");
            String prefix = mode == 0 ? "weChat" : "bank";
            if (rule.getJSONObject("applyModeDTO").getIntValue(prefix + "ApplyStatus") != 0) {
                throw new Server.Reply(500, "提现功能升级中，请联系工作人员~~");
            }
            JSONObject limits = rule.getJSONObject("usersApplyMoneyDTO");
            BigDecimal min = limits.getBigDecimal(prefix + "ApplyMinMoney");
            BigDecimal max = limits.getBigDecimal(prefix + "ApplyMaxMoney");
            if (amount.signum() <= 0 || amount.compareTo(min) < 0) {
                throw new Server.Reply(500, "单笔提现金额不能低于" + money(min) + "元");
            }
            if (amount.compareTo(max) > 0) {
                throw new Server.Reply(500, "单笔提现金额不能高于" + money(max) + "元");
            }
            JSONObject w = wallet(s, uid);
            if (amount.compareTo(w.getBigDecimal("withdrawal")) > 0) {
                throw new Server.Reply(500, "超出可提现金额~~");
            }
            JSONObject record = new JSONObject(true);
            if (mode == 0) {
                String openid = c.param("openid", "");
                if (openid.isEmpty()) {
                    throw new Server.Reply(500, "请先绑定微信");
                }
                record.put("openid", openid);
            } else {
                for (String field : new String[] {"accountName", "bankAccount", "openAccountBank"}) {
                    String v = c.param(field, "").trim();
                    if (v.isEmpty()) {
                        throw new Server.Reply(500, "请填写完整的收款信息");
                    }
                    record.put(field, v);
                }
            }
            w.put("withdrawal", money(w.getBigDecimal("withdrawal").subtract(amount)));
            w.put("money", money(w.getBigDecimal("money").subtract(amount)));
            String now = String.valueOf(System.currentTimeMillis());
            long id = s.nextId();
            record.put("id", id);
            record.put("userId", uid);
            record.put("applyMoney", money(amount));
            record.put("withdrawMode", mode);
            record.put("auditStatus", 0);
            record.put("remitStatus", 0);
            record.put("failReason", "");
            record.put("createTime", now);
            record.put("updateTime", now);
            s.table("withdrawals").add(record);
            JSONObject entry = new JSONObject(true);
            entry.put("userId", uid);
            entry.put("source", "WITHDRAWAL");
            entry.put("ordersNo", "TX" + id);
            entry.put("createTime", now);
            entry.put("balance", money(amount));
            entry.put("type", "sub");
            s.table("walletLedger").add(entry);
            return null;
        });
    }

    // ---- phone top-up: an order is made, payment never completes

    private static void topUp(Server s) {
        s.route("mallv2/common/getPhoneChargesList", c -> s.table("phoneCharges"));
        s.route("mallv2/order/appRecharge", c -> {
            String uid = c.user().getString("id");
            String phone = c.param("phone", "");
            if (!phone.matches("1\\d{10}")) {
                throw new Server.Reply(500, "请输入正确的手机号");
            }
            JSONObject charge = s.find("phoneCharges", "id", c.param("rechargeId", ""));
            if (charge == null) {
                throw new Server.Reply(500, "请选择充值金额");
            }
            long id = s.nextId();
            JSONObject order = new JSONObject(true);
            order.put("id", id);
            order.put("userId", uid);
            order.put("phone", phone);
            order.put("rechargeId", charge.getIntValue("id"));
            order.put("denomination", charge.getIntValue("denomination"));
            order.put("price", charge.getIntValue("price"));
            order.put("operators", c.param("operators", ""));
            order.put("payStatus", "UNPAID");
            s.table("rechargeOrders").add(order);
            // The fields follow WeChat Pay's app payment request, but this stub fills partnerid
            // with "local", invents prepayid and noncestr from the order id, and sets sign to
            // "unsigned". WeChat Pay, unlike this, takes the prepay id from an order placed with
            // it and checks sign as a signature over the fields made with the merchant key, so a
            // payment started with these values does not go through.
            JSONObject pay = new JSONObject(true);
            pay.put("appid", s.db.getString("wxAppId"));
            pay.put("partnerid", "local");
            pay.put("prepayid", "prepay" + id);
            pay.put("noncestr", Long.toHexString(id));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("packageValue", "Sign=WXPay");
            pay.put("sign", "unsigned");
            return pay;
        });
    }

    // ---- helpers

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The rows of a table that belong to the user. */
    static List<JSONObject> mine(Server s, String table, String uid) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray t = s.table(table);
        for (Object o : t) {
            JSONObject row = (JSONObject) o;
            if (uid.equals(row.getString("userId"))) {
                rows.add(row);
            }
        }
        return rows;
    }
}
