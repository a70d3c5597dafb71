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
}
