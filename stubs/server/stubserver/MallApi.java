/*
 * Backend stand-in, points mall (products, details, user points, orders; the default address is
 * PersonalApi's /home/getMainUserAddress). Products are the mall seed's "products" (numbers as
 * text); the hot ones are the three most exchanged. Addresses and points are the signed-in user's
 * ("addresses", "points"); an order to one of them takes the points and the stock off, and is kept
 * in the user's "orders" and, as a spent entry (type "2"), in "pointsLog", which the personal
 * centre lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;

class MallApi {

    static void register(final StubServer s) {
        final JsonArray products = s.array("mall", "products");

        s.route("/home/getProductHome", r -> {
            JsonObject user = r.user();
            List<JsonObject> hot = new ArrayList<>();
            JsonArray list = new JsonArray();
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                hot.add(p);
                JsonObject item = new JsonObject();
                item.add("infoId", p.get("infoId"));
                item.add("infoTitle", p.get("title"));
                item.add("points", p.get("points"));
                item.add("orderQty", p.get("orderQty"));
                item.add("imagePath", p.get("imagePath"));
                list.add(item);
            }
            hot.sort((a, b) -> qty(b, "orderQty") - qty(a, "orderQty"));
            JsonArray hotList = new JsonArray();
            for (JsonObject p : hot.subList(0, Math.min(3, hot.size()))) {
                JsonObject item = new JsonObject();
                item.add("infoId", p.get("infoId"));
                item.add("imagePath", p.get("imagePath"));
                hotList.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("points", String.valueOf(points(user)));
            data.add("producHotList", hotList);
            data.add("producList", list);
            return data;
        });
        s.route("/home/getProductDetail", r -> {
            JsonObject p = StubServer.find(products, "infoId", r.param("infoId"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"infoId", "title", "orderQty", "points", "detail", "inventoryQty",
                    "imagePath"}) {
                data.add(key, p.get(key));
            }
            // The banner wraps: the product's own picture first (a copy of the last page), then the
            // detail pictures and that picture, then a copy of the first detail picture. A product
            // without detail pictures has none ("").
            StringBuilder mult = new StringBuilder();
            JsonArray images = p.getAsJsonArray("images");
            for (JsonElement image : images) {
                mult.append(image.getAsString()).append(',');
            }
            if (images.size() > 0) {
                mult.append(p.get("imagePath").getAsString()).append(',').append(images.get(0).getAsString());
            }
            data.addProperty("imagePathMult", mult.toString());
            return data;
        });
        s.route("/common/getUserStatistics", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("points", String.valueOf(points(r.user())));
            return data;
        });
        s.route("/home/createOrder", r -> {
            JsonObject user = r.user();
            JsonObject address;
            try {
                address = StubServer.find(addresses(user), "userAddressId", r.param("userAddressId"));
            } catch (Fail f) {
                throw new Fail("2001", "请选择收货地址");
            }
            JsonObject p = StubServer.find(products, "infoId", r.param("infoId"));
            int count = r.num("qty", 0);
            if (count < 1) {
                throw new Fail("2002", "兑换数量有误");
            }
            if (count > qty(p, "inventoryQty")) {
                throw new Fail("2003", "库存不足");
            }
            int cost = qty(p, "points") * count;
            int balance = points(user);
            if (cost > balance) {
                throw new Fail("2004", "积分不足");
            }
            user.addProperty("points", balance - cost);
            p.addProperty("inventoryQty", String.valueOf(qty(p, "inventoryQty") - count));
            p.addProperty("orderQty", String.valueOf(qty(p, "orderQty") + count));
            String now = String.valueOf(System.currentTimeMillis());

            JsonObject spent = new JsonObject();
            spent.addProperty("channelText", "兑换" + p.get("title").getAsString());
            spent.addProperty("point", cost);
            spent.addProperty("createTime", now);
            spent.addProperty("type", "2");
            list(user, "pointsLog").add(spent);

            JsonArray orders = list(user, "orders");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", user.get("userId").getAsString() + "-o" + (orders.size() + 1));
            order.add("infoId", p.get("infoId"));
            order.add("title", p.get("title"));
            order.add("imagePath", p.get("imagePath"));
            order.addProperty("qty", count);
            order.addProperty("points", String.valueOf(cost));
            order.add("userAddressId", address.get("userAddressId"));
            order.addProperty("createTime", now);
            order.addProperty("trackingNo", "");
            orders.add(order);

            r.message = "兑换成功";
            JsonObject data = new JsonObject();
            data.addProperty("points", String.valueOf(balance - cost));
            return data;
        });
    }

    /** A whole number kept as text (or number) on a product. */
    private static int qty(JsonObject item, String key) {
        return Integer.parseInt(item.get(key).getAsString());
    }

    private static int points(JsonObject user) {
        return user.has("points") ? user.get("points").getAsInt() : 0;
    }

    private static JsonArray addresses(JsonObject user) {
        return user.has("addresses") ? user.getAsJsonArray("addresses") : new JsonArray();
    }

    /** The user's array of that name, made empty on first use. */
    private static JsonArray list(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }
}
