/* The device stand-in's Sony music paths (part of the device stand-in, see DeviceStandIn): the
 * Sony login held on the device, the favourites it keeps in step with the account, and the
 * commands that play Sony tracks, albums, playlists and charts on the device. Like the device,
 * these ask the service itself (over HTTP at services.sonymusic.apiBase, 127.0.0.1 only, with the
 * login's access token) which tracks a list holds, and pass favourite changes on to the account.
 * State lives in device-data.json's services.sonymusic: "login" (the token JSON the app synced, or
 * null), "favorites" (ids by type: "0" tracks, "1" albums, "2" playlists), "songLists" (tracks
 * added to the device's own playlists), "queue" (the tracks queued) and "playing" (its index).
 * The app posts these as forms; the form and the query are read together.
 */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SonyPaths {

    private static final String[] MUSIC_PREFIXES = {"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"};
    private static final String TAG = "sonymusic";
    /** MusicState's playType of online music; the songs are Music with sourceType 27 (isSonyMusic). */
    private static final int PLAY_TYPE_ONLINE = 16, SOURCE_SONY = 27;
    /** Where a track goes in the queue (SonyTrackMenuDialog): now, next, last, a preview, a device playlist. */
    private static final int PLAY_NOW = 0, PLAY_NEXT = 1, PLAY_LAST = 2, AUDITION = 3, TO_SONG_LIST = 4;
    private static final Gson GSON = new Gson();

    static void register(DeviceStandIn d) {
        // login info and login serve several services by their tag: answer ours, hand others on
        shared(d, "getMusicServicePlatformLoginInfo", p -> loginInfo(d));
        shared(d, "loginMusicServicePlatform", p -> login(d, p.get("loginJson")));
        shared(d, "favorMusicServiceMusic", p -> favour(d, "0", intValue(p, "songId"), Boolean.parseBoolean(p.get("favor"))));
        d.music("isSonyFavorite", (q, ex) -> {
            Map<String, String> p = params(q, ex);
            return DeviceStandIn.obj("status", 200, "isFavorite", favorites(d, type(p)).contains(intValue(p, "itemId")));
        });
        d.music("favoriteSonyItem", (q, ex) -> {
            Map<String, String> p = params(q, ex);
            return favour(d, type(p), intValue(p, "itemId"), Boolean.parseBoolean(p.get("isFavorite")));
        });
        d.music("playSonyMusic", (q, ex) -> {
            Map<String, String> p = params(q, ex);
            return play(d, intValue(p, "mode"), intValue(p, "itemId"), Boolean.parseBoolean(p.get("isShuffle")), intValue(p, "trackId"));
        });
        d.music("playSonyMusicToPlayQueue", (q, ex) -> {
            Map<String, String> p = params(q, ex);
            int trackId = intValue(p, "trackId");
            track(d, trackId);
            return enqueue(d, Collections.singletonList(trackId), intValue(p, "playType"), intValue(p, "playlistId"));
        });
        d.music("playAllSonyMusicToPlayQueue", (q, ex) -> {
            Map<String, String> p = params(q, ex);
            List<JsonObject> ids = listTracks(d, intValue(p, "mode"), intValue(p, "id"));
            if (ids.isEmpty()) {
                throw new DeviceStandIn.BadRequest("no tracks in " + p.get("id"));
            }
            return enqueue(d, ids, intValue(p, "playType"), intValue(p, "playlistId"));
        });
    }

    /** services.sonymusic of this device. */
    public static JsonObject service(DeviceStandIn d) {
        return d.service(TAG);
    }

    interface TagHandler {
        Object handle(Map<String, String> params);
    }

    private static void shared(DeviceStandIn d, String name, TagHandler handler) {
        for (String prefix : MUSIC_PREFIXES) {
            DeviceStandIn.Handler other = d.paths.get(prefix + name);
            d.paths.put(prefix + name, (q, ex) -> {
                Map<String, String> p = params(q, ex);
                if (TAG.equals(p.get("tag"))) {
                    return handler.handle(p);
                }
                if (other != null) {
                    return other.handle(p, ex);
                }
                throw new DeviceStandIn.BadRequest("no music service " + p.get("tag"));
            });
        }
    }

    /** The query and the url-encoded form of a POST body, read together. */
    static Map<String, String> params(Map<String, String> query, HttpExchange ex) {
        Map<String, String> map = new HashMap<>(query);
        if (ex != null && "POST".equals(ex.getRequestMethod())) {
            try (InputStream in = ex.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            } catch (IOException e) {
                throw new DeviceStandIn.BadRequest("unreadable body");
            }
        }
        return map;
    }

    private static int intValue(Map<String, String> p, String name) {
        String v = p.get(name);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new DeviceStandIn.BadRequest(name + " is not a number: " + v);
        }
    }

    private static String type(Map<String, String> p) {
        String type = String.valueOf(intValue(p, "type"));
        if (!type.equals("0") && !type.equals("1") && !type.equals("2")) {
            throw new DeviceStandIn.BadRequest("no favourite type " + type);
        }
        return type;
    }

    // ---- login ------------------------------------------------------------------------------

    private static JsonObject login(DeviceStandIn d) {
        JsonElement login = service(d).get("login");
        return login == null || login.isJsonNull() ? null : login.getAsJsonObject();
    }

    private static Object loginInfo(DeviceStandIn d) {
        return DeviceStandIn.obj("status", 200, "data", login(d));
    }

    /** The app's token JSON signs the device in; "logout" signs it out. */
    private static Object login(DeviceStandIn d, String loginJson) {
        if ("logout".equals(loginJson)) {
            service(d).add("login", JsonNull.INSTANCE);
            return DeviceStandIn.obj("status", 200, "isSuccess", true);
        }
        JsonObject token;
        try {
            token = GSON.fromJson(loginJson, JsonObject.class);
        } catch (RuntimeException e) {
            throw new DeviceStandIn.BadRequest("loginJson is not JSON");
        }
        if (token == null || !token.has("access_token") || token.get("access_token").getAsString().isEmpty()) {
            throw new DeviceStandIn.BadRequest("loginJson has no access_token");
        }
        service(d).add("login", token);
        return DeviceStandIn.obj("status", 200, "isSuccess", true);
    }

    private static String requireToken(DeviceStandIn d) {
        JsonObject login = login(d);
        if (login == null) {
            throw new DeviceStandIn.BadRequest("the device is not signed in to Sony music");
        }
        return login.get("access_token").getAsString();
    }

    // ---- the service ------------------------------------------------------------------------

    /** Asks the Sony music service (GET, or POST with a JSON body) and returns its body. */
    private static JsonElement ask(DeviceStandIn d, String pathAndQuery, String jsonBody) {
        String base = service(d).get("apiBase").getAsString();
        try {
            HttpURLConnection c = (HttpURLConnection) URI.create(base + pathAndQuery).toURL().openConnection();
            c.setRequestProperty("Authorization", "Bearer " + requireToken(d));
            c.setConnectTimeout(3000);
            c.setReadTimeout(5000);
            if (jsonBody != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() != 200) {
                throw new DeviceStandIn.BadRequest("the service answered " + c.getResponseCode() + " for " + pathAndQuery);
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                if (!"1".equals(answer.getAsJsonObject("header").get("code").getAsString())) {
                    throw new DeviceStandIn.BadRequest(answer.getAsJsonObject("header").get("message").getAsString());
                }
                return answer.get("body");
            }
        } catch (IOException e) {
            throw new DeviceStandIn.BadRequest("the Sony music service is not reachable: " + e.getMessage());
        }
    }

    private static List<JsonObject> list(JsonArray tracks) {
        List<JsonObject> list = new ArrayList<>();
        if (tracks != null) {
            for (JsonElement t : tracks) {
                list.add(t.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * The tracks of a list the app plays, by its list type (SonyListFragment's types): 2 an album,
     * 3 and 7 a playlist, 5 one of the member's own, 1 the favourite tracks, 8/9/10 a chart
     * category of the day/week/month, 22/23 a home channel; other types hold no list.
     */
    private static List<JsonObject> listTracks(DeviceStandIn d, int mode, int itemId) {
        switch (mode) {
            case 2:
                return list(ask(d, "/resource/detail_plus/v1?type=album&id=" + itemId, null)
                        .getAsJsonObject().getAsJsonObject("resource").getAsJsonArray("trackList"));
            case 3:
            case 7:
                return list(ask(d, "/resource/detail_plus/v1?type=playlist&pageSize=500&id=" + itemId, null)
                        .getAsJsonObject().getAsJsonObject("resource").getAsJsonObject("trackResourcePage").getAsJsonArray("content"));
            case 5:
                return list(ask(d, "/membership/show_playlist/detail/v1?pageSize=500&playlistId=" + itemId, null)
                        .getAsJsonObject().getAsJsonObject("playlist").getAsJsonArray("tracks"));
            case 1:
                return list(ask(d, "/membership/favorite_list/v1?type=track&pageSize=500", null)
                        .getAsJsonObject().getAsJsonObject("followPage").getAsJsonObject("trackFollowPage").getAsJsonArray("content"));
            case 8:
            case 9:
            case 10: {
                String period = mode == 8 ? "D" : mode == 9 ? "W" : "M";
                JsonArray categories = ask(d, "/content/track_ranking_plus/v1?period=" + period, null).getAsJsonObject()
                        .getAsJsonArray("ranking").get(0).getAsJsonObject().getAsJsonArray("categoryList");
                for (JsonElement c : categories) {
                    if (c.getAsJsonObject().getAsJsonObject("albumCatetory").get("id").getAsInt() == itemId) {
                        return list(c.getAsJsonObject().getAsJsonObject("trackPage").getAsJsonArray("content"));
                    }
                }
                throw new DeviceStandIn.BadRequest("no chart category " + itemId);
            }
            case 22:
            case 23:
                return list(ask(d, "/content/channel_items/v1?pageSize=500&channelId=" + itemId, null)
                        .getAsJsonObject().getAsJsonObject("channelItemPage").getAsJsonArray("content"));
            default:
                return new ArrayList<>();
        }
    }

    /** One track of the service (detail_plus of type track). */
    private static JsonObject track(DeviceStandIn d, int trackId) {
        return ask(d, "/resource/detail_plus/v1?type=track&id=" + trackId, null).getAsJsonObject().getAsJsonObject("resource");
    }

    // ---- favourites -------------------------------------------------------------------------

    private static List<Integer> favorites(DeviceStandIn d, String type) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : service(d).getAsJsonObject("favorites").getAsJsonArray(type)) {
            ids.add(e.getAsInt());
        }
        return ids;
    }

    /** Favours (or not) an item of a type ("0" track, "1" album, "2" playlist) on the device and the account. */
    private static Object favour(DeviceStandIn d, String type, int id, boolean favourite) {
        String kind = type.equals("0") ? "track" : type.equals("1") ? "album" : "playlist";
        ask(d, "/membership/favorite/" + (favourite ? "add" : "remove") + "/v1", GSON.toJson(DeviceStandIn.obj("type", kind, "id", id)));
        List<Integer> ids = favorites(d, type);
        ids.remove(Integer.valueOf(id));
        if (favourite) {
            ids.add(0, id);
        }
        service(d).getAsJsonObject("favorites").add(type, GSON.toJsonTree(ids));
        return DeviceStandIn.obj("status", 200, "isSuccess", true, "isFavorite", favourite);
    }

    // ---- play -------------------------------------------------------------------------------

    private static List<JsonObject> queue(DeviceStandIn d) {
        return list(service(d).getAsJsonArray("queue"));
    }

    private static Object play(DeviceStandIn d, int mode, int itemId, boolean shuffle, int trackId) {
        List<JsonObject> tracks = listTracks(d, mode, itemId);
        if (tracks.isEmpty()) {
            tracks.add(track(d, trackId));
        }
        if (shuffle) {
            Collections.shuffle(tracks, new Random());
        }
        int index = 0;
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).get("id").getAsInt() == trackId) {
                index = i;
            }
        }
        report(d, tracks, index, itemId);
        return DeviceStandIn.obj("status", 200, "isSuccess", true);
    }

    /** Puts tracks in the queue: now (they play), next, last, a preview (plays now) or a device playlist. */
    private static Object enqueue(DeviceStandIn d, List<?> idsOrTracks, int playType, int playlistId) {
        List<JsonObject> tracks = new ArrayList<>();
        for (Object o : idsOrTracks) {
            tracks.add(o instanceof JsonObject ? (JsonObject) o : track(d, (Integer) o));
        }
        if (playType == TO_SONG_LIST) {
            JsonObject lists = service(d).getAsJsonObject("songLists");
            JsonArray list = lists.has(String.valueOf(playlistId)) ? lists.getAsJsonArray(String.valueOf(playlistId)) : new JsonArray();
            for (JsonObject t : tracks) {
                list.add(t.get("id").getAsInt());
            }
            lists.add(String.valueOf(playlistId), list);
            return DeviceStandIn.obj("status", 200, "isSuccess", true);
        }
        List<JsonObject> queue = queue(d);
        int playing = service(d).get("playing").getAsInt();
        int at;
        switch (playType) {
            case PLAY_NOW:
            case AUDITION:
            case PLAY_NEXT:
                at = Math.min(queue.size(), playing + 1);
                break;
            case PLAY_LAST:
                at = queue.size();
                break;
            default:
                throw new DeviceStandIn.BadRequest("no play type " + playType);
        }
        queue.addAll(at, tracks);
        int index = playType == PLAY_NOW || playType == AUDITION ? at : Math.max(0, playing);
        report(d, queue, index, playlistId);
        return DeviceStandIn.obj("status", 200, "isSuccess", true);
    }

    /** Keeps the queue and makes the device report it (Music's fields, sourceType 27: isSonyMusic). */
    private static void report(DeviceStandIn d, List<JsonObject> tracks, int index, int parentId) {
        service(d).add("queue", GSON.toJsonTree(tracks));
        service(d).addProperty("playing", index);
        List<Map<String, Object>> songs = new ArrayList<>();
        for (JsonObject t : tracks) {
            JsonObject album = t.has("album") && t.get("album").isJsonObject() ? t.getAsJsonObject("album") : new JsonObject();
            songs.add(DeviceStandIn.obj("id", songs.size() + 1, "title", t.get("name").getAsString(),
                    "artist", t.has("artist") ? t.get("artist").getAsString() : "",
                    "album", album.has("name") ? album.get("name").getAsString() : "",
                    "duration", t.has("duration") ? t.get("duration").getAsInt() * 1000 : 0,
                    "sourceType", SOURCE_SONY, "sonyMusicId", String.valueOf(t.get("id").getAsInt()),
                    "sonyAlbumId", t.has("albumId") ? t.get("albumId").getAsInt() : 0, "parentId", parentId));
        }
        d.playOnline(PLAY_TYPE_ONLINE, songs, index);
    }
}
