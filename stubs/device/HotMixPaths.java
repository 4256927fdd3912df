/* HotMix and BBC radio paths of the device stand-in (see DeviceStandIn): the device keeps both
 * stations directories and the user's favourites, and plays a station. Its samples are
 * device-data.json's services.online.hotmix (genres and stations, each station in a genre) and
 * services.online.bbc (the home page's rows and the stations), with each one's favourite station ids.
 * Lists answer only enabled stations; searches filter station names; favouring changes what
 * later reads report; after a play the device's getState and getPlayQueue report the station
 * (playOnline). An unknown station or an empty keyword answers the error shape. */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HotMixPaths {

    /** the device's own player plays the stream (MusicState.isLocalMusic) */
    private static final int PLAY_TYPE = 5;
    /** Music.TYPE_WEB; WebMusicType.HOT_MIX_MUSIC and BBC_MUSIC as Music.sourceType */
    private static final int MUSIC_TYPE_WEB = 3, SOURCE_HOT_MIX = 37, SOURCE_BBC = 40;

    private final DeviceStandIn d;
    private final String tag;

    private HotMixPaths(DeviceStandIn d, String tag) {
        this.d = d;
        this.tag = tag;
    }

    static void register(DeviceStandIn d) {
        HotMixPaths hotMix = new HotMixPaths(d, "hotmix");
        HotMixPaths bbc = new HotMixPaths(d, "bbc");
        d.music("getHotMixCategoryList", (q, ex) -> data(hotMix.state().getAsJsonArray("categories")));
        d.music("getHotMixRadioList", (q, ex) -> data(hotMix.stations(q.get("category"))));
        d.music("searchHotMixRadioList", (q, ex) -> data(hotMix.search(q.get("keyword"))));
        d.music("getFavoriteHotMixRadioList", (q, ex) -> data(hotMix.favorites()));
        d.music("favoriteHotMixRadio", (q, ex) -> hotMix.favor(q));
        d.music("playHotMixMusic", (q, ex) -> hotMix.play(q.get("id")));
        d.music("getBBCHomeDataList", (q, ex) -> data(bbc.home()));
        d.music("getBBCRadioList", (q, ex) -> data(bbc.stations(null)));
        d.music("searchBBCRadioList", (q, ex) -> data(bbc.search(q.get("keyword"))));
        d.music("getFavoriteBBCRadioList", (q, ex) -> data(bbc.favorites()));
        d.music("favoriteBBCRadio", (q, ex) -> bbc.favor(q));
        d.music("playBBCMusic", (q, ex) -> bbc.play(q.get("id")));
    }

    private static Map<String, Object> data(Object data) {
        return DeviceStandIn.obj("status", 200, "data", data);
    }

    private JsonObject state() {
        return d.service("online").getAsJsonObject(tag);
    }

    private List<JsonObject> stations(String category) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state().getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (category == null || category.isEmpty() || category.equals(s.get("category").getAsString())) {
                found.add(view(s));
            }
        }
        return found;
    }

    private List<JsonObject> search(String keyword) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            throw new DeviceStandIn.BadRequest("keyword is empty");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : stations(null)) {
            if (s.get("name").getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                found.add(s);
            }
        }
        return found;
    }

    private List<JsonObject> favorites() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : state().getAsJsonArray("favorites")) {
            found.add(view(station(id.getAsString())));
        }
        return found;
    }

    /** BBC's home: its rows, each with its stations. */
    private List<Object> home() {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : state().getAsJsonArray("rows")) {
            JsonObject row = e.getAsJsonObject();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : row.getAsJsonArray("ids")) {
                list.add(view(station(id.getAsString())));
            }
            rows.add(DeviceStandIn.obj("name", row.get("name").getAsString(), "dataList", list));
        }
        return rows;
    }

    /** isFavorite=true favours the station, false takes it out; without it the flag toggles. */
    private Object favor(Map<String, String> q) {
        String id = String.valueOf(DeviceStandIn.intParam(q, "id"));
        station(id);
        JsonArray favorites = state().getAsJsonArray("favorites");
        JsonPrimitive key = new JsonPrimitive(Integer.parseInt(id));
        boolean favour = q.containsKey("isFavorite") ? Boolean.parseBoolean(q.get("isFavorite")) : !favorites.contains(key);
        favorites.remove(key);
        if (favour) {
            favorites.add(key);
        }
        return DeviceStandIn.ok();
    }

    private Object play(String id) {
        JsonObject s = station(id);
        String stream = s.get("url").getAsString();
        Map<String, Object> music = DeviceStandIn.obj("id", s.get("id").getAsLong(), "type", MUSIC_TYPE_WEB,
                "sourceType", "bbc".equals(tag) ? SOURCE_BBC : SOURCE_HOT_MIX, "title", s.get("name").getAsString(),
                "artist", "", "album", "", "duration", 0, "uri", stream, "path", stream, "isLive", true,
                "albumArt", s.get("icon").getAsString());
        d.playOnline(PLAY_TYPE, Collections.singletonList(music), 0);
        return DeviceStandIn.ok();
    }

    private JsonObject station(String id) {
        for (JsonElement e : state().getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no " + tag + " station " + id);
    }

    /** A station as the app reads it (HotMixData), with its favourite flag. */
    private JsonObject view(JsonObject s) {
        JsonObject v = s.deepCopy();
        v.addProperty("type", tag);
        v.addProperty("isFavorite", state().getAsJsonArray("favorites").contains(s.get("id")));
        return v;
    }
}
