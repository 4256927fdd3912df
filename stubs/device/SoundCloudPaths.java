/* SoundCloud paths of the device stand-in (see DeviceStandIn): the device plays SoundCloud with the
 * login the app hands it. Answers come from device-data.json's services.soundcloud (the login the
 * device holds, the SoundCloud host it asks) and, for what a list holds, from SoundCloud itself:
 * play and queue calls ask the SoundCloud host (SoundCloudServerStandIn in tests) with the held
 * token which tracks a playlist, a user, the user's own or liked tracks are, as the device does.
 * Play, queue and local-playlist calls change what getState / getPlayQueue and localPlaylist()
 * report. The paths shared with other services (login info, login, favour) answer for tag
 * "soundcloud" and hand any other tag on to the handler registered before. Without a login the
 * device answers status 201 (no token) and refuses to play. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SoundCloudPaths {

    private static final Map<DeviceStandIn, SoundCloudPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final String TAG = "soundcloud";
    private static final int PLAY_TYPE_ONLINE = 16;   // MusicState's playType of online music
    private static final int SOURCE_SOUNDCLOUD = 22;  // Music.isSoundCloudMusic()
    /** playSoundCloudMusic / addAll's list codes: 0 one found track, 1 a playlist, 2 my tracks, 3 liked tracks, 4 a user's tracks. */
    private static final int LIST_SEARCH = 0, LIST_PLAYLIST = 1, LIST_MINE = 2, LIST_LIKED = 3, LIST_USER = 4;
    /** The queue calls' modes: 0 play now, 1 play next, 2 at the end of the queue, 4 into a local playlist. */
    private static final int MODE_NOW = 0, MODE_NEXT = 1, MODE_END = 2, MODE_LOCAL = 4;

    private final DeviceStandIn d;
    private final JsonObject sample;
    private final Gson gson = new Gson();
    /** The SoundCloud tracks the device plays, in queue order (SoundCloud's JSON), and which one plays. */
    private final List<JsonObject> queue = new ArrayList<>();
    private int playing = -1;
    /** Local playlist id -> the SoundCloud track ids added to it. */
    private final Map<Integer, List<String>> localPlaylists = new LinkedHashMap<>();
    /** "name query" of each SoundCloud call the app made, in order. */
    private final List<String> calls = new ArrayList<>();

    private SoundCloudPaths(DeviceStandIn d) {
        this.d = d;
        this.sample = d.service(TAG);
    }

    static void register(DeviceStandIn d) {
        SoundCloudPaths p = new SoundCloudPaths(d);
        INSTANCES.put(d, p);
        // shared with other services, told apart by tag
        p.shared("getMusicServicePlatformLoginInfo", (q, ex) -> p.loginInfo());
        p.shared("loginMusicServicePlatform", (q, ex) -> p.login(SonyPaths.params(q, ex).get("loginJson")));
        p.shared("favorMusicServiceMusic", (q, ex) -> p.favor(q.get("songId"), Boolean.parseBoolean(q.get("favor"))));
        // SoundCloud's own
        d.music("playSoundCloudMusic", (q, ex) -> p.play(q));
        d.music("addSoundMusicToLocalPlaylist", (q, ex) -> p.addOne(q));
        d.music("addAllSoundMusicToLocalPlaylist", (q, ex) -> p.addAll(q));
    }

    /** The SoundCloud side of a started stand-in. */
    public static SoundCloudPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** For tests: the SoundCloud host the device asks (SoundCloudServerStandIn.baseUrl()). */
    public synchronized void setApiHost(String host) {
        sample.addProperty("apiHost", host);
    }

    /** The access token the device holds, or null while it holds no login. */
    public synchronized String token() {
        JsonObject login = login();
        return login == null ? null : login.get("access_token").getAsString();
    }

    /** For tests: the device holds this login (the token JSON the account server gave). */
    public synchronized void setLogin(String tokenJson) {
        sample.add("login", gson.fromJson(tokenJson, JsonObject.class));
    }

    /** The SoundCloud track ids the device queues, in order. */
    public synchronized List<String> queue() {
        List<String> ids = new ArrayList<>();
        for (JsonObject t : queue) {
            ids.add(t.get("id").getAsString());
        }
        return ids;
    }

    /** The SoundCloud track ids added to the device's local playlist id. */
    public synchronized List<String> localPlaylist(int id) {
        List<String> ids = localPlaylists.get(id);
        return ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    /** "path query" of each SoundCloud path the app called, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** Puts the handler under name for tag == "soundcloud"; other tags go to the one before. */
    private void shared(String name, DeviceStandIn.Handler handler) {
        for (String prefix : new String[]{"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"}) {
            DeviceStandIn.Handler before = d.paths.get(prefix + name);
            d.paths.put(prefix + name, (q, ex) -> {
                if (TAG.equals(q.get("tag"))) {
                    return handler.handle(q, ex);
                }
                if (before != null) {
                    return before.handle(q, ex);
                }
                throw new DeviceStandIn.BadRequest("unknown service " + q.get("tag"));
            });
        }
    }

    // ---- login --------------------------------------------------------------------------------

    private JsonObject login() {
        JsonElement login = sample.get("login");
        return login == null || login.isJsonNull() ? null : login.getAsJsonObject();
    }

    private synchronized Object loginInfo() {
        calls.add("getMusicServicePlatformLoginInfo");
        JsonObject login = login();
        if (login == null) {
            return DeviceStandIn.obj("status", 201, "msg", "not signed in to SoundCloud");
        }
        return DeviceStandIn.obj("status", 200, "data", login);
    }

    /** The app hands the device its token JSON, or "logout". */
    private synchronized Object login(String loginJson) {
        calls.add("loginMusicServicePlatform " + loginJson);
        if ("logout".equals(loginJson)) {
            sample.add("login", null);
            queue.clear();
            playing = -1;
            return DeviceStandIn.ok();
        }
        JsonObject token;
        try {
            token = gson.fromJson(loginJson, JsonObject.class);
        } catch (RuntimeException e) {
            throw new DeviceStandIn.BadRequest("loginJson is no token: " + loginJson);
        }
        if (token == null || !token.has("access_token") || token.get("access_token").getAsString().isEmpty()) {
            throw new DeviceStandIn.BadRequest("loginJson holds no access_token");
        }
        sample.add("login", token);
        return DeviceStandIn.ok();
    }

    // ---- asking SoundCloud --------------------------------------------------------------------

    /** One SoundCloud API call with the held token; its JSON answer. */
    private JsonElement api(String method, String path) {
        JsonObject login = login();
        if (login == null) {
            throw new DeviceStandIn.BadRequest("not signed in to SoundCloud");
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(sample.get("apiHost").getAsString() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + login.get("access_token").getAsString());
            c.setRequestProperty("Accept", "application/json");
            int code = c.getResponseCode();
            if (code != 200) {
                throw new DeviceStandIn.BadRequest("SoundCloud answered " + code + " for " + path);
            }
            try (InputStream in = c.getInputStream()) {
                return gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonElement.class);
            }
        } catch (IOException e) {
            throw new DeviceStandIn.BadRequest("SoundCloud not reached: " + e);
        }
    }

    /** The tracks of a list, all pages. */
    private List<JsonObject> listTracks(int list, String itemId, String trackId) {
        String path;
        switch (list) {
            case LIST_SEARCH:
                return Collections.singletonList(api("GET", "/tracks/" + number(trackId)).getAsJsonObject());
            case LIST_PLAYLIST:
                path = "/playlists/" + number(itemId) + "/tracks";
                break;
            case LIST_MINE:
                path = "/me/tracks";
                break;
            case LIST_LIKED:
                path = "/me/likes/tracks";
                break;
            case LIST_USER:
                path = "/users/" + number(itemId) + "/tracks";
                break;
            default:
                throw new DeviceStandIn.BadRequest("unknown list " + list);
        }
        List<JsonObject> tracks = new ArrayList<>();
        String next = path + "?linked_partitioning=true&limit=200";
        while (next != null) {
            JsonObject page = api("GET", next).getAsJsonObject();
            for (JsonElement e : page.getAsJsonArray("collection")) {
                tracks.add(e.getAsJsonObject());
            }
            JsonElement href = page.get("next_href");
            next = href == null || href.isJsonNull() ? null : href.getAsString().replace(sample.get("apiHost").getAsString(), "");
        }
        return tracks;
    }

    private static String number(String id) {
        if (id == null || !id.matches("\\d+")) {
            throw new DeviceStandIn.BadRequest("not an id: " + id);
        }
        return id;
    }

    // ---- play and queue -----------------------------------------------------------------------

    private synchronized Object play(Map<String, String> q) {
        calls.add("playSoundCloudMusic " + new java.util.TreeMap<>(q));
        String trackId = q.get("trackId");
        List<JsonObject> tracks = listTracks(DeviceStandIn.intParam(q, "mode"), q.get("itemId"), trackId);
        int index = indexOf(tracks, trackId);
        if (index < 0) {
            throw new DeviceStandIn.BadRequest("track " + trackId + " is not in the list");
        }
        queue.clear();
        queue.addAll(tracks);
        playing = index;
        report();
        return DeviceStandIn.ok();
    }

    private synchronized Object addOne(Map<String, String> q) {
        calls.add("addSoundMusicToLocalPlaylist " + new java.util.TreeMap<>(q));
        String trackId = q.get("trackId");
        JsonObject track = api("GET", "/tracks/" + number(trackId)).getAsJsonObject();
        return add(Collections.singletonList(track), DeviceStandIn.intParam(q, "mode"), DeviceStandIn.intParam(q, "playlistId"));
    }

    private synchronized Object addAll(Map<String, String> q) {
        calls.add("addAllSoundMusicToLocalPlaylist " + new java.util.TreeMap<>(q));
        int list = DeviceStandIn.intParam(q, "type");
        if (list == LIST_SEARCH) {
            throw new DeviceStandIn.BadRequest("a search result is no list");
        }
        List<JsonObject> tracks = listTracks(list, q.get("itemId"), null);
        if (tracks.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no tracks in the list");
        }
        return add(tracks, DeviceStandIn.intParam(q, "mode"), DeviceStandIn.intParam(q, "playlistId"));
    }

    private Object add(List<JsonObject> tracks, int mode, int playlistId) {
        switch (mode) {
            case MODE_NOW:
                queue.addAll(playing + 1, tracks);
                playing++;
                break;
            case MODE_NEXT:
                queue.addAll(playing + 1, tracks);
                if (playing < 0) {
                    playing = 0;
                }
                break;
            case MODE_END:
                queue.addAll(tracks);
                if (playing < 0) {
                    playing = 0;
                }
                break;
            case MODE_LOCAL:
                if (!localPlaylistIds().contains(playlistId)) {
                    throw new DeviceStandIn.BadRequest("no local playlist " + playlistId);
                }
                List<String> ids = localPlaylists.computeIfAbsent(playlistId, k -> new ArrayList<>());
                for (JsonObject t : tracks) {
                    ids.add(t.get("id").getAsString());
                }
                return DeviceStandIn.ok();
            default:
                throw new DeviceStandIn.BadRequest("unknown mode " + mode);
        }
        report();
        return DeviceStandIn.ok();
    }

    /** The ids of the device's own playlists (what its getSongListsV2 lists). */
    @SuppressWarnings("unchecked")
    private List<Integer> localPlaylistIds() {
        Object lists = d.paths.get("/ZidooMusicControl/v2/getSongListsV2")
                .handle(DeviceStandIn.query("start=0&count=1000&sort=0"), null);
        List<Integer> ids = new ArrayList<>();
        for (Object o : (List<Object>) lists) {
            ids.add(((Number) ((Map<String, Object>) o).get("id")).intValue());
        }
        return ids;
    }

    private Object favor(String songId, boolean favor) {
        synchronized (this) {
            calls.add("favorMusicServiceMusic " + songId + " " + favor);
        }
        api(favor ? "POST" : "DELETE", "/likes/tracks/" + number(songId));
        return DeviceStandIn.ok();
    }

    private static int indexOf(List<JsonObject> tracks, String trackId) {
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).get("id").getAsString().equals(trackId)) {
                return i;
            }
        }
        return -1;
    }

    /** The device reports its SoundCloud queue as what it plays (Music's fields, sourceType 22). */
    private void report() {
        List<Map<String, Object>> songs = new ArrayList<>();
        for (JsonObject t : queue) {
            JsonObject user = t.getAsJsonObject("user");
            songs.add(DeviceStandIn.obj("id", songs.size() + 1, "title", t.get("title").getAsString(),
                    "artist", user == null ? "" : user.get("username").getAsString(), "album", "SoundCloud",
                    "duration", t.get("duration").getAsInt(), "sourceType", SOURCE_SOUNDCLOUD,
                    "soundCloudMusicId", t.get("id").getAsString()));
        }
        d.playOnline(PLAY_TYPE_ONLINE, songs, playing);
    }
}
