/* The device's paths for its generic online sources (Qobuz, radio and the like, the online hub's
 * directory screens; see DeviceStandIn): playing a track of a directory, album or search
 * (playAirAbleServerMusicList, with the track's streams as JSON and the list it came from) and a
 * redirect's address (playWebMusic); the stream quality and the sign-in state are AirableAccountPaths'.
 * The device reads the list the track came from at the
 * directory service (AirableServerStandIn on 127.0.0.1) and queues its tracks, starting at the
 * track; without a list it plays the track alone. Play next (type 1) and at the end (type 2) go
 * into the list playing now; getState and getPlayQueue then report the queue (DeviceStandIn.playOnline). */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AirablePaths {

    /** MusicState's play type of an online list */
    private static final int PLAY_TYPE_ONLINE = 8;

    private final DeviceStandIn d;
    /** the list this class last played, while the device still plays it */
    private List<Map<String, Object>> queue;

    private AirablePaths(DeviceStandIn d) {
        this.d = d;
    }

    static void register(DeviceStandIn d) {
        AirablePaths p = new AirablePaths(d);
        d.music("playAirAbleServerMusicList", (q, ex) -> p.playList(q.get("playlistUrl"), q.get("musicJson"),
                q.get("trackUrl"), q.get("type"), "true".equals(q.get("isShuffle"))));
        d.music("playWebMusic", (q, ex) -> p.playWeb(q.get("url")));
    }

    private Object playList(String listUrl, String musicJson, String trackUrl, String type, boolean shuffle) {
        if (musicJson == null || musicJson.isEmpty()) {
            throw new DeviceStandIn.BadRequest("musicJson is required");
        }
        JsonObject music = new Gson().fromJson(musicJson, JsonObject.class);
        String sourceFrom = text(music, "sourceFrom");
        List<Map<String, Object>> list = new ArrayList<>();
        int at = 0;
        if (listUrl != null && !listUrl.isEmpty()) {
            JsonObject read = read(listUrl);
            JsonElement album = read.has("title") ? read.get("title") : null;
            for (JsonElement e : read.getAsJsonObject("content").getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                if ("track".equals(text(entry, "type"))) {
                    if (text(entry, "url").equals(trackUrl)) {
                        at = list.size();
                    }
                    String artist = entry.has("artist") ? text(entry.getAsJsonObject("artist"), "title") : "";
                    Map<String, Object> song = song(entry.getAsJsonArray("id").get(2).getAsString(), text(entry, "title"), artist,
                            album == null ? "" : album.getAsString(), entry.has("duration") ? entry.get("duration").getAsInt() * 1000 : 0,
                            text(entry, "url"), sourceFrom);
                    JsonObject stream = entry.getAsJsonArray("streams").get(0).getAsJsonObject();
                    if (stream.has("format")) {
                        // the stream's format, in Music's fields as a library song gives it
                        JsonObject format = stream.getAsJsonObject("format");
                        song.put("sampleRateNumber", format.get("sampleRate").getAsInt());
                        song.put("bits", format.get("bits").getAsString());
                        song.put("channels", format.get("channels").getAsInt());
                    }
                    list.add(song);
                }
            }
        }
        if (list.isEmpty()) {
            list.add(song(text(music, "id"), text(music, "name"), text(music, "artistName"), "", 0, trackUrl, sourceFrom));
            at = 0;
        }
        boolean playing = queue != null && d.onlinePlaying() != null && queue.contains(d.onlinePlaying());
        if (!shuffle && playing && ("1".equals(type) || "2".equals(type))) {
            int current = queue.indexOf(d.onlinePlaying());
            List<Map<String, Object>> next = new ArrayList<>(queue);
            next.addAll("2".equals(type) ? next.size() : current + 1, List.of(list.get(at)));
            play(next, current);
        } else {
            play(list, at);
        }
        return DeviceStandIn.obj("status", 200);
    }

    /** A directory's redirect: the address plays as a stream of its own. */
    private Object playWeb(String url) {
        if (url == null || url.isEmpty()) {
            throw new DeviceStandIn.BadRequest("url is required");
        }
        play(List.of(song(url, url.substring(url.lastIndexOf('/') + 1), "", "", 0, url, "")), 0);
        return DeviceStandIn.ok();
    }

    private void play(List<Map<String, Object>> list, int at) {
        queue = list;
        d.playOnline(PLAY_TYPE_ONLINE, list, at);
    }

    /** A song in the fields of Music; sourceType is WebMusicType's code of the service. */
    private static Map<String, Object> song(String airableId, String title, String artist, String album, int duration,
                                            String url, String sourceFrom) {
        return DeviceStandIn.obj("id", (long) (url == null ? airableId : url).hashCode() & 0xffffffffL, "title", title,
                "artist", artist, "album", album, "duration", duration, "uri", url, "trackUrl", url, "sourceType", sourceType(sourceFrom),
                "airableId", airableId);
    }

    private static int sourceType(String sourceFrom) {
        switch (sourceFrom) {
            case "tidal":
                return 9;
            case "qobuz":
                return 10;
            case "amazon":
                return 11;
            case "highresaudio":
                return 12;
            case "deezer":
                return 17;
            case "idagio":
                return 20;
            default:
                return 47;
        }
    }

    /** The list as the directory service gives it to the device. */
    private static JsonObject read(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) URI.create(url).toURL().openConnection(Proxy.NO_PROXY);
            if (c.getResponseCode() != 200) {
                throw new DeviceStandIn.BadRequest("the directory answers " + c.getResponseCode() + " for " + url);
            }
            try (InputStream in = c.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new DeviceStandIn.BadRequest("cannot read " + url + ": " + e.getMessage());
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
