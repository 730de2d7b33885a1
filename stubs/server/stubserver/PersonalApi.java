/*
 * Backend stand-in, personal centre: the user's summary and profile (with the avatar upload), the
 * delivery addresses, the favourite audios and articles, the exchanges and the points history.
 * Everything is the signed-in user's own state in seed/account.json "users":
 *   "nickname", "sex" ("1" male, "2" female), "birthday" (yyyy-MM-dd), "avatar" (picture URL),
 *   "points" (number), "baby" (ToolsApi's); the articles read are HomeApi's "read" and the
 *   audios heard are counted from EduApi's plays;
 *   "addresses": [{userAddressId, name, tel, address "省 市 区 详细", defaultFlag (boolean)}],
 *     at most one default;
 *   "orders": [{orderId, infoId, title, imagePath, qty (number), points (text, the order's total),
 *     userAddressId, createTime (text, epoch ms), trackingNo (text, "" until sent)}], appended
 *     oldest first by the mall's /home/createOrder and listed here newest first;
 *   "pointsLog": [{type ("1" earned, "2" spent), channelText, point (number), createTime (text,
 *     epoch ms)}], appended oldest first (the mall adds a spent entry for each order), listed
 *     newest first by the app's pointType;
 *   "favorites": {"1": [audio ids], "2": [article ids]}, kept by AccountApi, newest last.
 * Uploaded avatars are kept in the personal seed's "avatars" (URL -> picture as Base64), and
 * StubServer serves them at that URL.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

import stubserver.StubServer.Fail;

class PersonalApi {

    static void register(final StubServer s) {

        s.route("/me/getUserInfo", r -> {
            JsonObject user = r.user();
            JsonObject data = new JsonObject();
            data.addProperty("cloudUrl", text(user, "avatar", ""));
            data.addProperty("points", text(user, "points", "0"));
            data.addProperty("viewInfo", String.valueOf(user.has("read") ? user.getAsJsonArray("read").size() : 0));
            data.addProperty("viewAudio", String.valueOf(played(s, user)));
            data.addProperty("nickname", text(user, "nickname", ""));
            data.addProperty("birthday", text(user, "birthday", ""));
            data.addProperty("gender", Integer.parseInt(text(user, "sex", "0")));
            JsonObject baby = user.has("baby") ? user.getAsJsonObject("baby") : new JsonObject();
            data.addProperty("babyName", text(baby, "nickname", ""));
            data.addProperty("babyBirthday", text(baby, "birthday", ""));
            data.addProperty("babyGender", text(baby, "gender", "0"));
            return data;
        });
        s.route("/me/updUserInfo", r -> {
            JsonObject user = r.user();
            String gender = r.param("gender");
            if (!gender.isEmpty() && !gender.matches("[12]")) {
                throw new Fail("3001", "请选择性别");
            }
            String birthday = r.param("birthday");
            if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new Fail("3002", "请选择正确的生日");
            }
            if (r.form.containsKey("nickname") && r.param("nickname").trim().isEmpty()) {
                throw new Fail("3003", "请输入昵称");
            }
            if (!r.param("nickname").isEmpty()) {
                user.addProperty("nickname", r.param("nickname").trim());
            }
            if (!gender.isEmpty()) {
                user.addProperty("sex", gender);
            }
            if (!birthday.isEmpty()) {
                user.addProperty("birthday", birthday);
            }
            if (!r.param("cloudUrl").isEmpty()) {
                user.addProperty("avatar", r.param("cloudUrl").replace(s.base(), "$BASE"));
            }
            r.message = "保存成功";
            return null;
        });
        s.route("/me/uploadAvatar", r -> {
            JsonObject user = r.user();
            byte[] picture;
            try {
                picture = Base64.getDecoder().decode(r.param("image"));
            } catch (IllegalArgumentException e) {
                picture = new byte[0];
            }
            if (picture.length == 0) {
                throw new Fail("3004", "头像上传失败");
            }
            JsonObject avatars = s.seed("personal").getAsJsonObject("avatars");
            String url = "$BASE/img/avatar-" + user.get("userId").getAsString() + "-" + (avatars.size() + 1) + ".png";
            avatars.addProperty(url, r.param("image"));
            r.message = "上传成功";
            JsonObject data = new JsonObject();
            data.addProperty("cloudUrl", url);
            return data;
        });

        s.route("/home/getUserAddress", r -> StubServer.listOf(list(r.user(), "addresses")));
        s.route("/home/getMainUserAddress", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("defaultFlag", false);
            for (JsonElement e : list(r.user(), "addresses")) {
                if (isDefault(e.getAsJsonObject())) {
                    data = e.getAsJsonObject();
                }
            }
            return data;
        });
        s.route("/home/addUserAddress", r -> {
            JsonArray addresses = list(r.user(), "addresses");
            JsonObject address = new JsonObject();
            int next = addresses.size() + 1;
            while (has(addresses, "a" + next)) {
                next++;
            }
            address.addProperty("userAddressId", "a" + next);
            fill(address, r);
            address.addProperty("defaultFlag", false);
            addresses.add(address);
            if ("1".equals(r.param("firstFlag")) || addresses.size() == 1) {
                makeDefault(addresses, address);
            }
            r.message = "添加成功";
            JsonObject data = new JsonObject();
            data.add("userAddressId", address.get("userAddressId"));
            return data;
        });
        s.route("/home/updUserAddress", r -> {
            fill(address(r), r);
            r.message = "修改成功";
            return null;
        });
        s.route("/home/delUserAddress", r -> {
            list(r.user(), "addresses").remove(address(r));
            r.message = "删除成功";
            return null;
        });
        s.route("/home/setDefaultUserAddress", r -> {
            makeDefault(list(r.user(), "addresses"), address(r));
            r.message = "设置成功";
            return null;
        });

        s.route("/me/getUserOrder", r -> StubServer.listOf(r.page(newestFirst(list(r.user(), "orders")))));
        s.route("/me/getUserPoints", r -> {
            String type = r.param("pointType");
            if (!type.matches("[12]")) {
                throw new Fail("3005", "参数有误");
            }
            JsonArray entries = new JsonArray();
            for (JsonElement e : newestFirst(list(r.user(), "pointsLog"))) {
                JsonObject entry = e.getAsJsonObject();
                if (type.equals(text(entry, "type", ""))) {
                    JsonObject row = new JsonObject();
                    row.add("channelText", entry.get("channelText"));
                    row.add("point", entry.get("point"));
                    row.add("createTime", entry.get("createTime"));
                    entries.add(row);
                }
            }
            return StubServer.listOf(r.page(entries));
        });

        s.route("/me/getUserFavoriteAudio", r -> {
            String category = String.valueOf(r.num("infoType", 1));
            JsonArray rows = new JsonArray();
            for (JsonElement id : newestFirst(AccountApi.favorites(r.user(), "1"))) {
                JsonObject audio = content(s, "1", id.getAsString());
                if (audio != null && category.equals(text(audio, "infoType", ""))) {
                    JsonObject row = audio.deepCopy();
                    row.addProperty("isFavorite", true);
                    rows.add(row);
                }
            }
            return StubServer.listOf(r.page(rows));
        });
        s.route("/me/getUserFavoriteInfo", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement id : newestFirst(AccountApi.favorites(r.user(), "2"))) {
                JsonObject article = content(s, "2", id.getAsString());
                if (article != null) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"infoId", "title", "intro", "cloudUrl", "createTime",
                            "favoriteQty", "commentQty"}) {
                        row.addProperty(key, text(article, key, ""));
                    }
                    rows.add(row);
                }
            }
            return StubServer.listOf(r.page(rows));
        });
    }

    /** How many audios the user has opened (EduApi keeps them in edu "plays" {userId: [infoId...]}). */
    private static int played(StubServer s, JsonObject user) {
        JsonObject plays = s.seed("edu").getAsJsonObject("plays");
        String userId = user.get("userId").getAsString();
        return plays != null && plays.has(userId) ? plays.getAsJsonArray(userId).size() : 0;
    }

    /** A field as text, or the fallback when absent. */
    private static String text(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    /** The user's array of that name, made empty on first use. */
    private static JsonArray list(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    private static JsonArray newestFirst(JsonArray oldestFirst) {
        JsonArray out = new JsonArray();
        for (int i = oldestFirst.size() - 1; i >= 0; i--) {
            out.add(oldestFirst.get(i));
        }
        return out;
    }

    /** The favourite audio or article, or null when it has gone from the content. */
    private static JsonObject content(StubServer s, String infoType, String infoId) {
        try {
            return AccountApi.content(s, infoType, infoId);
        } catch (Fail gone) {
            return null;
        }
    }

    /** The user's address that userAddressId names. */
    private static JsonObject address(StubServer.Req r) throws Fail {
        try {
            return StubServer.find(list(r.user(), "addresses"), "userAddressId", r.param("userAddressId"));
        } catch (Fail f) {
            if ("10030".equals(f.code)) {
                throw f;
            }
            throw new Fail("3006", "地址不存在");
        }
    }

    /** Name, mobile and "省 市 区 详细" address from the form, checked as the app's form checks them. */
    private static void fill(JsonObject address, StubServer.Req r) throws Fail {
        if (r.param("name").trim().isEmpty()) {
            throw new Fail("3007", "请填写收货人姓名！");
        }
        if (!r.param("tel").matches("\\d{11}")) {
            throw new Fail("3008", "请输入正确的手机号码！");
        }
        String[] parts = r.param("address").split(" ", 4);
        if (parts.length < 4 || parts[0].isEmpty() || parts[1].isEmpty() || parts[2].isEmpty()) {
            throw new Fail("3009", "请选择地区！");
        }
        if (parts[3].trim().isEmpty()) {
            throw new Fail("3010", "请填写详细地址！");
        }
        address.addProperty("name", r.param("name").trim());
        address.addProperty("tel", r.param("tel"));
        address.addProperty("address", r.param("address"));
    }

    private static boolean has(JsonArray addresses, String userAddressId) {
        try {
            StubServer.find(addresses, "userAddressId", userAddressId);
            return true;
        } catch (Fail f) {
            return false;
        }
    }

    private static boolean isDefault(JsonObject address) {
        return "true".equals(text(address, "defaultFlag", ""));
    }

    private static void makeDefault(JsonArray addresses, JsonObject chosen) {
        for (JsonElement e : addresses) {
            e.getAsJsonObject().addProperty("defaultFlag", e == chosen);
        }
    }
}
