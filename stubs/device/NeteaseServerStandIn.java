/* Stand-in for Netease Cloud Music's open API (openapi.music.163.com) and its sign-in page
 * (music.163.com/st/platform/oauth/authorize), hosts no run or test may reach: a small HTTP server
 * on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, answering the paths the Netease screens
 * call through NeteaseApi (its host setting, setApiHost, points here; setAuthUrl points the sign-in
 * page at /oauth/authorize) from the sample catalogue in /device/netease-api.json, in the shape of
 * the app's ApiResult ({code, message, data}) and beans. The app sends its fields as a form body and
 * adds appId and accessToken to the query (BaseInterceptor); the user's own paths (profile, created,
 * collected and liked-songs playlists, collected albums, followed artists, recently played songs and
 * episodes, collect / uncollect, podcast subscriptions) need the access
 * token the sign-in gave, else code 401. Signing in: the sign-in page is a plain page whose only
 * link goes to the redirect address with ?code=<sample code>; /openapi/music/basic/oauth2/login/
 * token/get turns that code into the sample tokens (another code: 400). A sign-in QR code
 * (user/oauth2/qrcodekey/get) reports waiting, scanned, then confirmed with the sample tokens, one
 * step per status query; an unknown key reports 800 (expired). Searches keep the items
 * whose name holds the keyword (ignoring case); an artist's page reads its songs and albums; a
 * podcast's episodes come newest first unless asc; collecting or uncollecting a playlist or an
 * album and subscribing to a podcast change what later reads report. The podcasts' categories
 * (first and second level, with their podcasts) come from the podcasts' own; the user's collected
 * podcasts are those subscribed to. An unknown path answers 404 and a line on System.err.
 * Tests: new NeteaseServerStandIn().start(0), baseUrl(), requests(), stop(). By hand: main [port],
 * default 52163.
 */
