/* Stand-in for Spreaker's web API (api.spreaker.com, v2) and its OAuth pages, which these machines
 * cannot reach; the Spreaker screens read them through SpreakerApi's host setting
 * (SpreakerApi.setApiHost / setAuthHost), which tests point here. A plain stand-in, not a rebuild:
 * a small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, answering only the
 * paths SpreakerService calls, from the sample shows, episodes, users and categories in
 * /device/spreaker-api.json, in the API's envelope {"response": {...}}. Lists page by last_id
 * (search by offset) and carry next_url while more remain. /oauth2/authorize answers the sign-in
 * page with a redirect to the redirect_uri carrying the sample code; /oauth2/token trades that code
 * (or the refresh token) for the sample token when client id, secret and redirect_uri match.
 * /v2/me and /v2/users/.. want "Authorization: Bearer <token>", else 401. Follows (favorites) and
 * likes the app adds or removes stay changed for later reads. Unknown ids give 404.
 * Tests: new SpreakerServerStandIn().start(0), baseUrl(), stop(); by hand: main [port], default 52280.
 */
package device;

import static device.DeviceStandIn.obj;
import static device.DeviceStandIn.query;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpreakerServerStandIn {

    public static final int DEFAULT_PORT = 52280;
    /** The redirect address SpreakerApi names (AUTH_REDIRECT_URI). */
    static final String REDIRECT_URI = "https://www.vendor-auth.example/auth_callback.html";

    static class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private HttpServer server;
    /** Requests received, "METHOD /path?query", for tests. */
    public final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    public SpreakerServerStandIn() {
        data = DeviceStandIn.readJson("/device/spreaker-api.json", JsonObject.class);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        SpreakerServerStandIn s = new SpreakerServerStandIn().start(port);
        System.out.println("Spreaker API stand-in at " + s.baseUrl() + " (Ctrl-C stops it)");
    }

    public SpreakerServerStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String clientId() {
        return data.get("clientId").getAsString();
    }

    public String clientSecret() {
        return data.get("clientSecret").getAsString();
    }

    /** The code the sign-in page hands back after the user agrees. */
    public String authCode() {
        return data.get("authCode").getAsString();
    }

    public String accessToken() {
        return data.get("accessToken").getAsString();
    }

    public String refreshToken() {
        return data.get("refreshToken").getAsString();
    }

    /** The signed-in sample user. */
    public long userId() {
        return data.getAsJsonArray("users").get(0).getAsJsonObject().get("user_id").getAsLong();
    }

    /** Ids of the shows the user follows, newest first. */
    public synchronized List<Long> favorites(long userId) {
        return ids("favorites", userId);
    }

    /** Ids of the episodes the user likes, newest first. */
    public synchronized List<Long> likes(long userId) {
        return ids("likes", userId);
    }

    // ---- dispatch -------------------------------------------------------------------------------

    private void dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        received.add(method + " " + path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
        int code = 200;
        Object body;
        try {
            if ("POST".equals(method)) {
                try (InputStream in = ex.getRequestBody()) {
                    q.putAll(query(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
            if (path.equals("/oauth2/authorize")) {
                redirect(ex, q);
                return;
            }
            synchronized (this) {
                body = route(method, path, q, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Status s) {
            code = s.code;
            body = obj("response", obj("error", obj("code", s.code, "messages", Collections.singletonList(s.getMessage()))));
        } catch (RuntimeException e) {
            code = 400;
            body = obj("response", obj("error", obj("code", 400, "messages", Collections.singletonList(String.valueOf(e.getMessage())))));
        }
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The sign-in page: the user agrees at once; back to redirect_uri with the code and state. */
    private void redirect(HttpExchange ex, Map<String, String> q) throws IOException {
        int code = 302;
        String location;
        if (!clientId().equals(q.get("client_id")) || !REDIRECT_URI.equals(q.get("redirect_uri"))) {
            code = 400;
            location = null;
        } else {
            location = REDIRECT_URI + "?code=" + URLEncoder.encode(authCode(), StandardCharsets.UTF_8)
                    + "&state=" + URLEncoder.encode(String.valueOf(q.get("state")), StandardCharsets.UTF_8);
        }
        if (location != null) {
            ex.getResponseHeaders().set("Location", location);
        }
        ex.sendResponseHeaders(code, -1);
        ex.close();
    }

    private static final Pattern USER_ITEM = Pattern.compile("/v2/users/(\\d+)/(favorites|likes)/(\\d+)");
    private static final Pattern USER_LIST = Pattern.compile("/v2/users/(\\d+)/(favorites|likes|shows)");
    private static final Pattern SHOW = Pattern.compile("/v2/shows/(\\d+)(/episodes)?");
    private static final Pattern EPISODE = Pattern.compile("/v2/episodes/(\\d+)");
    private static final Pattern CATEGORY_ITEMS = Pattern.compile("/v2/explore/categories/(\\d+)/items");
    private static final Pattern LIST_ITEMS = Pattern.compile("/v2/explore/lists/(\\d+)/items");

    private Object route(String method, String path, Map<String, String> q, String auth) {
        Matcher m;
        if (path.equals("/oauth2/token")) {
            return "DELETE".equals(method) ? null : token(q);
        }
        if (path.equals("/v2/me")) {
            authorized(auth);
            return wrap("user", user(userId()));
        }
        if ((m = USER_ITEM.matcher(path)).matches()) {
            long user = Long.parseLong(m.group(1));
            authorized(auth);
            return userItem(method, user, m.group(2), Long.parseLong(m.group(3)));
        }
        if ((m = USER_LIST.matcher(path)).matches()) {
            long user = Long.parseLong(m.group(1));
            authorized(auth);
            List<JsonObject> items = new ArrayList<>();
            if ("shows".equals(m.group(2))) {
                for (JsonElement s : data.getAsJsonArray("shows")) {
                    if (s.getAsJsonObject().get("author_id").getAsLong() == user) {
                        items.add(show(s.getAsJsonObject().get("show_id").getAsLong()));
                    }
                }
            } else {
                boolean shows = "favorites".equals(m.group(2));
                for (long id : ids(m.group(2), user)) {
                    items.add(shows ? show(id) : episode(id));
                }
            }
            return byLastId(path, items, shows(m.group(2)) ? "show_id" : "episode_id", q);
        }
        if ((m = SHOW.matcher(path)).matches()) {
            long id = Long.parseLong(m.group(1));
            if (m.group(2) == null) {
                return wrap("show", show(id));
            }
            show(id);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("episodes")) {
                if (e.getAsJsonObject().get("show_id").getAsLong() == id) {
                    items.add(episode(e.getAsJsonObject().get("episode_id").getAsLong()));
                }
            }
            return byLastId(path, items, "episode_id", q);
        }
        if ((m = EPISODE.matcher(path)).matches()) {
            return wrap("episode", episode(Long.parseLong(m.group(1))));
        }
        if (path.equals("/v2/show-categories")) {
            return wrap("categories", data.getAsJsonArray("categories"));
        }
        if ((m = CATEGORY_ITEMS.matcher(path)).matches()) {
            JsonObject category = category(Long.parseLong(m.group(1)));
            String permalink = category.get("permalink").getAsString();
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement s : data.getAsJsonArray("shows")) {
                JsonObject c = category(s.getAsJsonObject().get("category_id").getAsLong());
                if (c.get("permalink").getAsString().startsWith(permalink)) {
                    items.add(show(s.getAsJsonObject().get("show_id").getAsLong()));
                }
            }
            return byLastId(path, items, "show_id", q);
        }
        if (path.equals("/v2/explore/lists")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement l : data.getAsJsonArray("exploreLists")) {
                JsonObject list = l.getAsJsonObject().deepCopy();
                list.remove("shows");
                items.add(list);
            }
            return byLastId(path, items, "list_id", q);
        }
        if ((m = LIST_ITEMS.matcher(path)).matches()) {
            long id = Long.parseLong(m.group(1));
            for (JsonElement l : data.getAsJsonArray("exploreLists")) {
                if (l.getAsJsonObject().get("list_id").getAsLong() == id) {
                    List<JsonObject> items = new ArrayList<>();
                    for (JsonElement s : l.getAsJsonObject().getAsJsonArray("shows")) {
                        items.add(show(s.getAsLong()));
                    }
                    return byLastId(path, items, "show_id", q);
                }
            }
            throw new Status(404, "no list " + id);
        }
        if (path.equals("/v2/search")) {
            return search(path, q);
        }
        System.err.println("SpreakerServerStandIn: unknown path " + method + " " + path);
        throw new Status(404, "unknown path " + path);
    }

    private static boolean shows(String list) {
        return !"likes".equals(list);
    }

    // ---- sign-in --------------------------------------------------------------------------------

    private Object token(Map<String, String> q) {
        if (!clientId().equals(q.get("client_id")) || !clientSecret().equals(q.get("client_secret"))) {
            throw new Status(401, "invalid_client");
        }
        String grant = q.get("grant_type");
        boolean ok = "authorization_code".equals(grant) ? authCode().equals(q.get("code")) && REDIRECT_URI.equals(q.get("redirect_uri"))
                : "refresh_token".equals(grant) && refreshToken().equals(q.get("refresh_token"));
        if (!ok) {
            throw new Status(400, "invalid_grant");
        }
        return obj("access_token", accessToken(), "token_type", "Bearer", "expires_in", 3600,
                "scope", "basic", "refresh_token", refreshToken());
    }

    private void authorized(String auth) {
        if (!("Bearer " + accessToken()).equals(auth)) {
            throw new Status(401, "invalid_token");
        }
    }

    // ---- follows and likes ----------------------------------------------------------------------

    private Object userItem(String method, long user, String list, long id) {
        if (user != userId()) {
            throw new Status(403, "not your account");
        }
        if (shows(list)) {
            show(id);
        } else {
            episode(id);
        }
        JsonObject lists = data.getAsJsonObject(list);
        JsonArray ids = lists.has(String.valueOf(user)) ? lists.getAsJsonArray(String.valueOf(user)) : new JsonArray();
        lists.add(String.valueOf(user), ids);
        boolean present = ids(list, user).contains(id);
        switch (method) {
            case "GET":
                if (!present) {
                    throw new Status(404, "not in " + list);
                }
                return null;
            case "PUT":
                if (!present) {
                    JsonArray updated = new JsonArray();
                    updated.add(id);
                    updated.addAll(ids);
                    lists.add(String.valueOf(user), updated);
                }
                return null;
            case "DELETE":
                JsonArray updated = new JsonArray();
                for (JsonElement e : ids) {
                    if (e.getAsLong() != id) {
                        updated.add(e);
                    }
                }
                lists.add(String.valueOf(user), updated);
                return null;
            default:
                throw new Status(405, method);
        }
    }

    private List<Long> ids(String list, long user) {
        List<Long> out = new ArrayList<>();
        JsonObject lists = data.getAsJsonObject(list);
        if (lists.has(String.valueOf(user))) {
            for (JsonElement e : lists.getAsJsonArray(String.valueOf(user))) {
                out.add(e.getAsLong());
            }
        }
        return out;
    }

    // ---- search ---------------------------------------------------------------------------------

    /** Shows or episodes whose title or description holds q, ignoring case; paged by offset. */
    private Object search(String path, Map<String, String> q) {
        String text = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            throw new Status(400, "q is required");
        }
        boolean shows = "shows".equals(q.get("type"));
        if (!shows && !"episodes".equals(q.get("type"))) {
            throw new Status(400, "type must be shows or episodes");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(shows ? "shows" : "episodes")) {
            JsonObject o = e.getAsJsonObject();
            String hay = (o.get("title").getAsString() + " " + o.get("description").getAsString()).toLowerCase(Locale.ROOT);
            if (hay.contains(text)) {
                items.add(shows ? show(o.get("show_id").getAsLong()) : episode(o.get("episode_id").getAsLong()));
            }
        }
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 0;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 20;
        int from = Math.min(offset, items.size());
        int to = Math.min(items.size(), from + limit);
        Map<String, Object> response = obj("items", items.subList(from, to));
        if (to < items.size()) {
            response.put("next_url", baseUrl() + path + "?type=" + q.get("type") + "&q=" + URLEncoder.encode(q.get("q"), StandardCharsets.UTF_8)
                    + "&offset=" + to + "&limit=" + limit);
        }
        return obj("response", response);
    }

    // ---- objects --------------------------------------------------------------------------------

    /** Items after the one whose key is last_id, limit of them (default 20), with next_url while more remain. */
    private Object byLastId(String path, List<JsonObject> items, String key, Map<String, String> q) {
        int from = 0;
        if (q.containsKey("last_id")) {
            long last = Long.parseLong(q.get("last_id"));
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).get(key).getAsLong() == last) {
                    from = i + 1;
                }
            }
        }
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 20;
        int to = Math.min(items.size(), from + limit);
        Map<String, Object> response = obj("items", items.subList(from, to));
        if (to < items.size()) {
            response.put("next_url", baseUrl() + path + "?last_id=" + items.get(to - 1).get(key).getAsLong() + "&limit=" + limit);
        }
        return obj("response", response);
    }

    private static Map<String, Object> wrap(String name, Object value) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put(name, value);
        return obj("response", response);
    }

    private JsonObject find(String array, String key, long id, String what) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Status(404, "no " + what + " " + id);
    }

    private JsonObject user(long id) {
        return find("users", "user_id", id, "user").deepCopy();
    }

    private JsonObject category(long id) {
        return find("categories", "category_id", id, "category").deepCopy();
    }

    private JsonObject show(long id) {
        JsonObject show = find("shows", "show_id", id, "show").deepCopy();
        show.add("author", user(show.get("author_id").getAsLong()));
        show.add("category", category(show.get("category_id").getAsLong()));
        return show;
    }

    private JsonObject episode(long id) {
        JsonObject episode = find("episodes", "episode_id", id, "episode").deepCopy();
        JsonObject show = show(episode.get("show_id").getAsLong());
        episode.addProperty("author_id", show.get("author_id").getAsLong());
        episode.add("author", show.get("author"));
        episode.addProperty("image_url", show.get("image_url").getAsString());
        episode.addProperty("image_original_url", show.get("image_original_url").getAsString());
        episode.addProperty("playback_url", baseUrl() + "/v2/episodes/" + id + "/play");
        episode.addProperty("site_url", "https://www.spreaker.example/episode/" + id);
        JsonObject small = new JsonObject();
        small.addProperty("show_id", show.get("show_id").getAsLong());
        small.addProperty("title", show.get("title").getAsString());
        small.addProperty("image_url", show.get("image_url").getAsString());
        episode.add("show", small);
        return episode;
    }
}
