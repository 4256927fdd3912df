/* Spreaker paths of the device stand-in (see DeviceStandIn): the device holds the Spreaker login
 * and plays Spreaker episodes. Answers come from device-data.json's services.spreaker ("login": the
 * OAuth token fields and user id the device holds; "liked": episode ids liked through the device).
 * The paths shared with other services (login info, login, sign-out, favour) answer for tag
 * "spreakersdk" and hand other tags on to the handler registered before.
 * playSpreakerResources plays what its playInfo names: the episode alone, its show's episodes or the
 * user's liked episodes from that one on (dataType 1001 / 1002 / 1003), or puts the episode into
 * the queue (actionType 1 now, 2 next, 3 at the end); getState and getPlayQueue then report it. The
 * show's and the liked lists are read, as the device would, from the Spreaker API at the address a
 * test gives (setApiHost); without one the device plays the episode alone. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SpreakerPaths {

    private static final Map<DeviceStandIn, SpreakerPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final String TAG = "spreakersdk";
    /** MusicState's play type of an online service, and WebMusicType.SPREAKER. */
    private static final int PLAY_TYPE_ONLINE = 16;
    private static final int SOURCE_TYPE_SPREAKER = 35;

    private final DeviceStandIn d;
    private final JsonObject s;
    private String apiHost;
    private List<Map<String, Object>> queue = new ArrayList<>();
    private int index;

    private SpreakerPaths(DeviceStandIn d) {
        this.d = d;
        this.s = d.service("spreaker");
    }

    static void register(DeviceStandIn d) {
        SpreakerPaths p = new SpreakerPaths(d);
        INSTANCES.put(d, p);
        shared(d, "getMusicServicePlatformLoginInfo", (q, ex) -> p.loginInfo());
        shared(d, "loginMusicServicePlatform", (q, ex) -> p.login(q.get("loginJson")));
        shared(d, "signOutMusicServicePlatform", (q, ex) -> p.signOut());
        shared(d, "favorMusicServiceMusic", (q, ex) -> p.favor(q.get("songId"), Boolean.parseBoolean(q.get("favor"))));
        d.music("playSpreakerResources", (q, ex) -> p.play(DeviceStandIn.intParam(q, "actionType"),
                DeviceStandIn.intParam(q, "dataType"), q.get("playInfo")));
    }

    /** The Spreaker side of a started stand-in. */
    public static SpreakerPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** For tests: the Spreaker API the device reads lists from (a stand-in on 127.0.0.1). */
    public synchronized void setApiHost(String host) {
        apiHost = host;
    }

    /** The login the device holds (empty fields while signed out). */
    public synchronized JsonObject login() {
        return s.getAsJsonObject("login").deepCopy();
    }

    /** Episode ids liked through the device, newest first. */
    public synchronized List<Long> liked() {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("liked")) {
            ids.add(e.getAsLong());
        }
        return ids;
    }

    private static void shared(DeviceStandIn d, String name, DeviceStandIn.Handler handler) {
        for (String prefix : new String[]{"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"}) {
            DeviceStandIn.Handler before = d.paths.get(prefix + name);
            d.paths.put(prefix + name, (q, ex) -> {
                if (TAG.equals(q.get("tag"))) {
                    synchronized (SpreakerPaths.class) {
                        return handler.handle(q, ex);
                    }
                }
                if (before != null) {
                    return before.handle(q, ex);
                }
                throw new DeviceStandIn.BadRequest("unknown service " + q.get("tag"));
            });
        }
    }

    // ---- login --------------------------------------------------------------------------------

    private Object loginInfo() {
        return s.getAsJsonObject("login");
    }

    /** The app hands the device the login it got (LoginInfo as JSON). */
    private Object login(String loginJson) {
        JsonObject info;
        try {
            info = new Gson().fromJson(loginJson, JsonObject.class);
        } catch (RuntimeException e) {
            throw new DeviceStandIn.BadRequest("loginJson is not JSON");
        }
        if (info == null || !info.has("accessToken") || info.get("accessToken").getAsString().isEmpty()) {
            throw new DeviceStandIn.BadRequest("loginJson has no accessToken");
        }
        s.add("login", info);
        return DeviceStandIn.ok();
    }

    private Object signOut() {
        JsonObject empty = new JsonObject();
        empty.addProperty("accessToken", "");
        empty.addProperty("expiresIn", 0);
        empty.addProperty("tokenType", "");
        empty.addProperty("scope", "");
        empty.addProperty("refreshToken", "");
        empty.addProperty("userId", 0);
        s.add("login", empty);
        return DeviceStandIn.ok();
    }

    private boolean signedIn() {
        JsonElement token = s.getAsJsonObject("login").get("accessToken");
        return token != null && !token.getAsString().isEmpty();
    }

    private Object favor(String songId, boolean favor) {
        if (!signedIn()) {
            throw new DeviceStandIn.BadRequest("not signed in to Spreaker");
        }
        long id;
        try {
            id = Long.parseLong(songId);
        } catch (NumberFormatException e) {
            throw new DeviceStandIn.BadRequest("no episode " + songId);
        }
        JsonArray updated = new JsonArray();
        if (favor) {
            updated.add(id);
        }
        for (JsonElement e : s.getAsJsonArray("liked")) {
            if (e.getAsLong() != id) {
                updated.add(e);
            }
        }
        s.add("liked", updated);
        return DeviceStandIn.ok();
    }

    // ---- play ---------------------------------------------------------------------------------

    private synchronized Object play(int actionType, int dataType, String playInfo) {
        if (!signedIn()) {
            throw new DeviceStandIn.BadRequest("not signed in to Spreaker");
        }
        JsonObject info;
        try {
            info = new Gson().fromJson(playInfo, JsonObject.class);
        } catch (RuntimeException e) {
            info = null;
        }
        if (info == null || !info.has("episodeId")) {
            throw new DeviceStandIn.BadRequest("playInfo names no episode");
        }
        Map<String, Object> song = song(info);
        // the device still plays a queue of ours (it may have skipped on within it)
        int current = d.onlinePlaying() == null ? -1 : queue.indexOf(d.onlinePlaying());
        boolean ours = current >= 0;
        if (ours) {
            index = current;
        }
        switch (actionType) {
            case 0:
                if (dataType == 1002) {
                    playList("/v2/shows/" + info.get("showId").getAsLong() + "/episodes", song);
                } else if (dataType == 1003) {
                    if (!info.has("userId")) {
                        throw new DeviceStandIn.BadRequest("playInfo names no user");
                    }
                    playList("/v2/users/" + info.get("userId").getAsLong() + "/likes", song);
                } else if (dataType == 1001) {
                    playQueue(Collections.singletonList(song), 0);
                } else {
                    throw new DeviceStandIn.BadRequest("unknown dataType " + dataType);
                }
                break;
            case 1:
            case 2:
            case 3:
                if (!ours) {
                    playQueue(Collections.singletonList(song), 0);
                    break;
                }
                List<Map<String, Object>> list = new ArrayList<>(queue);
                int at = actionType == 3 ? list.size() : index + 1;
                list.add(at, song);
                playQueue(list, actionType == 1 ? at : index);
                break;
            default:
                throw new DeviceStandIn.BadRequest("unknown actionType " + actionType);
        }
        return DeviceStandIn.ok();
    }

    /** The list from the Spreaker API, played from the given episode on. */
    private void playList(String path, Map<String, Object> start) {
        List<Map<String, Object>> list = new ArrayList<>();
        int at = 0;
        if (apiHost != null) {
            JsonObject root = get(path + "?limit=100");
            for (JsonElement e : root.getAsJsonObject("response").getAsJsonArray("items")) {
                Map<String, Object> song = song(e.getAsJsonObject());
                if (song.get("id").equals(start.get("id"))) {
                    at = list.size();
                }
                list.add(song);
            }
        }
        if (list.isEmpty() || !list.get(at).get("id").equals(start.get("id"))) {
            list = Collections.singletonList(start);
            at = 0;
        }
        playQueue(list, at);
    }

    private void playQueue(List<Map<String, Object>> list, int at) {
        d.playOnline(PLAY_TYPE_ONLINE, list, at);
        queue = new ArrayList<>(list);
        index = at;
    }

    private JsonObject get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(apiHost + path).openConnection();
            JsonObject login = s.getAsJsonObject("login");
            c.setRequestProperty("Authorization", login.get("tokenType").getAsString() + " " + login.get("accessToken").getAsString());
            try (InputStream in = c.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (IOException e) {
            throw new DeviceStandIn.BadRequest("Spreaker API: " + e.getMessage());
        }
    }

    /** A queue entry in the fields of mylibrary's Music, from the app's playInfo or an API episode. */
    private static Map<String, Object> song(JsonObject o) {
        boolean api = o.has("episode_id");
        long id = api ? o.get("episode_id").getAsLong() : o.get("episodeId").getAsLong();
        String title = text(o, api ? "title" : "episodeTitle");
        String show = api ? (o.has("show") ? text(o.getAsJsonObject("show"), "title") : "") : text(o, "showTitle");
        String author = api ? (o.has("author") ? text(o.getAsJsonObject("author"), "fullname") : "") : text(o, "authorName");
        long duration = o.has("duration") ? o.get("duration").getAsLong() : 0;
        return DeviceStandIn.obj("id", id, "title", title, "artist", author, "album", show, "duration", duration,
                "sourceType", SOURCE_TYPE_SPREAKER, "spreakerEpisodeId", String.valueOf(id));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
