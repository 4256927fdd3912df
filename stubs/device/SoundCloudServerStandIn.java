/* Stand-in for SoundCloud's web API (api.soundcloud.com) and its account server
 * (secure.soundcloud.com), hosts these machines do not reach. A plain stand-in, not a rebuild: a
 * small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that answers the paths
 * the SoundCloud screens call (SoundCloudService, SoundCloudAuthService) from the sample library in
 * /device/soundcloud-library.json, in SoundCloud's JSON shapes: pages {"collection": [..],
 * "next_href": ..} (limit/offset), tracks and playlists with their user, users with their counts.
 * Searches (/tracks, /playlists, /users with q) filter titles, genres and names; likes, follows,
 * new, changed or deleted playlists and tracks, and comments stay for later reads. Every API path
 * wants "Authorization: Bearer <token>" of the signed-in user: anything else gets 401. The account
 * server: GET /connect (a plain sign-in page whose link goes to redirect_uri?code=..) and
 * POST /oauth/token (grant authorization_code with the sample code, or refresh_token); a wrong code
 * or client gets 401. Covers (/artwork/..) are one 1x1 PNG. An unknown path gets 404 and a line on
 * System.err. Tests: new SoundCloudServerStandIn().start(0), baseUrl(), stop().
 * By hand: main [port], default 52080. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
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
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoundCloudServerStandIn {

    public static final int DEFAULT_PORT = 52080;

    /** A 1x1 PNG: every cover and avatar. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** 4xx with SoundCloud's error body. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Matcher path, Map<String, String> query, String body);
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Library library;
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private long nextId = 5000;

    public SoundCloudServerStandIn() {
        library = DeviceStandIn.readJson("/device/soundcloud-library.json", Library.class);
        registerPaths();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        SoundCloudServerStandIn standIn = new SoundCloudServerStandIn().start(port);
        System.out.println("SoundCloud stand-in at " + standIn.baseUrl() + "/ (Ctrl-C stops it)");
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public SoundCloudServerStandIn start(int port) throws IOException {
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
        return library.clientId;
    }

    public String clientSecret() {
        return library.clientSecret;
    }

    public String redirectUri() {
        return library.redirectUri;
    }

    /** The authorization code the sign-in page hands out. */
    public String code() {
        return library.code;
    }

    public String token() {
        return library.token;
    }

    /** The JSON of the token the account server gives (what the app sends the device). */
    public String tokenJson() {
        return gson.toJson(tokenAnswer());
    }

    /** "METHOD /path?query" of each request so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<Long> likedTracks() {
        return new ArrayList<>(library.likedTracks);
    }

    public synchronized List<Long> likedPlaylists() {
        return new ArrayList<>(library.likedPlaylists);
    }

    /** The track ids of a playlist, or null if there is none under that id. */
    public synchronized List<Long> playlistTracks(long id) {
        Playlist p = findPlaylist(id);
        return p == null ? null : new ArrayList<>(p.tracks);
    }

    /** The titles of the signed-in user's playlists. */
    public synchronized List<String> myPlaylistTitles() {
        List<String> titles = new ArrayList<>();
        for (Playlist p : library.playlists) {
            if (p.user == library.me) {
                titles.add(p.title);
            }
        }
        return titles;
    }

    // ---- path table -------------------------------------------------------------------------

    private void registerPaths() {
        // account server
        route("GET /connect", (m, q, b) -> connectPage(q));
        route("POST /oauth/token", (m, q, b) -> token(form(b)));
        // the signed-in user
        route("GET /me", (m, q, b) -> user(user(library.me)));
        route("GET /me/likes/tracks", (m, q, b) -> page(tracks(library.likedTracks), q, "/me/likes/tracks"));
        route("GET /me/likes/playlists", (m, q, b) -> page(playlists(library.likedPlaylists, false), q, "/me/likes/playlists"));
        route("GET /me/tracks", (m, q, b) -> page(tracksOf(library.me), q, "/me/tracks"));
        route("GET /me/playlists", (m, q, b) -> page(playlistsOf(library.me, q), q, "/me/playlists"));
        route("GET /me/followers", (m, q, b) -> linked(users(user(library.me).followers), q, "/me/followers"));
        route("GET /me/followings", (m, q, b) -> linked(users(user(library.me).followings), q, "/me/followings"));
        route("PUT /me/followings/(\\d+)", (m, q, b) -> follow(id(m), true));
        route("DELETE /me/followings/(\\d+)", (m, q, b) -> follow(id(m), false));
        // users
        route("GET /users", (m, q, b) -> linked(searchUsers(search(q)), q, "/users"));
        route("GET /users/(\\d+)", (m, q, b) -> user(user(id(m))));
        route("GET /users/(\\d+)/tracks", (m, q, b) -> page(tracksOf(user(id(m)).id), q, m.group(0)));
        route("GET /users/(\\d+)/playlists", (m, q, b) -> page(playlistsOf(user(id(m)).id, q), q, m.group(0)));
        route("GET /users/(\\d+)/followers", (m, q, b) -> linked(users(user(id(m)).followers), q, m.group(0)));
        route("GET /users/(\\d+)/followings", (m, q, b) -> linked(users(user(id(m)).followings), q, m.group(0)));
        // tracks
        route("GET /tracks", (m, q, b) -> page(searchTracks(search(q)), q, "/tracks"));
        route("GET /tracks/(\\d+)", (m, q, b) -> track(findTrack(id(m))));
        route("DELETE /tracks/(\\d+)", (m, q, b) -> deleteTrack(id(m)));
        route("GET /tracks/(\\d+)/comments", (m, q, b) -> comments(id(m), q));
        route("POST /tracks/(\\d+)/comments", (m, q, b) -> addComment(id(m), b));
        route("POST /likes/tracks/(\\d+)", (m, q, b) -> like(library.likedTracks, findTrack(id(m)).id, true));
        route("DELETE /likes/tracks/(\\d+)", (m, q, b) -> like(library.likedTracks, findTrack(id(m)).id, false));
        // playlists
        route("GET /playlists", (m, q, b) -> page(searchPlaylists(search(q)), q, "/playlists"));
        route("POST /playlists", (m, q, b) -> createPlaylist(b));
        route("GET /playlists/(\\d+)", (m, q, b) -> playlist(playlist(id(m)), "true".equals(q.get("show_tracks"))));
        route("PUT /playlists/(\\d+)", (m, q, b) -> updatePlaylist(id(m), b));
        route("DELETE /playlists/(\\d+)", (m, q, b) -> deletePlaylist(id(m)));
        route("GET /playlists/(\\d+)/tracks", (m, q, b) -> page(tracks(playlist(id(m)).tracks), q, m.group(0)));
        route("POST /likes/playlists/(\\d+)", (m, q, b) -> like(library.likedPlaylists, playlist(id(m)).id, true));
        route("DELETE /likes/playlists/(\\d+)", (m, q, b) -> like(library.likedPlaylists, playlist(id(m)).id, false));
    }

    private void route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        synchronized (this) {
            requests.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            try {
                Object answer;
                if (path.startsWith("/artwork/")) {
                    answer = PNG;
                } else {
                    answer = handle(method, path, exchange, DeviceStandIn.query(rawQuery), body);
                }
                if (answer instanceof byte[]) {
                    bytes = (byte[]) answer;
                    type = "image/png";
                } else if (answer instanceof String) {
                    bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Failure f) {
                code = f.code;
                bytes = gson.toJson(DeviceStandIn.obj("error", f.getMessage())).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object handle(String method, String path, HttpExchange exchange, Map<String, String> q, String body) {
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            Matcher m = Pattern.compile(key[1]).matcher(path);
            if (key[0].equals(method) && m.matches()) {
                if (!path.equals("/connect") && !path.equals("/oauth/token")) {
                    String auth = exchange.getRequestHeaders().getFirst("Authorization");
                    if (auth == null || !auth.equalsIgnoreCase("Bearer " + library.token)) {
                        throw new Failure(401, "invalid_token");
                    }
                }
                return e.getValue().handle(m, q, body);
            }
        }
        System.err.println("SoundCloudServerStandIn: no handler for " + method + " " + path + " -> 404");
        throw new Failure(404, "not found: " + path);
    }

    // ---- account server ---------------------------------------------------------------------

    private String connectPage(Map<String, String> q) {
        if (!library.clientId.equals(q.get("client_id")) || !"code".equals(q.get("response_type"))) {
            throw new Failure(400, "invalid_client");
        }
        String target = q.get("redirect_uri") + "?code=" + library.code;
        return "<html><body><h1>Sign in to SoundCloud</h1><a id=\"allow\" href=\"" + target
                + "\">Connect</a></body></html>";
    }

    private Object token(Map<String, String> form) {
        if (!library.clientId.equals(form.get("client_id")) || !library.clientSecret.equals(form.get("client_secret"))) {
            throw new Failure(401, "invalid_client");
        }
        String grant = form.get("grant_type");
        if ("authorization_code".equals(grant) && library.code.equals(form.get("code"))
                && library.redirectUri.equals(form.get("redirect_uri"))) {
            return tokenAnswer();
        }
        if ("refresh_token".equals(grant) && library.refreshToken.equals(form.get("refresh_token"))) {
            return tokenAnswer();
        }
        throw new Failure(401, "invalid_grant");
    }

    private Map<String, Object> tokenAnswer() {
        return DeviceStandIn.obj("access_token", library.token, "expires_in", 3600,
                "refresh_token", library.refreshToken, "scope", "", "token_type", "bearer");
    }

    private static Map<String, String> form(String body) {
        return DeviceStandIn.query(body);
    }

    // ---- lists ------------------------------------------------------------------------------

    private static long id(Matcher m) {
        return Long.parseLong(m.group(1));
    }

    /** A search needs a query: an empty one is refused as SoundCloud does. */
    private static String search(Map<String, String> q) {
        String text = q.get("q");
        if (text == null || text.trim().isEmpty()) {
            throw new Failure(400, "q is required");
        }
        return text.trim().toLowerCase(Locale.ROOT);
    }

    /** One page (limit, offset); with linked_partitioning {collection, next_href}, else the bare list. */
    private Object page(List<?> items, Map<String, String> q, String path) {
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 50;
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 0;
        List<?> slice = DeviceStandIn.page(items, offset, limit);
        if (!"true".equals(q.get("linked_partitioning"))) {
            return slice;
        }
        String next = null;
        if (offset + limit < items.size()) {
            StringBuilder url = new StringBuilder(baseUrl()).append(path).append('?');
            for (Map.Entry<String, String> e : q.entrySet()) {
                if (!e.getKey().equals("offset")) {
                    url.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
                }
            }
            next = url.append("offset=").append(offset + limit).toString();
        }
        return DeviceStandIn.obj("collection", slice, "next_href", next);
    }

    /** Lists of users always come as pages with next_href, as SoundCloud gives them. */
    private Object linked(List<?> items, Map<String, String> q, String path) {
        Map<String, String> withLinks = new LinkedHashMap<>(q);
        withLinks.put("linked_partitioning", "true");
        return page(items, withLinks, path);
    }

    private List<Object> tracks(List<Long> ids) {
        List<Object> list = new ArrayList<>();
        for (Long id : ids) {
            Track t = findTrack(id);
            if (t != null) {
                list.add(track(t));
            }
        }
        return list;
    }

    private List<Object> tracksOf(long userId) {
        List<Object> list = new ArrayList<>();
        for (Track t : library.tracks) {
            if (t.user == userId) {
                list.add(track(t));
            }
        }
        return list;
    }

    private List<Object> searchTracks(String text) {
        List<Object> list = new ArrayList<>();
        for (Track t : library.tracks) {
            if (t.title.toLowerCase(Locale.ROOT).contains(text) || t.genre.toLowerCase(Locale.ROOT).contains(text)
                    || user(t.user).username.toLowerCase(Locale.ROOT).contains(text)) {
                list.add(track(t));
            }
        }
        return list;
    }

    private List<Object> playlists(List<Long> ids, boolean withTracks) {
        List<Object> list = new ArrayList<>();
        for (Long id : ids) {
            Playlist p = findPlaylist(id);
            if (p != null) {
                list.add(playlist(p, withTracks));
            }
        }
        return list;
    }

    private List<Object> playlistsOf(long userId, Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (Playlist p : library.playlists) {
            if (p.user == userId && (userId == library.me || "public".equals(p.sharing))) {
                list.add(playlist(p, "true".equals(q.get("show_tracks"))));
            }
        }
        return list;
    }

    private List<Object> searchPlaylists(String text) {
        List<Object> list = new ArrayList<>();
        for (Playlist p : library.playlists) {
            if ("public".equals(p.sharing) && (p.title.toLowerCase(Locale.ROOT).contains(text)
                    || user(p.user).username.toLowerCase(Locale.ROOT).contains(text))) {
                list.add(playlist(p, false));
            }
        }
        return list;
    }

    private List<Object> users(List<Long> ids) {
        List<Object> list = new ArrayList<>();
        for (Long id : ids) {
            list.add(user(user(id)));
        }
        return list;
    }

    private List<Object> searchUsers(String text) {
        List<Object> list = new ArrayList<>();
        for (User u : library.users) {
            if (u.username.toLowerCase(Locale.ROOT).contains(text)) {
                list.add(user(u));
            }
        }
        return list;
    }

    // ---- items ------------------------------------------------------------------------------

    private User user(long id) {
        for (User u : library.users) {
            if (u.id == id) {
                return u;
            }
        }
        throw new Failure(404, "no user " + id);
    }

    private Track findTrack(long id) {
        for (Track t : library.tracks) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private Playlist findPlaylist(long id) {
        for (Playlist p : library.playlists) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private Playlist playlist(long id) {
        Playlist p = findPlaylist(id);
        if (p == null) {
            throw new Failure(404, "no playlist " + id);
        }
        return p;
    }

    private Map<String, Object> miniUser(long id) {
        User u = user(id);
        return DeviceStandIn.obj("id", u.id, "kind", "user", "username", u.username,
                "avatar_url", baseUrl() + "/artwork/u" + u.id + "-large.png");
    }

    private Map<String, Object> user(User u) {
        int tracks = 0;
        for (Track t : library.tracks) {
            tracks += t.user == u.id ? 1 : 0;
        }
        Map<String, Object> m = miniUser(u.id);
        m.put("followers_count", u.followers.size());
        m.put("followings_count", u.followings.size());
        m.put("track_count", tracks);
        return m;
    }

    private Map<String, Object> track(Track t) {
        if (t == null) {
            throw new Failure(404, "no such track");
        }
        return DeviceStandIn.obj("kind", "track", "id", t.id, "title", t.title, "duration", t.duration,
                "genre", t.genre, "sharing", "public", "created_at", "2026/11/20 09:00:00 +0000",
                "artwork_url", baseUrl() + "/artwork/t" + t.id + "-large.png",
                "user_favorite", library.likedTracks.contains(t.id), "user", miniUser(t.user));
    }

    private Map<String, Object> playlist(Playlist p, boolean withTracks) {
        int duration = 0;
        for (Long id : p.tracks) {
            Track t = findTrack(id);
            duration += t == null ? 0 : t.duration;
        }
        Map<String, Object> m = DeviceStandIn.obj("kind", "playlist", "id", p.id, "title", p.title,
                "description", p.description, "sharing", p.sharing, "user_id", p.user, "user", miniUser(p.user),
                "artwork_url", baseUrl() + "/artwork/p" + p.id + "-large.png", "track_count", p.tracks.size(),
                "duration", duration, "user_favorite", library.likedPlaylists.contains(p.id));
        if (withTracks) {
            m.put("tracks", tracks(p.tracks));
        }
        return m;
    }

    // ---- changes ----------------------------------------------------------------------------

    private Object like(List<Long> liked, long id, boolean like) {
        if (like && !liked.contains(id)) {
            liked.add(0, id);
        } else if (!like) {
            liked.remove(id);
        }
        return DeviceStandIn.obj("status", "200 - OK");
    }

    private Object follow(long id, boolean follow) {
        User me = user(library.me);
        User other = user(id);
        if (follow && !me.followings.contains(id)) {
            me.followings.add(id);
            other.followers.add(me.id);
        } else if (!follow) {
            me.followings.remove(id);
            other.followers.remove(me.id);
        }
        return DeviceStandIn.obj("status", "200 - OK");
    }

    private Object createPlaylist(String body) {
        PlaylistBody b = gson.fromJson(body, PlaylistBody.class);
        if (b == null || b.playlist == null || b.playlist.title == null || b.playlist.title.trim().isEmpty()) {
            throw new Failure(422, "title is required");
        }
        Playlist p = new Playlist();
        p.id = nextId++;
        p.user = library.me;
        apply(p, b.playlist);
        library.playlists.add(p);
        return playlist(p, true);
    }

    private Object updatePlaylist(long id, String body) {
        Playlist p = playlist(id);
        if (p.user != library.me) {
            throw new Failure(403, "not your playlist");
        }
        PlaylistBody b = gson.fromJson(body, PlaylistBody.class);
        if (b == null || b.playlist == null) {
            throw new Failure(422, "playlist is required");
        }
        apply(p, b.playlist);
        return playlist(p, true);
    }

    private void apply(Playlist p, PlaylistBody.Fields f) {
        if (f.title != null) {
            p.title = f.title;
        }
        if (f.description != null) {
            p.description = f.description;
        }
        if (f.sharing != null) {
            p.sharing = f.sharing;
        }
        if (f.tracks != null) {
            p.tracks = new ArrayList<>();
            for (PlaylistBody.Id t : f.tracks) {
                if (findTrack(t.id) == null) {
                    throw new Failure(422, "no track " + t.id);
                }
                p.tracks.add(t.id);
            }
        }
    }

    private Object deletePlaylist(long id) {
        Playlist p = playlist(id);
        if (p.user != library.me) {
            throw new Failure(403, "not your playlist");
        }
        library.playlists.remove(p);
        library.likedPlaylists.remove(id);
        return DeviceStandIn.obj("status", "200 - OK");
    }

    private Object deleteTrack(long id) {
        Track t = findTrack(id);
        if (t == null) {
            throw new Failure(404, "no track " + id);
        }
        if (t.user != library.me) {
            throw new Failure(403, "not your track");
        }
        library.tracks.remove(t);
        library.likedTracks.remove(id);
        for (Playlist p : library.playlists) {
            p.tracks.remove(id);
        }
        return DeviceStandIn.obj("status", "200 - OK");
    }

    private Object comments(long trackId, Map<String, String> q) {
        if (findTrack(trackId) == null) {
            throw new Failure(404, "no track " + trackId);
        }
        List<Object> list = new ArrayList<>();
        for (Comment c : library.comments) {
            if (c.track == trackId) {
                list.add(comment(c));
            }
        }
        return page(list, q, "/tracks/" + trackId + "/comments");
    }

    private Object addComment(long trackId, String body) {
        if (findTrack(trackId) == null) {
            throw new Failure(404, "no track " + trackId);
        }
        JsonObject json = gson.fromJson(body, JsonObject.class);
        JsonObject c = json == null ? null : json.getAsJsonObject("comment");
        if (c == null || !c.has("body") || c.get("body").getAsString().trim().isEmpty()) {
            throw new Failure(422, "body is required");
        }
        Comment comment = new Comment();
        comment.id = nextId++;
        comment.track = trackId;
        comment.user = library.me;
        comment.body = c.get("body").getAsString();
        comment.timestamp = c.has("timestamp") ? c.get("timestamp").getAsLong() : 0;
        comment.createdAt = "2026/12/14 12:00:00 +0000";
        library.comments.add(comment);
        return comment(comment);
    }

    private Map<String, Object> comment(Comment c) {
        return DeviceStandIn.obj("kind", "comment", "id", c.id, "body", c.body, "timestamp", c.timestamp,
                "created_at", c.createdAt, "track_id", c.track, "user", miniUser(c.user));
    }

    // ---- soundcloud-library.json ------------------------------------------------------------

    static class Library {
        String clientId, clientSecret, redirectUri, code, token, refreshToken;
        long me;
        List<User> users;
        List<Track> tracks;
        List<Playlist> playlists;
        List<Long> likedTracks;
        List<Long> likedPlaylists;
        List<Comment> comments;
    }

    static class User {
        long id;
        String username;
        List<Long> followings;
        List<Long> followers;
    }

    static class Track {
        long id;
        String title;
        long user;
        int duration;
        String genre;
    }

    static class Playlist {
        long id;
        String title;
        String description = "";
        long user;
        String sharing = "public";
        List<Long> tracks = new ArrayList<>();
    }

    static class Comment {
        long id, track, user, timestamp;
        String body;
        @SerializedName("created_at")
        String createdAt;
    }

    static class PlaylistBody {
        Fields playlist;

        static class Fields {
            String title, description, sharing;
            List<Id> tracks;
        }

        static class Id {
            long id;
        }
    }
}
