/* Stand-in for TuneIn's servers, which these machines cannot reach: its directory API (the app's
 * TuneinApi API host), its account server (the auth host: the sign-in page and the token endpoint)
 * and its report server (the report host). A plain stand-in, not a rebuild: a small HTTP server on
 * the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that answers only the paths the TuneIn
 * screens call, from the sample directory in /device/tunein-directory.json, in the JSON shapes the
 * app's beans read (Items, Children, Actions, Pivots, Paging, ...):
 *   GET  /categories/root                 the home tabs (the directory's tabs, then the account's favourites)
 *   GET  /categories/{id}/contents        a category's rows (carousel, gallery with "more", list, links)
 *   GET  /categories/{id}/rows/{n}/more   a row page by page (offset, 6 a page)
 *   GET  /profiles?query=..               search: stations and shows whose title or subtitle holds the words
 *   GET  /profiles/{guideId}              a station's or show's page: its card (play, follow, description), its lists
 *   GET  /profiles/{guideId}/follow|unfollow   follow or unfollow it (the partner secret in x-API-key)
 *   GET  /profiles/me                     the signed-in account
 *   GET  /profiles/me/follows             what the account follows, as rows of stations and of shows
 *   GET  /authorize                       the sign-in page: sends the browser on to redirect_uri with the login code
 *   POST /api/v1/auth/refresh             a login code or a refresh token for new tokens
 *   POST /report/stream, /report/listen   play reports (the partner secret in x-API-key)
 * Directory reads need the sample partner id (partnerId=..); account reads and follows the current
 * access token ("Authorization: Bearer .."), else 401 with {"status":401,"title":"Unauthorized"},
 * the body the app's interceptor looks for before it refreshes the token. Follows stay changed for
 * later reads; a refresh hands out new tokens and retires the old ones. An unknown path answers
 * 404 and a line on System.err.
 * Tests: new TuneinServerStandIn().start(0), baseUrl(), stop(). By hand: main [port], default 52180.
 */
package device;

