/* Stand-in for the Sony music service's own servers, which these machines lack: its content API
 * (ApiConstant.BASE_URL) and its account server (ApiConstant.BASE_OAUTH_URL), both answered here.
 * A plain stand-in, not a rebuild: a small HTTP server on the JDK's com.sun.net.httpserver, bound
 * to 127.0.0.1, answering only the paths the Sony screens and the device stand-in call, from the
 * sample catalogue in /device/sony-catalogue.json, in the SonyBaseBean shape the app parses
 * ({"header": {"code": "1"}, "body": ...}; code "0" and a message for a bad request).
 * Content: content/channel_page (the home sections), channel_items, categories,
 * track_ranking_plus, query_album(_condition), query_playlist, resource/detail_plus, search/content.
 * Member paths (membership/...) want "Authorization: Bearer <token>" of a signed-in account and
 * answer 401 otherwise: user, products, favorite_list/add/remove, show_playlist page/detail,
 * update_playlist create/delete/update/delete_track_in_playlist. Favourites and playlists changed
 * stay changed for later reads.
 * Account server: oauth/register.html (the sign-in page: a plain form that redirects to the
 * app's redirect_uri with ?code= for the right password), oauth/token (code -> token; a wrong
 * code answers 400), oauth/sonySelectOpenId/v1, oauth/logout. The H5 pages (createOrder4QrCode,
 * couponRedeem) are plain pages: nothing is ever paid or redeemed here.
 * Tests: new SonyServerStandIn().start(0), baseUrl(), stop(); setGrade(...) makes the account a
 * member of another grade. By hand: main [port], default 52300.
 */
