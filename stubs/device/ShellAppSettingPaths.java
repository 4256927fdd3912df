/* The device stand-in's paths for the shell's heart-listening station (part of the device stand-in,
 * see DeviceStandIn; the cast pages' switches are ShellSettingPaths' streams). A plain stand-in
 * answering from device-data.json's services.shellappsetting:
 *   "heartListening"  the station's songs (fields of mylibrary's Music), "heartPlayType" the play
 *                     type the device reports while they play; playStreamingHeartListeningMusicList
 *                     plays them from the first, and while they play their next (the device's getState and getPlayQueue report
 *                     them, and getState says isStreamHeartListen while one of them plays).
 * Tests read and change the sample through service(d).
 */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShellAppSettingPaths {

    private static final String TAG = "shellappsetting";

    /** The live sample (services.shellappsetting) the paths answer from and change. */
    public static JsonObject service(DeviceStandIn d) {
        return d.service(TAG);
    }

    @SuppressWarnings("unchecked")
    static void register(DeviceStandIn d) {
        JsonObject s = d.service(TAG);
        if (s == null) {
            return;
        }
        List<Map<String, Object>> station = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement song : s.getAsJsonArray("heartListening")) {
            station.add(gson.fromJson(song, Map.class));
        }
        int playType = s.get("heartPlayType").getAsInt();
        d.music("playStreamingHeartListeningMusicList", (q, ex) -> {
            // the station goes on: asked again while it plays, it plays its next song
            int playing = indexOf(station, d.onlinePlaying());
            d.playOnline(playType, station, (playing + 1) % station.size());
            return DeviceStandIn.ok();
        });
        DeviceStandIn.Handler state = d.paths.get("/ZidooMusicControl/v2/getState");
        d.music("getState", (q, ex) -> {
            Object answer = state.handle(q, ex);
            if (indexOf(station, d.onlinePlaying()) >= 0) {
                ((Map<String, Object>) answer).put("isStreamHeartListen", true);
            }
            return answer;
        });
    }

    private static int indexOf(List<Map<String, Object>> station, Map<String, Object> song) {
        for (int i = 0; i < station.size(); i++) {
            if (station.get(i) == song) {
                return i;
            }
        }
        return -1;
    }
}
