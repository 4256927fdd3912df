/* The device stand-in's paths for the shell's favourites (part of the device stand-in, see
 * DeviceStandIn): the device's favourite songs, albums, artists (and album artists) and composers
 * of its sample library, favouring and unfavouring them, playing the favourite songs and the
 * recently played ones, the "my page" counts, and the platforms the favourites page offers. A plain
 * stand-in: it answers from device-data.json's library and services.shellfavorite:
 *   "songs", "albums", "artists", "composers"  the favourite ids in the order they were favoured
 *                 (songs the library marks "favor" count too),
 *   "composerNames"  the composers of the library (id, name),
 *   "platforms"   tag -> title of the services the favourites page and the all-search can list.
 * A favour or unfavour call changes what later reads report (and a song's "favor" in getState; the
 * service song playing now keeps its favour on itself).
 * It also answers getMusicPlayerMyPageInfo and getSearchMusicPlatformList; playMusic answers the favourites (type 1) and recently played (type 8) and hands
 * every other type on to the handler registered before.
 */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ShellFavoritePaths {

    private static final String TAG = "shellfavorite";
    private static final String[] PREFIXES = {"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"};
    /** PlayHelper's play types: the favourite songs and the recently played ones. */
    private static final int PLAY_FAVORITES = 1, PLAY_RECENT = 8;

    private final DeviceStandIn d;
    private final JsonObject s;
    private final DeviceStandIn.Library library;

    private ShellFavoritePaths(DeviceStandIn d, JsonObject s) {
        this.d = d;
        this.s = s;
        this.library = d.data().library;
    }

    static void register(DeviceStandIn d) {
        JsonObject s = d.service(TAG);
        if (s == null) {
            return;
        }
        ShellFavoritePaths p = new ShellFavoritePaths(d, s);
        JsonArray songs = s.getAsJsonArray("songs");
        for (DeviceStandIn.Song song : p.library.songs) {
            if (song.favor && !songs.contains(new JsonPrimitive(song.id))) {
                songs.add(song.id);
            }
        }
        for (JsonElement id : songs) {
            p.song(id.getAsLong()).favor = true;
        }
        d.music("getFavorites", (q, ex) -> p.page(p.favoriteSongs(sort(q)), q));
        d.music("getFavoriteAlbums", (q, ex) -> p.page(p.favoriteAlbums(sort(q)), q));
        d.music("getFavoriteArtists", (q, ex) -> p.page(p.favoriteArtists(sort(q), DeviceStandIn.intParam(q, "artistType")), q));
        d.music("getFavoriteComposers", (q, ex) -> p.page(p.favoriteComposers(sort(q)), q));
        d.music("favor", (q, ex) -> p.favorSong(DeviceStandIn.longParam(q, "id"), on(q)));
        d.music("favorAlbum", (q, ex) -> p.favorAlbum(DeviceStandIn.longParam(q, "id"), on(q)));
        d.music("favorArtist", (q, ex) -> p.favor("artists", p.artist(DeviceStandIn.longParam(q, "id")).id, on(q)));
        d.music("favorComposer", (q, ex) -> p.favor("composers", p.composer(DeviceStandIn.longParam(q, "id")).get("id").getAsLong(), on(q)));
        d.music("getMusicPlayerMyPageInfo", (q, ex) -> p.myPageInfo());
        d.music("getSearchMusicPlatformList", (q, ex) -> p.platforms(q.get("tags")));
        for (String prefix : PREFIXES) {
            DeviceStandIn.Handler before = d.paths.get(prefix + "playMusic");
            d.paths.put(prefix + "playMusic", (q, ex) -> {
                int type = DeviceStandIn.intParam(q, "type");
                if (type == PLAY_FAVORITES || type == PLAY_RECENT) {
                    return p.play(type, q);
                }
                if (before == null) {
                    throw new DeviceStandIn.BadRequest("unknown play type " + type);
                }
                return before.handle(q, ex);
            });
        }
    }

    /** For tests and the library's album lists: the favourite ids of a kind ("songs", "albums", "artists", "composers"), oldest first. */
    public static List<Long> favourites(DeviceStandIn d, String kind) {
        synchronized (d) {
            return new ShellFavoritePaths(d, d.service(TAG)).ids(kind);
        }
    }

    /** For tests: unfavours everything, as the device would after each item's unfavour call. */
    public static void clear(DeviceStandIn d) {
        ShellFavoritePaths p = new ShellFavoritePaths(d, d.service(TAG));
        for (long id : p.ids("songs")) {
            p.favorSong(id, false);
        }
        for (String kind : new String[]{"albums", "artists", "composers"}) {
            for (long id : p.ids(kind)) {
                p.favor(kind, id, false);
            }
        }
    }

    private static int sort(Map<String, String> q) {
        return q.containsKey("sort") ? DeviceStandIn.intParam(q, "sort") : 0;
    }

    /** favor=1 favours, favor=0 unfavours; anything else is a bad request. */
    private static boolean on(Map<String, String> q) {
        int favor = DeviceStandIn.intParam(q, "favor");
        if (favor != 0 && favor != 1) {
            throw new DeviceStandIn.BadRequest("favor must be 0 or 1: " + favor);
        }
        return favor == 1;
    }

    // ---- lists ----------------------------------------------------------------------------

    /** The ListResult shape MusicManager.getArrayResult reads (id, start, count, total, array). */
    private Object page(List<Map<String, Object>> all, Map<String, String> q) {
        int start = q.containsKey("start") ? DeviceStandIn.intParam(q, "start") : 0;
        int count = q.containsKey("count") ? DeviceStandIn.intParam(q, "count") : all.size();
        List<Map<String, Object>> array = DeviceStandIn.page(all, start, count);
        return DeviceStandIn.obj("status", 200, "id", 0, "start", start, "count", array.size(), "total", all.size(), "array", array);
    }

    /** Sort codes of BottomSortDialog's "favorite_track": 0 name A-Z, 1 Z-A, 2 oldest favoured first, 3 newest first. */
    private List<Map<String, Object>> favoriteSongs(int sort) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : ids("songs")) {
            list.add(d.libraryMusic(id));
        }
        return sorted(list, sort, "title");
    }

    /** Codes of "favorite_artist", as for songs. artistType 1: the album artists among them. */
    private List<Map<String, Object>> favoriteArtists(int sort, int artistType) {
        if (artistType != 0 && artistType != 1) {
            throw new DeviceStandIn.BadRequest("unknown artistType " + artistType);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : ids("artists")) {
            DeviceStandIn.Artist a = artist(id);
            if (artistType == 0 || hasAlbum(a.id)) {
                list.add(DeviceStandIn.obj("id", a.id, "artistId", a.id, "name", a.name, "favor", true));
            }
        }
        return sorted(list, sort, "name");
    }

    private List<Map<String, Object>> favoriteComposers(int sort) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : ids("composers")) {
            JsonObject c = composer(id);
            list.add(DeviceStandIn.obj("id", id, "artistId", id, "name", c.get("name").getAsString(), "favor", true));
        }
        return sorted(list, sort, "name");
    }

    /**
     * Codes of "favorite_album": 0 newest favoured first, 1 oldest first, 2 year newest first,
     * 3 year oldest first, 4 name A-Z, 5 Z-A, 6 artist A-Z, 7 artist Z-A.
     */
    private List<Map<String, Object>> favoriteAlbums(int sort) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : ids("albums")) {
            list.add(albumInfo(album(id)));
        }
        if (sort < 0 || sort > 7) {
            throw new DeviceStandIn.BadRequest("unknown sort " + sort);
        }
        if (sort >= 2) {
            String key = sort < 4 ? "pubDate" : sort < 6 ? "name" : "artist";
            list.sort(Comparator.comparing(m -> String.valueOf(m.get(key)), String.CASE_INSENSITIVE_ORDER));
        }
        if (sort == 0 || sort == 2 || sort == 5 || sort == 7) {
            Collections.reverse(list);
        }
        return list;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> list, int sort, String nameKey) {
        if (sort < 0 || sort > 3) {
            throw new DeviceStandIn.BadRequest("unknown sort " + sort);
        }
        if (sort < 2) {
            list.sort(Comparator.comparing(m -> String.valueOf(m.get(nameKey)), String.CASE_INSENSITIVE_ORDER));
        }
        if (sort == 1 || sort == 3) {
            Collections.reverse(list);
        }
        return list;
    }

    private Map<String, Object> albumInfo(DeviceStandIn.Album a) {
        return DeviceStandIn.obj("id", a.id, "albumId", a.id, "name", a.name, "artist", artist(a.artistId).name,
                "pubDate", a.year, "favor", ids("albums").contains(a.id));
    }

    // ---- favour -----------------------------------------------------------------------------

    private Object favorSong(long id, boolean favor) {
        Map<String, Object> playing = d.onlinePlaying(id);
        if (playing != null) {
            // the song of an online list playing now keeps its favour itself (getState's playingMusic reports it)
            playing.put("favor", favor);
            if (library.songs.stream().noneMatch(song -> song.id == id)) {
                return DeviceStandIn.ok();
            }
        }
        song(id).favor = favor;
        return favor("songs", id, favor);
    }

    /** MusicManager.favorAlbum reads the answer as the album's AlbumInfo. */
    private Object favorAlbum(long id, boolean favor) {
        DeviceStandIn.Album album = album(id);
        favor("albums", id, favor);
        return albumInfo(album);
    }

    /** Favouring puts the id last (newest); unfavouring takes it out. */
    private Object favor(String kind, long id, boolean favor) {
        JsonArray array = s.getAsJsonArray(kind);
        array.remove(new JsonPrimitive(id));
        if (favor) {
            array.add(id);
        }
        return DeviceStandIn.ok();
    }

    // ---- play -------------------------------------------------------------------------------

    /** Plays the favourite songs in the asked sort (or the recently played) from musicId on. */
    private Object play(int type, Map<String, String> q) {
        List<Long> ids = new ArrayList<>();
        if (type == PLAY_FAVORITES) {
            for (Map<String, Object> m : favoriteSongs(sort(q))) {
                ids.add(((Number) m.get("id")).longValue());
            }
        } else {
            ids.addAll(d.data().recentlyPlayed);
        }
        if (ids.isEmpty()) {
            throw new DeviceStandIn.BadRequest("nothing to play");
        }
        long musicId = q.containsKey("musicId") ? DeviceStandIn.longParam(q, "musicId") : 0;
        int index = musicId == 0 ? 0 : ids.indexOf(musicId);
        if (index < 0) {
            throw new DeviceStandIn.BadRequest("no music " + musicId + " in the list");
        }
        d.playLibrary(ids, index);
        return DeviceStandIn.ok();
    }

    // ---- my page and platforms ----------------------------------------------------------------

    /** FavorRecentBean (its field names as the bean spells them). */
    private Object myPageInfo() {
        List<Map<String, Object>> recent = new ArrayList<>();
        for (long id : DeviceStandIn.page(d.data().recentlyPlayed, 0, 10)) {
            recent.add(d.libraryMusic(id));
        }
        return DeviceStandIn.obj("status", 200, "favoriteTrackCount", ids("songs").size(),
                "favoriteArtistCount", ids("artists").size(), "favoriteAlbumCount", ids("albums").size(),
                "playlistCount", library.playlists.size(), "recntlyPlayedCount", d.data().recentlyPlayed.size(),
                "recenltPlayMusics", recent);
    }

    /** PlatformBean: the asked tags (comma separated) that the device knows, in the asked order. */
    private Object platforms(String tags) {
        if (tags == null || tags.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no tags");
        }
        JsonObject known = s.getAsJsonObject("platforms");
        List<Map<String, Object>> data = new ArrayList<>();
        for (String tag : tags.split(",")) {
            if (known.has(tag)) {
                data.add(DeviceStandIn.obj("tag", tag, "title", known.get(tag).getAsString(), "fromType", 0, "iconUrl", ""));
            }
        }
        return DeviceStandIn.obj("status", 200, "data", data);
    }

    // ---- lookups ----------------------------------------------------------------------------

    private List<Long> ids(String kind) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray(kind)) {
            ids.add(e.getAsLong());
        }
        return ids;
    }

    private DeviceStandIn.Song song(long id) {
        for (DeviceStandIn.Song song : library.songs) {
            if (song.id == id) {
                return song;
            }
        }
        throw new DeviceStandIn.BadRequest("no music " + id);
    }

    private DeviceStandIn.Album album(long id) {
        for (DeviceStandIn.Album a : library.albums) {
            if (a.id == id) {
                return a;
            }
        }
        throw new DeviceStandIn.BadRequest("no album " + id);
    }

    private DeviceStandIn.Artist artist(long id) {
        for (DeviceStandIn.Artist a : library.artists) {
            if (a.id == id) {
                return a;
            }
        }
        throw new DeviceStandIn.BadRequest("no artist " + id);
    }

    private boolean hasAlbum(long artistId) {
        for (DeviceStandIn.Album a : library.albums) {
            if (a.artistId == artistId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject composer(long id) {
        for (JsonElement e : s.getAsJsonArray("composerNames")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no composer " + id);
    }
}
