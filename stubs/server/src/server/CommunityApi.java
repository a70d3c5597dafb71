package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The endpoints of the community jobs: the video feed and its lists, review detail with comments, replies, likes and
 * rating, follows, publishing, topics, talents and earnings, user centre, messages, chat, complaints and statistics.
 * State: seed keys talents, videos, topics, comments, commentTypes, music, evaluationProducts, earnings, messages, chat,
 * reportTypes, kefu, dynamicCategories; runtime tables likes, follows, commentLikes, ratings, reports, files.
 */
final class CommunityApi {
    private CommunityApi() {
    }

    /** Posts whose id is asked for but can't be shown get this message; the player then tries the other lists. */
    static final String OFF_SHELF = "该视频已下架";
    /** Points a user earns for rating a post the first time. */
    static final int RATING_POINTS = 10;

    static void register(Server s) {
        // ---------- feed lists ----------
        // the general list (categories, recommend, "open this post and go on from it")
        s.route("mallv2/evaluation/evaluationHome", c -> {
            String fileType = c.param("fileType", "");
            List<JSONObject> rows = posts(s, v -> published(v) && typeMatches(v, fileType)
                    && categoryMatches(v, c.param("categoryId", "")));
            return postPage(s, c, first(s, c, rows, fileType), "dynamicList");
        });
        // posts of one user (own posts include those under review), with the topic marks for participating
        s.route("mallv2/evaluation/myEvaluation2New", c -> {
            String userId = c.param("userId", "");
            if (userId.isEmpty()) {
                userId = me(s, c).getString("id");
            }
            String owner = userId;
            boolean own = owner.equals(c.userId());
            String fileType = c.param("dynamicType", "");
            List<JSONObject> rows = posts(s, v -> owner.equals(v.getString("userId")) && typeMatches(v, fileType)
                    && (own || published(v)));
            JSONObject page = postPage(s, c, first(s, c, rows, ""), "dynamicList");
            String topicId = c.param("topicId", "");
            for (Object o : page.getJSONArray("dynamicList")) {
                JSONObject v = (JSONObject) o;
                v.put("isCheck", !topicId.isEmpty() && v.getJSONArray("topics").contains(Integer.valueOf(topicId)) ? "1" : "0");
            }
            if (own) {
                page.put("waitDynamic", rows.stream().anyMatch(v -> v.getIntValue("status") == 2));
            }
            return page;
        });
        // posts of the users one follows
        s.route("mallv2/evaluation/getFansFollowList", c -> {
            String me = me(s, c).getString("id");
            String fileType = c.param("dynamicType", "");
            List<JSONObject> rows = posts(s, v -> published(v) && typeMatches(v, fileType) && follows(s, me, v.getString("userId")));
            return postPage(s, c, first(s, c, rows, fileType), "dynamicList");
        });
        // posts a user liked
        s.route("mallv2/evaluation/getMyDynamicLike", c -> {
            String userId = c.param("userId", "");
            if (userId.isEmpty()) {
                userId = me(s, c).getString("id");
            }
            String liker = userId;
            String fileType = c.param("dynamicType", "");
            List<JSONObject> rows = posts(s, v -> published(v) && typeMatches(v, fileType) && liked(s, liker, v.getString("id")));
            return postPage(s, c, rows, "dynamicList");
        });
        s.route("mallv2/dynamicTopicController/getDynamicsByTopic", c -> {
            Integer topicId = c.intParam("id", -1);
            List<JSONObject> rows = posts(s, v -> published(v) && v.getJSONArray("topics").contains(topicId));
            return postPage(s, c, rows, "list");
        });
        s.route("mallv2/dynamic/relatedDynamicRecommend", c -> {
            JSONObject post = post(s, c.param("dynamicId"));
            List<JSONObject> rows = posts(s, v -> published(v) && post != null && !v.getString("id").equals(post.getString("id"))
                    && v.getString("categoryId").equals(post.getString("categoryId")));
            JSONArray out = new JSONArray();
            for (JSONObject v : rows) {
                out.add(view(s, c, v));
            }
            return out;
        });
        // what a viewer did with a post: type 2 started watching, 3 stopped after duration seconds, 4 shared
        s.route("mallv2/evaluation/evaluationView", c -> {
            JSONObject event = new JSONObject(true);
            event.putAll(c.params);
            event.put("userId", c.userId());
            s.record("mallv2/evaluation/evaluationView", event);
            return null;
        });
        // the review categories the home page's tabs show (num selects a list: categoryId; 0 is all)
        s.route("mallv2/dynamic/getDynamicCategory", c -> {
            JSONObject d = new JSONObject();
            d.put("data", s.table("dynamicCategories"));
            return d;
        });
        s.route("mallv2/evaluation/getMyIdolNum", c -> {
            String me = c.userId();
            return me == null ? 0 : posts(s, v -> published(v) && follows(s, me, v.getString("userId"))).size();
        });
        // the talents list (each with the covers of its newest posts)
        s.route("mallv2/evaluation/querySelection", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("talents")) {
                JSONObject t = talentView(s, c, ((JSONObject) o).getString("id"));
                JSONArray imgs = new JSONArray();
                for (JSONObject v : posts(s, v -> published(v) && v.getString("userId").equals(t.getString("id")))) {
                    imgs.add(abs(s, v.getString("img")));
                }
                t.put("dynamicImgs", imgs);
                rows.add(t);
            }
            return s.page(rows, c).getJSONArray("list");
        });

        // ---------- likes, follows, barrages ----------
        s.route("mallv2/dynamic/like", c -> like(s, c, true));
        s.route("mallv2/dynamic/cancelLike", c -> like(s, c, false));
        // follow and unfollow by the same call: it toggles, answering the new state (1 followed, 0 not)
        s.route("users/users/attention", c -> {
            String me = me(s, c).getString("id");
            String to = c.param("toUserId", "");
            if (to.equals(me)) {
                throw new Server.Reply(500, "不能关注自己");
            }
            JSONObject row = followRow(s, me, to);
            if (row != null) {
                s.table("follows").remove(row);
                return 0;
            }
            JSONObject f = new JSONObject(true);
            f.put("userId", me);
            f.put("toUserId", to);
            f.put("createTime", System.currentTimeMillis());
            s.table("follows").add(f);
            return 1;
        });
        s.route("mallv2/dynamic/addBarrage", c -> {
            me(s, c);
            JSONObject post = mustPost(s, c.param("dynamicId"));
            JSONObject b = new JSONObject(true);
            b.put("id", s.nextId());
            b.put("content", c.param("content", ""));
            b.put("isUser", false);
            post.getJSONArray("barrages").add(b);
            return null;
        });

        // ---------- review detail ----------
        s.route("mallv2/evaluation/evaluationDetails", c -> {
            JSONObject post = mustPost(s, c.param("dynamicId"));
            JSONObject v = view(s, c, post);
            String me = c.userId();
            JSONObject d = new JSONObject(true);
            d.put("isAttention", v.getString("isAttention"));
            d.put("authorId", post.getString("userId"));
            // chat with the author is open ("1") unless the author reported the viewer from a chat
            d.put("disableFlag", me != null && reported(s, post.getString("userId"), me) ? "0" : "1");
            d.put("isLike", v.getIntValue("isLike"));
            // whether the viewer rated the post: then its stars are shown
            JSONObject mine = me == null ? null : rating(s, me, post.getString("id"));
            d.put("whetherCommnetFlag", mine == null ? 0 : 1);
            d.put("starLevel", mine == null ? 0 : mine.getIntValue("starLevel"));
            d.put("score", mine == null ? 0 : mine.getIntValue("score"));
            d.put("countLike", post.getIntValue("praiseNum"));
            JSONObject product = new JSONObject(true);
            product.put("id", post.get("productId"));
            product.put("productName", post.get("productName"));
            product.put("price", post.get("prodcutPrice"));
            product.put("originalPrice", post.get("originalPrice"));
            product.put("productImg", abs(s, post.getString("productImg")));
            product.put("descr", post.get("productName"));
            product.put("activityType", post.get("activityType"));
            product.put("status", post.get("status"));
            d.put("evaluationProduct", product);
            JSONObject dyn = new JSONObject(true);
            for (String k : new String[] {"id", "headImg", "userName", "createTime", "userId", "title", "content", "dynamicType"}) {
                dyn.put(k, v.get(k));
            }
            JSONArray media = new JSONArray();
            for (String u : post.getString("video").split(",")) {
                media.add(abs(s, u));
            }
            dyn.put("videoOrImg", media);
            JSONArray topics = new JSONArray();
            for (Object t : post.getJSONArray("topics")) {
                JSONObject topic = s.find("topics", "id", t);
                if (topic != null) {
                    JSONObject tt = new JSONObject(true);
                    tt.put("id", topic.get("id"));
                    tt.put("title", topic.get("title"));
                    topics.add(tt);
                }
            }
            dyn.put("dynamicTopics", topics);
            d.put("evaluationDynamic", dyn);
            return d;
        });
        s.route("mallv2/dynamic/commentType", c -> {
            JSONObject d = new JSONObject(true);
            d.put("types", s.table("commentTypes"));
            return d;
        });
        // one rating per user and post (stars and the reason tag); a first rating earns RATING_POINTS points,
        // which the detail shows as the rating's score
        s.route("mallv2/dynamic/evaluateStar", c -> {
            String me = me(s, c).getString("id");
            String dynamicId = mustPost(s, c.param("dynamicId")).getString("id");
            int star = c.intParam("starLevel", 0);
            if (star < 1 || star > 5 || c.param("flag", "").isEmpty()) {
                throw new Server.Reply(500, "请选择评分和原因");
            }
            JSONObject r = rating(s, me, dynamicId);
            if (r == null) {
                r = new JSONObject(true);
                r.put("userId", me);
                r.put("dynamicId", dynamicId);
                r.put("score", RATING_POINTS);
                s.table("ratings").add(r);
            }
            r.put("starLevel", star);
            r.put("flag", c.param("flag"));
            JSONObject d = new JSONObject(true);
            d.put("score", r.getIntValue("score"));
            d.put("starLevel", star);
            return d;
        });
        s.route("mallv2/common/doCounponScore", c -> null);

        // ---------- comments and replies ----------
        s.route("mallv2/dynamic/getDynamicComments", c -> {
            String dynamicId = c.param("dynamicId", "");
            List<JSONObject> rows = rows(s, "comments", m -> dynamicId.equals(m.getString("dynamicId")) && m.getIntValue("type") == 1);
            rows.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("createTime")).reversed());
            JSONObject page = s.page(rows, c);
            JSONArray list = new JSONArray();
            for (Object o : page.getJSONArray("list")) {
                JSONObject m = commentView(s, c, (JSONObject) o);
                List<JSONObject> replies = replies(s, m.getString("id"));
                m.put("replyTotal", replies.size());
                JSONArray shown = new JSONArray();
                for (JSONObject r : replies.subList(0, Math.min(1, replies.size()))) {
                    shown.add(commentView(s, c, r));
                }
                m.put("dynamicCommentReplyResponses", shown);
                list.add(m);
            }
            page.put("list", list);
            return page;
        });
        s.route("mallv2/dynamic/getDynamicCommentsReply", c -> {
            List<JSONObject> replies = replies(s, c.param("commentId", ""));
            JSONObject page = s.page(replies, c);
            JSONArray list = new JSONArray();
            for (Object o : page.getJSONArray("list")) {
                list.add(commentView(s, c, (JSONObject) o));
            }
            page.put("list", list);
            return page;
        });
        s.route("mallv2/dynamic/addCommentForDynamic", c -> commentView(s, c, addComment(s, c, null)));
        s.route("mallv2/dynamic/addCommentReply", c -> {
            JSONObject parent = s.find("comments", "id", c.param("commentId"));
            if (parent == null) {
                throw new Server.Reply(500, "评论不存在");
            }
            return commentView(s, c, addComment(s, c, parent));
        });
        // like or unlike a comment or reply (toggles); answers the new count
        s.route("mallv2/dynamic/clickLike", c -> {
            String me = me(s, c).getString("id");
            JSONObject m = s.find("comments", "id", c.param("id"));
            if (m == null) {
                throw new Server.Reply(500, "评论不存在");
            }
            JSONObject row = commentLike(s, me, m.getString("id"));
            if (row == null) {
                row = new JSONObject(true);
                row.put("userId", me);
                row.put("commentId", m.getString("id"));
                s.table("commentLikes").add(row);
                m.put("likeNum", m.getIntValue("likeNum") + 1);
            } else {
                s.table("commentLikes").remove(row);
                m.put("likeNum", Math.max(0, m.getIntValue("likeNum") - 1));
            }
            return m.getIntValue("likeNum");
        });

        // ---------- the old follow / fans / comment / praise lists ----------
        s.route("sale/qmyxappapi/FansFollowListApi.json", c -> fansList(s, me(s, c).getString("id"), true));
        s.route("sale/qmyxappapi/FansListApi.json", c -> fansList(s, me(s, c).getString("id"), false));
        // type 1: comments on my posts, type 2: likes of my posts
        s.route("sale/qmyxappapi/SelectMessagePLApi.json", c -> {
            String me = me(s, c).getString("id");
            JSONArray out = new JSONArray();
            if ("2".equals(c.param("type"))) {
                for (Object o : s.table("likes")) {
                    JSONObject l = (JSONObject) o;
                    JSONObject post = post(s, l.getString("dynamicId"));
                    if (post != null && me.equals(post.getString("userId"))) {
                        out.add(messageRow(s, l.getString("userId"), l.getLongValue("createTime")));
                    }
                }
            } else {
                for (Object o : s.table("comments")) {
                    JSONObject m = (JSONObject) o;
                    JSONObject post = post(s, m.getString("dynamicId"));
                    if (post != null && me.equals(post.getString("userId")) && !me.equals(m.getString("userId"))) {
                        JSONObject row = messageRow(s, m.getString("userId"), m.getLongValue("createTime"));
                        row.put("content", m.getString("content"));
                        out.add(row);
                    }
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("listMess", out);
            return d;
        });

        // ---------- publishing ----------
        s.route("mallv2/search/manager/findMusicAll", c -> absAll(s, s.table("music")));
        s.route("users/oss/upload", c -> {
            String id = String.valueOf(s.nextId());
            JSONObject f = new JSONObject(true);
            f.put("id", id);
            f.put("size", c.body.length);
            s.table("files").add(f);
            files.put(id, c.body);
            JSONObject d = new JSONObject(true);
            d.put("url", s.baseUrl() + "files/" + id);
            return d;
        });
        s.route("files/", c -> {
            byte[] b = files.get(c.path.substring("files/".length()));
            if (b == null) {
                throw new Server.Reply(404, "not found");
            }
            return b;
        });
        // products the user bought and has not reviewed yet
        s.route("mallv2/evaluation/findEvaluationProductByUserId", c -> {
            String me = me(s, c).getString("id");
            List<JSONObject> rows = rows(s, "evaluationProducts", p -> me.equals(p.getString("userId")) && !p.getBooleanValue("evaluated"));
            JSONObject page = s.page(rows, c);
            page.put("list", absAll(s, page.getJSONArray("list")));
            return page;
        });
        // the talent page's bought products still to review (ShoppingBean rows)
        s.route("mallv2/evaluation/myShopping", c -> {
            String me = me(s, c).getString("id");
            JSONArray out = new JSONArray();
            for (JSONObject p : rows(s, "evaluationProducts", p -> me.equals(p.getString("userId")) && !p.getBooleanValue("evaluated"))) {
                JSONObject o = new JSONObject(true);
                o.put("productId", p.getIntValue("productId"));
                o.put("productName", p.getString("productName"));
                o.put("productImg", abs(s, p.getString("productImg")));
                o.put("productPrice", p.getString("productPrice"));
                o.put("orderInfoId", p.getString("orderId"));
                o.put("shelvesId", p.getString("shelfId"));
                o.put("brokerage", p.getString("brokeragePrice"));
                o.put("isEvaluation", false);
                out.add(o);
            }
            return out;
        });
        s.route("mallv2/evaluation/queryDynamicById", c -> {
            String me = me(s, c).getString("id");
            JSONObject post = mustPost(s, c.param("dynamicId"));
            if (!me.equals(post.getString("userId"))) {
                throw new Server.Reply(500, "只能编辑自己的测评");
            }
            return view(s, c, post);
        });
        // a new review (or an edited one) goes to review: status 2
        s.route("mallv2/evaluation/releaseVideos", c -> {
            JSONObject me = me(s, c);
            String files = c.param("videoOrImg", "");
            if (c.param("title", "").isEmpty() || files.isEmpty()) {
                throw new Server.Reply(500, "请填写标题并上传图片或视频");
            }
            JSONObject post = c.param("dynamicId", "").isEmpty() ? null : post(s, c.param("dynamicId"));
            if (post == null) {
                post = new JSONObject(true);
                post.put("id", (int) s.nextId());
                post.put("userId", Integer.valueOf(me.getString("id")));
                post.put("userName", me.getString("nickName"));
                post.put("name", me.getString("nickName"));
                post.put("headImg", me.getString("headImg"));
                post.put("praiseNum", 0);
                post.put("commentNum", 0);
                post.put("shareNum", 0);
                post.put("barrages", new JSONArray());
                post.put("topics", new JSONArray());
                post.put("categoryId", 0);
                s.table("videos").add(0, post);
            } else if (!me.getString("id").equals(post.getString("userId"))) {
                throw new Server.Reply(500, "只能编辑自己的测评");
            }
            String type = c.param("dynamicType", "VIDEO").equalsIgnoreCase("IMG") ? "img" : "video";
            post.put("title", c.param("title"));
            post.put("content", c.param("content", ""));
            post.put("dynamicType", type);
            post.put("video", files);
            post.put("img", c.param("img", files.split(",")[0]));
            post.put("musicUrl", c.param("musicUrl"));
            post.put("status", 2);
            post.put("reason", "");
            post.put("createTime", System.currentTimeMillis());
            String productId = c.param("productId", "");
            JSONObject product = productId.isEmpty() ? null : find(s, "evaluationProducts", p -> productId.equals(p.getString("productId"))
                    && me.getString("id").equals(p.getString("userId")));
            if (product != null) {
                post.put("productId", product.getIntValue("productId"));
                post.put("productName", product.getString("productName"));
                post.put("productImg", product.getString("productImg"));
                post.put("shelvesId", product.getString("shelfId"));
                product.put("evaluated", true);
            }
            JSONArray topics = post.getJSONArray("topics");
            for (String t : c.param("topicIds", "").split(",")) {
                if (!t.isEmpty() && s.find("topics", "id", t) != null && !topics.contains(Integer.valueOf(t))) {
                    topics.add(Integer.valueOf(t));
                }
            }
            return post.getIntValue("id");
        });

        // ---------- topics ----------
        s.route("mallv2/dynamicTopicController/getTopsDynamicTopics", c -> {
            List<JSONObject> rows = rows(s, "topics", t -> t.getIntValue("auditStatus") == 2);
            rows.sort(Comparator.comparingInt((JSONObject t) -> t.getIntValue("totalPv")).reversed());
            return absAll(s, rows.subList(0, Math.min(rows.size(), c.intParam("topNum", 20))));
        });
        // the topic's header; every look counts one view
        s.route("mallv2/dynamicTopicController/getTopicInfoAndPvInfoById", c -> {
            JSONObject t = s.find("topics", "id", c.param("topicId"));
            if (t == null) {
                throw new Server.Reply(500, "话题不存在");
            }
            t.put("totalPv", t.getIntValue("totalPv") + 1);
            JSONObject d = abs(s, t);
            d.put("pvTotal", t.getIntValue("totalPv"));
            JSONObject owner = talent(s, t.getString("userId"));
            d.put("userName", owner == null ? "" : owner.getString("nickName"));
            return d;
        });
        // add one's own posts to topics: [{topicId, dynamicId}]
        s.route("mallv2/dynamicAndTopicApi/insertAndTopicFromApi", c -> {
            String me = me(s, c).getString("id");
            JSONArray list = c.json.getJSONArray("list");
            if (list == null || list.isEmpty() || list.size() > 9) {
                throw new Server.Reply(500, "请选择1到9个作品");
            }
            for (Object o : list) {
                JSONObject pair = (JSONObject) o;
                JSONObject post = mustPost(s, pair.getString("dynamicId"));
                if (!me.equals(post.getString("userId")) || s.find("topics", "id", pair.getString("topicId")) == null) {
                    throw new Server.Reply(500, "参与失败");
                }
                Integer topicId = pair.getInteger("topicId");
                if (!post.getJSONArray("topics").contains(topicId)) {
                    post.getJSONArray("topics").add(topicId);
                }
            }
            return true;
        });
        s.route("mallv2/dynamicTopicApi/listTopicByUserIdToApi", c -> {
            String me = me(s, c).getString("id");
            List<JSONObject> rows = rows(s, "topics", t -> me.equals(t.getString("userId")));
            rows.sort(Comparator.comparingLong((JSONObject t) -> t.getLongValue("createTime")).reversed());
            return absAll(s, s.page(rows, c).getJSONArray("list"));
        });
        s.route("mallv2/dynamicTopicApi/getTopicByUserIdToApi", c -> {
            String me = me(s, c).getString("id");
            JSONObject t = s.find("topics", "id", c.param("id"));
            if (t == null || !me.equals(t.getString("userId"))) {
                throw new Server.Reply(500, "话题不存在");
            }
            return abs(s, t);
        });
        // create a topic, or edit one's own (id given); either goes to review: auditStatus 1
        s.route("mallv2/dynamicTopicApi/insertTopicFromApi", c -> {
            String me = me(s, c).getString("id");
            String title = c.param("title", "").trim();
            if (title.isEmpty() || c.param("content", "").trim().isEmpty() || c.param("topicImgUrl", "").isEmpty()) {
                throw new Server.Reply(500, "请填写话题名称、介绍和封面");
            }
            JSONObject t = c.param("id", "").isEmpty() || "0".equals(c.param("id")) ? null : s.find("topics", "id", c.param("id"));
            if (t == null) {
                if (find(s, "topics", x -> title.equals(x.getString("title"))) != null) {
                    throw new Server.Reply(500, "话题已存在");
                }
                t = new JSONObject(true);
                t.put("id", (int) s.nextId());
                t.put("userId", me);
                t.put("totalPv", 0);
                t.put("colorMark", 1);
                s.table("topics").add(t);
            } else if (!me.equals(t.getString("userId"))) {
                throw new Server.Reply(500, "只能编辑自己的话题");
            }
            t.put("title", title);
            t.put("content", c.param("content").trim());
            t.put("topicImgUrl", c.param("topicImgUrl"));
            t.put("topicShrinkImgUrl", c.param("topicImgUrl"));
            t.put("shareTitle", title);
            t.put("shareImgUrl", c.param("topicImgUrl"));
            t.put("auditStatus", 1);
            t.put("createTime", System.currentTimeMillis());
            return t.getIntValue("id");
        });

        // ---------- talents ----------
        s.route("users/users/getExpertInfoByUserIdV2", c -> talentView(s, c, c.param("userId", "")));
        s.route("mallv2/talent/income", c -> {
            String me = me(s, c).getString("id");
            JSONObject e = s.find("earnings", "userId", me);
            if (e == null) {
                throw new Server.Reply(500, "您还不是达人");
            }
            JSONObject d = (JSONObject) e.clone();
            d.put("nextFlushTime", "明日 00:00");
            return d;
        });
        // the best posts of the week by likes
        s.route("mallv2/talent/getFiveSuperiorDynamic", c -> {
            List<JSONObject> rows = posts(s, CommunityApi::published);
            rows.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("praiseNum")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject v : rows.subList(0, Math.min(rows.size(), c.intParam("pageSize", 5)))) {
                JSONObject o = new JSONObject(true);
                o.put("img", abs(s, v.getString("img")));
                o.put("title", v.getString("title"));
                o.put("exposure", v.getIntValue("praiseNum") * 37);
                o.put("earnMoney", String.format("%.2f", v.getIntValue("praiseNum") * 1.5));
                out.add(o);
            }
            return out;
        });
        // products offered for a free review, and "guess you like" products: the products the posts review
        s.route("mallv2/product/getSelectExclusive", c -> products(s, c.intParam("pageSize", 20)));
        s.route("mallv2/product/guessLike", c -> products(s, c.intParam("limit", 6)));

        // ---------- messages ----------
        // the message tab's rows (a visitor has none)
        s.route("mallv2/message/messageNoReadNum", c -> {
            String me = String.valueOf(c.userId());
            JSONObject d = new JSONObject(true);
            List<JSONObject> orders = messages(s, me, 1);
            List<JSONObject> express = messages(s, me, 3);
            d.put("orderNum", orders.size());
            d.put("orderContent", orders.isEmpty() ? null : orders.get(0).getString("title"));
            d.put("expressNum", express.size());
            d.put("expressTime", express.isEmpty() ? null : date(express.get(0).getLongValue("createTime")));
            d.put("expressContent", express.isEmpty() ? null : express.get(0).getString("remark"));
            List<JSONObject> chats = rows(s, "chat", m -> me.equals(m.getString("receiverId")));
            chats.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("sendTime")).reversed());
            d.put("imNum", chats.size());
            d.put("imTime", chats.isEmpty() ? null : date(chats.get(0).getLongValue("sendTime") * 1000));
            d.put("imContent", chats.isEmpty() ? null : chats.get(0).getString("content"));
            return d;
        });
        // a message type's rows, newest first, their time as the list shows it
        s.route("mallv2/message/historyList", c -> {
            String me = me(s, c).getString("id");
            JSONArray items = absAll(s, messages(s, me, c.intParam("type", 1)));
            for (Object o : items) {
                ((JSONObject) o).put("createTime", date(((JSONObject) o).getLongValue("createTime")));
            }
            JSONObject d = new JSONObject(true);
            d.put("item", items);
            return d;
        });

        // ---------- customer service and peer chat ----------
        s.route("mallv2/home/page/getKefuApi", c -> s.db.getJSONObject("kefu"));
        // history: type 0 = the page older than id, type 1 = what came after id (the poll)
        s.route("inform/userMessage/continueToChat", c -> {
            String me = me(s, c).getString("id");
            String other = c.param("receiverId", "");
            String sessionId = session(me, other);
            String idDigits = c.param("id", "0").replaceAll("\\D", "");
            long after = Long.parseLong(idDigits.isEmpty() ? "0" : idDigits);
            boolean poll = c.intParam("type", 0) == 1;
            List<JSONObject> all = rows(s, "chat", m -> sessionId.equals(m.getString("sessionId")));
            all.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("sendTime")).thenComparingLong(m -> m.getLongValue("id")));
            List<JSONObject> picked = new ArrayList<>();
            for (JSONObject m : all) {
                long id = m.getLongValue("id");
                if (poll ? id > after : (after == 0 || id < after)) {
                    picked.add(m);
                }
            }
            if (!poll && picked.size() > 20) {
                picked = picked.subList(picked.size() - 20, picked.size());
            }
            JSONArray list = new JSONArray();
            for (JSONObject m : picked) {
                JSONObject sender = talent(s, m.getString("senderId"));
                JSONObject o = new JSONObject(true);
                o.put("id", m.getString("id"));
                o.put("type", m.getIntValue("type"));
                o.put("isSelf", me.equals(m.getString("senderId")) ? 1 : 0);
                o.put("content", m.getString("content"));
                o.put("sendTime", m.getLongValue("sendTime"));
                o.put("sender", sender == null ? "" : sender.getString("nickName"));
                o.put("headImg", sender == null ? "" : abs(s, sender.getString("headImg")));
                list.add(o);
            }
            JSONObject info = new JSONObject(true);
            info.put("sessionId", sessionId);
            info.put("forBiddenChat", reported(s, other, me));
            info.put("msg", "对方已将你举报，暂时无法发送消息");
            JSONObject inner = new JSONObject(true);
            inner.put("isFirstTime", all.isEmpty());
            inner.put("chatInfo", info);
            inner.put("data", list);
            JSONObject d = new JSONObject(true);
            d.put("data", inner);
            return d;
        });
        // send: answers the new message's id
        s.route("inform/userMessage/insertChattingRecords", c -> {
            String me = me(s, c).getString("id");
            String to = c.param("receiveUserId", "");
            if (to.isEmpty() || to.equals(me)) {
                throw new Server.Reply(500, "不能跟自己聊天");
            }
            if (reported(s, to, me)) {
                throw new Server.Reply(500, "对方已将你举报，暂时无法发送消息");
            }
            JSONObject m = new JSONObject(true);
            m.put("id", s.nextId());
            m.put("sessionId", session(me, to));
            m.put("senderId", me);
            m.put("receiverId", to);
            m.put("type", c.intParam("type", 0));
            m.put("content", c.param("content", ""));
            m.put("sendTime", System.currentTimeMillis() / 1000);
            s.table("chat").add(m);
            return m.getString("id");
        });
        s.route("inform/reports/insertReprotMessage", c -> {
            String me = me(s, c).getString("id");
            JSONObject r = new JSONObject(true);
            r.put("contentType", "chat");
            r.put("reportId", me);
            r.put("contentId", c.param("beReportId"));
            r.put("reportTypeFirst", c.param("reportType"));
            r.put("sessionId", c.param("uroraSessionInfoId"));
            s.table("reports").add(r);
            return true;
        });

        // ---------- complaints ----------
        s.route("config/c/yxRepotType/getYxReportTypeList", c -> s.table("reportTypes"));
        s.route("users/report/c/addReport", c -> {
            String me = me(s, c).getString("id");
            String type = c.param("contentType", "");
            if (c.param("reportTypeFirst", "").isEmpty() || c.param("contentId", "").isEmpty()
                    || s.find("reportTypes", "id", type) == null) {
                throw new Server.Reply(500, "请选择举报原因");
            }
            JSONObject r = new JSONObject(true);
            r.put("reportId", me);
            r.put("contentType", type);
            r.put("contentId", c.param("contentId"));
            r.put("reportTypeFirst", c.param("reportTypeFirst"));
            r.put("reportTypeSecond", c.param("reportTypeSecond"));
            s.table("reports").add(r);
            return null;
        });

        // ---------- statistics (sessions and pages, as the tracker sends them) ----------
        for (String path : new String[] {"eventData/eventPoint/sessionStart", "eventData/eventPoint/sessionEnd",
                "eventData/eventPoint/pageView", "eventData/eventPoint/pageLeave"}) {
            s.route(path, c -> {
                JSONObject event = new JSONObject(true);
                event.putAll(c.params);
                s.record(path, event);
                return null;
            });
        }
    }

    /** Uploaded files by id. */
    private static final Map<String, byte[]> files = new LinkedHashMap<>();

    // ---------- helpers ----------

    static boolean published(JSONObject v) {
        return v.getIntValue("status") == 1;
    }

    private static boolean typeMatches(JSONObject v, String fileType) {
        return fileType == null || fileType.isEmpty() || fileType.equalsIgnoreCase(v.getString("dynamicType"));
    }

    private static boolean categoryMatches(JSONObject v, String categoryId) {
        return !categoryId.matches("[1-9]\\d*") || categoryId.equals(v.getString("categoryId"));
    }

    static List<JSONObject> rows(Server s, String table, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table(table)) {
            if (keep.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONObject find(Server s, String table, Predicate<JSONObject> keep) {
        List<JSONObject> r = rows(s, table, keep);
        return r.isEmpty() ? null : r.get(0);
    }

    /** Posts, newest first. */
    static List<JSONObject> posts(Server s, Predicate<JSONObject> keep) {
        List<JSONObject> out = rows(s, "videos", keep);
        out.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("createTime")).reversed());
        return out;
    }

    static JSONObject post(Server s, String id) {
        return id == null ? null : s.find("videos", "id", id);
    }

    private static JSONObject mustPost(Server s, String id) {
        JSONObject p = post(s, id);
        if (p == null) {
            throw new Server.Reply(500, OFF_SHELF);
        }
        return p;
    }

    /** A list opened at a post (dynamicId on its first page): that post first; a post that can't be shown there fails. */
    private static List<JSONObject> first(Server s, Call c, List<JSONObject> rows, String fileType) {
        String id = c.param("dynamicId", "");
        if (id.isEmpty() || "-1".equals(id) || "null".equals(id)) {
            return rows;
        }
        JSONObject p = post(s, id);
        if (p == null || !published(p) && !String.valueOf(c.userId()).equals(p.getString("userId")) || !typeMatches(p, fileType)) {
            throw new Server.Reply(500, OFF_SHELF);
        }
        List<JSONObject> out = new ArrayList<>();
        out.add(p);
        for (JSONObject v : rows) {
            if (v != p) {
                out.add(v);
            }
        }
        return out;
    }

    private static JSONObject postPage(Server s, Call c, List<JSONObject> rows, String key) {
        JSONObject page = s.page(rows, c);
        JSONArray list = new JSONArray();
        for (Object o : page.getJSONArray("list")) {
            list.add(view(s, c, (JSONObject) o));
        }
        page.remove("list");
        page.put(key, list);
        return page;
    }

    /** A post as the viewer sees it: its like and follow marks and absolute file addresses. */
    static JSONObject view(Server s, Call c, JSONObject v) {
        JSONObject o = abs(s, v);
        String me = c.userId();
        o.put("isLike", me != null && liked(s, me, v.getString("id")) ? 1 : 0);
        o.put("isAttention", me != null && follows(s, me, v.getString("userId")) ? "1" : "0");
        o.put("isOneself", v.getString("userId").equals(me));
        o.put("commentNum", rows(s, "comments", m -> v.getString("id").equals(m.getString("dynamicId"))).size());
        return o;
    }

    /** A copy with the seed's "files/..." addresses made absolute on this server. */
    static JSONObject abs(Server s, JSONObject row) {
        JSONObject o = JSON.parseObject(row.toJSONString());
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (e.getValue() instanceof String) {
                e.setValue(abs(s, (String) e.getValue()));
            }
        }
        return o;
    }

    static String abs(Server s, String value) {
        if (value == null || !value.startsWith("files/")) {
            return value;
        }
        StringBuilder b = new StringBuilder();
        for (String part : value.split(",")) {
            b.append(b.length() == 0 ? "" : ",").append(part.startsWith("files/") ? s.baseUrl() + part : part);
        }
        return b.toString();
    }

    private static JSONArray absAll(Server s, List<?> rows) {
        JSONArray out = new JSONArray();
        for (Object o : rows) {
            out.add(abs(s, (JSONObject) o));
        }
        return out;
    }

    static boolean liked(Server s, String userId, String dynamicId) {
        return find(s, "likes", l -> userId.equals(l.getString("userId")) && dynamicId.equals(l.getString("dynamicId"))) != null;
    }

    static JSONObject followRow(Server s, String userId, String toUserId) {
        return find(s, "follows", f -> userId.equals(f.getString("userId")) && toUserId.equals(f.getString("toUserId")));
    }

    static boolean follows(Server s, String userId, String toUserId) {
        return followRow(s, userId, toUserId) != null;
    }

    /** Like (add) or unlike a post; the count moves only when the mark does. */
    private static Object like(Server s, Call c, boolean add) {
        String me = me(s, c).getString("id");
        JSONObject post = mustPost(s, c.param("dynamicId"));
        String id = post.getString("id");
        JSONObject row = find(s, "likes", l -> me.equals(l.getString("userId")) && id.equals(l.getString("dynamicId")));
        if (add && row == null) {
            row = new JSONObject(true);
            row.put("userId", me);
            row.put("dynamicId", id);
            row.put("createTime", System.currentTimeMillis());
            s.table("likes").add(row);
            post.put("praiseNum", post.getIntValue("praiseNum") + 1);
        } else if (!add && row != null) {
            s.table("likes").remove(row);
            post.put("praiseNum", Math.max(0, post.getIntValue("praiseNum") - 1));
        }
        return post.getIntValue("praiseNum");
    }

    /**
     * The logged-in account: a user row, or a talent's (talents sign in too, to answer chats and
     * see their fans). Answers 401 (the app then opens its login) when there is none.
     */
    static JSONObject me(Server s, Call c) {
        String id = c.userId();
        JSONObject u = id == null ? null : s.find("users", "id", id);
        if (u == null && id != null) {
            u = s.find("talents", "id", id);
        }
        if (u == null) {
            throw new Server.Reply(401, "请先登录");
        }
        return u;
    }

    static JSONObject talent(Server s, String id) {
        JSONObject t = s.find("talents", "id", id);
        return t != null ? t : s.find("users", "id", id);
    }

    /** A user's profile with counts: praise (likes of their posts), follow, fans, and whether the viewer follows them. */
    static JSONObject talentView(Server s, Call c, String id) {
        JSONObject t = talent(s, id);
        if (t == null) {
            throw new Server.Reply(500, "用户不存在");
        }
        JSONObject o = abs(s, t);
        o.put("id", id);
        o.put("nickname", t.getString("nickName"));
        int praise = 0;
        for (JSONObject v : posts(s, v -> id.equals(v.getString("userId")) && published(v))) {
            praise += v.getIntValue("praiseNum");
        }
        o.put("praise", praise);
        o.put("follow", rows(s, "follows", f -> id.equals(f.getString("userId"))).size());
        o.put("fans", rows(s, "follows", f -> id.equals(f.getString("toUserId"))).size());
        String me = c.userId();
        boolean following = me != null && follows(s, me, id);
        o.put("isAttention", following ? "1" : "0");
        o.put("isFollow", following);
        o.put("dynamicSum", posts(s, v -> id.equals(v.getString("userId")) && published(v)).size());
        return o;
    }

    private static JSONObject fansList(Server s, String me, boolean following) {
        JSONArray out = new JSONArray();
        for (JSONObject f : rows(s, "follows", f -> me.equals(following ? f.getString("userId") : f.getString("toUserId")))) {
            String other = following ? f.getString("toUserId") : f.getString("userId");
            JSONObject t = talent(s, other);
            JSONObject o = new JSONObject(true);
            o.put("userId", other);
            o.put("fans_name", t == null ? "" : t.getString("nickName"));
            o.put("userName", t == null ? "" : t.getString("nickName"));
            o.put("fans_photo", t == null ? "" : abs(s, t.getString("headImg")));
            o.put("status", follows(s, me, other) && follows(s, other, me) ? "1" : "0");
            out.add(o);
        }
        JSONObject d = new JSONObject(true);
        d.put("fansList", out);
        return d;
    }

    private static JSONObject messageRow(Server s, String userId, long time) {
        JSONObject t = talent(s, userId);
        JSONObject o = new JSONObject(true);
        o.put("userName", t == null ? "" : t.getString("nickName"));
        o.put("userPhoto", t == null ? "" : abs(s, t.getString("headImg")));
        o.put("createtime", date(time));
        return o;
    }

    private static JSONObject rating(Server s, String userId, String dynamicId) {
        return find(s, "ratings", r -> userId.equals(r.getString("userId")) && dynamicId.equals(r.getString("dynamicId")));
    }

    private static List<JSONObject> replies(Server s, String commentId) {
        List<JSONObject> r = rows(s, "comments", m -> commentId.equals(m.getString("commentId")));
        r.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("createTime")));
        return r;
    }

    private static JSONObject commentLike(Server s, String userId, String commentId) {
        return find(s, "commentLikes", l -> userId.equals(l.getString("userId")) && commentId.equals(l.getString("commentId")));
    }

    private static JSONObject addComment(Server s, Call c, JSONObject parent) {
        JSONObject me = me(s, c);
        JSONObject post = mustPost(s, c.param("dynamicId"));
        String content = c.param("content", "").trim();
        if (content.isEmpty()) {
            throw new Server.Reply(500, "请输入评论内容");
        }
        JSONObject m = new JSONObject(true);
        m.put("id", s.nextId());
        m.put("dynamicId", post.getIntValue("id"));
        m.put("userId", Integer.valueOf(me.getString("id")));
        m.put("content", content);
        m.put("createTime", System.currentTimeMillis());
        m.put("likeNum", 0);
        m.put("type", parent == null ? 1 : 2);
        if (parent != null) {
            m.put("commentId", parent.getIntValue("id"));
            String replyTo = c.param("replyUserId", parent.getString("userId"));
            m.put("replyUserId", Integer.valueOf(replyTo));
            m.put("isReplyForComment", c.intParam("isReplyForComment", 1));
        }
        s.table("comments").add(m);
        return m;
    }

    private static JSONObject commentView(Server s, Call c, JSONObject m) {
        JSONObject o = abs(s, m);
        JSONObject author = talent(s, m.getString("userId"));
        JSONObject post = post(s, m.getString("dynamicId"));
        String me = c.userId();
        o.put("nickname", author == null ? "" : author.getString("nickName"));
        o.put("headImg", author == null ? "" : abs(s, author.getString("headImg")));
        o.put("isAuthor", post != null && post.getString("userId").equals(m.getString("userId")) ? 1 : 0);
        o.put("isMine", m.getString("userId").equals(me) ? 1 : 0);
        o.put("isLikeComment", me != null && commentLike(s, me, m.getString("id")) != null ? 1 : 0);
        if (m.get("replyUserId") != null) {
            JSONObject to = talent(s, m.getString("replyUserId"));
            o.put("replyUserName", to == null ? "" : to.getString("nickName"));
        }
        return o;
    }

    private static JSONArray products(Server s, int limit) {
        JSONArray out = new JSONArray();
        for (JSONObject v : posts(s, v -> published(v) && v.get("productId") != null)) {
            if (out.size() >= limit) {
                break;
            }
            JSONObject p = new JSONObject(true);
            p.put("id", v.get("productId"));
            p.put("productName", v.getString("productName"));
            p.put("productImg", abs(s, v.getString("productImg")));
            p.put("price", v.get("prodcutPrice"));
            p.put("curPrice", v.get("prodcutPrice"));
            p.put("activityType", v.getString("activityType"));
            p.put("volume", v.getIntValue("praiseNum") * 3);
            out.add(p);
        }
        return out;
    }

    private static List<JSONObject> messages(Server s, String userId, int type) {
        List<JSONObject> r = rows(s, "messages", m -> userId.equals(m.getString("userId")) && m.getIntValue("type") == type);
        r.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("createTime")).reversed());
        return r;
    }

    private static String session(String a, String b) {
        return a.compareTo(b) < 0 ? "s-" + a + "-" + b : "s-" + b + "-" + a;
    }

    /** Whether {@code by} reported {@code whom} from a chat. */
    private static boolean reported(Server s, String by, String whom) {
        return find(s, "reports", r -> "chat".equals(r.getString("contentType")) && by.equals(r.getString("reportId"))
                && whom.equals(r.getString("contentId"))) != null;
    }

    private static String date(long ms) {
        return new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(ms));
    }
}
