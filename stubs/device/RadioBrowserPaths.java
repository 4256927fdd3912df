/* Radio Browser paths of the device stand-in (see DeviceStandIn): the device reads the Radio Browser
 * station directory for the app's RB screens (RBApi, /ZidooMusicControl/v2/*RB*) and keeps the
 * user's own stations, their order and favourites. The app names no directory host of its own: the
 * directory is device-data.json's services.online.radiobrowser (its tabs, stations, the user's stations in
 * their order, favourites). Tabs by type: 0 favourites, 1 most clicked, 2 most voted,
 * 6 / 7 / 8 countries, languages and tags (a list of categories with their station counts, then a
 * category's stations by query), 9 the user's stations (the screens reload type 9 after an add).
 * Favourites and the user's stations come in the sort asked (the app's sort window): 0 name A-Z,
 * 1 Z-A, 2 newest added first, 3 oldest first (favourites as favoured; the user's stations as
 * listed in stations, where an add appends), 4 the user's own order.
 * Lists page by offset and limit (the answer repeats the offset, as the screens append on a
 * positive one); searches filter names and tags; adds, edits, deletes, reordering and favourites
 * change later reads; a play answers the list played and
 * the device's getState and getPlayQueue then report it (playOnline). An empty query, name or
 * address answers code "400" with a message; an unknown station the error shape. */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class RadioBrowserPaths {

    private static final String TAG = "radiobrowser";
    /** the device's own player plays the stream (MusicState.isLocalMusic) */
    private static final int PLAY_TYPE = 5;
    /** Music.TYPE_WEB; WebMusicType.RADIO_BROWSER as Music.sourceType */
    private static final int MUSIC_TYPE_WEB = 3, SOURCE_RADIO_BROWSER = 19;
    private static final int FAVOURITES = 0, CLICKS = 1, VOTES = 2, COUNTRIES = 6, LANGUAGES = 7, TAGS = 8, MINE = 9;

    private final DeviceStandIn d;
    private int nextId = 1;

    private RadioBrowserPaths(DeviceStandIn d) {
        this.d = d;
    }

    static void register(DeviceStandIn d) {
        RadioBrowserPaths p = new RadioBrowserPaths(d);
        d.music("getRBHomeList", (q, ex) -> answer(0, p.state().getAsJsonArray("tabs")));
        d.music("getRBStations", (q, ex) -> p.stations(q));
        d.music("getRBCategoryStations", (q, ex) -> p.categoryStations(q));
        d.music("searchRBStations", (q, ex) -> p.search(q));
        d.music("playRBStation", (q, ex) -> p.play(q));
        d.music("addRBStation", (q, ex) -> p.add(q));
        d.music("editRBStation", (q, ex) -> p.edit(q));
        d.music("deleteRBStation", (q, ex) -> p.delete(q.get("id")));
        d.music("favorRBStation", (q, ex) -> p.favor(q.get("id"), Boolean.parseBoolean(q.get("favor"))));
        d.music("saveRBCustomSort", (q, ex) -> p.reorder(q));
    }

    private JsonObject state() {
        return d.service("online").getAsJsonObject(TAG);
    }

    private static Map<String, Object> answer(int offset, Object data) {
        return DeviceStandIn.obj("code", "200", "msg", "success", "status", 200, "offset", offset, "data", data);
    }

    private static Map<String, Object> refused(String message) {
        return DeviceStandIn.obj("code", "400", "msg", message, "status", 400);
    }

    private Object stations(Map<String, String> q) {
        int type = DeviceStandIn.intParam(q, "type");
        int offset = DeviceStandIn.intParam(q, "offset"), limit = DeviceStandIn.intParam(q, "limit");
        if (type == COUNTRIES || type == LANGUAGES || type == TAGS) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject s : all()) {
                for (String name : categories(s, type)) {
                    counts.merge(name, 1, Integer::sum);
                }
            }
            List<Object> list = new ArrayList<>();
            counts.keySet().stream().sorted().forEach(name -> list.add(DeviceStandIn.obj("name", name, "stationcount", counts.get(name))));
            return answer(offset, DeviceStandIn.page(list, offset, limit));
        }
        return answer(offset, DeviceStandIn.page(list(type, "", DeviceStandIn.intParam(q, "sort")), offset, limit));
    }

    private Object categoryStations(Map<String, String> q) {
        String query = q.getOrDefault("query", "").trim();
        if (query.isEmpty()) {
            return refused("query is empty");
        }
        int offset = DeviceStandIn.intParam(q, "offset"), limit = DeviceStandIn.intParam(q, "limit");
        return answer(offset, DeviceStandIn.page(list(DeviceStandIn.intParam(q, "type"), query, 4), offset, limit));
    }

    private Object search(Map<String, String> q) {
        String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            return refused("query is empty");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject s : all()) {
            if (s.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)
                    || s.get("tags").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(view(s));
            }
        }
        int offset = DeviceStandIn.intParam(q, "offset"), limit = DeviceStandIn.intParam(q, "limit");
        return answer(offset, DeviceStandIn.page(found, offset, limit));
    }

    /** Plays the tab's (or category's, or search's) list from the chosen station on. */
    private Object play(Map<String, String> q) {
        int type = DeviceStandIn.intParam(q, "type");
        String query = q.getOrDefault("query", "");
        // a tab's list carries no query; the app formats its absent query as the text "null"
        if ("null".equals(query)) {
            query = "";
        }
        List<Map<String, Object>> list;
        if (type == COUNTRIES || type == LANGUAGES || type == TAGS || query.isEmpty()) {
            list = list(type, query, DeviceStandIn.intParam(q, "sort"));
        } else {
            list = new ArrayList<>();
            for (JsonObject s : all()) {
                if (s.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    list.add(view(s));
                }
            }
        }
        String id = q.get("id");
        station(id);
        List<Map<String, Object>> queue = new ArrayList<>();
        int index = 0;
        for (Map<String, Object> s : list) {
            if (id.equals(s.get("stationuuid"))) {
                index = queue.size();
            }
            String url = (String) s.get("url");
            queue.add(DeviceStandIn.obj("id", (long) ((String) s.get("stationuuid")).hashCode(), "type", MUSIC_TYPE_WEB,
                    "sourceType", SOURCE_RADIO_BROWSER, "title", s.get("name"), "artist", s.get("country"), "album", s.get("tags"),
                    "duration", 0, "uri", url, "path", url, "isLive", true, "albumArt", s.get("favicon"),
                    "stationuuid", s.get("stationuuid")));
        }
        if (queue.isEmpty()) {
            throw new DeviceStandIn.BadRequest("station " + id + " is not in the list played");
        }
        d.playOnline(PLAY_TYPE, queue, index);
        return answer(0, list);
    }

    private Object add(Map<String, String> q) {
        String name = q.getOrDefault("name", "").trim(), addr = q.getOrDefault("addr", "").trim();
        if (name.isEmpty() || addr.isEmpty()) {
            return refused("name and address are needed");
        }
        JsonObject s = new JsonObject();
        s.addProperty("stationuuid", "custom-" + (nextId++));
        s.addProperty("name", name);
        s.addProperty("url", addr);
        s.addProperty("favicon", q.getOrDefault("iconAddr", ""));
        s.addProperty("tags", "");
        s.addProperty("country", "");
        s.addProperty("countrycode", "");
        s.addProperty("language", "");
        s.addProperty("codec", "");
        s.addProperty("bitrate", 0);
        s.addProperty("clicktrend", 0);
        s.addProperty("votes", 0);
        s.addProperty("custom", true);
        state().getAsJsonArray("stations").add(s);
        state().getAsJsonArray("mine").add(s.get("stationuuid"));
        return answer(0, view(s));
    }

    private Object edit(Map<String, String> q) {
        JsonObject s = station(q.get("id"));
        String name = q.getOrDefault("name", "").trim(), addr = q.getOrDefault("addr", "").trim();
        if (name.isEmpty() || addr.isEmpty()) {
            return refused("name and address are needed");
        }
        s.addProperty("name", name);
        s.addProperty("url", addr);
        s.addProperty("favicon", q.getOrDefault("iconAddr", ""));
        return answer(0, view(s));
    }

    /** Takes a station out of the user's stations (and favourites). */
    private Object delete(String id) {
        JsonObject s = station(id);
        state().getAsJsonArray("mine").remove(new JsonPrimitive(id));
        state().getAsJsonArray("favorites").remove(new JsonPrimitive(id));
        if (s.has("custom") && s.get("custom").getAsBoolean()) {
            state().getAsJsonArray("stations").remove(s);
        }
        return answer(0, view(s));
    }

    private Object favor(String id, boolean favor) {
        JsonObject s = station(id);
        JsonArray favorites = state().getAsJsonArray("favorites");
        favorites.remove(new JsonPrimitive(id));
        if (favor) {
            favorites.add(id);
        }
        return answer(0, view(s));
    }

    /** Moves one of the user's stations from fromIndex to toIndex. */
    private Object reorder(Map<String, String> q) {
        JsonArray mine = state().getAsJsonArray("mine");
        int from = DeviceStandIn.intParam(q, "fromIndex"), to = DeviceStandIn.intParam(q, "toIndex");
        if (from < 0 || from >= mine.size() || to < 0 || to >= mine.size()) {
            throw new DeviceStandIn.BadRequest("index out of range");
        }
        JsonElement moved = mine.remove(from);
        List<JsonElement> order = new ArrayList<>();
        mine.forEach(order::add);
        order.add(to, moved);
        JsonArray reordered = new JsonArray();
        order.forEach(reordered::add);
        state().add("mine", reordered);
        int offset = DeviceStandIn.intParam(q, "offset"), limit = DeviceStandIn.intParam(q, "limit");
        return answer(offset, DeviceStandIn.page(list(MINE, "", 4), offset, limit));
    }

    /** The stations of a tab (favourites and the user's stations in that sort), or of one category of a category tab. */
    private List<Map<String, Object>> list(int type, String category, int sort) {
        List<JsonObject> stations = new ArrayList<>();
        if (type == MINE || type == FAVOURITES) {
            for (JsonElement id : state().getAsJsonArray(type == MINE ? "mine" : "favorites")) {
                stations.add(station(id.getAsString()));
            }
            if (type == MINE && (sort == 2 || sort == 3)) {
                stations.sort(Comparator.comparingInt(all()::indexOf));
            } else if (sort == 0 || sort == 1) {
                stations.sort(Comparator.comparing((JsonObject s) -> s.get("name").getAsString().toLowerCase(Locale.ROOT)));
            }
            if (sort == 1 || sort == 2) {
                Collections.reverse(stations);
            }
        } else if (type == COUNTRIES || type == LANGUAGES || type == TAGS) {
            for (JsonObject s : all()) {
                if (categories(s, type).contains(category)) {
                    stations.add(s);
                }
            }
        } else if (type == CLICKS || type == VOTES) {
            stations.addAll(all());
            stations.sort(Comparator.comparingInt((JsonObject s) -> s.get(type == CLICKS ? "clicktrend" : "votes").getAsInt()).reversed());
        } else {
            throw new DeviceStandIn.BadRequest("unknown Radio Browser list " + type);
        }
        List<Map<String, Object>> views = new ArrayList<>();
        for (JsonObject s : stations) {
            views.add(view(s));
        }
        return views;
    }

    private static List<String> categories(JsonObject s, int type) {
        List<String> names = new ArrayList<>();
        String value = s.get(type == COUNTRIES ? "country" : type == LANGUAGES ? "language" : "tags").getAsString();
        for (String name : value.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
    }

    private List<JsonObject> all() {
        List<JsonObject> stations = new ArrayList<>();
        for (JsonElement e : state().getAsJsonArray("stations")) {
            stations.add(e.getAsJsonObject());
        }
        return stations;
    }

    private JsonObject station(String id) {
        for (JsonObject s : all()) {
            if (s.get("stationuuid").getAsString().equals(id)) {
                return s;
            }
        }
        throw new DeviceStandIn.BadRequest("no Radio Browser station " + id);
    }

    /** A station as the app reads it (RBHomeListDetailBean.DataRadioStation). */
    private Map<String, Object> view(JsonObject s) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            JsonPrimitive value = e.getValue().getAsJsonPrimitive();
            v.put(e.getKey(), value.isString() ? value.getAsString() : value.isBoolean() ? (Object) value.getAsBoolean() : value.getAsNumber());
        }
        v.put("favor", state().getAsJsonArray("favorites").contains(s.get("stationuuid")));
        v.putIfAbsent("custom", false);
        return v;
    }
}