package device;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SonyServerStandIn {

    public static final int DEFAULT_PORT = 52300;

    /** A 1x1 PNG: every cover. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    interface Handler {
        Object handle(Map<String, String> params, JsonObject member);
    }

    /** A bad parameter or unknown id: the envelope with code "0". */
    static class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject catalogue = DeviceStandIn.readJson("/device/sony-catalogue.json", JsonObject.class);
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Handler> memberPaths = new HashMap<>();
    /** Issued tokens -> the account they sign in. */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** Per account: favourites by kind ("track", "album", "playlist") and own playlists. */
    private final Map<String, Map<String, List<Integer>>> favourites = new HashMap<>();
    private final Map<String, List<JsonObject>> ownPlaylists = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private int nextId = 900;
    private HttpServer server;

    public SonyServerStandIn() {
        registerPaths();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        SonyServerStandIn s = new SonyServerStandIn().start(port);
        System.out.println("Sony music stand-in at " + s.baseUrl() + " (Ctrl-C stops it)");
    }

    public SonyServerStandIn start(int port) throws IOException {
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

    /** The paths asked so far, each "METHOD /path?query" (tests read what the app sent). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Signs the sample account in as the device or a test would have: its token, ready to use. */
    public synchronized String issueToken(String code) {
        JsonObject account = accountByCode(code);
        if (account == null) {
            throw new IllegalArgumentException("no account with code " + code);
        }
        String token = "token-" + account.get("openId").getAsString() + "-" + (tokens.size() + 1);
        tokens.put(token, account);
        return token;
    }

    /** Makes the account of this code a member of another grade (200 Plus, 300 Premium). */
    public synchronized void setGrade(String code, int grade, String gradeName) {
        JsonObject account = accountByCode(code);
        account.addProperty("grade", grade);
        account.addProperty("gradeName", gradeName);
    }

    /** The ids of one kind of favourites ("track", "album", "playlist") of the account of this code. */
    public synchronized List<Integer> favourites(String code, String kind) {
        return new ArrayList<>(favs(accountByCode(code)).get(kind));
    }

    private JsonObject accountByCode(String code) {
        for (JsonElement e : catalogue.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- path table -------------------------------------------------------------------------

    private void registerPaths() {
        paths.put("/content/channel_page/v1", (p, m) -> channelPage(p.get("code")));
        paths.put("/content/channel_items/v1", (p, m) -> channelItems(intParam(p, "channelId"), intParam(p, "pageNo"), intParam(p, "pageSize")));
        paths.put("/content/categories/v1", (p, m) -> obj("categories",
                "playlist".equals(p.get("type")) ? catalogue.get("playlistCategories") : catalogue.get("albumCategories")));
        paths.put("/content/track_ranking_plus/v1", (p, m) -> ranking(p.get("period")));
        paths.put("/content/query_album_condition/v1", (p, m) -> obj("filters", catalogue.get("filters")));
        paths.put("/content/query_album/v1", (p, m) -> obj("albumPage", page(albumsOf(intParam(p, "catId"), p.get("year"), p.get("format"), p.get("sortOrder")),
                intParam(p, "pageNo"), intParam(p, "pageSize"))));
        paths.put("/content/query_playlist/v1", (p, m) -> obj("playlistPage", page(playlistsOf(intParam(p, "catId")),
                intParam(p, "pageNo"), intParam(p, "pageSize"))));
        paths.put("/resource/detail_plus/v1", (p, m) -> detail(p.get("type"), intParam(p, "id"), intParam(p, "pageNo"), intParam(p, "pageSize")));
        paths.put("/search/content/v1", (p, m) -> search(p.get("keyword"), p.get("type"), intParam(p, "pageNo"), intParam(p, "pageSize")));
        // account server
        paths.put("/oauth/token", (p, m) -> token(p.get("code")));
        memberPaths.put("/oauth/sonySelectOpenId/v1", (p, m) -> obj("openId", m.get("openId"), "phoneTailNo", m.get("phoneTailNo")));
        memberPaths.put("/oauth/logout", (p, m) -> logout(p));
        // membership
        memberPaths.put("/membership/user/v1", (p, m) -> obj("grade", m.get("grade"), "gradeName", m.get("gradeName"),
                "endDate", m.get("endDate"), "isOverdue", m.get("isOverdue"), "isPlatRenewal", false, "phoneTailNo", m.get("phoneTailNo")));
        memberPaths.put("/membership/products/v1", (p, m) -> catalogue.get("products"));
        memberPaths.put("/membership/favorite_list/v1", (p, m) -> favouriteList(m, p.get("type"), intParam(p, "pageNo"), intParam(p, "pageSize")));
        memberPaths.put("/membership/favorite/add/v1", (p, m) -> changeFavourite(m, p.get("type"), intParam(p, "id"), true));
        memberPaths.put("/membership/favorite/remove/v1", (p, m) -> changeFavourite(m, p.get("type"), intParam(p, "id"), false));
        memberPaths.put("/membership/show_playlist/page/v1", (p, m) -> obj("userPlaylistPage",
                page(ownPlaylistBeans(m), intParam(p, "pageNo"), intParam(p, "pageSize"))));
        memberPaths.put("/membership/show_playlist/detail/v1", (p, m) -> ownPlaylistDetail(m, intParam(p, "playlistId")));
        memberPaths.put("/membership/update_playlist/create/v1", (p, m) -> createPlaylist(m, p.get("title")));
        memberPaths.put("/membership/update_playlist/delete/v1", (p, m) -> {
            ownPlaylists(m).remove(ownPlaylist(m, intParam(p, "playlistId")));
            return null;
        });
        memberPaths.put("/membership/update_playlist/update/v1", (p, m) -> editPlaylist(m, intParam(p, "playlistId"), p.get("trackIds"), true));
        memberPaths.put("/membership/update_playlist/delete_track_in_playlist/v1", (p, m) -> editPlaylist(m, intParam(p, "playlistId"), p.get("trackIds"), false));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = params(ex);
        requests.add(ex.getRequestMethod() + " " + path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
        int code = 200;
        String type = "application/json; charset=utf-8";
        String body;
        if (path.startsWith("/img/")) {
            // every cover and banner is the same 1x1 PNG
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, PNG.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(PNG);
            }
            return;
        }
        if (path.equals("/oauth/register.html")) {
            body = signInPage(params);
            type = "text/html; charset=utf-8";
        } else if (path.equals("/oauth/login")) {
            // the sign-in page's form: the right password redirects to the app with ?code=
            JsonObject account = account(params.get("user"), params.get("password"));
            String redirect = params.getOrDefault("redirect_uri", "");
            if (account == null) {
                body = page("Sign in", "<p>Wrong e-mail or password.</p>" + signInForm(params));
                type = "text/html; charset=utf-8";
            } else {
                ex.getResponseHeaders().set("Location", redirect + "?code=" + account.get("code").getAsString());
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return;
            }
        } else if (path.startsWith("/membership/") && path.endsWith(".html")) {
            body = page("Sony music", path.contains("createOrder4QrCode")
                    ? "<p>Scan to pay for product " + params.get("productId") + " (" + params.get("payType") + ").</p>"
                    : "<p>Enter a coupon code.</p>");
            type = "text/html; charset=utf-8";
        } else {
            Handler handler = paths.get(path);
            Handler member = memberPaths.get(path);
            JsonObject account = null;
            if (member != null) {
                account = tokens.get(bearer(ex));
                handler = member;
            }
            if (handler == null) {
                System.err.println("SonyServerStandIn: no handler for " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 404");
                code = 404;
                body = gson.toJson(envelope("0", "no such path: " + path, null));
            } else if (member != null && account == null) {
                code = 401;
                body = gson.toJson(envelope("0", "sign in first", null));
            } else {
                try {
                    Object result;
                    synchronized (this) {
                        result = handler.handle(params, account);
                    }
                    if (path.equals("/oauth/token")) {
                        body = gson.toJson(result);
                    } else {
                        body = gson.toJson(envelope("1", "success", result));
                    }
                } catch (Failure e) {
                    code = path.equals("/oauth/token") ? 400 : 200;
                    body = gson.toJson(path.equals("/oauth/token") ? obj("error", "invalid_grant", "error_description", e.getMessage())
                            : envelope("0", e.getMessage(), null));
                }
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The query and, for a POST, its form or JSON body. */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>(query(ex.getRequestURI().getRawQuery()));
        if ("POST".equals(ex.getRequestMethod())) {
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : gson.fromJson(body, JsonObject.class).entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (!body.isEmpty()) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
        }
        return params;
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
    }

    private static Map<String, Object> envelope(String code, String message, Object body) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("header", obj("code", code, "message", message));
        map.put("body", body);
        return map;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static int intParam(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Failure(name + " is not a number: " + v);
        }
    }

    // ---- catalogue --------------------------------------------------------------------------

    private JsonObject find(String list, int id) {
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure("no " + list + " " + id);
    }

    private String icon(String kind, int id) {
        return baseUrl() + "/img/" + kind + "/" + id + ".png";
    }

    /** An album as SonyAlbumBean.Album reads it; with its tracks when withTracks. */
    Map<String, Object> album(int id, boolean withTracks) {
        JsonObject a = find("albums", id);
        Map<String, Object> album = obj("id", id, "name", a.get("name").getAsString(), "artist", a.get("artist").getAsString(),
                "createTime", a.get("createTime").getAsString(), "releaseTime", a.get("releaseTime").getAsString(),
                "format", a.get("format").getAsString(), "bitrate", a.get("bitrate").getAsString(),
                "brand", a.get("brand").getAsString(), "description", a.get("description").getAsString(),
                "grade", a.get("grade").getAsInt(), "musicNum", a.getAsJsonArray("trackIds").size(),
                "icons", obj("normal", icon("album", id), "small", icon("album", id), "large", icon("album", id)),
                "labelList", a.get("labelList"), "category", category(a.get("categoryId").getAsInt()));
        if (withTracks) {
            List<Object> tracks = new ArrayList<>();
            for (JsonElement t : a.getAsJsonArray("trackIds")) {
                tracks.add(track(t.getAsInt()));
            }
            album.put("trackList", tracks);
        }
        return album;
    }

    /** The album's category: its top category with the group of its sub-category. */
    private Map<String, Object> category(int subCategoryId) {
        for (JsonElement e : catalogue.getAsJsonArray("albumCategories")) {
            JsonObject top = e.getAsJsonObject();
            for (JsonElement g : top.getAsJsonArray("groupList")) {
                for (JsonElement sub : g.getAsJsonObject().getAsJsonArray("subCategoryList")) {
                    if (sub.getAsJsonObject().get("id").getAsInt() == subCategoryId) {
                        return obj("topCategory", obj("id", top.get("id").getAsInt(), "name", top.get("name").getAsString(),
                                "groupList", Collections.singletonList(obj("id", g.getAsJsonObject().get("id").getAsInt(),
                                        "name", sub.getAsJsonObject().get("name").getAsString()))));
                    }
                }
            }
        }
        return null;
    }

    /** A track as SonyTrackBean reads it, with its album (cover, grade). */
    Map<String, Object> track(int id) {
        JsonObject t = find("tracks", id);
        Map<String, Object> track = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            track.put(e.getKey(), gson.fromJson(e.getValue(), Object.class));
        }
        track.put("id", id);
        track.put("albumId", t.get("albumId").getAsInt());
        track.put("grade", t.get("grade").getAsInt());
        track.put("duration", t.get("duration").getAsInt());
        track.put("album", album(t.get("albumId").getAsInt(), false));
        return track;
    }

    Map<String, Object> playlist(int id, boolean withTracks, int pageNo, int pageSize) {
        JsonObject p = find("playlists", id);
        List<Object> tracks = new ArrayList<>();
        for (JsonElement t : p.getAsJsonArray("trackIds")) {
            tracks.add(track(t.getAsInt()));
        }
        Map<String, Object> playlist = obj("id", id, "title", p.get("title").getAsString(), "description", p.get("description").getAsString(),
                "createTime", p.get("createTime").getAsString(), "icon", icon("playlist", id), "iconUrl", icon("playlist", id),
                "trackCount", tracks.size());
        if (withTracks) {
            playlist.put("trackResourcePage", page(tracks, pageNo, pageSize));
        }
        return playlist;
    }

    /** One page of items in the shape of Spring's pages: content, last, totalElements, number. */
    private static Map<String, Object> page(List<?> items, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? 50 : pageSize;
        int from = Math.min(items.size(), Math.max(0, pageNo) * size);
        int to = Math.min(items.size(), from + size);
        return obj("content", new ArrayList<>(items.subList(from, to)), "last", to >= items.size(),
                "totalElements", items.size(), "totalPages", (items.size() + size - 1) / size, "number", pageNo);
    }

    private Object channelPage(String code) {
        if (!"home".equals(code)) {
            throw new Failure("no channel " + code);
        }
        List<Object> banners = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(obj("id", b.get("id").getAsInt(), "name", b.get("name").getAsString(), "icon", icon("banner", b.get("id").getAsInt()),
                    "resourceType", b.get("resourceType").getAsString(), "resourceId", b.get("resourceId").getAsInt()));
        }
        List<Object> albums = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("albums")) {
            albums.add(album(e.getAsJsonObject().get("id").getAsInt(), false));
        }
        List<Object> free = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("tracks")) {
            if (e.getAsJsonObject().get("grade").getAsInt() == 0) {
                free.add(track(e.getAsJsonObject().get("id").getAsInt()));
            }
        }
        List<Object> playlists = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("playlists")) {
            playlists.add(playlist(e.getAsJsonObject().get("id").getAsInt(), false, 0, 0));
        }
        List<Object> sections = new ArrayList<>();
        sections.add(section(1, "topBanner", "Banners", banners));
        sections.add(section(2, "recommend", "Recommended albums", albums));
        sections.add(section(3, "free", "Free tracks", free));
        sections.add(section(4, "playlist", "Playlists", playlists));
        // the columns ("1column" the home's column card, other "column" codes a row of periods):
        // each issue's items are the catalogue's albums and playlists
        for (JsonElement e : catalogue.getAsJsonArray("columns")) {
            JsonObject column = e.getAsJsonObject();
            List<Object> issues = new ArrayList<>();
            for (JsonElement i : column.getAsJsonArray("issues")) {
                List<Object> periods = new ArrayList<>();
                for (JsonElement r : i.getAsJsonObject().getAsJsonArray("items")) {
                    periods.add(period(r.getAsJsonObject()));
                }
                issues.add(obj("id", i.getAsJsonObject().get("id").getAsInt(), "name", i.getAsJsonObject().get("name").getAsString(),
                        "resourceList", periods));
            }
            sections.add(section(column.get("id").getAsInt(), column.get("code").getAsString(), column.get("name").getAsString(), issues));
        }
        return obj("contentList", sections);
    }

    /** A column's item as SonyPeriodBean reads it: the album's or playlist's name, cover and description. */
    private Map<String, Object> period(JsonObject item) {
        String type = item.get("resourceType").getAsString();
        int id = item.get("resourceId").getAsInt();
        JsonObject resource = find(type + "s", id);
        String name = resource.has("name") ? resource.get("name").getAsString() : resource.get("title").getAsString();
        return obj("id", item.get("id").getAsInt(), "name", name, "icon", icon(type, id),
                "description", resource.get("description").getAsString(), "resourceType", type, "resourceName", name,
                "resourceId", id, "createTime", resource.get("createTime").getAsString());
    }

    private static Map<String, Object> section(int id, String code, String name, List<Object> items) {
        return obj("id", id, "code", code, "name", name, "description", name, "updateTime", "2024-09-01 08:00:00",
                "resourcePage", page(items, 0, 50));
    }

    /** A home section's items by its id (2 albums, 3 free tracks), as "more" lists them. */
    private Object channelItems(int channelId, int pageNo, int pageSize) {
        List<Map<String, Object>> sections = castSections();
        for (Map<String, Object> s : sections) {
            if (((Integer) s.get("id")) == channelId) {
                @SuppressWarnings("unchecked")
                Map<String, Object> page = (Map<String, Object>) s.get("resourcePage");
                @SuppressWarnings("unchecked")
                List<Object> items = (List<Object>) page.get("content");
                return obj("channelItemPage", page(items, pageNo, pageSize));
            }
        }
        throw new Failure("no channel " + channelId);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> castSections() {
        return (List<Map<String, Object>>) ((Map<String, Object>) channelPage("home")).get("contentList");
    }

    private Object ranking(String period) {
        if (!"D".equals(period) && !"W".equals(period) && !"M".equals(period)) {
            throw new Failure("no period " + period);
        }
        List<Object> categories = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("charts")) {
            JsonObject c = e.getAsJsonObject();
            List<Object> tracks = new ArrayList<>();
            for (JsonElement t : c.getAsJsonArray("trackIds")) {
                tracks.add(track(t.getAsInt()));
            }
            // the weekly and monthly charts list the same tracks the other way round
            if (!"D".equals(period)) {
                Collections.reverse(tracks);
            }
            categories.add(obj("albumCatetory", c.get("albumCatetory"), "trackPage", page(tracks, 0, 50)));
        }
        return obj("ranking", Collections.singletonList(obj("period", period, "categoryList", categories)));
    }

    private List<Object> albumsOf(int catId, String year, String format, String sortOrder) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (catId != 0 && a.get("categoryId").getAsInt() != catId) {
                continue;
            }
            if (year != null && !a.get("releaseTime").getAsString().startsWith(year)) {
                continue;
            }
            if (format != null && !a.get("format").getAsString().equalsIgnoreCase(format)) {
                continue;
            }
            list.add(album(a.get("id").getAsInt(), false));
        }
        if ("AS".equals(sortOrder)) {
            Collections.reverse(list);
        }
        return list;
    }

    private List<Object> playlistsOf(int catId) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("playlists")) {
            JsonObject p = e.getAsJsonObject();
            if (catId == 0 || p.get("categoryId").getAsInt() == catId) {
                list.add(playlist(p.get("id").getAsInt(), false, 0, 0));
            }
        }
        return list;
    }

    private Object detail(String type, int id, int pageNo, int pageSize) {
        if ("album".equals(type)) {
            return obj("resource", album(id, true));
        }
        if ("playlist".equals(type)) {
            return obj("resource", playlist(id, true, pageNo, pageSize));
        }
        if ("track".equals(type)) {
            return obj("resource", track(id));
        }
        throw new Failure("no detail of type " + type);
    }

    /** Matches names (and artists) that contain the keyword, case-insensitive. */
    private Object search(String keyword, String type, int pageNo, int pageSize) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new Failure("keyword is empty");
        }
        String k = keyword.toLowerCase(Locale.ROOT);
        List<Object> tracks = new ArrayList<>(), albums = new ArrayList<>(), playlists = new ArrayList<>(), artists = new ArrayList<>();
        List<String> artistNames = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("tracks")) {
            JsonObject t = e.getAsJsonObject();
            if (matches(k, t, "name", "artist")) {
                tracks.add(track(t.get("id").getAsInt()));
            }
            String artist = t.get("artist").getAsString();
            if (artist.toLowerCase(Locale.ROOT).contains(k) && !artistNames.contains(artist)) {
                artistNames.add(artist);
                artists.add(obj("id", artistNames.size(), "name", artist, "icon", icon("artist", artistNames.size())));
            }
        }
        for (JsonElement e : catalogue.getAsJsonArray("albums")) {
            if (matches(k, e.getAsJsonObject(), "name", "artist")) {
                albums.add(album(e.getAsJsonObject().get("id").getAsInt(), false));
            }
        }
        for (JsonElement e : catalogue.getAsJsonArray("playlists")) {
            if (matches(k, e.getAsJsonObject(), "title", "description")) {
                playlists.add(playlist(e.getAsJsonObject().get("id").getAsInt(), false, 0, 0));
            }
        }
        return obj("trackPage", page(tracks, pageNo, pageSize), "albumPage", page(albums, pageNo, pageSize),
                "playlistPage", page(playlists, pageNo, pageSize), "artistPage", page(artists, pageNo, pageSize));
    }

    private static boolean matches(String keyword, JsonObject o, String... fields) {
        for (String f : fields) {
            if (o.has(f) && o.get(f).getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    // ---- account ----------------------------------------------------------------------------

    private JsonObject account(String user, String password) {
        for (JsonElement e : catalogue.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user").getAsString().equals(user) && a.get("password").getAsString().equals(password)) {
                return a;
            }
        }
        return null;
    }

    private Object token(String code) {
        if (accountByCode(code == null ? "" : code) == null) {
            throw new Failure("unknown code");
        }
        String token = issueToken(code);
        return obj("access_token", token, "refresh_token", "refresh-" + token, "token_type", "bearer", "expires_in", 7200, "scope", "music");
    }

    private Object logout(Map<String, String> p) {
        String refresh = p.getOrDefault("refresh_token", "");
        tokens.keySet().removeIf(t -> refresh.equals("refresh-" + t));
        return null;
    }

    private String signInForm(Map<String, String> p) {
        return "<form method=\"post\" action=\"/oauth/login\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + p.getOrDefault("redirect_uri", "") + "\">"
                + "<input name=\"user\" placeholder=\"E-mail\"><input name=\"password\" type=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">Sign in</button></form>";
    }

    private String signInPage(Map<String, String> p) {
        return page("Sign in to Sony music", signInForm(p));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    // ---- member state -----------------------------------------------------------------------

    private Map<String, List<Integer>> favs(JsonObject account) {
        return favourites.computeIfAbsent(account.get("code").getAsString(), k -> {
            Map<String, List<Integer>> m = new HashMap<>();
            m.put("track", new ArrayList<>());
            m.put("album", new ArrayList<>());
            m.put("playlist", new ArrayList<>());
            return m;
        });
    }

    private Object favouriteList(JsonObject m, String type, int pageNo, int pageSize) {
        List<Integer> ids = favs(m).get(type == null ? "" : type);
        if (ids == null) {
            throw new Failure("no favourite kind " + type);
        }
        List<Object> items = new ArrayList<>();
        for (int id : ids) {
            items.add("track".equals(type) ? track(id) : "album".equals(type) ? album(id, false) : playlist(id, false, 0, 0));
        }
        Map<String, Object> page = page(items, pageNo, pageSize);
        return obj("followPage", obj("trackFollowPage", "track".equals(type) ? page : null,
                "albumFollowPage", "album".equals(type) ? page : null, "playlistFollowPage", "playlist".equals(type) ? page : null));
    }

    private Object changeFavourite(JsonObject m, String type, int id, boolean add) {
        List<Integer> ids = favs(m).get(type == null ? "" : type);
        if (ids == null) {
            throw new Failure("no favourite kind " + type);
        }
        find("track".equals(type) ? "tracks" : "album".equals(type) ? "albums" : "playlists", id);
        ids.remove(Integer.valueOf(id));
        if (add) {
            ids.add(0, id);
        }
        return null;
    }

    private List<JsonObject> ownPlaylists(JsonObject m) {
        return ownPlaylists.computeIfAbsent(m.get("code").getAsString(), k -> new ArrayList<>());
    }

    private JsonObject ownPlaylist(JsonObject m, int id) {
        for (JsonObject p : ownPlaylists(m)) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        throw new Failure("no playlist " + id);
    }

    private List<Object> ownPlaylistBeans(JsonObject m) {
        List<Object> list = new ArrayList<>();
        for (JsonObject p : ownPlaylists(m)) {
            list.add(obj("id", p.get("id").getAsInt(), "title", p.get("title").getAsString(), "iconUrl", icon("playlist", p.get("id").getAsInt()),
                    "trackCount", p.getAsJsonArray("trackIds").size()));
        }
        return list;
    }

    private Object ownPlaylistDetail(JsonObject m, int id) {
        JsonObject p = ownPlaylist(m, id);
        List<Object> tracks = new ArrayList<>();
        for (JsonElement t : p.getAsJsonArray("trackIds")) {
            tracks.add(track(t.getAsInt()));
        }
        return obj("playlist", obj("id", id, "title", p.get("title").getAsString(), "iconUrl", icon("playlist", id),
                "trackCount", tracks.size(), "tracks", tracks));
    }

    private Object createPlaylist(JsonObject m, String title) {
        if (title == null || title.trim().isEmpty()) {
            throw new Failure("title is empty");
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId++);
        p.addProperty("title", title.trim());
        p.add("trackIds", new JsonArray());
        ownPlaylists(m).add(p);
        return obj("id", p.get("id").getAsInt());
    }

    private Object editPlaylist(JsonObject m, int id, String trackIds, boolean add) {
        JsonObject p = ownPlaylist(m, id);
        JsonArray ids = p.getAsJsonArray("trackIds");
        for (String s : (trackIds == null ? "" : trackIds).split(",")) {
            if (s.trim().isEmpty()) {
                continue;
            }
            int trackId;
            try {
                trackId = Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                throw new Failure("track id is not a number: " + s);
            }
            find("tracks", trackId);
            JsonArray kept = new JsonArray();
            for (JsonElement e : ids) {
                if (e.getAsInt() != trackId) {
                    kept.add(e);
                }
            }
            if (add) {
                kept.add(trackId);
            }
            ids = kept;
        }
        p.add("trackIds", ids);
        return null;
    }
}
