/*
 * Backend stand-in, account part: phone/password login, WeChat login (a plain stand-in for WeChat's
 * sign-in: any auth code signs in the one WeChat user), verify codes (made here and kept in
 * StubServer.verifyCodes, never sent), register, reset password, logout, the version check, and
 * the favourite switch of an audio (infoType "1", edu "audios") or article ("2", know "articles"),
 * kept per user in "favorites": {"1": [infoId...], "2": [...]}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubserver.StubServer.Fail;

class AccountApi {

    static void register(final StubServer s) {
        final JsonArray users = s.array("account", "users");
        final JsonObject keys = new JsonObject();

        s.route("/common/login", r -> {
            for (int i = 0; i < users.size(); i++) {
                JsonObject u = users.get(i).getAsJsonObject();
                if (u.has("tel") && u.get("tel").getAsString().equals(r.param("tel"))
                        && u.get("password").getAsString().equals(r.param("password"))) {
                    r.message = "登录成功";
                    return login(s, u);
                }
            }
            throw new Fail("1001", "手机号或密码错误");
        });
        s.route("/common/wxLogin", r -> {
            // Any non-empty code passes here, whereas WeChat's own sign-in accepts a code only
            // once, for a short time, and only after the server exchanges it with WeChat.
            if (r.param("code").isEmpty()) {
                throw new Fail("1002", "微信授权失败");
            }
            r.message = "登录成功";
            return login(s, StubServer.find(users, "wxUser", "true"));
        });
        s.route("/common/getVerifyCode", r -> {
            String tel = r.param("tel");
            if (!tel.matches("1\\d{10}")) {
                throw new Fail("1003", "请输入正确的手机号");
            }
            boolean known = hasTel(users, tel);
            if ("1".equals(r.param("type")) && known) {
                throw new Fail("1005", "该手机号已注册");
            }
            if ("2".equals(r.param("type")) && !known) {
                throw new Fail("1006", "该手机号未注册");
            }
            String code = String.valueOf(100000 + s.random.nextInt(900000));
            String key = Long.toHexString(s.random.nextLong());
            s.verifyCodes.put(tel, code);
            keys.addProperty(key, tel + ":" + code);
            r.message = "验证码已发送";
            JsonObject data = new JsonObject();
            data.addProperty("verifyKey", key);
            return data;
        });
        s.route("/common/register", r -> {
            checkCode(keys, r);
            if (hasTel(users, r.param("tel"))) {
                throw new Fail("1005", "该手机号已注册");
            }
            JsonObject u = new JsonObject();
            u.addProperty("userId", "u" + (users.size() + 1));
            u.addProperty("tel", r.param("tel"));
            u.addProperty("password", r.param("password"));
            u.addProperty("nickname", "用户" + r.param("tel").substring(7));
            users.add(u);
            r.message = "注册成功";
            return login(s, u);
        });
        s.route("/common/resetPassword", r -> {
            checkCode(keys, r);
            JsonObject u = StubServer.find(users, "tel", r.param("tel"));
            u.addProperty("password", r.param("password"));
            r.message = "密码已重置";
            return login(s, u);
        });
        s.route("/common/logout", r -> {
            r.user();
            s.sessions.remove(r.param("userLoginToken"));
            r.message = "已退出登录";
            return null;
        });
        s.route("/common/favorite", r -> {
            JsonArray ids = favorites(r.user(), r.param("infoType"));
            JsonObject item = content(s, r.param("infoType"), r.param("infoId"));
            JsonPrimitive id = new JsonPrimitive(r.param("infoId"));
            boolean now = !ids.remove(id);
            if (now) {
                ids.add(id);
            }
            int qty = item.has("favoriteQty") ? Integer.parseInt(item.get("favoriteQty").getAsString()) : 0;
            item.addProperty("favoriteQty", String.valueOf(Math.max(0, qty + (now ? 1 : -1))));
            r.message = now ? "收藏成功" : "已取消收藏";
            JsonObject data = new JsonObject();
            data.addProperty("isFavorite", now);
            return data;
        });
        s.route("/common/bind", r -> {
            JsonObject data = new JsonObject();
            data.add("versionNo", s.seed("account").get("versionNo"));
            data.addProperty("androidUrl", "$BASE/download/ujiabb.apk");
            return data;
        });
    }

    /** The audio or article that infoType/infoId name. */
    static JsonObject content(StubServer s, String infoType, String infoId) throws Fail {
        return StubServer.find("1".equals(infoType) ? s.array("edu", "audios") : s.array("know", "articles"),
                "infoId", infoId);
    }

    /** The user's favourite ids of one type, made empty on first use. */
    static JsonArray favorites(JsonObject user, String infoType) {
        if (!user.has("favorites")) {
            user.add("favorites", new JsonObject());
        }
        JsonObject all = user.getAsJsonObject("favorites");
        if (!all.has(infoType)) {
            all.add(infoType, new JsonArray());
        }
        return all.getAsJsonArray(infoType);
    }

    private static JsonObject login(StubServer s, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("userLoginId", user.get("userId").getAsString());
        data.addProperty("userLoginToken", s.newToken(user.get("userId").getAsString()));
        return data;
    }

    private static boolean hasTel(JsonArray users, String tel) {
        try {
            StubServer.find(users, "tel", tel);
            return true;
        } catch (Fail f) {
            return false;
        }
    }

    /** The code must be the one made for this phone under this verifyKey; it is used up on success. */
    private static void checkCode(JsonObject keys, StubServer.Req r) throws Fail {
        String key = r.param("verifyKey");
        if (r.param("password").isEmpty()) {
            throw new Fail("1007", "请输入密码");
        }
        if (!keys.has(key) || !keys.get(key).getAsString().equals(r.param("tel") + ":" + r.param("verifyCode"))) {
            throw new Fail("1008", "验证码错误");
        }
        keys.remove(key);
    }
}
