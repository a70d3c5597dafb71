package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The endpoints of the mall jobs: the mall tab's channels, channel pages, adverts and goods lists. */
final class MallApi {
    private MallApi() {
    }

    static void register(Server s) {
        // mall tab: channels (paged as the app asks), search words, the long button and the new-user banner
        s.route("mallv2/product/query-Category-Channel", c -> s.page(s.table("mallChannels"), c));
        s.route("mallv2/search/manager/findKeywordAll", c -> s.table("mallSearchKeywords"));
        s.route("mallv2/home/page/findLongButton", c -> s.db.getJSONObject("mallLongButton"));
        s.route("mallv2/home/page/getNewUserPop", c -> c.userId() == null ? s.db.getJSONObject("mallNewUserPop") : null);

        // a channel's or scene's adverts: head carousel, advert modules, waterfall adverts, anchors
        s.route("mallv2/home/page/newFindHomePageAdvertAll", c -> advertPage(s, c));
        // adverts of given types at a location (the channel page's inserted waterfall banners)
        s.route("cms/home/page/queryAdvertModuleByParam", c -> {
            JSONObject answer = new JSONObject(true);
            for (Object o : c.json.getJSONArray("advertTypes") == null ? new JSONArray() : c.json.getJSONArray("advertTypes")) {
                if ("WATERFALL_SALE_ALTERNATELY".equals(o)) {
                    answer.put("waterfalLAlternately", select(s.table("mallInsertAdverts"), "channelType", c.param("channelType")));
                }
            }
            return answer;
        });
        // a marketing advert's coupons, with the caller's received state
        s.route("mallv2/home/page/getMsgByAdvertId", c -> {
            JSONObject answer = new JSONObject(true);
            answer.put("marketModuleList", marketModules(s, c.param("advertId"), c.userId()));
            return answer;
        });

        // goods of a channel (and of one of its plates), 20 a page; channel 14's plates
        s.route("mallv2/product/query-Product-By-CategoryId", c -> s.page(goods(s, c, "channelId", "plateId"), c));
        s.route("mallv2/classifyChannel/querySubjectPlateByChannelId/", c -> {
            String channelId = c.path.substring(c.path.lastIndexOf('/') + 1);
            return select(s.table("mallPlates"), "channelId", channelId);
        });
        registerThemedMalls(s);
        registerPromotions(s);
        registerPromotionPages(s);
    }

