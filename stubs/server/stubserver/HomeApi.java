/*
 * Backend stand-in, home tab and article screen: the home page (banners in wrap form, the daily tip
 * when the user's baby has it switched on, the three audios the editors recommend (home
 * "recommendAudios", ids of edu "audios"), the expert Q&A, the three most exchanged products), an
 * article's detail with the user's like state (the ids of the articles opened are kept in the
 * user's "read"), and the share report that raises an audio's or article's share count.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;

class HomeApi {

    /** How many Q&A pages the home tab shows. */
    private static final int QA_COUNT = 5;

    static void register(final StubServer s) {
        final JsonObject home = s.seed("home");

        s.route("/home/getHome", r -> {
            JsonObject user = r.user();
            JsonObject data = new JsonObject();
            JsonObject baby = user.has("baby") ? user.getAsJsonObject("baby") : null;
            boolean tip = baby != null && baby.has("tipFlag") && baby.get("tipFlag").getAsBoolean();
            data.addProperty("tipFlag", tip);
            data.addProperty("tipDetail", tip ? home.get("tipDetail").getAsString() : "");
            data.add("bannerList", wrap(home.getAsJsonArray("banners")));

            JsonArray audios = new JsonArray();
            for (JsonElement id : home.getAsJsonArray("recommendAudios")) {
                JsonObject a = StubServer.find(list(s, "edu", "audios"), "infoId", id.getAsString());
                JsonObject item = new JsonObject();
                item.add("infoId", a.get("infoId"));
                item.add("infoTitle", a.get("title"));
                item.add("infoType", a.get("infoType"));
                item.add("imagePath", a.get("imagePath"));
                audios.add(item);
            }
            data.add("audioList", audios);

            JsonArray qa = new JsonArray();
            for (JsonElement e : StubServer.slice(list(s, "know", "questions"), 0, QA_COUNT)) {
                JsonObject q = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"infoId", "infoTitle", "question", "answerDetail", "author", "authorTitle"}) {
                    item.add(key, q.has(key) ? q.get(key) : new JsonPrimitive(""));
                }
                qa.add(item);
            }
            data.add("qaList", qa);

            JsonArray products = new JsonArray();
            for (JsonObject p : top(list(s, "mall", "products"), "orderQty", 3)) {
                JsonObject item = new JsonObject();
                item.add("infoId", p.get("infoId"));
                item.add("imagePath", p.get("imagePath"));
                products.add(item);
            }
            data.add("producHotList", products);
            return data;
        });

        s.route("/know/getInfoDetail", r -> {
            JsonObject user = r.user();
            JsonObject article = StubServer.find(list(s, "know", "articles"), "infoId", r.param("infoId")).deepCopy();
            // Each article the user opens counts once in the personal tab's "viewInfo".
            JsonArray read = user.has("read") ? user.getAsJsonArray("read") : new JsonArray();
            if (!read.contains(new JsonPrimitive(r.param("infoId")))) {
                read.add(r.param("infoId"));
            }
            user.add("read", read);
            article.addProperty("isFavorite", AccountApi.favorites(user, "2").contains(new JsonPrimitive(r.param("infoId"))));
            return article;
        });

        s.route("/learn/share", r -> {
            r.user();
            String type = r.param("infoType");
            if (!"1".equals(type) && !"2".equals(type)) {
                throw new Fail("1009", "分享类型错误");
            }
            JsonObject item = AccountApi.content(s, type, r.param("infoId"));
            int qty = item.has("shareQty") ? Integer.parseInt(item.get("shareQty").getAsString()) : 0;
            item.addProperty("shareQty", String.valueOf(qty + 1));
            r.message = "分享成功";
            return null;
        });
    }

    /** Another area's list, or an empty one while that area has none. */
    private static JsonArray list(StubServer s, String area, String name) {
        JsonArray a = s.seed(area).getAsJsonArray(name);
        return a == null ? new JsonArray() : a;
    }

    /** The banners with a copy of the last in front and a copy of the first at the end, as the pager loops. */
    private static JsonArray wrap(JsonArray banners) {
        JsonArray out = new JsonArray();
        if (banners.size() == 0) {
            return out;
        }
        out.add(banners.get(banners.size() - 1));
        out.addAll(banners);
        out.add(banners.get(0));
        return out;
    }

    /** The count items with the highest numeric String field, the seed's order kept among equals. */
    private static List<JsonObject> top(JsonArray all, String field, int count) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : all) {
            items.add(e.getAsJsonObject());
        }
        items.sort((a, b) -> Integer.compare(qty(b, field), qty(a, field)));
        return items.subList(0, Math.min(count, items.size()));
    }

    private static int qty(JsonObject item, String field) {
        try {
            return item.has(field) ? Integer.parseInt(item.get(field).getAsString()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
