/* The device stand-in's paths for the shell's poster wall (part of the device stand-in, see
 * DeviceStandIn): the movie wall's lists and recommendations (/SelnoliaPoster/v2), a movie's
 * details and its videos, playing a video, favourites, the children's-lock password, and the
 * change-data screen's reads and save (/SelnoliaPoster/edit/config, /SelnoliaPoster/update/detail,
 * albums, collections), the search (names holding the words, any case, kept in "searched"; an
 * empty one answers BadRequest), and the settings pages: wallpaper, poster size, children's lock on/off, setConfig
 * (a known setting only; switches take 1/0) and the database backup, each kept in "config" (or
 * "backup") so getConfig / getWallpaper report it. A plain stand-in: it answers from device-data.json's services.shellposter:
 *   "movies"      the wall's movies: id, name, type (1 movie), favor, watched, added, lock,
 *                 voteAverage, year, isBluRay/is4k/is3d, info (MovieInfo: certification, overview,
 *                 releaseDate, runtime), genres, displayCountry, displayLanguage, vote, and videos
 *                 (aggregationId, name, displayPath, medias, types),
 *   "recommends"  the ids of the home banner's movies,
 *   "config"      the wall's settings (PosterConfig), "password" the children's lock,
 *   "albums", "collections"  what the change-data tabs list,
 *   "people"      (none in the sample; a test may put them) what the people lookup (/SelnoliaPoster/search/person)
 *                 finds: id, name, knownForDepartment (Directing, Acting).
 * A list is the movies of one type code (the "sb" of the screens): 0 all, 1 favourites,
 * 2 recently watched, 3 collections, 4 TV shows, 5 Blu-ray, 6 4K, 7 3D, 8 children (locked),
 * 9 recently added, 10 not watched, 11 not matched, 12 movies. playVideo records the video in
 * "playing", which the device's video player then reports (/SelnoliaVideoPlay/getPlayStatus: status, title,
 * path, aggregationId, audioInfo the video's audio from its medias, output the device's current output of
 * services.shellsetting's sourceInOutput);
 * the player's playOrPause?status= (1 plays, 0 pauses), playNext and playLast change it (the next
 * or previous video in the wall's order, every movie's videos in turn, round);
 * a save changes what later reads report, and is kept in "saved" (id, detail). Tests read and
 * change the sample through service(d).
 */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ShellPosterPaths {

    private static final String TAG = "shellposter";
    private static final String V2 = "/SelnoliaPoster/v2/";
    private static final String VIDEO_STATUS = "/SelnoliaVideoPlay/getPlayStatus";

    /** The sample (services.shellposter) this device answers from; tests read and change it. */
    public static JsonObject service(DeviceStandIn d) {
        return d.service(TAG);
    }

    static void register(DeviceStandIn d) {
        JsonObject s = d.service(TAG);
        if (s == null) {
            return;
        }
        d.paths.put(V2 + "getAggregations", (q, ex) -> list(s, DeviceStandIn.intParam(q, "type"),
                DeviceStandIn.intParam(q, "start"), DeviceStandIn.intParam(q, "count")));
        d.paths.put(V2 + "getRecommends", (q, ex) -> recommends(s));
        d.paths.put(V2 + "getConfig", (q, ex) -> DeviceStandIn.obj("status", 200, "config", s.get("config")));
        d.paths.put(V2 + "identify", (q, ex) -> DeviceStandIn.obj("status", 200,
                "code", s.get("password").getAsString().equals(q.get("password")) ? 1 : 0));
        // a movie's poster and backdrop, under each prefix the screens use: a plain square each
        for (String prefix : new String[]{V2, "/ZidooPoster/v2/", "/Poster/v2/"}) {
            d.paths.put(prefix + "getPoster", (q, ex) -> ShellMusicPaths.image(movie(s, DeviceStandIn.intParam(q, "id")).get("id").getAsInt()));
            d.paths.put(prefix + "getBackdrop", (q, ex) -> ShellMusicPaths.image(movie(s, DeviceStandIn.intParam(q, "id")).get("id").getAsInt() + 6));
        }
        d.paths.put(V2 + "getAggregationOfFile", (q, ex) -> movieOfFile(s, q.get("path")));
        d.paths.put(V2 + "getDetail", (q, ex) -> detail(movie(s, DeviceStandIn.intParam(q, "id"))));
        d.paths.put(V2 + "getVideoInfo", (q, ex) -> videoInfo(video(s, DeviceStandIn.intParam(q, "id"))));
        d.paths.put(V2 + "playVideo", (q, ex) -> play(s, DeviceStandIn.intParam(q, "id")));
        d.paths.put(V2 + "favorite", (q, ex) -> {
            movie(s, DeviceStandIn.intParam(q, "id")).addProperty("favor", Boolean.parseBoolean(q.get("favor")));
            return DeviceStandIn.ok();
        });
        d.paths.put(V2 + "getAlbums", (q, ex) -> DeviceStandIn.obj("status", 200, "array", s.get("albums")));
        d.paths.put(V2 + "getAlbumsWithAggregation", (q, ex) -> DeviceStandIn.obj("status", 200, "albumIds", new JsonArray()));
        d.paths.put("/SelnoliaPoster/getCollectionList", (q, ex) -> s.get("collections"));
        d.paths.put("/SelnoliaPoster/edit/config", (q, ex) -> config(s, movie(s, DeviceStandIn.intParam(q, "id"))));
        d.paths.put("/SelnoliaPoster/update/detail", (q, ex) -> save(s, DeviceStandIn.intParam(q, "id"), q.get("detail")));
        d.paths.put("/SelnoliaPoster/search/person", (q, ex) -> people(s, q.get("name")));
        // the settings tab and its pages (a choice changes what getConfig / getWallpaper report)
        d.paths.put(V2 + "searchAggregation", (q, ex) -> search(s, q.get("q")));
        d.paths.put(V2 + "getWallpaper", (q, ex) -> DeviceStandIn.obj("status", 200, "mode", config(s).get("wallpaperMode")));
        d.paths.put(V2 + "setWallpaper", (q, ex) -> set(s, "wallpaperMode", DeviceStandIn.intParam(q, "mode"), 0, 2));
        d.paths.put(V2 + "setPosterSize", (q, ex) -> set(s, "posterSize", DeviceStandIn.intParam(q, "size"), -3, 0));
        d.paths.put(V2 + "setProtection", (q, ex) -> set(s, "protection", DeviceStandIn.intParam(q, "enable"), 0, 1));
        d.paths.put(V2 + "setConfig", (q, ex) -> set(s, q.get("name"), DeviceStandIn.intParam(q, "value"), -100, 100));
        d.paths.put(V2 + "backup", (q, ex) -> {
            if (q.get("url") == null || q.get("url").isEmpty()) {
                throw new DeviceStandIn.BadRequest("no backup folder");
            }
            s.addProperty("backup", q.get("url"));
            return DeviceStandIn.obj("status", 200, "success", true);
        });
        DeviceStandIn.Handler before = d.paths.get(VIDEO_STATUS);
        JsonObject io = d.service("shellsetting").getAsJsonObject("sourceInOutput");
        d.paths.put(VIDEO_STATUS, (q, ex) -> s.has("playing")
                ? DeviceStandIn.obj("status", 200, "video", status(s, io)) : before.handle(q, ex));
        d.paths.put("/SelnoliaVideoPlay/playOrPause", (q, ex) -> pause(s, DeviceStandIn.intParam(q, "status")));
        d.paths.put("/SelnoliaVideoPlay/playNext", (q, ex) -> skip(s, 1));
        d.paths.put("/SelnoliaVideoPlay/playLast", (q, ex) -> skip(s, -1));
    }

    /** The video the player plays (status 1 plays, 0 paused); with none the commands answer BadRequest. */
    private static JsonObject playing(JsonObject s) {
        if (!s.has("playing")) {
            throw new DeviceStandIn.BadRequest("no video is playing");
        }
        return s.getAsJsonObject("playing");
    }

    /** The playing video as the player reports it: its output is the device's current one (sourceInOutput's chosen output). */
    private static JsonObject status(JsonObject s, JsonObject io) {
        JsonObject video = playing(s).deepCopy();
        video.add("output", io.getAsJsonArray("outputData").get(io.get("outputIndex").getAsInt()).getAsJsonObject().get("name"));
        return video;
    }

    private static Object pause(JsonObject s, int status) {
        if (status != 0 && status != 1) {
            throw new DeviceStandIn.BadRequest("status is 1 (play) or 0 (pause): " + status);
        }
        playing(s).addProperty("status", status);
        return DeviceStandIn.ok();
    }

    /** Next (+1) or previous (-1): the video after or before the playing one in the wall's order
     * (each movie's videos in turn, round from the last to the first) starts playing. */
    private static Object skip(JsonObject s, int step) {
        int now = playing(s).get("aggregationId").getAsInt();
        List<Integer> videos = new ArrayList<>();
        for (JsonElement m : s.getAsJsonArray("movies")) {
            for (JsonElement v : m.getAsJsonObject().getAsJsonArray("videos")) {
                videos.add(v.getAsJsonObject().get("aggregationId").getAsInt());
            }
        }
        return play(s, videos.get((videos.indexOf(now) + step + videos.size()) % videos.size()));
    }

    private static JsonObject config(JsonObject s) {
        return s.getAsJsonObject("config");
    }

    /** A setting of the wall: a switch (a boolean in the sample) takes 1 / 0, the others the number. */
    private static Object set(JsonObject s, String name, int value, int min, int max) {
        JsonObject config = config(s);
        if (name == null || !config.has(name) || value < min || value > max) {
            throw new DeviceStandIn.BadRequest("no setting " + name + " = " + value);
        }
        if (config.get(name).getAsJsonPrimitive().isBoolean()) {
            config.addProperty(name, value == 1);
        } else {
            config.addProperty(name, value);
        }
        return DeviceStandIn.ok();
    }

    /** The movies whose name holds the words (any case), in the four result pages. */
    private static Object search(JsonObject s, String key) {
        if (key == null || key.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("empty search");
        }
        s.addProperty("searched", key);
        JsonArray all = new JsonArray(), movies = new JsonArray(), tvs = new JsonArray(), collections = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            int at = m.get("name").getAsString().toLowerCase().indexOf(key.trim().toLowerCase());
            if (at < 0) {
                continue;
            }
            JsonObject run = new JsonObject();
            run.addProperty("start", at);
            run.addProperty("count", key.trim().length());
            JsonArray runs = new JsonArray();
            runs.add(run);
            JsonObject keyName = new JsonObject();
            keyName.add("filterName", m.get("name"));
            keyName.addProperty("start", at);
            keyName.addProperty("keyNumber", 1);
            keyName.add("keyArrays", runs);
            JsonObject found = new JsonObject();
            found.add("keyName", keyName);
            found.add("aggregation", summary(m));
            all.add(found);
            int type = m.get("type").getAsInt();
            (type == 1 ? movies : type == 3 ? tvs : type == 2 ? collections : new JsonArray()).add(found);
        }
        return DeviceStandIn.obj("status", 200, "key", key, "start", 0, "count", all.size(), "searchType", -1,
                "allSize", all.size(), "movieSize", movies.size(), "tvSize", tvs.size(), "collectionSize", collections.size(),
                "all", all, "movies", movies, "tvs", tvs, "collections", collections);
    }

    private static boolean is(JsonObject m, String flag) {
        return m.has(flag) && m.get(flag).getAsBoolean();
    }

    private static boolean inList(JsonObject m, int type) {
        switch (type) {
            case 0: return true;
            case 1: return is(m, "favor");
            case 2: return is(m, "watched");
            case 5: return is(m, "isBluRay");
            case 6: return is(m, "is4k");
            case 7: return is(m, "is3d");
            case 8: return is(m, "lock");
            case 9: return is(m, "added");
            case 10: return !is(m, "watched");
            case 12: return m.get("type").getAsInt() == 1;
            case 3: return m.get("type").getAsInt() == 2;
            case 4: return m.get("type").getAsInt() == 3;
            case 11: return m.get("type").getAsInt() == 0;
            default: throw new DeviceStandIn.BadRequest("no list type " + type);
        }
    }

    private static Object list(JsonObject s, int type, int start, int count) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("movies")) {
            if (inList(e.getAsJsonObject(), type)) {
                all.add(summary(e.getAsJsonObject()));
            }
        }
        return DeviceStandIn.obj("status", 200, "start", start, "count", count, "total", all.size(),
                "list", DeviceStandIn.page(all, start, count));
    }

    private static Object recommends(JsonObject s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement id : s.getAsJsonArray("recommends")) {
            all.add(summary(movie(s, id.getAsInt())));
        }
        return DeviceStandIn.obj("status", 200, "start", 0, "count", all.size(), "total", all.size(), "list", all);
    }

    /** A movie as the lists give it (mylibrary's Aggregation). */
    private static JsonObject summary(JsonObject m) {
        JsonObject a = new JsonObject();
        for (String key : new String[]{"id", "type", "name", "favor", "watched", "lock", "voteAverage", "year", "isBluRay", "is4k", "is3d"}) {
            if (m.has(key)) {
                a.add(key, m.get(key));
            }
        }
        a.addProperty("aggregationId", m.get("id").getAsInt());
        return a;
    }

    static JsonObject movie(JsonObject s, int id) {
        for (JsonElement e : s.getAsJsonArray("movies")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no movie " + id);
    }

    /** AggregationOfFile: the movie one of whose videos is the file at path. */
    private static Object movieOfFile(JsonObject s, String path) {
        for (JsonElement e : s.getAsJsonArray("movies")) {
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("videos")) {
                if (v.getAsJsonObject().get("displayPath").getAsString().equals(path)) {
                    return DeviceStandIn.obj("status", 200, "movie", DeviceStandIn.obj("id", e.getAsJsonObject().get("id").getAsInt()));
                }
            }
        }
        throw new DeviceStandIn.BadRequest("no movie of " + path);
    }

    private static JsonObject video(JsonObject s, int aggregationId) {
        for (JsonElement e : s.getAsJsonArray("movies")) {
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("videos")) {
                if (v.getAsJsonObject().get("aggregationId").getAsInt() == aggregationId) {
                    return v.getAsJsonObject();
                }
            }
        }
        throw new DeviceStandIn.BadRequest("no video " + aggregationId);
    }

    private static Object detail(JsonObject m) {
        JsonObject aggregation = summary(m);
        aggregation.add("aggregation", m.get("info"));
        JsonArray videos = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject video = new JsonObject();
            video.add("id", v.get("aggregationId"));
            video.add("aggregationId", v.get("aggregationId"));
            video.addProperty("type", 0);
            video.add("name", v.get("name"));
            video.add("aggregation", videoInfo(v));
            videos.add(video);
        }
        aggregation.add("aggregations", videos);
        JsonObject detail = new JsonObject();
        detail.add("aggregation", aggregation);
        for (String key : new String[]{"genres", "displayCountry", "displayLanguage", "vote"}) {
            detail.add(key, m.get(key));
        }
        detail.add("directors", new JsonArray());
        detail.add("actors", new JsonArray());
        return detail;
    }

    private static JsonObject videoInfo(JsonObject v) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"displayPath", "medias", "types"}) {
            info.add(key, v.get(key));
        }
        info.addProperty("playPoint", 0);
        return info;
    }

    private static Object play(JsonObject s, int aggregationId) {
        JsonObject v = video(s, aggregationId);
        JsonObject playing = new JsonObject();
        playing.addProperty("status", 1);
        playing.add("title", v.get("name"));
        playing.add("path", v.get("displayPath"));
        // the video's audio: the last of its medias (the picture first, e.g. "1080p", "DTS-HD MA 5.1")
        JsonArray medias = v.getAsJsonArray("medias");
        playing.add("audioInfo", medias.get(medias.size() - 1));
        playing.addProperty("aggregationId", aggregationId);
        s.add("playing", playing);
        return DeviceStandIn.ok();
    }

    /** The people lookup of the change-data screen: the sample's "people" (none unless a test puts
     * them there) whose name holds the words, any case. */
    private static Object people(JsonObject s, String name) {
        JsonArray results = new JsonArray();
        if (s.has("people") && name != null) {
            for (JsonElement p : s.getAsJsonArray("people")) {
                if (p.getAsJsonObject().get("name").getAsString().toLowerCase().contains(name.toLowerCase())) {
                    results.add(p);
                }
            }
        }
        return DeviceStandIn.obj("results", results);
    }

    /** The change-data screen's copy of a movie (the app's MovieConfig). */
    private static Object config(JsonObject s, JsonObject m) {
        JsonObject info = m.getAsJsonObject("info");
        JsonObject aggregation = new JsonObject();
        aggregation.add("title", m.get("name"));
        aggregation.add("name", m.get("name"));
        aggregation.add("releaseDate", info.get("releaseDate"));
        aggregation.add("overview", info.get("overview"));
        aggregation.add("certification", info.get("certification"));
        aggregation.addProperty("runtime", info.get("runtime").getAsString());
        aggregation.add("productionCountries", m.get("displayCountry"));
        StringBuilder genres = new StringBuilder();
        for (JsonElement g : m.getAsJsonArray("genres")) {
            genres.append(genres.length() == 0 ? "" : " ").append(g.getAsJsonObject().get("id").getAsInt());
        }
        aggregation.addProperty("genres", genres.toString());
        aggregation.addProperty("directors", "");
        aggregation.addProperty("actors", "");
        JsonObject config = new JsonObject();
        config.add("certifications", s.get("certifications"));
        config.add("genres", s.get("genres"));
        JsonObject answer = new JsonObject();
        answer.add("aggregation", aggregation);
        answer.add("id", m.get("id"));
        answer.addProperty("collectionId", -1);
        for (String key : new String[]{"isBluRay", "is3d", "is4k", "lock", "watched", "favor", "genres"}) {
            if (m.has(key)) {
                answer.add(key, m.get(key));
            }
        }
        answer.add("directors", new JsonArray());
        answer.add("actors", new JsonArray());
        answer.add("videos", new JsonArray());
        answer.add("config", config);
        return answer;
    }

    private static Object save(JsonObject s, int id, String detail) {
        JsonObject m = movie(s, id);
        JsonObject changed;
        try {
            changed = JsonParser.parseString(detail).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new DeviceStandIn.BadRequest("detail is no JSON object");
        }
        if (!changed.has("title") || changed.get("title").getAsString().trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("detail has no title");
        }
        m.add("name", changed.get("title"));
        JsonObject info = m.getAsJsonObject("info");
        for (String key : new String[]{"overview", "releaseDate"}) {
            if (changed.has(key)) {
                info.add(key, changed.get(key));
            }
        }
        // the change-data screen sends a movie's runtime in minutes as "runTime" ("" when it shows none)
        if (changed.has("runTime") && !changed.get("runTime").getAsString().isEmpty()) {
            info.addProperty("runtime", changed.get("runTime").getAsInt());
        }
        if (!s.has("saved")) {
            s.add("saved", new JsonArray());
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("id", id);
        saved.add("detail", changed);
        s.getAsJsonArray("saved").add(saved);
        return DeviceStandIn.ok();
    }
}