    /** Brand, global, farming, 99, scene and "air" malls: their configs, subjects, plates and goods. */
    private static void registerThemedMalls(Server s) {
        // a config list by key (brand sells, recommended brands, red-packet banners)
        // mallv2/newIndex/findSysConfigByKey with paramKey is answered in BuyingApi, which shares the path
        // a subject's plates: "/getSubjectsInfo/2" (and newGetSubjectsInfo/67 for the zero-price goods)
        s.route("mallv2/subjectsController/getSubjectsInfo", c -> subject(s, lastSegment(c.path)));
        s.route("mallv2/subjectsController/newGetSubjectsInfo", c -> subject(s, lastSegment(c.path)));
        s.route("mallv2/subjectsController/getSubjectsImg", c -> s.db.getJSONObject("mallSubjectImgs").getJSONObject(c.param("subjectPlate", "")));
        // activity goods (direct-supply and discount cards, seckill slots)
        s.route("mallv2/subjectsController/getActivitiesGoods", c -> {
            for (Object o : s.table("mallActivityGoods")) {
                JSONObject a = (JSONObject) o;
                if (same(a.get("activeType"), c.param("activeType")) && same(a.get("id"), c.param("id"))) {
                    return goodsRows(s, a.getJSONArray("goodsIds"));
                }
            }
            return new JSONArray();
        });
        // goods of a plate ("id"), paged, with their stock
        s.route("mallv2/subjectsController/getProducts", c -> s.page(stocked(s, goodsWhere(s, "plateId", c.param("id"))), c));
        s.route("mallv2/specialBanner/list", c -> select(s.table("mallSpecialBanners"), "type", c.param("type")));
        // scenes, their plates and the plates' goods
        s.route("mallv2/classifyScene/queryClassifyScene", c -> s.page(s.table("mallScenes"), c));
        s.route("mallv2/classifyScene/querySubjectPlateBySceneId/", c -> select(s.table("mallScenePlates"), "sceneId", lastSegment(c.path)));
        s.route("mallv2/classifyScene/queryProductByPlateId", c -> s.page(goodsWhere(s, "plateId", c.param("plateId")), c));
        s.route("mallv2/palletChannel/queryPalletChannel", c -> s.page(select(s.table("mallPalletScenes"), "sceneId", c.param("sceneId")), c));
        s.route("mallv2/palletChannel/querySubjectPlateBySceneId/", c -> select(s.table("mallScenePlates"), "sceneId", lastSegment(c.path)));
        s.route("mallv2/palletChannel/queryProductByPlateId", c -> s.page(goodsWhere(s, "plateId", c.param("plateId")), c));
        // a subject's goods (or one plate of it), paged (cms, and mallv2 for the member centre's tabs); the subject's plates as new-style plates
        for (String path : new String[] {"cms/subjects/getNewSubjectProduct", "mallv2/subjects/getNewSubjectProduct"}) {
            s.route(path, c -> s.page(goods(s, c, "subjectId", "plateId"), c));
        }
        s.route("cms/subjects/getNew", c -> select(s.table("mallNewSubjects"), "id", c.param("id")));
        // big box: plates of a subject as [main goods, attached goods...] with their stock, buyers, sold amount
        s.route("cms/subjects/queryPlateProduct", c -> {
            List<Object> plates = new ArrayList<>();
            for (Object o : select(s.table("mallPlates"), "subjectId", c.param("subjectId"))) {
                List<Object> rows = stocked(s, goodsWhere(s, "plateId", ((JSONObject) o).getString("id")));
                if (!rows.isEmpty()) {
                    plates.add(new JSONArray(rows));
                }
            }
            return s.page(plates, c);
        });
        s.route("cms/pageMessage/rushPurchaseAmount", c -> s.db.getJSONObject("mallBigBox").getLongValue("rushPurchaseAmount")
                + s.table("mallOrders").size());
        s.route("mallv2/classifyChannel/generateBigBoxBuyRecord", c -> fakeUsers(s, 10));
        s.route("cms/pageMessage/getFakeUsers", c -> fakeUsers(s, c.intParam("number", 10)));
        s.route("mallv2/common/getFakeUsers", c -> fakeUsers(s, c.intParam("number", 10)));
        // welfare (red-packet and new-user) goods: a plain array, paged
        s.route("mallv2/classifyChannel/queryWelfareProducts", c -> s.page(goods(s, c, "subjectId", "moduleType"), c).getJSONArray("list"));
        s.route("mallv2/product/queryProductsByParam", c -> new JSONArray(goods(s, c, "shelvesId", "productId")));
        s.route("cms/classifyChannel/generateBuyRecord", c -> {
            JSONArray lines = new JSONArray();
            for (Object u : fakeUsers(s, 10)) {
                lines.add(((JSONObject) u).getString("nickname") + " 刚刚抢到了");
            }
            return lines;
        });
        // a new user: no order yet
        s.route("users/users/checkNewUserNew", c -> c.userId() == null || ordersOf(s, c.userId()).isEmpty());
    }

