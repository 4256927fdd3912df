/* The device stand-in's Plex paths (part of the device stand-in, see DeviceStandIn): the Plex
 * login the device holds (getPlexServerInfo: tokens, account and the address of the user's Plex
 * server) and the command that plays a list of that server on the device (playPlexMusicList).
 * Like the device, it asks the server itself (over HTTP at the list's address, 127.0.0.1 only,
 * with the login's token) which tracks the list holds and whether the asked track is among them.
 * State lives in device-data.json's services.plex: "login" (isLogin and the login's fields) and
 * "queue" (the rating keys queued on the device), "playing" (the one playing), "listUrl",
 * "shuffle", "playMode". Tests read and change them through service(d).
 */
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlexPaths {

    /** playPlexMusicList's playMode: shuffle, in order; other values keep the device's mode. */
    private static final int MODE_SHUFFLE = 2, MODE_LIST = 3;
    private static final String[] LOGIN_FIELDS = {"userToken", "plexAuthToken", "clientIdentifier",
            "plexAccountUUID", "serverAddress", "userName", "deviceSerialNumber", "remoteAddress", "localAddress"};

    private static final Gson GSON = new Gson();

    static void register(DeviceStandIn d) {
        d.music("getPlexServerInfo", (q, ex) -> serverInfo(d));
        d.music("playPlexMusicList", (q, ex) -> play(d, q.get("listUrl"), q.get("ratingKey"),
                Boolean.parseBoolean(q.get("isShufflePlay")), DeviceStandIn.intParam(q, "playMode")));
    }

    /** services.plex of this device: "login", "queue", "playing", "listUrl", "shuffle", "playMode". */
    public static JsonObject service(DeviceStandIn d) {
        return d.service("plex");
    }

    private static JsonObject login(DeviceStandIn d) {
        return service(d).getAsJsonObject("login");
    }

    // ---- login ------------------------------------------------------------------------------

    /** status 200 with the login when the device is signed in to Plex, else the error shape (-2). */
    private static Object serverInfo(DeviceStandIn d) {
        JsonObject login = login(d);
        if (!login.get("isLogin").getAsBoolean()) {
            return DeviceStandIn.error("the device is not signed in to Plex");
        }
        JsonObject data = new JsonObject();
        for (String field : LOGIN_FIELDS) {
            data.add(field, login.get(field));
        }
        data.addProperty("httpsRequired", login.get("httpsRequired").getAsBoolean());
        return DeviceStandIn.obj("status", 200, "data", data);
    }

    // ---- play -------------------------------------------------------------------------------

    /** Replaces the queue with the list's tracks and plays ratingKey (shuffled: the rest in random order). */
    private static Object play(DeviceStandIn d, String listUrl, String ratingKey, boolean shuffle, int playMode) {
        if (ratingKey == null || ratingKey.isEmpty()) {
            throw new DeviceStandIn.BadRequest("ratingKey is empty");
        }
        Map<String, JsonObject> tracks = listTracks(d, listUrl);
        List<String> keys = new ArrayList<>(tracks.keySet());
        if (!keys.contains(ratingKey)) {
            throw new DeviceStandIn.BadRequest("track " + ratingKey + " is not in " + listUrl);
        }
        if (shuffle) {
            keys.remove(ratingKey);
            Collections.shuffle(keys);
            keys.add(0, ratingKey);
        }
        JsonArray queue = new JsonArray();
        for (String k : keys) {
            queue.add(k);
        }
        JsonObject s = service(d);
        s.add("queue", queue);
        s.addProperty("playing", ratingKey);
        s.addProperty("listUrl", listUrl);
        s.addProperty("shuffle", shuffle);
        if (playMode == MODE_SHUFFLE || playMode == MODE_LIST) {
            s.addProperty("playMode", playMode);
        }
        // what the device reports it plays: Music's fields, sourceType 8 (isPlexMusic)
        List<Map<String, Object>> songs = new ArrayList<>();
        for (String k : keys) {
            JsonObject t = tracks.get(k);
            songs.add(DeviceStandIn.obj("id", Long.parseLong(k), "title", text(t, "title"), "album", text(t, "parentTitle"),
                    "artist", text(t, "grandparentTitle"), "duration", t.has("duration") ? t.get("duration").getAsInt() : 0,
                    "sourceType", 8, "plexMusicId", k));
        }
        d.playOnline(16, songs, keys.indexOf(ratingKey));
        return DeviceStandIn.ok();
    }

    // ---- asking the server ------------------------------------------------------------------

    private static String text(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    /** The tracks at listUrl by rating key, in the order the Plex server lists them. */
    private static Map<String, JsonObject> listTracks(DeviceStandIn d, String listUrl) {
        JsonObject login = login(d);
        if (!login.get("isLogin").getAsBoolean()) {
            throw new DeviceStandIn.BadRequest("the device is not signed in to Plex");
        }
        if (listUrl == null || listUrl.isEmpty()) {
            throw new DeviceStandIn.BadRequest("listUrl is empty");
        }
        URI uri;
        try {
            uri = URI.create(listUrl);
        } catch (IllegalArgumentException e) {
            throw new DeviceStandIn.BadRequest("listUrl is no address: " + listUrl);
        }
        if (!"127.0.0.1".equals(uri.getHost())) {
            throw new DeviceStandIn.BadRequest("the stand-in talks to 127.0.0.1 only, not " + uri.getHost());
        }
        JsonObject answer = GSON.fromJson(get(uri, login.get("userToken").getAsString()), JsonObject.class);
        Map<String, JsonObject> keys = new LinkedHashMap<>();
        JsonObject container = answer == null ? null : answer.getAsJsonObject("MediaContainer");
        JsonArray items = container == null ? null : container.getAsJsonArray("Metadata");
        if (items != null) {
            for (JsonElement item : items) {
                JsonObject o = item.getAsJsonObject();
                if (o.has("type") && "track".equals(o.get("type").getAsString())) {
                    keys.put(o.get("ratingKey").getAsString(), o);
                }
            }
        }
        return keys;
    }

    /** One GET with the token; a refusal, an unknown list or no server becomes the error shape. */
    private static String get(URI uri, String token) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) uri.toURL().openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("X-Plex-Token", token);
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new DeviceStandIn.BadRequest("the Plex server answered HTTP " + code + " for " + uri);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new DeviceStandIn.BadRequest("cannot reach the Plex server at " + uri + ": " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