package device;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NeteaseServerStandIn {

    public static final int DEFAULT_PORT = 52163;

    /** The sample file. */
    static class Sample {
        String clientId;
        Map<String, String> login;
        Map<String, Object> profile;
        List<Map<String, Object>> artists, albums, songs, playlists, podcasts, voices;
        List<String> topList, recommendPlaylists, daily, created, subscribed, subscribedAlbums, followedArtists, hotWords, recentlyPlayed;
        Map<String, List<Map<String, Object>>> hotComments;
        List<String> radar, playlistTags, dolby;
        List<Long> recommendPodcasts, subscribedPodcasts, recentlyPlayedVoices;
        List<Map<String, Object>> hifiZone, scenes;
    }

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    final Sample sample = load();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Sign-in QR codes by key, each with the status it last reported. */
    private final Map<String, Integer> qrCodes = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        NeteaseServerStandIn s = new NeteaseServerStandIn().start(port);
        System.out.println("Netease open API stand-in at " + s.baseUrl() + " (Ctrl-C stops it)");
    }

    static Sample load() {
        return DeviceStandIn.readJson("/device/netease-api.json", Sample.class);
    }

    public NeteaseServerStandIn start(int port) throws IOException {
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

    /** The sign-in page's address (NeteaseApi.setAuthUrl). */
    public String authUrl() {
        return baseUrl() + "/oauth/authorize";
    }

    /** The requests so far: each path with its query and, after it, its form fields (for tests). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = DeviceStandIn.query(ex.getRequestURI().getRawQuery());
        String form = readBody(ex);
        q.putAll(DeviceStandIn.query(form));
        String uri = ex.getRequestURI().toString();
        requests.add(form.isEmpty() ? uri : uri + (uri.contains("?") ? "&" : "?") + form);
        if (path.equals("/oauth/authorize")) {
            String redirect = q.getOrDefault("redirectUrl", "");
            String page = "<html><body><h3>Netease Cloud Music sign-in (stand-in)</h3><a id=\"signin\" href=\""
                    + redirect + "?code=" + sample.login.get("code") + "\">Sign in as " + sample.profile.get("nickname")
                    + "</a></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        int code = 200;
        Object body;
        try {
            Object data = answer(path, q);
            if (data == null) {
                System.err.println("NeteaseServerStandIn: no handler for " + path + " -> 404");
                throw new Failure(404, "no such path: " + path);
            }
            body = DeviceStandIn.obj("code", 200, "message", "success", "data", data);
        } catch (Failure f) {
            code = f.code == 404 ? 404 : 200;
            body = DeviceStandIn.obj("code", f.code, "message", f.getMessage());
        }
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> q) {
        String p = path.startsWith("/openapi/music/basic/") ? path.substring("/openapi/music/basic/".length()) : path;
        switch (p) {
            case "oauth2/login/token/get":
                if (!sample.login.get("code").equals(q.get("code"))) {
                    throw new Failure(400, "bad code");
                }
                return DeviceStandIn.obj("accessToken", sample.login.get("accessToken"), "refreshToken", sample.login.get("refreshToken"));
            case "user/oauth2/qrcodekey/get": {
                // a sign-in QR code (NeteaseLoginActivity): its address is only drawn, never fetched
                String key = "nt-qr-" + (qrCodes.size() + 1);
                qrCodes.put(key, 800);
                return DeviceStandIn.obj("qrCodeUrl", baseUrl() + "/oauth/qrcode?uniKey=" + key, "uniKey", key);
            }
            case "user/oauth2/qrcodekey/status/get": {
                // each query finds the code one step on: 801 waiting, 802 scanned, 803 confirmed (with the tokens)
                Integer status = qrCodes.get(q.get("uniKey"));
                if (status == null) {
                    return DeviceStandIn.obj("status", 800);
                }
                status = Math.min(status + 1, 803);
                qrCodes.put(q.get("uniKey"), status);
                return status < 803 ? DeviceStandIn.obj("status", status)
                        : DeviceStandIn.obj("status", status, "accessToken", DeviceStandIn.obj("accessToken", sample.login.get("accessToken"),
                        "refreshToken", sample.login.get("refreshToken")));
            }
            case "toplist/get/v2":
                return playlists(sample.topList);
            case "recommend/playlist/get/v2":
                return records(playlists(sample.recommendPlaylists), q);
            case "recommend/songlist/get/v2":
                return songs(sample.daily);
            case "recommend/songlist/cover/get":
                return DeviceStandIn.obj("imgUrl", "");
            case "playlist/detail/get/v2":
                return playlist(q.get("playlistId"));
            case "playlist/song/list/get/v3":
                return page(songs(trackIds(playlistRecord(q.get("playlistId")))), q);
            case "album/detail/get/v2":
                return album(q.get("albumId"));
            case "album/song/list/get/v2":
                return songs(trackIds(record(sample.albums, q.get("albumId"), "album")));
            case "artist/detail/get/v2":
                return record(sample.artists, q.get("artistId"), "artist");
            case "artists/song/list/get":
                return page(songs(songsOf(q.get("artistId"))), q);
            case "artists/album/list/bytype/get/v3": {
                record(sample.artists, q.get("artistId"), "artist");
                List<Object> albums = new ArrayList<>();
                for (Map<String, Object> a : sample.albums) {
                    if (((List<?>) a.get("artistIds")).contains(q.get("artistId"))) {
                        albums.add(album((String) a.get("id")));
                    }
                }
                return DeviceStandIn.obj("records", page(albums, q), "hasMore", false);
            }
            case "/openapi/music/comment/get-best-comments-by-song":
                record(sample.songs, q.get("songId"), "song");
                return DeviceStandIn.obj("comments", sample.hotComments.getOrDefault(q.get("songId"), new ArrayList<>()));
            case "/openapi/voice/get/voicelist": {
                List<Object> list = new ArrayList<>();
                for (String id : q.getOrDefault("ids", "").replaceAll("[\\[\\] ]", "").split(",")) {
                    list.add(podcast(id));
                }
                return DeviceStandIn.obj("list", list);
            }
            case "/openapi/voice/list": {
                String id = String.valueOf(((Number) podcast(q.get("id")).get("id")).longValue());
                List<Object> voices = new ArrayList<>();
                for (Map<String, Object> v : sample.voices) {
                    if (String.valueOf(((Number) v.get("podcastId")).longValue()).equals(id)) {
                        voices.add(v);
                    }
                }
                // newest first, unless asc
                voices.sort((a, b) -> Double.compare(((Number) ((Map<?, ?>) a).get("createTime")).doubleValue(),
                        ((Number) ((Map<?, ?>) b).get("createTime")).doubleValue()));
                if (!"true".equals(q.get("asc"))) {
                    Collections.reverse(voices);
                }
                List<Object> page = page(voices, q);
                return DeviceStandIn.obj("records", page, "count", voices.size(),
                        "hasMore", number(q, "offset", 0) + page.size() < voices.size());
            }
            case "/openapi/voice/similar": {
                Object self = podcast(q.get("id")).get("id");
                List<Object> others = new ArrayList<>();
                for (Map<String, Object> other : sample.podcasts) {
                    if (!other.get("id").equals(self)) {
                        others.add(other);
                    }
                }
                return others;
            }
            case "song/detail/get/v2":
                return song(q.get("songId"));
            case "playlist/radar/get":
                return playlists(sample.radar);
            case "playlist/tag/get/v2": {
                List<Object> tags = new ArrayList<>();
                for (String t : sample.playlistTags) {
                    tags.add(DeviceStandIn.obj("name", t));
                }
                return tags;
            }
            case "playlist/oftag/get/v2": {
                List<Object> tagged = new ArrayList<>();
                for (Map<String, Object> item : sample.playlists) {
                    if (item.get("tags") != null && ((List<?>) item.get("tags")).contains(q.get("tag"))) {
                        tagged.add(playlist((String) item.get("id")));
                    }
                }
                List<Object> page = page(tagged, q);
                return DeviceStandIn.obj("records", page, "hasMore", number(q, "offset", 0) + page.size() < tagged.size());
            }
            case "hifi/zone/get": {
                // modules of the Hi-Fi zone: each a title and resources of one type (SONG, PLAYLIST, ALBUM)
                List<Object> modules = new ArrayList<>();
                for (Map<String, Object> m : sample.hifiZone) {
                    String type = (String) m.get("resourceType");
                    List<Object> resources = new ArrayList<>();
                    for (Object id : (List<?>) m.get("ids")) {
                        Object res = type.equals("SONG") ? song((String) id) : type.equals("ALBUM") ? album((String) id) : playlist((String) id);
                        resources.add(DeviceStandIn.obj("resourceType", type, "res", res));
                    }
                    modules.add(DeviceStandIn.obj("title", m.get("title"), "resources", resources));
                }
                return DeviceStandIn.obj("moduleBaseInfos", modules);
            }
            case "dolby/list/get/v2":
                return DeviceStandIn.obj("records", songs(sample.dolby));
            case "/openapi/podcast/recommend/guess/like/radio/list": {
                List<Object> podcasts = new ArrayList<>();
                for (Long id : sample.recommendPodcasts) {
                    podcasts.add(podcast(String.valueOf(id)));
                }
                return page(podcasts, q);
            }
            case "/openapi/voice/category/top":
                // the podcasts' categories, first level
                return categories(null);
            case "/openapi/voice/category/second":
                return categories(q.get("parentId"));
            case "/openapi/voice/category/voice": {
                // the podcasts of a category: categoryType 1 the first level, 2 the second (under its first)
                int id = number(q, "categoryId", 0);
                boolean second = "2".equals(q.get("categoryType"));
                String parent = categoryName(categories(null), second ? id / 100 : id);
                String name = second ? categoryName(categories(String.valueOf(id / 100)), id) : null;
                List<Object> podcasts = new ArrayList<>();
                for (Map<String, Object> podcast : sample.podcasts) {
                    if (podcast.get("category").equals(parent) && (!second || podcast.get("secondCategory").equals(name))) {
                        podcasts.add(podcast(String.valueOf(((Number) podcast.get("id")).longValue())));
                    }
                }
                return DeviceStandIn.obj("list", page(podcasts, q));
            }
            case "/openapi/podcast/scene/fm/list": {
                List<Object> scenes = new ArrayList<>();
                for (Map<String, Object> scene : sample.scenes) {
                    scenes.add(DeviceStandIn.obj("sceneId", scene.get("sceneId"), "sceneName", scene.get("sceneName")));
                }
                return scenes;
            }
            case "/openapi/podcast/scene/fm/voice/list":
                for (Map<String, Object> scene : sample.scenes) {
                    if (scene.get("sceneId").equals(q.get("sceneId"))) {
                        return voices((List<?>) scene.get("voiceIds"));
                    }
                }
                throw new Failure(404, "no scene " + q.get("sceneId"));
            case "search/hot/keyword/get/v2": {
                List<Object> words = new ArrayList<>();
                for (String w : sample.hotWords) {
                    words.add(DeviceStandIn.obj("keyword", w));
                }
                return words;
            }
            case "search/song/get/v3":
                return records(matching(songs(ids(sample.songs)), q.get("keyword")), q);
            case "search/playlist/get/v2":
                return records(matching(playlists(ids(sample.playlists)), q.get("keyword")), q);
            case "search/album/get/v2": {
                List<Object> albums = new ArrayList<>();
                for (String id : ids(sample.albums)) {
                    albums.add(album(id));
                }
                return records(matching(albums, q.get("keyword")), q);
            }
            case "search/artist/get/v2":
                return records(matching(new ArrayList<>(sample.artists), q.get("keyword")), q);
            case "search/voicelist/get": {
                List<Object> found = matching(new ArrayList<>(sample.podcasts), q.get("keyword"));
                List<Object> page = page(found, q);
                return DeviceStandIn.obj("records", page, "hasMore", number(q, "offset", 0) + page.size() < found.size());
            }
            case "search/voice/get":
                return records(matching(new ArrayList<>(sample.voices), q.get("keyword")), q);
            case "search/suggest/keyword/get/v2": {
                // the hot words that hold the keyword
                List<Object> words = new ArrayList<>();
                for (String w : sample.hotWords) {
                    words.add(DeviceStandIn.obj("name", w, "keyword", w));
                }
                return DeviceStandIn.obj("suggests", matching(words, q.get("keyword")), "recs", new ArrayList<>());
            }
            default:
                break;
        }
        // the user's own
        switch (p) {
            case "user/profile/get/v2":
                signedIn(q);
                return sample.profile;
            case "song/play/record/list":
                signedIn(q);
                return DeviceStandIn.obj("songListVo", songs(sample.recentlyPlayed));
            case "/openapi/voice/play/record/list":
                signedIn(q);
                return DeviceStandIn.obj("programs", voices(sample.recentlyPlayedVoices));
            case "playlist/star/get/v2":
                // the user's liked songs: the created playlist of special type 5
                signedIn(q);
                for (String id : sample.created) {
                    Object special = playlistRecord(id).get("specialType");
                    if (special != null && ((Number) special).intValue() == 5) {
                        return playlist(id);
                    }
                }
                throw new Failure(404, "no liked songs playlist");
            case "album/sub":
            case "album/unsub":
                signedIn(q);
                album(q.get("albumId"));
                sample.subscribedAlbums.remove(q.get("albumId"));
                if (p.equals("album/sub")) {
                    sample.subscribedAlbums.add(0, q.get("albumId"));
                }
                return "ok";
            case "/openapi/podcast/subscribe":
            case "/openapi/podcast/unsubscribe": {
                signedIn(q);
                Long id = ((Number) podcast(q.get("radioId")).get("id")).longValue();
                sample.subscribedPodcasts.remove(id);
                if (p.equals("/openapi/podcast/subscribe")) {
                    sample.subscribedPodcasts.add(0, id);
                }
                return true;
            }
            case "/openapi/podcast/fallspage/my/collect": {
                // the podcasts the user subscribed to, a page after the cursor (the last id of the one before)
                signedIn(q);
                List<Long> ids = sample.subscribedPodcasts;
                int from = ids.indexOf(q.get("cursor") == null || q.get("cursor").isEmpty() ? null : Long.valueOf(q.get("cursor"))) + 1;
                List<Object> podcasts = new ArrayList<>();
                for (Long id : ids.subList(from, Math.min(ids.size(), from + number(q, "limit", ids.size())))) {
                    podcasts.add(podcast(String.valueOf(id)));
                }
                return DeviceStandIn.obj("records", podcasts, "hasMore", from + podcasts.size() < ids.size(),
                        "cursor", podcasts.isEmpty() ? "" : String.valueOf(ids.get(from + podcasts.size() - 1)));
            }
            case "playlist/created/get/v2":
                signedIn(q);
                return records(playlists(sample.created), q);
            case "playlist/subed/get/v2":
                signedIn(q);
                return records(playlists(sample.subscribed), q);
            case "playlist/sub/v2":
                signedIn(q);
                playlistRecord(q.get("id"));
                if (!sample.subscribed.contains(q.get("id"))) {
                    sample.subscribed.add(0, q.get("id"));
                }
                return true;
            case "playlist/unsub/v2":
                signedIn(q);
                sample.subscribed.remove(q.get("id"));
                return true;
            case "album/subed/get/v2": {
                signedIn(q);
                List<Object> albums = new ArrayList<>();
                for (String id : sample.subscribedAlbums) {
                    albums.add(album(id));
                }
                return records(albums, q);
            }
            case "artist/subed/get/v2": {
                signedIn(q);
                List<Object> artists = new ArrayList<>();
                for (String id : sample.followedArtists) {
                    artists.add(record(sample.artists, id, "artist"));
                }
                return records(artists, q);
            }
            default:
                return null;
        }
    }

    private void signedIn(Map<String, String> q) {
        if (!sample.login.get("accessToken").equals(q.get("accessToken"))) {
            throw new Failure(401, "not signed in");
        }
    }

    // ---- the catalogue in the app's bean shapes ---------------------------------------------

    static List<String> ids(List<Map<String, Object>> items) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> item : items) {
            ids.add((String) item.get("id"));
        }
        return ids;
    }

    static Map<String, Object> record(List<Map<String, Object>> items, String id, String what) {
        for (Map<String, Object> item : items) {
            if (item.get("id").equals(id)) {
                return item;
            }
        }
        throw new Failure(404, "no " + what + " " + id);
    }

    Map<String, Object> playlistRecord(String id) {
        return record(sample.playlists, id, "playlist");
    }

    /** A podcast by its id (the app sends it as a number), with whether the user subscribed to it. */
    Map<String, Object> podcast(String id) {
        for (Map<String, Object> p : sample.podcasts) {
            long own = ((Number) p.get("id")).longValue();
            if (String.valueOf(own).equals(id)) {
                Map<String, Object> podcast = new LinkedHashMap<>(p);
                podcast.put("subscribe", sample.subscribedPodcasts.contains(own));
                return podcast;
            }
        }
        throw new Failure(404, "no podcast " + id);
    }

    /** The name of the category with this id in a list that categories() gave, or null. */
    static String categoryName(List<Object> categories, int id) {
        for (Object c : categories) {
            if (((Number) ((Map<?, ?>) c).get("id")).intValue() == id) {
                return (String) ((Map<?, ?>) c).get("name");
            }
        }
        return null;
    }

    /**
     * The podcasts' categories as PodcastCategoryTag reads them, in the order the podcasts name them:
     * the first level (parent null) numbered from 1, the second level of category n numbered n*100+1 on.
     */
    List<Object> categories(String parent) {
        List<String> first = new ArrayList<>(), names = new ArrayList<>();
        for (Map<String, Object> p : sample.podcasts) {
            if (!first.contains((String) p.get("category"))) {
                first.add((String) p.get("category"));
            }
        }
        for (Map<String, Object> p : sample.podcasts) {
            String name = parent == null ? (String) p.get("category")
                    : String.valueOf(first.indexOf((String) p.get("category")) + 1).equals(parent) ? (String) p.get("secondCategory") : "";
            if (!name.isEmpty() && !names.contains(name)) {
                names.add(name);
            }
        }
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            tags.add(DeviceStandIn.obj("id", (parent == null ? 0 : Long.parseLong(parent) * 100) + i + 1, "name", names.get(i)));
        }
        return tags;
    }

    /** Episodes by their ids, as VoiceVO reads them. */
    List<Object> voices(List<?> ids) {
        List<Object> list = new ArrayList<>();
        for (Object id : ids) {
            for (Map<String, Object> v : sample.voices) {
                if (((Number) v.get("id")).longValue() == ((Number) id).longValue()) {
                    list.add(v);
                }
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static List<String> trackIds(Map<String, Object> item) {
        return (List<String>) item.get("trackIds");
    }

    /** A playlist as the Playlist bean reads it (subed: whether the user collected it). */
    Map<String, Object> playlist(String id) {
        Map<String, Object> p = new LinkedHashMap<>(playlistRecord(id));
        p.remove("trackIds");
        p.put("trackCount", trackIds(playlistRecord(id)).size());
        p.put("subed", sample.subscribed.contains(id));
        return p;
    }

    List<Object> playlists(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            list.add(playlist(id));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    List<Object> artistsOf(Map<String, Object> item) {
        List<Object> list = new ArrayList<>();
        for (String id : (List<String>) item.get("artistIds")) {
            list.add(record(sample.artists, id, "artist"));
        }
        return list;
    }

    Map<String, Object> album(String id) {
        Map<String, Object> a = new LinkedHashMap<>(record(sample.albums, id, "album"));
        a.put("artists", artistsOf(a));
        a.remove("artistIds");
        a.remove("trackIds");
        a.put("subed", sample.subscribedAlbums.contains(id));
        return a;
    }

    /** A song as MusicInfo reads it: playable unless the sample says playFlag false. */
    Map<String, Object> song(String id) {
        Map<String, Object> s = new LinkedHashMap<>(record(sample.songs, id, "song"));
        List<Object> artists = artistsOf(s);
        s.remove("artistIds");
        s.put("artists", artists);
        String albumId = (String) s.remove("albumId");
        if (albumId != null && !albumId.isEmpty()) {
            Map<String, Object> album = record(sample.albums, albumId, "album");
            s.put("album", DeviceStandIn.obj("id", albumId, "name", album.get("name"), "coverImgUrl", album.get("coverImgUrl")));
            s.put("albumName", album.get("name"));
            s.put("albumId", albumId);
        }
        s.putIfAbsent("playFlag", true);
        s.put("visible", true);
        return s;
    }

    /** An artist's songs, in catalogue order. */
    List<String> songsOf(String artistId) {
        record(sample.artists, artistId, "artist");
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> song : sample.songs) {
            if (((List<?>) song.get("artistIds")).contains(artistId)) {
                ids.add((String) song.get("id"));
            }
        }
        return ids;
    }

    List<Object> songs(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            list.add(song(id));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> matching(List<Object> items, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new Failure(400, "keyword is empty");
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Object item : items) {
            Object name = ((Map<String, Object>) item).get("name");
            if (name != null && name.toString().toLowerCase(Locale.ROOT).contains(k)) {
                found.add(item);
            }
        }
        return found;
    }

    private static List<Object> page(List<Object> items, Map<String, String> q) {
        int offset = number(q, "offset", 0);
        int limit = number(q, "limit", items.size());
        int from = Math.min(offset, items.size());
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
    }

    /** One page as MultiPlaylists / MultiAlbumList / SearchArtistsResult read it. */
    private static Object records(List<Object> items, Map<String, String> q) {
        return DeviceStandIn.obj("records", page(items, q), "recordCount", items.size());
    }

    private static int number(Map<String, String> q, String key, int otherwise) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) {
            return otherwise;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Failure(400, "bad " + key + ": " + v);
        }
    }
}