    /** Seckill, red packets, tasks, points and zero-price goods. */
    private static void registerPromotions(Server s) {
        s.route("mallv2/seckillOrder/isBuyToday", c -> boughtToday(s, c.user().getString("id")));
        s.route("mallv2/seckillOrder/getNumberOfParticipants", c -> String.valueOf(
                s.db.getJSONObject("mallSeckill").getIntValue("participants") + s.table("mallOrders").size()));
        // participants' avatars in groups: [[ [user, ...] ], ...]
        s.route("mallv2/seckillOrder/getPeopleOfParticipants", c -> {
            JSONArray groups = new JSONArray();
            JSONArray users = fakeUsers(s, 3);
            for (int g = 0; g < c.intParam("groupCount", 1); g++) {
                JSONArray group = new JSONArray();
                group.add(users);
                groups.add(group);
            }
            return groups;
        });
        s.route("mallv2/seckillOrder/getWinnerRecordList", c -> {
            JSONArray records = new JSONArray();
            for (Object o : fakeUsers(s, c.intParam("count", 10))) {
                JSONObject u = (JSONObject) o;
                JSONObject r = new JSONObject(true);
                r.put("img", u.getString("headImg"));
                r.put("info", u.getString("nickname") + " 9.9元抢到了好物");
                records.add(r);
            }
            return records;
        });
        // a seckill order: one a day per user; created unpaid
        s.route("mallv2/seckillOrder/createOrder", c -> {
            String user = c.user().getString("id");
            if (boughtToday(s, user)) {
                throw new Server.Reply(500, "今日已抢购");
            }
            JSONObject goods = s.find("mallGoods", "id", c.param("productId"));
            if (goods == null) {
                throw new Server.Reply(500, "商品不存在");
            }
            // a real unpaid order at the new-user price, which the pay dialog and the order list find
            JSONObject sku = (JSONObject) BuyingApi.specsOf(s, goods).getJSONObject("skus").values().iterator().next();
            JSONObject item = BuyingApi.newItem(s, goods.getString("id"), sku.getString("id"), 1, null);
            item.put("productPrice", new java.math.BigDecimal("9.90"));
            JSONArray items = new JSONArray();
            items.add(item);
            JSONObject order = new JSONObject(true);
            order.put("id", BuyingApi.newOrder(s, user, items).getString("id"));
            order.put("userId", user);
            order.put("productId", goods.getString("id"));
            order.put("goodsName", c.param("goodsName", goods.getString("productName")));
            order.put("orderSource", c.param("orderSource"));
            order.put("day", today());
            order.put("status", "UNPAID");
            s.table("mallOrders").add(order);
            return order;
        });

        // the red-packet game: today's config and the caller's claim; a claim is recorded once a day
        s.route("mallv2/redPacket/findHomePageInfoV2", c -> {
            JSONObject info = (JSONObject) s.db.getJSONObject("mallRedPacket").clone();
            JSONObject claim = c.userId() == null ? null : claimToday(s, c.userId());
            info.put("status", claim == null);
            info.put("money", claim == null ? null : claim.getString("money"));
            info.put("useNum", info.getIntValue("useNum") + s.table("mallRedPacketClaims").size());
            info.put("peopleNum", info.getIntValue("peopleNum") + s.table("mallRedPacketClaims").size());
            return info;
        });
        s.route("mallv2/redPacket/redPacketConfig/receive", c -> {
            String user = c.user().getString("id");
            if (claimToday(s, user) != null) {
                throw new Server.Reply(500, "今日已领取");
            }
            JSONObject config = s.db.getJSONObject("mallRedPacket");
            double money = Double.parseDouble(c.param("money", "0"));
            if (money <= 0 || money > config.getDoubleValue("beginMoney") + config.getDoubleValue("maxMoney") * Math.max(1, c.intParam("count", 1))) {
                throw new Server.Reply(500, "红包金额不正确");
            }
            JSONObject claim = new JSONObject(true);
            claim.put("userId", user);
            claim.put("money", String.format("%.2f", money));
            claim.put("count", c.intParam("count", 1));
            claim.put("configId", c.param("redPacketConfigId", config.getString("configId")));
            claim.put("day", today());
            s.table("mallRedPacketClaims").add(claim);
            return claim;
        });
        // the red-packet deduction balance: claimed money less nothing spent (no payment succeeds)
        s.route("users/users/getRedPacketDeductionAfterPay", c -> {
            String user = c.user().getString("id");
            double total = 0;
            double today = 0;
            for (Object o : s.table("mallRedPacketClaims")) {
                JSONObject r = (JSONObject) o;
                if (same(r.get("userId"), user)) {
                    total += r.getDoubleValue("money");
                    today += today().equals(r.getString("day")) ? r.getDoubleValue("money") : 0;
                }
            }
            for (Object o : s.table("mallTaskDone")) {
                JSONObject r = (JSONObject) o;
                if (same(r.get("userId"), user)) {
                    total += r.getDoubleValue("changeConsumAmount");
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("redPacketDeductionAmount", String.format("%.2f", total));
            answer.put("todayReceiveAmount", String.format("%.2f", today));
            return answer;
        });
        s.route("users/users/getRedPacketDeductionConfig", c -> s.db.getJSONObject("mallConfigTexts").getString(c.param("configKey", "")));
        s.route("users/users/getConsumptionConfig", c -> s.db.getJSONObject("mallConfigTexts").getString(c.param("configKey", "")));
        // tasks: their status for the caller, and doing one (once a day) for its consumption amount
        s.route("users/userTask/queryTasks", c -> {
            String user = c.user().getString("id");
            JSONArray answer = new JSONArray();
            JSONArray types = c.json.getJSONArray("taskTypeList");
            if (types == null) {
                return s.table("pointTasks"); // the points centre asks for its task list
            }
            for (Object t : types == null ? new JSONArray() : types) {
                JSONObject status = new JSONObject(true);
                status.put("taskType", t);
                status.put("status", taskDoneToday(s, user, String.valueOf(t)) ? 1 : 0);
                answer.add(status);
            }
            return answer;
        });
        Server.Handler doTask = c -> {
            String user = c.user().getString("id");
            String type = c.param("taskType", "");
            JSONObject task = s.find("mallTasks", "taskType", type);
            if (task == null) {
                throw new Server.Reply(500, "任务不存在");
            }
            if (taskDoneToday(s, user, type)) {
                throw new Server.Reply(500, "今日已完成");
            }
            JSONObject done = new JSONObject(true);
            done.put("userId", user);
            done.put("taskType", type);
            done.put("changeConsumAmount", task.getString("changeConsumAmount"));
            done.put("day", today());
            s.table("mallTaskDone").add(done);
            return done;
        };
        s.route("users/userTask/doConsumAmountTask", doTask);
        s.route("users/userTask/doTask", doTask);

        // points: the week's sign-in row, signing in, jobs and their rewards, the balance
        s.route("users/userTask/querySignList", c -> {
            String user = c.user().getString("id");
            JSONArray rules = s.table("mallSignRules");
            int streak = signStreak(s, user);
            boolean signedToday = signedOn(s, user, today());
            JSONArray days = new JSONArray();
            for (int i = 0; i < rules.size(); i++) {
                JSONObject d = new JSONObject(true);
                d.put("addScore", rules.getJSONObject(i).getIntValue("addScore"));
                d.put("isSign", i < streak ? 1 : 0);
                d.put("todayIsSign", signedToday ? 1 : 0);
                days.add(d);
            }
            return days;
        });
        s.route("users/userTask/signIn", c -> {
            String user = c.user().getString("id");
            if (signedOn(s, user, today())) {
                throw new Server.Reply(500, "今日已签到");
            }
            JSONArray rules = s.table("mallSignRules");
            int day = Math.min(signStreak(s, user), rules.size() - 1);
            int add = rules.getJSONObject(day).getIntValue("addScore");
            JSONObject sign = new JSONObject(true);
            sign.put("userId", user);
            sign.put("day", today());
            sign.put("addScore", add);
            s.table("mallSigns").add(sign);
            return sign;
        });
        s.route("users/userTask/queryUsersJob", c -> {
            String user = c.user().getString("id");
            JSONArray jobs = new JSONArray();
            for (Object o : s.table("mallJobs")) {
                JSONObject j = (JSONObject) ((JSONObject) o).clone();
                boolean done = "sign_in".equals(j.getString("jobType")) ? signedOn(s, user, today()) : jobDone(s, user, j.getString("jobType"));
                j.put("isFinished", done ? 1 : 0);
                jobs.add(j);
            }
            return jobs;
        });
        s.route("users/userTask/doUserJob", c -> {
            String user = c.user().getString("id");
            JSONObject job = s.find("mallJobs", "jobType", c.param("jobType"));
            if (job == null || jobDone(s, user, job.getString("jobType"))) {
                throw new Server.Reply(500, "任务不可领取");
            }
            JSONObject done = new JSONObject(true);
            done.put("userId", user);
            done.put("jobType", job.getString("jobType"));
            done.put("addScore", job.getIntValue("score"));
            s.table("mallJobsDone").add(done);
            return done;
        });
        s.route("mallv2/memRecords/getMemberInfo", c -> {
            JSONObject u = c.user();
            String user = u.getString("id");
            // the points centre's own score and membership (BuyingApi.addScore) plus the welfare centre's sign-ins and jobs
            int score = u.getIntValue("score");
            for (String t : new String[] {"mallSigns", "mallJobsDone"}) {
                for (Object o : select(s.table(t), "userId", user)) {
                    score += ((JSONObject) o).getIntValue("addScore");
                }
            }
            JSONObject info = new JSONObject(true);
            info.put("score", score);
            info.put("userType", u.getLongValue("expirationTime") > 0 ? 2 : 1);
            info.put("memberStatus", u.getLongValue("expirationTime") > System.currentTimeMillis() ? 1 : 0);
            info.put("hasCard", 0);
            info.put("expirationTime", u.getLongValue("expirationTime"));
            return info;
        });
        // zero-price goods: the new user's delivery address for one product, once
        s.route("mallv2/activity/newUserDeliveryAddress", c -> {
            String user = c.user().getString("id");
            for (String f : new String[] {"name", "tel", "province", "city", "area", "address", "productId"}) {
                if (c.param(f, "").isEmpty()) {
                    throw new Server.Reply(500, "请填写完整的收货信息");
                }
            }
            if (!select(s.table("mallZeroClaims"), "userId", user).isEmpty()) {
                throw new Server.Reply(500, "每位新用户限领一次");
            }
            JSONObject claim = new JSONObject(true);
            claim.put("userId", user);
            for (String f : new String[] {"name", "tel", "province", "city", "area", "address", "productId"}) {
                claim.put(f, c.param(f));
            }
            s.table("mallZeroClaims").add(claim);
            return null;
        });
    }

    private static JSONObject subject(Server s, String id) {
        JSONObject found = s.find("mallSubjects", "id", id);
        if (found == null) {
            found = new JSONObject(true);
            found.put("subjectPlateDtos", new JSONArray());
        }
        return found;
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static List<Object> goodsWhere(Server s, String field, String value) {
        List<Object> rows = new ArrayList<>();
        for (Object o : s.table("mallGoods")) {
            if (value != null && matches((JSONObject) o, field, value)) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** Copies of goods rows with what their specs hold in stock, as stock and as virtualStock (what the lists show as left). */
    private static List<Object> stocked(Server s, List<Object> rows) {
        List<Object> out = new ArrayList<>();
        for (Object o : rows) {
            JSONObject g = (JSONObject) ((JSONObject) o).clone();
            int stock = BuyingApi.stockOf(s, g);
            g.put("stock", stock);
            g.put("virtualStock", stock);
            out.add(g);
        }
        return out;
    }

    private static JSONArray goodsRows(Server s, JSONArray ids) {
        JSONArray rows = new JSONArray();
        for (Object id : ids) {
            JSONObject g = s.find("mallGoods", "id", id);
            if (g != null) {
                rows.add(g);
            }
        }
        return rows;
    }

    private static JSONArray fakeUsers(Server s, int count) {
        JSONArray all = s.table("mallFakeUsers");
        JSONArray out = new JSONArray();
        for (int i = 0; i < Math.min(count, all.size()); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }

    private static JSONArray ordersOf(Server s, String userId) {
        return select(s.table("mallOrders"), "userId", userId);
    }

    private static boolean boughtToday(Server s, String userId) {
        return !select(ordersOf(s, userId), "day", today()).isEmpty();
    }

    private static JSONObject claimToday(Server s, String userId) {
        JSONArray claims = select(select(s.table("mallRedPacketClaims"), "userId", userId), "day", today());
        return claims.isEmpty() ? null : claims.getJSONObject(0);
    }

    private static boolean taskDoneToday(Server s, String userId, String type) {
        return !select(select(select(s.table("mallTaskDone"), "userId", userId), "taskType", type), "day", today()).isEmpty();
    }

    private static boolean jobDone(Server s, String userId, String jobType) {
        return !select(select(s.table("mallJobsDone"), "userId", userId), "jobType", jobType).isEmpty();
    }

    private static boolean signedOn(Server s, String userId, String day) {
        return !select(select(s.table("mallSigns"), "userId", userId), "day", day).isEmpty();
    }

    /** Days signed in a row up to today (or yesterday, when today is not signed yet). */
    private static int signStreak(Server s, String userId) {
        java.time.LocalDate day = java.time.LocalDate.now();
        if (!signedOn(s, userId, day.toString())) {
            day = day.minusDays(1);
        }
        int streak = 0;
        while (signedOn(s, userId, day.toString())) {
            streak++;
            day = day.minusDays(1);
        }
        return streak;
    }

    /** The advert page of a channel (channelId) or of a scene (sceneId, advertLocation); empty lists when none. */
    private static JSONObject advertPage(Server s, Call c) {
        JSONObject found = null;
        for (Object o : s.table("mallAdverts")) {
            JSONObject page = (JSONObject) o;
            if (c.param("channelId") != null ? same(page.get("channelId"), c.param("channelId"))
                    : same(page.get("sceneId"), c.param("sceneId"))
                    && (c.param("advertLocation") == null || same(page.get("advertLocation"), c.param("advertLocation")))) {
                found = page;
                break;
            }
        }
        JSONObject answer = new JSONObject(true);
        for (String key : new String[] {"headImgCarouselResponseList", "advertHomePageList", "waterfallSaleResponseList",
                "anchorAdvertList"}) {
            answer.put(key, found != null && found.containsKey(key) ? found.getJSONArray(key).clone() : new JSONArray());
        }
        JSONArray adverts = answer.getJSONArray("advertHomePageList");
        for (int i = 0; i < adverts.size(); i++) {
            JSONObject a = adverts.getJSONObject(i);
            if ("MARKETING_MODULE".equals(a.getString("advertType"))) {
                a = (JSONObject) a.clone();
                a.put("marketModuleList", marketModules(s, a.getString("id"), c.userId()));
                adverts.set(i, a);
            }
        }
        return answer;
    }

    /** A marketing advert's coupons; isReceive 1 for those the user has received. */
    private static JSONArray marketModules(Server s, String advertId, String userId) {
        JSONObject advert = s.find("mallMarketAdverts", "advertId", advertId);
        if (advert == null) {
            throw new Server.Reply(500, "广告不存在");
        }
        JSONArray modules = new JSONArray();
        for (Object o : advert.getJSONArray("marketModuleList")) {
            JSONObject m = (JSONObject) ((JSONObject) o).clone();
            m.put("isReceive", userId != null && received(s, userId, m.getString("marketingId")) ? 1 : 0);
            modules.add(m);
        }
        return modules;
    }

    /** Goods whose given fields equal the request's parameters of those names (a field not sent does not filter). */
    static List<Object> goods(Server s, Call c, String... fields) {
        List<Object> rows = new ArrayList<>();
        for (Object o : s.table("mallGoods")) {
            JSONObject g = (JSONObject) o;
            boolean match = true;
            for (String f : fields) {
                String want = c.param(f);
                if (want != null && !want.isEmpty() && !matches(g, f, want)) {
                    match = false;
                }
            }
            if (match) {
                rows.add(g);
            }
        }
        return rows;
    }

    /** A goods row belongs to a subject through subjectIds, to a plate through plateIds, else by equal field. */
    private static boolean matches(JSONObject g, String field, String want) {
        JSONArray many = g.getJSONArray(field + "s");
        if (many != null) {
            for (Object v : many) {
                if (same(v, want)) {
                    return true;
                }
            }
        }
        return same(g.get(field), want);
    }

    static JSONArray select(JSONArray rows, String field, String value) {
        JSONArray out = new JSONArray();
        for (Object o : rows) {
            if (value == null || same(((JSONObject) o).get(field), value)) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean received(Server s, String userId, String marketingId) {
        for (Object o : s.table("mallCouponsReceived")) {
            JSONObject r = (JSONObject) o;
            if (same(r.get("userId"), userId) && same(r.get("marketingId"), marketingId)) {
                return true;
            }
        }
        return false;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** The footprint and top-up pages' goods lists, and the guess-you-like dialog's. */
    private static void registerPromotionPages(Server s) {
        // an activity's goods list (guess-you-like), paged; a plain array
        s.route("mallv2/activity/getActivityList", c -> {
            JSONArray ids = s.db.getJSONObject("activityLists").getJSONArray(c.param("activityType", ""));
            return s.page(goodsRows(s, ids == null ? new JSONArray() : ids), c).getJSONArray("list");
        });
        // the guess-you-like dialog's goods (the web bridge's GuessYouLike event), paged: {list}
        s.route("cms/subjects/guessYouLikeProduct", c -> s.page(goodsRows(s, s.db.getJSONObject("activityLists").getJSONArray("GUESS_LIKE")), c));
    }
}
