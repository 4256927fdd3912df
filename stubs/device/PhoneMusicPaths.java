/* The device stand-in's path for the phone's own songs (part of the device stand-in, see
 * DeviceStandIn): the phone's songs page (AllSongsFragment) serves its songs on its own server and
 * sends playControlDeviceMusic?requestIp=<that server, ending in "/">&playPath=<a song's path, or
 * "" for all>. The device reads the list from requestIp + "getPhoneLocalMusic" (AllSongsFragment's
 * Song: name, singer, musicType, path, duration) and plays it from the song of that path, or from
 * the first: getState and getPlayQueue then report those songs, each streamed from requestIp +
 * "phoneMusic/" + its path. A path not in the list, or a list that can't be read, answers BadRequest.
 */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PhoneMusicPaths {

    private PhoneMusicPaths() {
    }

    static void register(DeviceStandIn d) {
        d.music("playControlDeviceMusic", (q, ex) -> play(d, q.get("requestIp"), q.get("playPath")));
    }

    private static Object play(DeviceStandIn d, String requestIp, String playPath) {
        if (requestIp == null || requestIp.isEmpty()) {
            throw new DeviceStandIn.BadRequest("requestIp missing");
        }
        List<Map<String, Object>> queue = new ArrayList<>();
        int index = -1;
        for (JsonElement e : songs(requestIp)) {
            JsonObject song = e.getAsJsonObject();
            String path = text(song, "path");
            if (playPath != null && !playPath.isEmpty() && playPath.equals(path)) {
                index = queue.size();
            }
            String type = text(song, "musicType");
            queue.add(DeviceStandIn.obj("id", queue.size() + 1, "type", 1, "audioType", 2,
                    "title", text(song, "name"), "artist", text(song, "singer"), "album", "",
                    "duration", song.has("duration") ? song.get("duration").getAsInt() : 0,
                    "uri", requestIp + "phoneMusic/" + URLEncoder.encode(path, StandardCharsets.UTF_8),
                    "extension", type.startsWith(".") ? type.substring(1) : type));
        }
        if (playPath != null && !playPath.isEmpty() && index < 0) {
            throw new DeviceStandIn.BadRequest("no song " + playPath + " on the phone");
        }
        if (queue.isEmpty()) {
            throw new DeviceStandIn.BadRequest("the phone has no songs");
        }
        d.playOnline(DeviceStandIn.PLAY_TYPE_LOCAL, queue, Math.max(0, index));
        return DeviceStandIn.ok();
    }

    /** The phone's list, asked on the network directly (no proxy: the phone is on the device's network). */
    private static JsonArray songs(String requestIp) {
        try {
            URLConnection connection = new URL(requestIp + "getPhoneLocalMusic").openConnection(Proxy.NO_PROXY);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonArray();
            }
        } catch (IOException | RuntimeException e) {
            throw new DeviceStandIn.BadRequest("the phone's songs could not be read from " + requestIp + ": " + e);
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
