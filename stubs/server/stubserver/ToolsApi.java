/*
 * Backend stand-in, home tools (emergency guide, pregnancy tool, vaccinations) and the baby record.
 * Seed data in seed/tools.json:
 *   "development": [{month (1..25, the app's month index), notes: [text...]}], one row each note;
 *   "pregnancyWeeks": reference values (mm, heart rate a minute) at a few weeks, each measurement
 *     "bpd"/"hc"/"ac"/"hl"/"fl"/"h"/"afi" as [low, high] and "crl" as one value; the weeks between
 *     are worked out along the line between the two nearest, a measurement only where both have it;
 *   "pregnancyChecks": [{infoTitle, detail}];
 *   "vaccines": the kinds with their texts; "doses": [{vaccineId, kind, times, vaccineMonth}];
 *   "given": {userId: [vaccineId...]}, the doses each user marked as given.
 * The baby is the signed-in user's "baby" in seed/account.json: {nickname, birthday (yyyy-MM-dd),
 * gender (0 unset, 1 boy, 2 girl), tipFlag (boolean: vaccination reminders)}; a user without one gets
 * an empty record and an empty schedule until the baby's birthday is saved.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;

class ToolsApi {

    private static final String[] PAIRS = {"bpd", "hc", "ac", "hl", "fl", "h"};

    static void register(final StubServer s) {
        final JsonObject tools = s.seed("tools");

        // The emergency cards are bundled with the app: it only waits for this reply to show them.
        s.route("/know/getDaily", r -> null);

        s.route("/know/getDevelopment", r -> {
            int month = r.num("month", 0);
            if (month < 1 || month > 25) {
                throw new Fail("4101", "请选择正确的月龄");
            }
            JsonArray rows = new JsonArray();
            JsonObject entry = StubServer.find(tools.getAsJsonArray("development"), "month", String.valueOf(month));
            for (JsonElement note : entry.getAsJsonArray("notes")) {
                JsonObject row = new JsonObject();
                row.add("detail", note);
                rows.add(row);
            }
            return StubServer.listOf(rows);
        });

        s.route("/know/getPregnancyWeek", r -> {
            int week = r.num("week", 0);
            if (week < 6 || week > 40) {
                throw new Fail("4102", "请选择6到40周之间的孕周");
            }
            JsonObject low = null;
            JsonObject high = null;
            for (JsonElement e : tools.getAsJsonArray("pregnancyWeeks")) {
                JsonObject anchor = e.getAsJsonObject();
                int w = anchor.get("week").getAsInt();
                if (w <= week) {
                    low = anchor;
                }
                if (w >= week && high == null) {
                    high = anchor;
                }
            }
            JsonObject data = new JsonObject();
            for (String key : PAIRS) {
                data.addProperty(key + "1", value(low, high, week, key, 0));
                data.addProperty(key + "2", value(low, high, week, key, 1));
            }
            data.addProperty("crl", value(low, high, week, "crl", -1));
            String afi = value(low, high, week, "afi", 0);
            data.addProperty("afi", afi.isEmpty() ? "" : afi + "-" + value(low, high, week, "afi", 1));
            return data;
        });

        s.route("/know/getPregnancyCheck", r -> StubServer.listOf(tools.getAsJsonArray("pregnancyChecks")));

        s.route("/me/getUserBaby", r -> babyOf(r.user()));

        // Sets only the fields sent (the reminder switch sends tipFlag alone); makes the record when
        // the user has none.
        s.route("/me/updUserBaby", r -> {
            JsonObject user = r.user();
            String tip = r.param("tipFlag");
            String gender = r.param("gender");
            String birthday = r.param("birthday");
            if (!tip.isEmpty() && !tip.matches("[01]")) {
                throw new Fail("4103", "提醒设置有误");
            }
            if (!gender.isEmpty() && !gender.matches("[012]")) {
                throw new Fail("4104", "请选择宝宝性别");
            }
            if (!birthday.isEmpty() && !isPastDate(birthday)) {
                throw new Fail("4105", "请选择正确的出生日期");
            }
            if (!user.has("baby")) {
                user.add("baby", new JsonObject());
            }
            JsonObject baby = user.getAsJsonObject("baby");
            if (!tip.isEmpty()) {
                baby.addProperty("tipFlag", "1".equals(tip));
            }
            if (!gender.isEmpty()) {
                baby.addProperty("gender", Integer.parseInt(gender));
            }
            if (r.form.containsKey("nickname")) {
                baby.addProperty("nickname", r.param("nickname").trim());
            }
            if (!birthday.isEmpty()) {
                baby.addProperty("birthday", birthday);
            }
            r.message = "保存成功";
            return babyOf(user);
        });

        // The schedule of the user's baby: the birthday the app dates the groups from, and every
        // dose by the month of age it is due, each with the user's record of it ("0" = not given).
        s.route("/know/getVaccine", r -> {
            JsonObject user = r.user();
            String birthday = babyOf(user).get("birthday").getAsString();
            JsonArray given = given(tools, user);
            List<JsonObject> doses = new ArrayList<>();
            if (!birthday.isEmpty()) {
                for (JsonElement e : tools.getAsJsonArray("doses")) {
                    doses.add(e.getAsJsonObject());
                }
                doses.sort((a, b) -> Integer.compare(a.get("vaccineMonth").getAsInt(), b.get("vaccineMonth").getAsInt()));
            }
            JsonArray list = new JsonArray();
            for (JsonObject dose : doses) {
                JsonObject kind = StubServer.find(tools.getAsJsonArray("vaccines"), "kind", dose.get("kind").getAsString());
                String id = dose.get("vaccineId").getAsString();
                JsonObject item = new JsonObject();
                item.addProperty("vaccineId", id);
                item.add("vaccineMonth", dose.get("vaccineMonth"));
                item.add("title", kind.get("title"));
                item.add("times", dose.get("times"));
                item.add("yufang", kind.get("yufang"));
                item.add("mustFlag", kind.get("mustFlag"));
                item.addProperty("userVaccineId", given.contains(new JsonPrimitive(id))
                        ? user.get("userId").getAsString() + "-" + id : "0");
                list.add(item);
            }
            JsonObject data = StubServer.listOf(list);
            data.addProperty("birthday", birthday);
            return data;
        });

        // isVaccine "0" records the dose as given, "1" takes that record back.
        s.route("/know/vaccine", r -> {
            JsonObject user = r.user();
            StubServer.find(tools.getAsJsonArray("doses"), "vaccineId", r.param("vaccineId"));
            JsonPrimitive id = new JsonPrimitive(r.param("vaccineId"));
            JsonArray given = given(tools, user);
            if ("0".equals(r.param("isVaccine"))) {
                if (!given.contains(id)) {
                    given.add(id);
                }
                r.message = "已记录接种";
            } else if ("1".equals(r.param("isVaccine"))) {
                given.remove(id);
                r.message = "已取消接种记录";
            } else {
                throw new Fail("4106", "接种状态有误");
            }
            return null;
        });

        s.route("/know/getVaccineDetail", r -> {
            JsonObject dose = StubServer.find(tools.getAsJsonArray("doses"), "vaccineId", r.param("vaccineId"));
            JsonObject kind = StubServer.find(tools.getAsJsonArray("vaccines"), "kind", dose.get("kind").getAsString());
            JsonObject data = new JsonObject();
            for (String key : new String[]{"title", "yufangJibing", "jiezhongYuanyin", "buliangFanying", "jiezhongJinji"}) {
                data.add(key, kind.get(key));
            }
            return data;
        });
    }

    /** The user's baby as the app reads it; empty fields when there is none. */
    static JsonObject babyOf(JsonObject user) {
        JsonObject baby = user.has("baby") ? user.getAsJsonObject("baby") : new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("nickname", baby.has("nickname") ? baby.get("nickname").getAsString() : "");
        data.addProperty("birthday", baby.has("birthday") ? baby.get("birthday").getAsString() : "");
        data.addProperty("gender", baby.has("gender") ? baby.get("gender").getAsInt() : 0);
        data.addProperty("tipFlag", baby.has("tipFlag") && baby.get("tipFlag").getAsBoolean());
        return data;
    }

    /** The vaccine ids the user marked as given, made empty on first use. */
    private static JsonArray given(JsonObject tools, JsonObject user) {
        JsonObject all = tools.getAsJsonObject("given");
        String userId = user.get("userId").getAsString();
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    /** A real date written yyyy-MM-dd, today or earlier. */
    private static boolean isPastDate(String text) {
        try {
            return text.matches("\\d{4}-\\d{2}-\\d{2}") && !LocalDate.parse(text).isAfter(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /**
     * One reference value for the week: at a seeded week its own, between two the point on the line
     * joining theirs, rounded to whole units; "" where either lacks the measurement. index -1 reads a
     * single value, 0/1 the low/high end of a pair.
     */
    private static String value(JsonObject low, JsonObject high, int week, String key, int index) {
        if (!low.has(key) || !high.has(key)) {
            return "";
        }
        double a = index < 0 ? low.get(key).getAsDouble() : low.getAsJsonArray(key).get(index).getAsDouble();
        double b = index < 0 ? high.get(key).getAsDouble() : high.getAsJsonArray(key).get(index).getAsDouble();
        int from = low.get("week").getAsInt();
        int to = high.get("week").getAsInt();
        double v = from == to ? a : a + (b - a) * (week - from) / (to - from);
        return String.valueOf(Math.round(v));
    }
}
