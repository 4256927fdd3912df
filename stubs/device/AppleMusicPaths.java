/* Apple Music paths of the device stand-in (see DeviceStandIn): the device holds the Apple Music
 * sign-in (done on the device itself) and hands the app its tokens through the login-info path;
 * the app signs out through signOutMusicServicePlatform. Both paths are shared with other
 * services: they answer for tag "applemusic" and hand other tags on to the handler registered
 * before. Answers come from device-data.json's services.applemusic; sign-out changes what the
 * next login-info read reports.
 * playAppleMusicSongs plays what the app names (playJson: the song; playType: the list it comes
 * from, AppleMusicPlayType, 6 for the song alone; parentId; isLibrary): type 0 plays the list from
 * the song on, 3 plays the song or list now, 1 queues it next, 2 at the end; then getState /
 * getPlayQueue report it (DeviceStandIn.playOnline). Like
 * the device, it asks Apple Music's API (services.applemusic.apiHost, 127.0.0.1 only:
 * AppleMusicServerStandIn in tests) with the tokens it holds which songs an album, playlist,
 * artist, chart or the library holds; without an API it plays the one song. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AppleMusicPaths {

    private static final Map<DeviceStandIn, AppleMusicPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final String TAG = "applemusic";
    /** MusicState's play type of an online service (ZalnoRelPlayContants.PLAY_TYPE_ONLINE). */
    private static final int PLAY_TYPE_ONLINE = 8;
    /** Music.sourceType of an Apple Music song (WebMusicType.APPLE_MUSIC). */
    private static final int SOURCE_TYPE_APPLE_MUSIC = 31;

    private final Sample s;
    private final DeviceStandIn d;
    /** The queue this part last played on the device. */
    private List<Map<String, Object>> queue = new ArrayList<>();

    private AppleMusicPaths(DeviceStandIn d, JsonObject sample) {
        this.d = d;
        s = new Gson().fromJson(sample, Sample.class);
    }

    static void register(DeviceStandIn d) {
        AppleMusicPaths p = new AppleMusicPaths(d, d.service(TAG));
        INSTANCES.put(d, p);
        shared(d, "getMusicServicePlatformLoginInfo", (q, ex) -> p.loginInfo());
        shared(d, "signOutMusicServicePlatform", (q, ex) -> p.signOut());
        d.music("playAppleMusicSongs", (q, ex) -> p.play(q));
    }

    /** The Apple Music side of a started stand-in. */
    public static AppleMusicPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** Whether the device holds an Apple Music sign-in. */
    public synchronized boolean isSignedIn() {
        return s.login.signedIn;
    }

    /** For tests: Apple Music's API that the device asks (AppleMusicServerStandIn.baseUrl()). */
    public synchronized void setApiHost(String apiHost) {
        s.apiHost = apiHost;
    }

    /** Puts the handler under name for tag == "applemusic"; other tags go to the one before. */
    private static void shared(DeviceStandIn d, String name, DeviceStandIn.Handler handler) {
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

    private synchronized Object loginInfo() {
        Login l = s.login;
        Object root = l.signedIn
                ? DeviceStandIn.obj("isLogged", true, "isExpired", l.expired, "developerToken", l.developerToken,
                "appleMusicUserToken", l.userToken, "countryCode", l.countryCode,
                "defaultLanguageTag", l.defaultLanguageTag, "supportedLanguageTags", l.supportedLanguageTags)
                : DeviceStandIn.obj("isLogged", false, "isExpired", false);
        return DeviceStandIn.obj("status", 200, "root", root);
    }

    private synchronized Object signOut() {
        if (!s.login.signedIn) {
            throw new DeviceStandIn.BadRequest("not signed in to Apple Music");
        }
        s.login.signedIn = false;
        return DeviceStandIn.obj("status", 200);
    }

    private synchronized Object play(Map<String, String> q) {
        if (!TAG.equals(q.get("tag"))) {
            throw new DeviceStandIn.BadRequest("unknown service " + q.get("tag"));
        }
        if (!s.login.signedIn) {
            throw new DeviceStandIn.BadRequest("not signed in to Apple Music");
        }
        int playType = number(q, "playType");
        int type = number(q, "type");
        String parentId = q.getOrDefault("parentId", "");
        boolean library = Boolean.parseBoolean(q.get("isLibrary"));
        Map<String, Object> song = null;
        if (q.containsKey("playJson")) {
            JsonObject info;
            try {
                info = new Gson().fromJson(q.get("playJson"), JsonObject.class);
            } catch (RuntimeException e) {
                info = null;
            }
            if (info == null || !info.has("songId") || info.get("songId").getAsString().isEmpty()) {
                throw new DeviceStandIn.BadRequest("playJson names no song");
            }
            song = song(info.get("songId").getAsString(), text(info, "songName"), text(info, "artistName"),
                    text(info, "albumName"), info.has("duration") ? info.get("duration").getAsInt() : 0);
        }
        List<Map<String, Object>> list = playType == 6 || s.apiHost == null ? new ArrayList<>() : list(playType, parentId, library);
        if (song == null && list.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no songs in " + parentId);
        }
        if (type == 0) {
            // play the list from the song on (the song alone where the list lacks it)
            int at = song == null ? 0 : -1;
            for (int i = 0; song != null && i < list.size(); i++) {
                if (song.get("appleMusicId").equals(list.get(i).get("appleMusicId"))) {
                    at = i;
                }
            }
            if (at < 0) {
                list = new ArrayList<>(Collections.singletonList(song));
                at = 0;
            }
            playQueue(list, at);
            return DeviceStandIn.obj("status", 200);
        }
        if (type != 1 && type != 2 && type != 3) {
            throw new DeviceStandIn.BadRequest("unknown type " + type);
        }
        // 3: play now, 1: play next, 2: at the end of the queue; the song alone or the whole list
        List<Map<String, Object>> items = list.isEmpty() ? Collections.singletonList(song) : list;
        int current = d.onlinePlaying() == null ? -1 : queue.indexOf(d.onlinePlaying());
        if (current < 0) {
            playQueue(new ArrayList<>(items), 0);
            return DeviceStandIn.obj("status", 200);
        }
        List<Map<String, Object>> next = new ArrayList<>(queue);
        next.addAll(type == 2 ? next.size() : current + 1, items);
        playQueue(next, type == 3 ? current + 1 : current);
        return DeviceStandIn.obj("status", 200);
    }

    private void playQueue(List<Map<String, Object>> list, int at) {
        d.playOnline(PLAY_TYPE_ONLINE, list, at);
        queue = list;
    }

    /** The songs of the list a song is played from, as Apple Music's API gives them. */
    private List<Map<String, Object>> list(int playType, String parentId, boolean library) {
        String cc = s.login.countryCode;
        String path;
        if (playType == 1 && !parentId.isEmpty()) {
            path = library ? "/v1/me/library/albums/" + parentId + "/tracks" : "/v1/catalog/" + cc + "/albums/" + parentId + "/tracks";
        } else if (playType == 3 && !parentId.isEmpty()) {
            path = library ? "/v1/me/library/playlists/" + parentId + "/tracks" : "/v1/catalog/" + cc + "/playlists/" + parentId + "/tracks";
        } else if (playType == 2 && !parentId.isEmpty() && !library) {
            path = "/v1/catalog/" + cc + "/artists/" + parentId + "/view/top-songs";
        } else if (playType == 4) {
            path = "/v1/catalog/" + cc + "/charts?types=songs";
        } else if (playType == 0) {
            path = "/v1/me/library/songs";
        } else {
            return new ArrayList<>();
        }
        JsonObject root = get(path + (path.contains("?") ? "&" : "?") + "limit=100");
        JsonArray data;
        if (root.has("results")) {
            data = root.getAsJsonObject("results").getAsJsonArray("songs").get(0).getAsJsonObject().getAsJsonArray("data");
        } else {
            data = root.getAsJsonArray("data");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data) {
            JsonObject a = e.getAsJsonObject().getAsJsonObject("attributes");
            JsonObject playParams = a.getAsJsonObject("playParams");
            String id = playParams.has("catalogId") ? playParams.get("catalogId").getAsString() : playParams.get("id").getAsString();
            list.add(song(id, text(a, "name"), text(a, "artistName"), text(a, "albumName"),
                    a.has("durationInMillis") ? a.get("durationInMillis").getAsInt() : 0));
        }
        return list;
    }

    private JsonObject get(String path) {
        URI uri = URI.create(s.apiHost + path);
        if (!"127.0.0.1".equals(uri.getHost())) {
            throw new DeviceStandIn.BadRequest("the stand-in asks 127.0.0.1 only, not " + uri.getHost());
        }
        try {
            HttpURLConnection con = (HttpURLConnection) uri.toURL().openConnection();
            con.setRequestProperty("Authorization", "Bearer " + s.login.developerToken);
            con.setRequestProperty("Music-User-Token", s.login.userToken);
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            try (InputStream in = con.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (IOException e) {
            throw new DeviceStandIn.BadRequest("Apple Music API at " + s.apiHost + ": " + e.getMessage());
        }
    }

    /** A queue entry in the fields of mylibrary's Music. */
    private static Map<String, Object> song(String id, String title, String artist, String album, int duration) {
        return DeviceStandIn.obj("id", Math.abs(id.hashCode()), "title", title, "artist", artist, "album", album,
                "duration", duration, "sourceType", SOURCE_TYPE_APPLE_MUSIC, "appleMusicId", id);
    }

    private static int number(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(q.get(name));
        } catch (RuntimeException e) {
            throw new DeviceStandIn.BadRequest(name + " is no number: " + q.get(name));
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static class Sample {
        Login login;
        String apiHost;
    }

    private static class Login {
        boolean signedIn;
        boolean expired;
        String developerToken;
        String userToken;
        String countryCode;
        String defaultLanguageTag;
        List<String> supportedLanguageTags;
    }
}
