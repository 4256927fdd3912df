/* The device stand-in's JRiver paths (part of the device stand-in, see DeviceStandIn): the login
 * info of the JRiver media server the user has set up on the device, and the commands that play
 * that server's files on the device. Like the device, these ask the server itself (over HTTP at
 * the login's baseUrl, 127.0.0.1 only) which files a browse id holds and whether a file exists.
 * State lives in device-data.json's services.jriver: "login" (isLogin, baseUrl, token,
 * authorization: the user's server setting) and "queue" (the file keys queued on the device),
 * "playing" (the key playing). Tests read and change them through service(d).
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class JriverPaths {

    /** The list kinds of playJRiverMusic / addJRiverMusicListToPlayQueue (JRiverUserManager). */
    private static final int MODE_ALBUM = 0, MODE_PLAYLIST = 1, MODE_SEARCH = 2, MODE_RATED = 3;
    /** Where addJRiver*ToPlayQueue puts files: play now, play next, at the end. */
    private static final int PLAY_NOW = 0, PLAY_NEXT = 1, PLAY_LAST = 2;
    private static final String[] MUSIC_PREFIXES = {"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"};
    private static final String LOGIN_TAG = "jriversdk";

    private static final Gson GSON = new Gson();

    static void register(DeviceStandIn d) {
        // getMusicServicePlatformLoginInfo serves several services by its tag: answer ours and
        // hand any other tag on to the handler registered before this one
        for (String prefix : MUSIC_PREFIXES) {
            DeviceStandIn.Handler other = d.paths.get(prefix + "getMusicServicePlatformLoginInfo");
            d.paths.put(prefix + "getMusicServicePlatformLoginInfo", (q, ex) -> {
                if (LOGIN_TAG.equals(q.get("tag"))) {
                    return loginInfo(d);
                }
                if (other != null) {
                    return other.handle(q, ex);
                }
                throw new DeviceStandIn.BadRequest("no music service " + q.get("tag"));
            });
        }
        d.music("playJRiverMusic", (q, ex) -> play(d, q.get("tagId"), DeviceStandIn.intParam(q, "mode"),
                Boolean.parseBoolean(q.get("isShuffle")), DeviceStandIn.intParam(q, "key")));
        d.music("addJRiverMusicToPlayQueue", (q, ex) -> addFile(d, DeviceStandIn.intParam(q, "key"),
                DeviceStandIn.intParam(q, "playType")));
        d.music("addJRiverMusicListToPlayQueue", (q, ex) -> addList(d, q.get("tagId"),
                DeviceStandIn.intParam(q, "mode"), DeviceStandIn.intParam(q, "playType")));
    }

    /** services.jriver of this device: "login", "queue", "playing". */
    public static JsonObject service(DeviceStandIn d) {
        return d.service("jriver");
    }

    // ---- login ------------------------------------------------------------------------------

    private static Object loginInfo(DeviceStandIn d) {
        JsonObject login = login(d);
        boolean isLogin = login.get("isLogin").getAsBoolean();
        JsonObject data = new JsonObject();
        data.addProperty("isLogin", isLogin);
        if (isLogin) {
            data.addProperty("baseUrl", login.get("baseUrl").getAsString());
            data.addProperty("token", login.get("token").getAsString());
            data.addProperty("authorization", login.get("authorization").getAsString());
        }
        return DeviceStandIn.obj("status", 200, "data", data);
    }

    private static JsonObject login(DeviceStandIn d) {
        return service(d).getAsJsonObject("login");
    }

    // ---- play -------------------------------------------------------------------------------

    /** Replaces the queue with the list the file belongs to and plays that file. */
    private static Object play(DeviceStandIn d, String tagId, int mode, boolean shuffle, int key) {
        List<Integer> keys;
        if (mode == MODE_SEARCH) {
            requireFile(d, key);
            keys = new ArrayList<>(List.of(key));
        } else if (mode == MODE_ALBUM || mode == MODE_PLAYLIST || mode == MODE_RATED) {
            keys = listKeys(d, tagId);
            if (!keys.contains(key)) {
                throw new DeviceStandIn.BadRequest("file " + key + " is not in " + tagId);
            }
        } else {
            throw new DeviceStandIn.BadRequest("unknown mode " + mode);
        }
        if (shuffle) {
            keys.remove(Integer.valueOf(key));
            Collections.shuffle(keys);
            keys.add(0, key);
        }
        setQueue(d, keys);
        service(d).addProperty("playing", key);
        report(d);
        return DeviceStandIn.ok();
    }

    private static Object addFile(DeviceStandIn d, int key, int playType) {
        requireFile(d, key);
        insert(d, List.of(key), playType);
        return DeviceStandIn.ok();
    }

    private static Object addList(DeviceStandIn d, String tagId, int mode, int playType) {
        if (mode != MODE_ALBUM && mode != MODE_PLAYLIST) {
            throw new DeviceStandIn.BadRequest("unknown mode " + mode);
        }
        List<Integer> keys = listKeys(d, tagId);
        if (keys.isEmpty()) {
            throw new DeviceStandIn.BadRequest(tagId + " holds no files");
        }
        insert(d, keys, playType);
        return DeviceStandIn.ok();
    }

    /** Play now and play next go right after the playing file; play now then plays the first. */
    private static void insert(DeviceStandIn d, List<Integer> keys, int playType) {
        if (playType != PLAY_NOW && playType != PLAY_NEXT && playType != PLAY_LAST) {
            throw new DeviceStandIn.BadRequest("unknown playType " + playType);
        }
        List<Integer> queue = queue(d);
        JsonElement playing = service(d).get("playing");
        int at = playing == null ? -1 : queue.indexOf(playing.getAsInt());
        if (playType == PLAY_LAST) {
            queue.addAll(keys);
        } else {
            queue.addAll(at + 1, keys);
        }
        setQueue(d, queue);
        if (playType == PLAY_NOW || playing == null) {
            service(d).addProperty("playing", keys.get(0));
        }
        report(d);
    }

    /** The device reports the JRiver queue as what it plays: Music's fields, sourceType 39 (isJRiverMusic). */
    private static void report(DeviceStandIn d) {
        List<Integer> queue = queue(d);
        StringBuilder keys = new StringBuilder();
        for (int k : queue) {
            keys.append(keys.length() == 0 ? "" : ",").append(k);
        }
        List<Map<String, Object>> songs = new ArrayList<>();
        for (JsonElement e : GSON.fromJson(get(d, "Files/GetInfo", "Keys", keys.toString(), "Action", "JSON"), JsonArray.class)) {
            JsonObject f = e.getAsJsonObject();
            songs.add(DeviceStandIn.obj("id", f.get("Key").getAsLong(), "title", f.get("Name").getAsString(),
                    "artist", f.get("Artist").getAsString(), "album", f.get("Album").getAsString(),
                    "duration", (int) (f.get("Duration").getAsDouble() * 1000), "sourceType", 39));
        }
        d.playOnline(16, songs, queue.indexOf(service(d).get("playing").getAsInt()));
    }

    private static List<Integer> queue(DeviceStandIn d) {
        List<Integer> queue = new ArrayList<>();
        JsonArray array = service(d).getAsJsonArray("queue");
        if (array != null) {
            for (JsonElement e : array) {
                queue.add(e.getAsInt());
            }
        }
        return queue;
    }

    private static void setQueue(DeviceStandIn d, List<Integer> keys) {
        JsonArray array = new JsonArray();
        for (int k : keys) {
            array.add(k);
        }
        service(d).add("queue", array);
    }

    // ---- asking the server ------------------------------------------------------------------

    /** The files under a browse id, as the server serializes them: "2;count;-1;key;key..". */
    private static List<Integer> listKeys(DeviceStandIn d, String tagId) {
        if (tagId == null || tagId.isEmpty()) {
            throw new DeviceStandIn.BadRequest("tagId is empty");
        }
        String[] parts = get(d, "Browse/Files", "ID", tagId, "Action", "Serialize").split(";");
        List<Integer> keys = new ArrayList<>();
        for (int i = 3; i < parts.length; i++) {
            keys.add(Integer.parseInt(parts[i]));
        }
        return keys;
    }

    private static void requireFile(DeviceStandIn d, int key) {
        JsonArray files = GSON.fromJson(get(d, "File/GetInfo", "File", String.valueOf(key), "Action", "JSON"), JsonArray.class);
        if (files == null || files.size() == 0) {
            throw new DeviceStandIn.BadRequest("no file " + key);
        }
    }

    /** One MCWS call with the login's token; a refusal or an unknown id becomes the error shape. */
    private static String get(DeviceStandIn d, String path, String... params) {
        JsonObject login = login(d);
        if (!login.get("isLogin").getAsBoolean()) {
            throw new DeviceStandIn.BadRequest("no JRiver server is logged in");
        }
        URI base = URI.create(login.get("baseUrl").getAsString());
        if (!"127.0.0.1".equals(base.getHost())) {
            throw new DeviceStandIn.BadRequest("the stand-in talks to 127.0.0.1 only, not " + base.getHost());
        }
        StringBuilder url = new StringBuilder(base.toString()).append("/MCWS/v1/").append(path)
                .append("?Token=").append(enc(login.get("token").getAsString()));
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(enc(params[i + 1]));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) URI.create(url.toString()).toURL().openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code != 200) {
                throw new DeviceStandIn.BadRequest("JRiver server answered " + code + " to " + path + ": " + body);
            }
            return body;
        } catch (IOException e) {
            throw new DeviceStandIn.BadRequest("JRiver server not reachable: " + e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
