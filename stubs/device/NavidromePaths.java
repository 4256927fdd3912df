/* The device stand-in's Navidrome paths (part of the device stand-in, see DeviceStandIn): the
 * Navidrome / Subsonic servers the user saved on the device (list, add, delete), the login to one
 * of them, and the commands that play its songs and radio stations on the device. Like the
 * device, these ask the server itself (its Subsonic API over HTTP, at the saved address, 127.0.0.1
 * only) whether the login holds and which songs a list holds; what plays is then what the
 * device's getState and getPlayQueue report (DeviceStandIn.playOnline). The scrobble the app sends
 * the device (/rest/scrobble) goes on to the server.
 * State lives in device-data.json's services.navidrome: "servers" (id, name, userName, pwd, url,
 * port), "nextId" (the id of the next server added) and "login" (the id of the server logged in
 * to, 0 for none). Tests read and change them through service(d).
 */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NavidromePaths {

    /** MusicState's play type of an online service (ZalnoRelPlayContants.PLAY_TYPE_ONLINE). */
    static final int PLAY_TYPE_ONLINE = 8;
    /** Music.sourceType of a Navidrome song (WebMusicType.NAVIDROME_MUSIC). */
    static final int SOURCE_NAVIDROME = 44;
    /** Music.type of a song (Music.TYPE_AUDIO). */
    private static final int MUSIC_TYPE_AUDIO = 1;
    /** The lists playNavidrome plays from (NavidromeConstants.PLAY_*). */
    private static final int PLAY_DISCOVER = 0, PLAY_FAVORITE = 1, PLAY_ALBUM = 2, PLAY_PLAYLIST = 3, PLAY_SEARCH = 4;

    private static final Random RANDOM = new Random();

    static void register(DeviceStandIn d) {
        d.music("getNavidromeServers", (q, ex) -> DeviceStandIn.obj("status", 200, "msg", "success", "data", servers(d)));
        d.music("addNavidromeServer", (q, ex) -> addServer(d, q));
        d.music("deleteNavidromeServer", (q, ex) -> deleteServer(d, DeviceStandIn.longParam(q, "id")));
        d.music("loginNavidrome", (q, ex) -> login(d, DeviceStandIn.longParam(q, "id")));
        d.music("playNavidrome", (q, ex) -> play(d, q.get("id"), DeviceStandIn.intParam(q, "type"),
                q.get("playlistId"), Boolean.parseBoolean(q.get("isShuffle"))));
        d.music("playNavidromeRadio", (q, ex) -> playRadio(d, q.get("id")));
        // the app sends its scrobble of a played song to the device, which hands it on to the server
        d.paths.put("/rest/scrobble", (q, ex) -> scrobble(d, q.get("id"), q.get("time")));
    }

    /** services.navidrome of this device: "servers", "nextId", "login". */
    public static JsonObject service(DeviceStandIn d) {
        return d.service("navidrome");
    }

    // ---- saved servers ----------------------------------------------------------------------

    private static JsonArray servers(DeviceStandIn d) {
        return service(d).getAsJsonArray("servers");
    }

    private static JsonObject server(DeviceStandIn d, long id) {
        for (JsonElement e : servers(d)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no Navidrome server " + id);
    }

    private static Object addServer(DeviceStandIn d, Map<String, String> q) {
        JsonObject server = new JsonObject();
        String[][] fields = {{"sName", "name"}, {"uName", "userName"}, {"pwd", "pwd"}, {"url", "url"}, {"port", "port"}};
        for (String[] field : fields) {
            String value = q.get(field[0]);
            if (value == null || value.trim().isEmpty()) {
                throw new DeviceStandIn.BadRequest("parameter " + field[0] + " is missing");
            }
            server.addProperty(field[1], value.trim());
        }
        long id = service(d).get("nextId").getAsLong();
        service(d).addProperty("nextId", id + 1);
        JsonObject saved = new JsonObject();
        saved.addProperty("id", id);
        server.entrySet().forEach(e -> saved.add(e.getKey(), e.getValue()));
        servers(d).add(saved);
        return DeviceStandIn.ok();
    }

    private static Object deleteServer(DeviceStandIn d, long id) {
        servers(d).remove(server(d, id));
        if (service(d).get("login").getAsLong() == id) {
            service(d).addProperty("login", 0);
        }
        return DeviceStandIn.ok();
    }

    /** The device logs in to the saved server: a ping with its user and token. */
    private static Object login(DeviceStandIn d, long id) {
        JsonObject server = server(d, id);
        subsonic(server, "ping", "");
        service(d).addProperty("login", id);
        return DeviceStandIn.ok();
    }

    private static JsonObject loggedIn(DeviceStandIn d) {
        long id = service(d).get("login").getAsLong();
        if (id == 0) {
            throw new DeviceStandIn.BadRequest("not logged in to a Navidrome server");
        }
        return server(d, id);
    }

    // ---- play -------------------------------------------------------------------------------

    /** Replaces what the device plays with the list the song belongs to, from that song on. */
    private static Object play(DeviceStandIn d, String id, int type, String playlistId, boolean shuffle) {
        if (id == null || id.isEmpty()) {
            throw new DeviceStandIn.BadRequest("parameter id is missing");
        }
        JsonObject server = loggedIn(d);
        List<JsonObject> songs;
        switch (type) {
            case PLAY_DISCOVER:
            case PLAY_SEARCH:
                songs = new ArrayList<>(List.of(subsonic(server, "getSong", "&id=" + encode(id)).getAsJsonObject("song")));
                break;
            case PLAY_FAVORITE:
                songs = list(subsonic(server, "getStarred", "").getAsJsonObject("starred"), "song");
                break;
            case PLAY_ALBUM:
                String albumId = subsonic(server, "getSong", "&id=" + encode(id)).getAsJsonObject("song").get("albumId").getAsString();
                songs = list(subsonic(server, "getAlbum", "&id=" + encode(albumId)).getAsJsonObject("album"), "song");
                break;
            case PLAY_PLAYLIST:
                if (playlistId == null || playlistId.isEmpty()) {
                    throw new DeviceStandIn.BadRequest("parameter playlistId is missing");
                }
                songs = list(subsonic(server, "getPlaylist", "&id=" + encode(playlistId)).getAsJsonObject("playlist"), "entry");
                break;
            default:
                throw new DeviceStandIn.BadRequest("unknown Navidrome list type " + type);
        }
        int index = -1;
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).get("id").getAsString().equals(id)) {
                index = i;
            }
        }
        if (index < 0) {
            throw new DeviceStandIn.BadRequest("song " + id + " is not in that list");
        }
        if (shuffle) {
            JsonObject first = songs.remove(index);
            Collections.shuffle(songs, RANDOM);
            songs.add(0, first);
            index = 0;
        }
        List<Map<String, Object>> queue = new ArrayList<>();
        for (JsonObject song : songs) {
            queue.add(music(queue.size() + 1, song));
        }
        d.playOnline(PLAY_TYPE_ONLINE, queue, index);
        return DeviceStandIn.ok();
    }

    private static Object scrobble(DeviceStandIn d, String id, String time) {
        if (id == null || id.isEmpty()) {
            throw new DeviceStandIn.BadRequest("parameter id is missing");
        }
        subsonic(loggedIn(d), "scrobble", "&id=" + encode(id) + (time == null ? "" : "&time=" + encode(time)));
        return DeviceStandIn.ok();
    }

    /** Plays one of the server's internet radio stations. */
    private static Object playRadio(DeviceStandIn d, String id) {
        JsonObject server = loggedIn(d);
        for (JsonObject station : list(subsonic(server, "getInternetRadioStations", "")
                .getAsJsonObject("internetRadioStations"), "internetRadioStation")) {
            if (station.get("id").getAsString().equals(id)) {
                Map<String, Object> music = DeviceStandIn.obj("id", 1, "title", station.get("name").getAsString(),
                        "artist", "", "album", "", "duration", 0, "type", MUSIC_TYPE_AUDIO,
                        "sourceType", SOURCE_NAVIDROME, "naviId", id, "isLive", true,
                        "streamUrl", station.get("streamUrl").getAsString());
                d.playOnline(PLAY_TYPE_ONLINE, List.of(music), 0);
                return DeviceStandIn.ok();
            }
        }
        throw new DeviceStandIn.BadRequest("no radio station " + id);
    }

    /** A song in the fields of mylibrary's Music: its Navidrome id goes in naviId. */
    private static Map<String, Object> music(long number, JsonObject song) {
        return DeviceStandIn.obj("id", number, "title", song.get("title").getAsString(),
                "artist", song.get("artist").getAsString(), "album", song.get("album").getAsString(),
                "duration", song.get("duration").getAsInt() * 1000, "type", MUSIC_TYPE_AUDIO,
                "sourceType", SOURCE_NAVIDROME, "naviId", song.get("id").getAsString());
    }

    private static List<JsonObject> list(JsonObject parent, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (parent.has(key)) {
            for (JsonElement e : parent.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ---- the server -------------------------------------------------------------------------

    /**
     * One Subsonic call to the saved server with its user and a salted token; its
     * subsonic-response. A failed call answers the device's error shape with the server's message.
     */
    private static JsonObject subsonic(JsonObject server, String call, String params) {
        String host = server.get("url").getAsString().replaceFirst("^https?://", "");
        if (!host.equals("127.0.0.1") && !host.equals("localhost")) {
            // the stand-in reaches no host but this machine
            throw new DeviceStandIn.BadRequest("cannot reach Navidrome server " + host);
        }
        String salt = String.valueOf(100000 + RANDOM.nextInt(900000));
        String token = NavidromeServerStandIn.md5(server.get("pwd").getAsString() + salt);
        String url = "http://" + host + ":" + server.get("port").getAsString() + "/rest/" + call
                + "?u=" + encode(server.get("userName").getAsString()) + "&t=" + token + "&s=" + salt
                + "&v=1.16.1&c=device-stand-in&f=json" + params;
        JsonObject response;
        try {
            HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection(Proxy.NO_PROXY);
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                response = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("subsonic-response");
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            throw new DeviceStandIn.BadRequest("cannot reach Navidrome server " + host + ":"
                    + server.get("port").getAsString());
        }
        if (!"ok".equals(response.get("status").getAsString())) {
            throw new DeviceStandIn.BadRequest(response.getAsJsonObject("error").get("message").getAsString());
        }
        return response;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
