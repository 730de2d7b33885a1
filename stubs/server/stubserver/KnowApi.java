/*
 * Backend stand-in, mum-know (know home, articles by theme or keyword, Q\&A, comments).
 * Seed know.json: "banners", "themes" (main categories), "hotTopics" (other categories), "articles",
 * "questions" (expert Q\&A, infoType 1..4 = the tabs) and "comments" (each names its article by infoId;
 * a reply also names the user replied to). Lists go out in seed order, paged by start/index.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Fail;

class KnowApi {

    static void register(final StubServer s) {
        final JsonArray articles = s.array("know", "articles");
        final JsonArray questions = s.array("know", "questions");
        final JsonArray comments = s.array("know", "comments");

        s.route("/know/getKnowHome", r -> {
            JsonObject data = new JsonObject();
            data.add("bannerList", s.array("know", "banners"));
            data.add("mainCategoryList", s.array("know", "themes"));
            data.add("otherCategoryList", s.array("know", "hotTopics"));
            return data;
        });
        // categoryId "0" (or none) means every category; key matches the title or the intro.
        s.route("/know/getInfo", r -> {
            String category = r.param("categoryId");
            String key = r.param("key").trim();
            JsonArray hits = new JsonArray();
            for (JsonElement e : articles) {
                JsonObject a = e.getAsJsonObject();
                boolean inCategory = category.isEmpty() || "0".equals(category)
                        || category.equals(a.get("categoryId").getAsString());
                boolean matches = key.isEmpty() || a.get("title").getAsString().contains(key)
                        || a.get("intro").getAsString().contains(key);
                if (inCategory && matches) {
                    hits.add(a);
                }
            }
            JsonObject data = new JsonObject();
            data.add("infoList", r.page(hits));
            return data;
        });
        s.route("/know/getQa", r -> {
            JsonArray ofType = new JsonArray();
            for (JsonElement e : questions) {
                if (e.getAsJsonObject().get("infoType").getAsString().equals(r.param("infoType"))) {
                    ofType.add(e);
                }
            }
            return StubServer.listOf(r.page(ofType));
        });
        s.route("/know/getQaDetail", r -> StubServer.find(questions, "infoId", r.param("infoId")));
        // Newest first, so the app's one page of 15 holds the latest comments.
        s.route("/know/getComment", r -> {
            StubServer.find(articles, "infoId", r.param("infoId"));
            JsonArray newestFirst = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (comments.get(i).getAsJsonObject().get("infoId").getAsString().equals(r.param("infoId"))) {
                    newestFirst.add(comments.get(i));
                }
            }
            JsonObject data = new JsonObject();
            data.add("commentList", r.page(newestFirst));
            return data;
        });
        // The author is the signed-in user; receiverUserId ("" for none) must have commented on the article.
        s.route("/know/addComment", r -> {
            JsonObject user = r.user();
            JsonObject article = StubServer.find(articles, "infoId", r.param("infoId"));
            String detail = r.param("detail").trim();
            if (detail.isEmpty()) {
                throw new Fail("1009", "请先填写评论内容");
            }
            String receiverNickname = "";
            if (!r.param("receiverUserId").isEmpty()) {
                receiverNickname = commenterName(comments, r.param("infoId"), r.param("receiverUserId"));
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentId", "c" + (comments.size() + 1));
            c.addProperty("infoId", r.param("infoId"));
            c.addProperty("userId", user.get("userId").getAsString());
            c.addProperty("nickname", user.has("nickname") ? user.get("nickname").getAsString() : "");
            c.addProperty("cloudUrl", user.has("avatar") ? user.get("avatar").getAsString() : "");
            c.addProperty("detail", detail);
            c.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            c.addProperty("receiverUserId", r.param("receiverUserId"));
            c.addProperty("receiverNickname", receiverNickname);
            comments.add(c);
            article.addProperty("commentQty",
                    String.valueOf(Integer.parseInt(article.get("commentQty").getAsString()) + 1));
            r.message = "评论成功";
            return null;
        });
    }

    /** The nickname under which the user commented on the article. */
    private static String commenterName(JsonArray comments, String infoId, String userId) throws Fail {
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("infoId").getAsString().equals(infoId) && c.get("userId").getAsString().equals(userId)) {
                return c.get("nickname").getAsString();
            }
        }
        throw new Fail("1010", "回复的评论不存在");
    }
}