import static device.DeviceStandIn.obj;
import static device.DeviceStandIn.query;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TuneinServerStandIn {

    public static final int DEFAULT_PORT = 52180;
    private static final int PAGE = 6;

    /** An answer other than 200: status code and body. */
    static class Failure extends RuntimeException {
        final int code;
        final Object body;

        Failure(int code, Object body) {
            super(String.valueOf(body));
            this.code = code;
            this.body = body;
        }
    }

    private final Gson gson = new Gson();
    private final Directory directory;
    private HttpServer server;
    private String accessToken;
    private String refreshToken;
    private int tokenGeneration = 1;
    private final List<String> requests = new ArrayList<>();

    public TuneinServerStandIn() {
        directory = DeviceStandIn.readJson("/device/tunein-directory.json", Directory.class);
        accessToken = directory.accessToken;
        refreshToken = directory.refreshToken;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        TuneinServerStandIn standIn = new TuneinServerStandIn().start(port);
        System.out.println("TuneIn stand-in at " + standIn.baseUrl() + " (Ctrl-C stops it)");
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public TuneinServerStandIn start(int port) throws IOException {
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

    /** The address of all three hosts (API, account, report). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The partner id the directory knows (what the online-service list hands the app). */
    public String partnerId() {
        return directory.partnerId;
    }

    public String partnerSecret() {
        return directory.partnerSecret;
    }

    /** The code the sign-in page hands out. */
    public String loginCode() {
        return directory.loginCode;
    }

    /** The access token the account server accepts now. */
    public synchronized String accessToken() {
        return accessToken;
    }

    /** The guide ids the account follows now. */
    public synchronized List<String> follows() {
        return new ArrayList<>(directory.follows);
    }

    /** Every request so far, as "METHOD path?query". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---- dispatch -----------------------------------------------------------------------------

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        Map<String, String> q = query(raw);
        if ("POST".equals(method)) {
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!body.startsWith("{")) {
                    q.putAll(query(body));
                }
            }
        }
        int code = 200;
        Object body;
        String location = null;
        synchronized (this) {
            requests.add(method + " " + path + (raw == null ? "" : "?" + raw));
            try {
                if (path.equals("/authorize")) {
                    location = authorize(q);
                    code = 302;
                    body = obj("status", 302);
                } else {
                    body = route(method, path, q, exchange.getRequestHeaders().getFirst("Authorization"),
                            exchange.getRequestHeaders().getFirst("x-API-key"));
                }
            } catch (Failure f) {
                code = f.code;
                body = f.body;
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                body = obj("status", 500, "title", String.valueOf(e));
            }
        }
        if (body == null) {
            System.err.println("TuneinServerStandIn: no handler for " + method + " " + exchange.getRequestURI() + " -> 404");
            code = 404;
            body = obj("status", 404, "title", "Not Found");
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (location != null) {
            exchange.getResponseHeaders().set("Location", location);
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer of one path, or null for an unknown path. */
    private Object route(String method, String path, Map<String, String> q, String authorization, String apiKey) {
        String[] p = path.substring(1).split("/");
        if ("POST".equals(method)) {
            if (path.equals("/api/v1/auth/refresh")) {
                return token(q);
            }
            if (path.equals("/report/stream") || path.equals("/report/listen")) {
                partnerKey(apiKey);
                return obj("status", 200);
            }
            return null;
        }
        if (path.equals("/categories/root")) {
            partner(q);
            return root();
        }
        if (p.length == 3 && p[0].equals("categories") && p[2].equals("contents")) {
            return contents(category(p[1]));
        }
        if (p.length == 5 && p[0].equals("categories") && p[2].equals("rows") && p[4].equals("more")) {
            return more(category(p[1]), p[3], q.containsKey("offset") ? DeviceStandIn.intParam(q, "offset") : 0);
        }
        if (path.equals("/profiles")) {
            partner(q);
            return search(q.get("query"));
        }
        if (path.equals("/profiles/me")) {
            partner(q);
            signedIn(authorization);
            return obj("Item", account());
        }
        if (path.equals("/profiles/me/follows")) {
            signedIn(authorization);
            return obj("Items", followRows());
        }
        if (p.length == 2 && p[0].equals("profiles")) {
            return profile(item(p[1]));
        }
        if (p.length == 3 && p[0].equals("profiles") && (p[2].equals("follow") || p[2].equals("unfollow"))) {
            partnerKey(apiKey);
            signedIn(authorization);
            return follow(item(p[1]), p[2].equals("follow"));
        }
        return null;
    }

    // ---- checks -------------------------------------------------------------------------------

    private void partner(Map<String, String> q) {
        if (!directory.partnerId.equals(q.get("partnerId"))) {
            throw new Failure(403, obj("status", 403, "title", "Forbidden", "detail", "unknown partnerId " + q.get("partnerId")));
        }
    }

    private void partnerKey(String apiKey) {
        if (!directory.partnerSecret.equals(apiKey)) {
            throw new Failure(403, obj("status", 403, "title", "Forbidden", "detail", "wrong x-API-key"));
        }
    }

    private void signedIn(String authorization) {
        if (authorization == null || !authorization.equalsIgnoreCase("Bearer " + accessToken)) {
            throw new Failure(401, obj("status", 401, "title", "Unauthorized"));
        }
    }

    // ---- account server -----------------------------------------------------------------------

    /** The sign-in page: a known partner goes on to its redirect_uri with the login code. */
    private String authorize(Map<String, String> q) {
        if (!directory.partnerId.equals(q.get("client_id")) || q.get("redirect_uri") == null) {
            throw new Failure(400, obj("status", 400, "title", "unknown client_id or no redirect_uri"));
        }
        return q.get("redirect_uri") + "?code=" + directory.loginCode + "&state=" + q.getOrDefault("state", "");
    }

    /** A login code (code=..) or a refresh token (grant_type=refresh_token) for new tokens. */
    private Object token(Map<String, String> q) {
        if (!directory.partnerId.equals(q.get("client_id")) || !directory.partnerSecret.equals(q.get("client_secret"))) {
            throw new Failure(401, obj("error", "invalid_client"));
        }
        boolean valid = "refresh_token".equals(q.get("grant_type"))
                ? refreshToken.equals(q.get("refresh_token"))
                : directory.loginCode.equals(q.get("code"));
        if (!valid) {
            throw new Failure(400, obj("error", "invalid_grant"));
        }
        tokenGeneration++;
        accessToken = directory.accessToken + "-" + tokenGeneration;
        refreshToken = directory.refreshToken + "-" + tokenGeneration;
        return obj("access_token", accessToken, "refresh_token", refreshToken, "token_type", "bearer", "expires_in", 3600);
    }

    // ---- directory ----------------------------------------------------------------------------

    private Object root() {
        List<Object> children = new ArrayList<>();
        for (String id : directory.tabs) {
            Category c = category(id);
            children.add(obj("Index", children.size(), "Type", "Link", "GuideId", "c-" + c.id, "Title", c.title,
                    "Actions", obj("Browse", obj("Url", baseUrl() + "/categories/" + c.id + "/contents"))));
        }
        // the third tab is the account's own: the app asks for its follows instead of its contents
        children.add(obj("Index", children.size(), "Type", "Link", "GuideId", "c-favorites", "Title", "Favorites",
                "Actions", obj("Browse", obj("Url", baseUrl() + "/profiles/me/contents"))));
        return obj("Items", List.of(obj("Type", "Container", "ContainerType", "Categories", "Title", "Browse",
                "GuideId", "c-root", "Children", children)));
    }

    private Object contents(Category c) {
        List<Object> items = new ArrayList<>();
        for (int n = 0; n < c.rows.size(); n++) {
            Row row = c.rows.get(n);
            Map<String, Object> item = obj("Index", n, "Type", "Container", "ContainerType", "Shelf",
                    "GuideId", c.id + "-" + n, "Title", row.title);
            List<Object> children = new ArrayList<>();
            if (row.links != null) {
                for (String id : row.links) {
                    Category link = category(id);
                    children.add(obj("Type", "Link", "GuideId", "c-" + link.id, "Title", link.title,
                            "Presentation", obj("Layout", "Link"),
                            "Actions", obj("Browse", obj("Url", baseUrl() + "/categories/" + link.id + "/contents"))));
                }
            } else {
                for (String id : row.items) {
                    children.add(child(item(id)));
                }
            }
            item.put("Children", children);
            if (row.layout != null && !row.layout.isEmpty()) {
                item.put("Presentation", obj("Layout", row.layout));
            }
            if (row.items != null && row.items.size() > PAGE) {
                item.put("Pivots", obj("More", obj("Url", baseUrl() + "/categories/" + c.id + "/rows/" + n + "/more")));
            }
            items.add(item);
        }
        return obj("Items", items);
    }

    private Object more(Category c, String rowIndex, int offset) {
        int n;
        try {
            n = Integer.parseInt(rowIndex);
        } catch (NumberFormatException e) {
            throw new Failure(400, obj("status", 400, "title", "bad row " + rowIndex));
        }
        if (n < 0 || n >= c.rows.size() || c.rows.get(n).items == null) {
            throw new Failure(404, obj("status", 404, "title", "no row " + rowIndex + " in " + c.id));
        }
        Row row = c.rows.get(n);
        List<Object> children = new ArrayList<>();
        for (String id : DeviceStandIn.page(row.items, offset, PAGE)) {
            children.add(child(item(id)));
        }
        String next = offset + PAGE < row.items.size()
                ? baseUrl() + "/categories/" + c.id + "/rows/" + n + "/more?offset=" + (offset + PAGE) : "";
        return obj("Header", obj("Title", row.title), "Items", children, "Paging", obj("Next", next));
    }

    private Object search(String query) {
        if (query == null || query.trim().isEmpty()) {
            throw new Failure(400, obj("status", 400, "title", "no query"));
        }
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Object> stations = new ArrayList<>();
        List<Object> shows = new ArrayList<>();
        for (Item it : directory.items) {
            String text = (it.title + " " + it.subtitle).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all && "Station".equals(it.type)) {
                stations.add(child(it));
            } else if (all && "Program".equals(it.type)) {
                shows.add(child(it));
            }
        }
        List<Object> items = new ArrayList<>();
        if (!stations.isEmpty()) {
            items.add(obj("Type", "Container", "Title", "Stations", "GuideId", "search-stations", "Children", stations));
        }
        if (!shows.isEmpty()) {
            items.add(obj("Type", "Container", "Title", "Shows", "GuideId", "search-shows", "Children", shows));
        }
        return obj("Items", items);
    }

    /** A station's or show's page: its card first (left out of the lists), then its lists. */
    private Object profile(Item it) {
        if ("Topic".equals(it.type)) {
            throw new Failure(404, obj("status", 404, "title", "an episode has no page: " + it.guideId));
        }
        Map<String, Object> card = child(it);
        Map<String, Object> actions = new LinkedHashMap<>();
        actions.put("Play", obj("GuideId", it.guideId, "CanPlay", "Station".equals(it.type), "IsLive", "Station".equals(it.type)));
        actions.put("Follow", obj("IsFollowing", directory.follows.contains(it.guideId),
                "FollowUrl", baseUrl() + "/profiles/" + it.guideId + "/follow",
                "UnfollowUrl", baseUrl() + "/profiles/" + it.guideId + "/unfollow",
                "FollowText", it.followers + " followers"));
        actions.put("Profile", obj("Url", baseUrl() + "/profiles/" + it.guideId));
        card.put("Actions", actions);
        card.put("Description", it.description);
        List<Object> items = new ArrayList<>();
        items.add(obj("Type", "Container", "ContainerType", "Card", "GuideId", it.guideId + "-card", "Children", List.of(card)));
        if (it.episodes != null) {
            items.add(list(it.guideId + "-episodes", "Episodes", it.episodes));
        }
        if (it.shows != null) {
            items.add(list(it.guideId + "-shows", "Shows", it.shows));
        }
        if ("Station".equals(it.type)) {
            List<String> similar = new ArrayList<>();
            for (Item other : directory.items) {
                if ("Station".equals(other.type) && !other.guideId.equals(it.guideId) && other.genre.equals(it.genre)) {
                    similar.add(other.guideId);
                }
            }
            items.add(list(it.guideId + "-similar", "Similar Stations", similar));
        }
        return obj("Items", items, "Metadata", obj("Properties", properties(it)));
    }

    private Object follow(Item it, boolean follow) {
        directory.follows.remove(it.guideId);
        if (follow) {
            directory.follows.add(it.guideId);
        }
        return obj("status", 200, "IsFollowing", follow);
    }

    private Object account() {
        return obj("GuideId", "u-" + directory.user.userName, "Type", "User", "Title", directory.user.userName,
                "Properties", obj("UserInfo", obj("UserName", directory.user.userName, "Email", directory.user.email)),
                "Pivots", obj("Follows", obj("Url", baseUrl() + "/profiles/me/follows")));
    }

    private List<Object> followRows() {
        List<String> stations = new ArrayList<>();
        List<String> shows = new ArrayList<>();
        for (String id : directory.follows) {
            ("Program".equals(item(id).type) ? shows : stations).add(id);
        }
        List<Object> rows = new ArrayList<>();
        if (!stations.isEmpty()) {
            rows.add(list("follows-stations", "Stations", stations));
        }
        if (!shows.isEmpty()) {
            rows.add(list("follows-shows", "Shows", shows));
        }
        return rows;
    }

    // ---- shapes -------------------------------------------------------------------------------

    private Map<String, Object> list(String guideId, String title, List<String> ids) {
        List<Object> children = new ArrayList<>();
        for (String id : ids) {
            children.add(child(item(id)));
        }
        return obj("Type", "Container", "ContainerType", "List", "GuideId", guideId, "Title", title, "Children", children);
    }

    /**
     * An entry of a row. Stations and shows open their page (Profile); a station's card plays it.
     * Episodes play by guide id.
     */
    private Map<String, Object> child(Item it) {
        Map<String, Object> child = obj("GuideId", it.guideId, "Type", it.type, "Title", it.title, "Subtitle", it.subtitle);
        if ("Topic".equals(it.type)) {
            child.put("Actions", obj("Play", obj("GuideId", it.guideId, "CanPlay", true, "IsLive", false)));
        } else {
            child.put("Actions", obj("Profile", obj("Url", baseUrl() + "/profiles/" + it.guideId)));
            child.put("Properties", properties(it));
        }
        return child;
    }

    private static Map<String, Object> properties(Item it) {
        return obj("Location", obj("DisplayName", it.location), "Classification", obj("PrimaryGenreName", it.genre));
    }

    private Category category(String id) {
        for (Category c : directory.categories) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new Failure(404, obj("status", 404, "title", "no category " + id));
    }

    private Item item(String guideId) {
        for (Item it : directory.items) {
            if (it.guideId.equals(guideId)) {
                return it;
            }
        }
        throw new Failure(404, obj("status", 404, "title", "no profile " + guideId));
    }

    // ---- tunein-directory.json ----------------------------------------------------------------

    static class Directory {
        String partnerId;
        String partnerSecret;
        String loginCode;
        String accessToken;
        String refreshToken;
        User user;
        List<Item> items;
        List<Category> categories;
        List<String> tabs;
        List<String> follows;
    }

    static class User {
        String userName;
        String email;
    }

    static class Item {
        String guideId;
        String type;
        String title;
        String subtitle;
        String description;
        String genre;
        String location;
        int followers;
        List<String> episodes;
        List<String> shows;
    }

    static class Category {
        String id;
        String title;
        List<Row> rows;
    }

    static class Row {
        String title;
        String layout;
        List<String> items;
        List<String> links;
    }
}
