/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on the JDK's own
 * com.sun.net.httpserver, started in-process (by the tests and the start) on a free port of 127.0.0.1.
 * Form-encoded POSTs in, JSON out in the shapes of the app's entity classes, matched on the path only.
 * It works on its own state, seeded from the JSON files in seed/ beside it; "$BASE" in the data stands
 * for this server's own address, which serves the uploaded avatars, and placeholder files for other
 * images, media and downloads.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: returns the reply's "data" (may be null) or throws Fail. */
    public interface Endpoint {
        Object handle(Req req) throws Fail;
    }

    /** A refused request: returnCode other than "0" with the message the app shows (as returnMessage and returnUserMessage). */
    public static class Fail extends Exception {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One form request. */
    public class Req {
        public final Map<String, String> form;
        public String message = "成功";

        Req(Map<String, String> form) {
            this.form = form;
        }

        public String param(String name) {
            String v = form.get(name);
            return v == null ? "" : v;
        }

        public int num(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in user, or the kick-off code when userLoginId/userLoginToken match no live login. */
        public JsonObject user() throws Fail {
            String userId = sessions.get(param("userLoginToken"));
            if (userId == null || !userId.equals(param("userLoginId"))) {
                throw new Fail("10030", "登录已失效，请重新登录");
            }
            return find(array("account", "users"), "userId", userId);
        }

        /** The page [start, start + index) of the list, as the app's "start"/"index" fields ask. */
        public JsonArray page(JsonArray all) {
            return slice(all, num("start", 0), num("index", 10));
        }
    }

    public final Gson gson = new Gson();
    public final Random random = new Random();
    /** login token -> user id */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** the last verify code made for each phone number (sign-in is an outside service: nothing is sent) */
    public final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    /** the paths of the form requests served, in order */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> seeds = new HashMap<>();
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private HttpServer http;

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.createContext("/", server::serve);
        for (String area : new String[]{"account", "home", "tools", "mall", "edu", "know", "personal"}) {
            server.seeds.put(area, JsonParser.parseString(new String(resource("seed/" + area + ".json"),
                    StandardCharsets.UTF_8)).getAsJsonObject());
        }
        AccountApi.register(server);
        HomeApi.register(server);
        ToolsApi.register(server);
        MallApi.register(server);
        EduApi.register(server);
        KnowApi.register(server);
        PersonalApi.register(server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** The seeded state of one area. */
    public JsonObject seed(String area) {
        return seeds.get(area);
    }

    public JsonArray array(String area, String name) {
        return seeds.get(area).getAsJsonArray(name);
    }

    public static JsonObject find(JsonArray list, String key, String value) throws Fail {
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("1004", "内容不存在");
    }

    public static JsonArray slice(JsonArray all, int start, int count) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < all.size() && i < start + count; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** {"list": items} — lists always go out as a list. */
    public static JsonObject listOf(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("list", items == null ? new JsonArray() : items);
        return data;
    }

    public String newToken(String userId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, userId);
        return token;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            requested.add(path);
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                reply(ex, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            JsonObject body = new JsonObject();
            JsonObject result = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = endpoint.handle(req);
                }
                result.addProperty("returnCode", "0");
                result.addProperty("returnMessage", req.message);
                if (data != null) {
                    body.add("data", gson.toJsonTree(data));
                }
            } catch (Fail f) {
                result.addProperty("returnCode", f.code);
                result.addProperty("returnMessage", f.getMessage());
                result.addProperty("returnUserMessage", f.getMessage());
            }
            body.add("result", result);
            String json = gson.toJson(body).replace("$BASE", base());
            reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * /img/* an uploaded avatar (a PNG, as the app sends it) at its URL, else a small picture;
     * placeholders: /media/* a short sound, /download/* the app package, /open/* a page.
     */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/img/")) {
            JsonElement avatar;
            synchronized (this) {
                avatar = seed("personal").getAsJsonObject("avatars").get("$BASE" + path);
            }
            reply(ex, 200, "image/png", avatar == null ? resource("placeholder.png")
                    : Base64.getDecoder().decode(avatar.getAsString()));
        } else if (path.startsWith("/media/")) {
            reply(ex, 200, "audio/wav", resource("placeholder.wav"));
        } else if (path.startsWith("/download/")) {
            reply(ex, 200, "application/vnd.android.package-archive", resource("placeholder.wav"));
        } else if (path.startsWith("/open/")) {
            String html = "<html><body><h1>" + path.substring(6) + "</h1></body></html>";
            reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            reply(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing " + name);
            }
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
