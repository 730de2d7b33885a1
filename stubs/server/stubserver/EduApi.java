/*
 * Backend stand-in, education: the classroom banners and a classroom's lesson with its videos
 * (edu "classRooms"), the audio lists of the four categories paged by start/index (edu "audios",
 * also read by the home tab), and one audio's detail. Audios go out with the signed-in user's
 * state: isFavorite (AccountApi.favorites, type "1") and userPlayAudioId (the id once the user
 * has opened it, else "0"). Opening a detail counts a play: playQty goes up and the user's plays,
 * kept in edu "plays" {userId: [infoId...]}, record it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;


class EduApi {

    static void register(final StubServer s) {
        final JsonArray rooms = s.array("edu", "classRooms");
        final JsonArray audios = s.array("edu", "audios");
        final JsonArray categories = s.array("edu", "categories");
        final JsonObject plays = new JsonObject();
        s.seed("edu").add("plays", plays);

        s.route("/learn/getClassRoomList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : rooms) {
                JsonObject banner = new JsonObject();
                banner.add("classRoomId", e.getAsJsonObject().get("classRoomId"));
                banner.add("cloudUrl", e.getAsJsonObject().get("cloudUrl"));
                list.add(banner);
            }
            JsonObject data = new JsonObject();
            data.add("classRoomList", list);
            return data;
        });
        s.route("/learn/getClassRoom", r -> {
            JsonObject room = StubServer.find(rooms, "classRoomId", r.param("infoId")).deepCopy();
            room.remove("cloudUrl");
            return room;
        });
        s.route("/learn/getAudio", r -> {
            JsonObject user = r.user();
            String type = r.param("infoType");
            StubServer.find(categories, "infoType", type);
            JsonArray ofType = new JsonArray();
            for (JsonElement e : audios) {
                if (e.getAsJsonObject().get("infoType").getAsString().equals(type)) {
                    ofType.add(e);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : r.page(ofType)) {
                list.add(withUserState(e.getAsJsonObject(), user, played(plays, user)));
            }
            return StubServer.listOf(list);
        });
        s.route("/learn/getAudioDetail", r -> {
            JsonObject user = r.user();
            JsonObject audio = StubServer.find(audios, "infoId", r.param("infoId"));
            audio.addProperty("playQty", String.valueOf(Integer.parseInt(audio.get("playQty").getAsString()) + 1));
            JsonArray mine = played(plays, user);
            JsonPrimitive id = new JsonPrimitive(audio.get("infoId").getAsString());
            if (!mine.contains(id)) {
                mine.add(id);
            }
            return withUserState(audio, user, mine);
        });
    }

    /** The user's played audio ids, made empty on first use. */
    private static JsonArray played(JsonObject plays, JsonObject user) {
        String userId = user.get("userId").getAsString();
        if (!plays.has(userId)) {
            plays.add(userId, new JsonArray());
        }
        return plays.getAsJsonArray(userId);
    }

    /** A copy of the audio with the user's favourite and played state. */
    private static JsonObject withUserState(JsonObject audio, JsonObject user, JsonArray played) {
        JsonObject copy = audio.deepCopy();
        JsonPrimitive id = new JsonPrimitive(audio.get("infoId").getAsString());
        copy.addProperty("isFavorite", AccountApi.favorites(user, "1").contains(id));
        copy.addProperty("userPlayAudioId", played.contains(id) ? id.getAsString() : "0");
        return copy;
    }
}
