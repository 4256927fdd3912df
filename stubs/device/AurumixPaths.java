/* Aurumix paths of the device stand-in (see DeviceStandIn): the device signs in to Aurumix, holds
 * its catalogue and the account's favourites, and plays. Answers come from device-data.json's
 * services.aurumix ("account": the sample account, its sign-in code and VIP state; "singers",
 * "albums", "songs", "playlists": the catalogue, albums and playlists naming their songs by id;
 * "categories", "tags", "home": the home and classified pages; "favorites", "ownPlaylists",
 * "recent": the account's collections and play history). Every answer is ArmViewModel's
 * ApiResponse ({"status":200,"msg":..,"data":..}; a change made answers the data
 * {"apiResult":{"code":0}}); a bad id or a missing sign-in answers another status with a message.
 * Searches filter by name; favourites, follows, created, renamed and deleted playlists, songs
 * added to or removed from them and songs removed from the recent list change what later reads
 * report; playAurumixMusicList plays an album (playType 1), singer (2), playlist (3, own 9), the
 * recent list (4), a single song (6) or the favourite songs (7) on the device, from currentSongId
 * on (type 3 or none), and getState / getPlayQueue report it.
 * The account is no VIP: the cashier page only shows a page; only a test's setVip makes it one. */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class AurumixPaths {

    /** MusicState's play type of an online service; Music.sourceType of an Aurumix song. */
    private static final int PLAY_TYPE_ONLINE = 16, SOURCE_AURUMIX = 41;
    private static final Map<DeviceStandIn, AurumixPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final DeviceStandIn d;
    private final JsonObject s;
    private final List<Map<String, String>> played = new ArrayList<>();
    private int nextPlaylist = 1;
    private boolean noCategories;

    private AurumixPaths(DeviceStandIn d) {
        this.d = d;
        this.s = d.service("aurumix");
    }

    /** The Aurumix side of a started stand-in (for tests). */
    public static AurumixPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** For tests: the classified page's list answers no categories until this is called with false. */
    public synchronized void setNoCategories(boolean none) {
        noCategories = none;
    }

    /** For tests: the sample account is no VIP; only a test's own call makes it one. */
    public synchronized void setVip(boolean vip) {
        account().addProperty("isProVip", vip);
        account().addProperty("proVipEndTime", vip ? "2099-12-31 23:59:59" : "");
    }

    /** Signs the device in to Aurumix (as if done on the device itself). */
    public synchronized void signInOnDevice() {
        s.addProperty("loggedIn", true);
    }

    /** For tests: whether the device is signed in to Aurumix. */
    public synchronized boolean signedIn() {
        return s.get("loggedIn").getAsBoolean();
    }

    /** For tests: ids in one of the account's favourite lists (songs, albums, playlists, singers). */
    public synchronized List<String> favorites(String kind) {
        return strings(s.getAsJsonObject("favorites").getAsJsonArray(kind));
    }

    /** For tests: the names of the account's own playlists. */
    public synchronized List<String> ownPlaylistNames() {
        List<String> names = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("ownPlaylists")) names.add(e.getAsJsonObject().get("playlist_name").getAsString());
        return names;
    }

    /** For tests: the account's nickname. */
    public synchronized String nickName() {
        return account().get("nickName").getAsString();
    }

    /** For tests: the index of the default quality in "qualities". */
    public synchronized int defaultQuality() {
        return s.get("defaultQuality").getAsInt();
    }

    /** For tests: the ids of the recently played songs, latest first. */
    public synchronized List<String> recent() {
        return strings(s.getAsJsonArray("recent"));
    }

    /** For tests: the query of each playAurumixMusicList call, oldest first. */
    public synchronized List<Map<String, String>> played() {
        return new ArrayList<>(played);
    }

    static void register(DeviceStandIn d) {
        AurumixPaths a = new AurumixPaths(d);
        INSTANCES.put(d, a);
        // sign-in, account
        d.music("getAurumixCheckLogin", (q, ex) -> ok(a.signedIn()));
        d.music("getAurumixUserMobileCodeSync", (q, ex) -> a.mobileCode(q.get("mobile")));
        d.music("getAurumixUserLoginSync", (q, ex) -> a.login(q.get("mobile"), q.get("verifyCode")));
        d.music("getAurumixUserLogoutSync", (q, ex) -> a.logout());
        d.music("getAurumixUserInfo", (q, ex) -> a.signedIn(() -> a.userInfo()));
        d.music("getAurumixUserSummary", (q, ex) -> a.signedIn(() -> a.summary()));
        d.music("getAurumixDefaultQuality", (q, ex) -> a.qualities());
        d.music("setAurumixDefaultQuality", (q, ex) -> a.setQuality(q.get("quality")));
        d.music("getAurumixCashierPage", (q, ex) -> ok(DeviceStandIn.obj("page", a.s.get("cashierPage").getAsString())));
        d.music("sendAurumixPageClickEvent", (q, ex) -> ok(a.changed(null)));
        // home and classified pages
        d.music("getAurumixHomeRecommendSync", (q, ex) -> ok(a.home()));
        d.music("getAurumixCategoryListSync", (q, ex) -> ok(a.page("categorys", a.categories(), q)));
        d.music("getAurumixCategoryAlbums", (q, ex) -> ok(a.page("albums", a.albums(a.category(q).getAsJsonArray("albums")), q)));
        d.music("getAurumixCategorySongs", (q, ex) -> ok(a.page("songs", a.songs(a.category(q).getAsJsonArray("songs")), q)));
        d.music("getAurumixPerfectionAlbumTagsSync", (q, ex) -> ok(DeviceStandIn.obj("tags", a.s.get("tags"))));
        d.music("getAurumixPerfectionAlbumsByTags", (q, ex) -> ok(a.page("albums", a.perfectionAlbums(q.get("tagFilters")), q)));
        // details
        d.music("getAurumixAlbumSongsSync", (q, ex) -> ok(a.page("songs", a.songs(a.find("albums", "album_id", q.get("albumId")).getAsJsonArray("songs")), q)));
        d.music("getAurumixPlaylistSongsSync", (q, ex) -> ok(a.page("songs", a.songs(a.playlist(q.get("playlistId")).getAsJsonArray("songs")), q)));
        d.music("getAurumixSongsInFavoritePlaylist", (q, ex) -> ok(a.page("songs", a.songs(a.playlist(q.get("playlistId")).getAsJsonArray("songs")), q)));
        d.music("getAurumixSingerSongsSync", (q, ex) -> ok(a.page("songs", a.singerSongs(q.get("singerId")), q)));
        d.music("getAurumixSingerAlbumsSync", (q, ex) -> ok(a.page("albums", a.singerAlbums(q.get("singerId")), q)));
        d.music("getAurumixSingerInfos", (q, ex) -> ok(a.singerInfos(q.get("singerIds"))));
        d.music("getAurumixSongInfoSync", (q, ex) -> ok(DeviceStandIn.obj("songs", a.songs(a.ids(q.get("songIds"))))));
        // search
        d.music("getAurumixSearchCompositeSync", (q, ex) -> ok(DeviceStandIn.obj("songs", a.search(a.songs(a.allIds("songs", "song_id")), "song_name", q),
                "albums", a.search(a.albums(a.allIds("albums", "album_id")), "album_name", q),
                "playlists", a.search(a.playlists(a.allIds("playlists", "playlist_id")), "playlist_name", q))));
        d.music("getAurumixSearchTipsSync", (q, ex) -> ok(DeviceStandIn.obj("song_tips", a.tips(q))));
        d.music("getAurumixSearchSongsSync", (q, ex) -> ok(a.page("songs", a.search(a.songs(a.allIds("songs", "song_id")), "song_name", q), q)));
        d.music("getAurumixSearchAlbumSync", (q, ex) -> ok(a.page("albums", a.search(a.albums(a.allIds("albums", "album_id")), "album_name", q), q)));
        d.music("getAurumixSearchPlaylistSync", (q, ex) -> ok(a.page("playlists", a.search(a.playlists(a.allIds("playlists", "playlist_id")), "playlist_name", q), q)));
        d.music("getAurumixSearchSingersSync", (q, ex) -> ok(a.page("singers", a.search(a.singers(a.allIds("singers", "singer_id")), "singer_name", q), q)));
        // play
        d.music("playAurumixMusicList", (q, ex) -> a.play(q));
        d.music("getAurumixRecentRecordsRx", (q, ex) -> a.signedIn(() -> a.recent(q)));
        d.music("getAurumixClearRecentQueue", (q, ex) -> a.clearRecent());
        d.music("getAurumixDeleteItemsInRecentQueue", (q, ex) -> a.signedIn(() -> a.changed(a.deleteRecent(q.get("songIds")))));
        // collections
        d.music("getAurumixFavoriteSongList", (q, ex) -> a.signedIn(() -> a.page("songs", a.songs(a.fav("songs")), q)));
        d.music("getAurumixFavoriteAlbums", (q, ex) -> a.signedIn(() -> a.page("albums", a.albums(a.fav("albums")), q)));
        d.music("getAurumixFavoritePlaylist", (q, ex) -> a.signedIn(() -> a.page("playlists", a.favoritePlaylists(), q)));
        d.music("getAurumixSelfBuiltPlaylist", (q, ex) -> a.signedIn(() -> a.page("playlists", a.ownPlaylists(), q)));
        d.music("getAurumixFollowedSingerList", (q, ex) -> a.signedIn(() -> a.page("singers", a.followedSingers(), q)));
        d.music("getAurumixSongFavoriteStatus", (q, ex) -> ok(DeviceStandIn.obj("favorite", a.fav("songs").contains(new JsonPrimitive(a.id("songs", "song_id", q.get("songId")))))));
        d.music("getAurumixAlbumFavoriteStatus", (q, ex) -> ok(DeviceStandIn.obj("favorite", a.fav("albums").contains(new JsonPrimitive(a.id("albums", "album_id", q.get("albumId")))))));
        d.music("getAurumixPlaylistFavoriteStatus", (q, ex) -> ok(DeviceStandIn.obj("favorite", a.fav("playlists").contains(new JsonPrimitive(a.id("playlists", "playlist_id", q.get("playlistId")))))));
        d.music("getAurumixSingerFollowedStatus", (q, ex) -> ok(DeviceStandIn.obj("isFavorite", a.fav("singers").contains(new JsonPrimitive(a.id("singers", "singer_id", q.get("singerId")))))));
        d.music("favoriteAurumixSong", (q, ex) -> a.signedIn(() -> a.changed(a.toggle("songs", a.id("songs", "song_id", q.get("songId")), q.get("isFavorite")))));
        d.music("favoriteAurumixAlbum", (q, ex) -> a.signedIn(() -> a.changed(a.toggle("albums", a.id("albums", "album_id", q.get("albumId")), q.get("isFavorite")))));
        d.music("favoriteAurumixPlaylist", (q, ex) -> a.signedIn(() -> a.changed(a.toggle("playlists", a.id("playlists", "playlist_id", q.get("playlistId")), q.get("isFavorite")))));
        d.music("favoriteAurumixSinger", (q, ex) -> a.signedIn(() -> a.changed(a.toggle("singers", a.id("singers", "singer_id", q.get("singerId")), q.get("isFavorite")))));
        d.music("followAurumixSinger", (q, ex) -> a.signedIn(() -> a.toggle("singers", a.id("singers", "singer_id", q.get("singerId")), "true")));
        d.music("cancelFollowAurumixSinger", (q, ex) -> a.signedIn(() -> a.toggle("singers", a.id("singers", "singer_id", q.get("singerId")), "false")));
        d.music("getAurumixCreatePlaylist", (q, ex) -> a.signedIn(() -> a.changed(a.createPlaylist(q.get("name")))));
        d.music("deleteAurumixPlaylist", (q, ex) -> a.signedIn(() -> a.changed(a.deletePlaylist(q.get("playlistExtraId")))));
        d.music("renameAurumixPlaylist", (q, ex) -> a.signedIn(() -> a.changed(a.renamePlaylist(q.get("playlistId"), q.get("playlistName")))));
        d.music("getAurumixAddSongToPlaylist", (q, ex) -> a.signedIn(() -> a.changed(a.addToPlaylist(q.get("playlistId"), q.get("songId")))));
        d.music("getAurumixRemoveSongFromPlaylist", (q, ex) -> a.signedIn(() -> a.changed(a.removeFromPlaylist(q.get("playlistId"), q.get("songId")))));
        d.music("updateAurumixUserName", (q, ex) -> a.signedIn(() -> a.changed(a.rename(q.get("name")))));
    }

    // ---- answers ----------------------------------------------------------------------------

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> ok = DeviceStandIn.obj("status", 200, "msg", "success");
        ok.put("data", data);
        return ok;
    }

    private interface Answer {
        Object get();
    }

    /** Account paths answer status 401 until the device is signed in. */
    private Object signedIn(Answer answer) {
        if (!signedIn()) {
            return DeviceStandIn.obj("status", 401, "msg", "not signed in to Aurumix");
        }
        return ok(answer.get());
    }

    private JsonObject account() {
        return s.getAsJsonObject("account");
    }

    private Object mobileCode(String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            throw new DeviceStandIn.BadRequest("not a mobile number: " + mobile);
        }
        return ok(changed(null));
    }

    private Object login(String mobile, String code) {
        if (!account().get("mobile").getAsString().equals(mobile) || !account().get("code").getAsString().equals(code)) {
            return DeviceStandIn.obj("status", 403, "msg", "wrong mobile number or verification code");
        }
        s.addProperty("loggedIn", true);
        return ok(DeviceStandIn.obj("userid", account().get("userid").getAsString(), "token", account().get("token").getAsString(), "expire", 2592000));
    }

    private Object logout() {
        s.addProperty("loggedIn", false);
        return ok(changed(null));
    }

    private Object userInfo() {
        JsonObject u = account();
        return DeviceStandIn.obj("avatar", u.get("avatar").getAsString(), "nickName", u.get("nickName").getAsString(),
                "isProVip", u.get("isProVip").getAsBoolean(), "isUltraVip", u.get("isUltraVip").getAsBoolean(),
                "proVipEndTime", u.get("proVipEndTime").getAsString(), "ultraVipEndTime", u.get("ultraVipEndTime").getAsString());
    }

    private Object summary() {
        return DeviceStandIn.obj("favorSingerCount", fav("singers").size(), "favoriteAlbumCount", fav("albums").size(),
                "recentRecordCount", s.getAsJsonArray("recent").size());
    }

    /** The qualities, each usable only with VIP (except the first); selectIndex is the chosen one. */
    private Object qualities() {
        boolean vip = account().get("isProVip").getAsBoolean() || account().get("isUltraVip").getAsBoolean();
        List<Map<String, Object>> list = new ArrayList<>();
        int i = 0;
        for (JsonElement e : s.getAsJsonArray("qualities")) {
            JsonObject o = e.getAsJsonObject();
            boolean support = i++ == 0 || vip;
            list.add(DeviceStandIn.obj("quality", o.get("quality").getAsInt(), "title", o.get("title").getAsString(),
                    "subTitle", o.get("subTitle").getAsString(), "isSupport", support, "showVipPage", !support));
        }
        Map<String, Object> answer = ok(list);
        answer.put("selectIndex", s.get("defaultQuality").getAsInt());
        return answer;
    }

    private Object setQuality(String quality) {
        JsonArray qs = s.getAsJsonArray("qualities");
        for (int i = 0; i < qs.size(); i++) {
            if (qs.get(i).getAsJsonObject().get("quality").getAsString().equals(quality)) {
                if (i > 0 && !account().get("isProVip").getAsBoolean() && !account().get("isUltraVip").getAsBoolean()) {
                    return DeviceStandIn.obj("status", 402, "msg", "this quality needs VIP");
                }
                s.addProperty("defaultQuality", i);
                return ok(changed(null));
            }
        }
        throw new DeviceStandIn.BadRequest("no such quality: " + quality);
    }

    private Object home() {
        JsonObject h = s.getAsJsonObject("home");
        List<Object> picks = new ArrayList<>();
        for (JsonElement e : h.getAsJsonArray("editors_picks")) {
            JsonObject p = e.getAsJsonObject();
            String id = p.get("resource_id").getAsString();
            boolean album = p.get("resource_type").getAsInt() == 4;
            JsonObject item = album ? find("albums", "album_id", id) : playlist(id);
            Map<String, Object> pick = DeviceStandIn.obj("resource_type", p.get("resource_type").getAsInt(), "resource_id", id,
                    "name", str(item, album ? "album_name" : "playlist_name"), "intro", str(item, "intro"),
                    "pic", str(item, album ? "album_img" : "pic"), "bg_pic", str(item, album ? "album_img" : "pic"),
                    "quality_label", str(item, "quality_label"), "songs", songs(item.getAsJsonArray("songs")));
            if (p.has("style")) pick.put("style", p.get("style").getAsInt());
            picks.add(pick);
        }
        List<Object> lists = new ArrayList<>();
        for (JsonElement e : h.getAsJsonArray("playlists")) {
            JsonObject p = playlist(e.getAsString());
            lists.add(DeviceStandIn.obj("playlist_id", str(p, "playlist_id"), "playlist_name", str(p, "playlist_name"),
                    "pic", str(p, "pic"), "bg_pic", str(p, "pic"), "intro", str(p, "intro"), "style", p.get("style").getAsInt(),
                    "songs", songs(p.getAsJsonArray("songs"))));
        }
        return DeviceStandIn.obj("banners", h.get("banners"), "editors_picks", picks, "hot_albums", albums(h.getAsJsonArray("hot_albums")),
                "perfection_albums", albums(h.getAsJsonArray("perfection_albums")), "playlists", lists);
    }

    private List<Object> categories() {
        List<Object> list = new ArrayList<>();
        if (noCategories) return list;
        for (JsonElement e : s.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            list.add(DeviceStandIn.obj("category_id", c.get("category_id").getAsInt(), "name", str(c, "name"), "pic", str(c, "pic")));
        }
        return list;
    }

    private JsonObject category(Map<String, String> q) {
        return find("categories", "category_id", q.get("categoryId"));
    }

    /** Albums in the perfection album shape (base + singers), those with every tag of the filter. */
    private List<Object> perfectionAlbums(String tagFilters) {
        List<String> wanted = new ArrayList<>();
        if (tagFilters != null) {
            for (String id : tagFilters.replaceAll("[\\[\\]{}\"]", " ").split("[\\s,:]+")) {
                if (id.startsWith("g")) wanted.add(id);
            }
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (!strings(a.getAsJsonArray("tags")).containsAll(wanted)) continue;
            List<Object> singers = singers(a.getAsJsonArray("singers"));
            list.add(DeviceStandIn.obj("base", DeviceStandIn.obj("album_id", str(a, "album_id"), "album_name", str(a, "album_name"),
                            "album_img", str(a, "album_img"), "language", str(a, "language"), "publish_date", str(a, "publish_time"),
                            "singer_name", ((Map<?, ?>) singers.get(0)).get("singer_name")),
                    "singers", singers, "quality_label", str(a, "quality_label")));
        }
        return list;
    }

    private Map<String, Object> singerInfos(String ids) {
        Map<String, Object> infos = new LinkedHashMap<>();
        for (String id : ids(ids)) {
            infos.put(id, singer(find("singers", "singer_id", id)));
        }
        return DeviceStandIn.obj("singer_infos", infos);
    }

    private List<Object> singerSongs(String singerId) {
        find("singers", "singer_id", singerId);
        List<String> ids = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("albums")) {
            if (strings(e.getAsJsonObject().getAsJsonArray("singers")).contains(singerId)) {
                ids.addAll(strings(e.getAsJsonObject().getAsJsonArray("songs")));
            }
        }
        return songs(ids);
    }

    private List<Object> singerAlbums(String singerId) {
        find("singers", "singer_id", singerId);
        List<String> ids = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("albums")) {
            if (strings(e.getAsJsonObject().getAsJsonArray("singers")).contains(singerId)) ids.add(str(e.getAsJsonObject(), "album_id"));
        }
        return albums(ids);
    }

    private List<Object> search(List<Object> items, String field, Map<String, String> q) {
        String keyword = q.get("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("empty keyword");
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Object> hits = new ArrayList<>();
        for (Object o : items) {
            Object name = ((Map<?, ?>) o).get(field);
            if (name != null && name.toString().toLowerCase(Locale.ROOT).contains(k)) hits.add(o);
        }
        return hits;
    }

    private List<Object> tips(Map<String, String> q) {
        List<Object> tips = new ArrayList<>();
        for (Object o : search(songs(allIds("songs", "song_id")), "song_name", q)) {
            tips.add(DeviceStandIn.obj("hint_info", ((Map<?, ?>) o).get("song_name")));
        }
        return tips;
    }

    /** Plays the list the query names on the device, from currentSongId on; type 1 (next) and 2 (end) queue. */
    private Object play(Map<String, String> q) {
        played.add(new LinkedHashMap<>(q));
        String playType = q.getOrDefault("playType", ""), parentId = q.getOrDefault("parentId", ""), songId = q.getOrDefault("currentSongId", "");
        List<String> ids;
        switch (playType) {
            case "1": ids = strings(find("albums", "album_id", parentId).getAsJsonArray("songs")); break;
            case "2": ids = new ArrayList<>(); for (Object o : singerSongs(parentId)) ids.add((String) ((Map<?, ?>) o).get("song_id")); break;
            case "3": case "9": ids = strings(playlist(parentId).getAsJsonArray("songs")); break;
            case "4": ids = strings(s.getAsJsonArray("recent")); break;
            case "6": ids = Collections.singletonList(id("songs", "song_id", songId)); break;
            case "7": ids = strings(fav("songs")); break;
            default: throw new DeviceStandIn.BadRequest("unknown playType: " + playType);
        }
        if (ids.isEmpty()) {
            throw new DeviceStandIn.BadRequest("nothing to play");
        }
        List<Map<String, Object>> queue = new ArrayList<>();
        for (String id : ids) {
            JsonObject song = find("songs", "song_id", id);
            JsonObject album = find("albums", "album_id", str(song, "album_id"));
            List<Object> singers = singers(album.getAsJsonArray("singers"));
            queue.add(DeviceStandIn.obj("id", Math.abs(id.hashCode()), "title", str(song, "song_name"),
                    "artist", ((Map<?, ?>) singers.get(0)).get("singer_name"), "album", str(album, "album_name"),
                    "duration", song.get("duration").getAsInt() * 1000, "sourceType", SOURCE_AURUMIX,
                    "aurumixSongId", id, "aurumixParentId", parentId.isEmpty() ? id : parentId, "aurumixPlayType", playType));
        }
        int index = songId.isEmpty() ? 0 : Math.max(0, ids.indexOf(songId));
        String type = q.getOrDefault("type", "");
        if (type.isEmpty() || type.equals("3")) {
            d.playOnline(PLAY_TYPE_ONLINE, queue, index);
        }
        JsonArray recent = s.getAsJsonArray("recent");
        JsonPrimitive now = new JsonPrimitive(ids.get(index));
        recent.remove(now);
        JsonArray reordered = new JsonArray();
        reordered.add(now);
        reordered.addAll(recent);
        s.add("recent", reordered);
        return ok(changed(null));
    }

    private Object recent(Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (Object o : songs(s.getAsJsonArray("recent"))) {
            Map<?, ?> m = (Map<?, ?>) o;
            list.add(DeviceStandIn.obj("songId", m.get("song_id"), "songName", m.get("song_name"), "albumId", m.get("album_id"),
                    "albumName", m.get("album_name"), "albumImg", m.get("album_img"), "duration", m.get("duration"),
                    "singerName", ((Map<?, ?>) ((List<?>) m.get("singers")).get(0)).get("singer_name")));
        }
        Map<String, Object> page = page("list", list, q);
        page.put("size", page.remove("pagesize"));
        return page;
    }

    private Object clearRecent() {
        s.add("recent", new JsonArray());
        return ok(changed(null));
    }

    /** Removes songs from the recent list; songIds is a JSON array of ids, e.g. ["t1"]. */
    private Object deleteRecent(String songIds) {
        List<String> ids = ids(songIds == null ? null : songIds.replaceAll("[\\[\\]\"]", ""));
        if (ids.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no songIds");
        }
        for (String id : ids) s.getAsJsonArray("recent").remove(new JsonPrimitive(id));
        return null;
    }

    private Object toggle(String kind, String id, String on) {
        JsonArray list = fav(kind);
        JsonPrimitive p = new JsonPrimitive(id);
        if (Boolean.parseBoolean(on)) {
            if (!list.contains(p)) list.add(p);
        } else {
            list.remove(p);
        }
        return null;
    }

    /** A change the device made: its data carries {"apiResult": {"code": 0}}. */
    private Object changed(Object ignored) {
        return DeviceStandIn.obj("apiResult", DeviceStandIn.obj("code", 0));
    }

    private Object createPlaylist(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("a playlist needs a name");
        }
        JsonObject p = new JsonObject();
        p.addProperty("playlist_id", "n" + nextPlaylist);
        p.addProperty("playlist_extra_id", "nx" + nextPlaylist++);
        p.addProperty("playlist_name", name.trim());
        p.add("songs", new JsonArray());
        s.getAsJsonArray("ownPlaylists").add(p);
        return null;
    }

    private Object renamePlaylist(String id, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("a playlist needs a name");
        }
        ownPlaylist(id).addProperty("playlist_name", name.trim());
        return null;
    }

    private Object addToPlaylist(String playlistId, String songId) {
        JsonArray songs = ownPlaylist(playlistId).getAsJsonArray("songs");
        JsonPrimitive p = new JsonPrimitive(id("songs", "song_id", songId));
        if (!songs.contains(p)) songs.add(p);
        return null;
    }

    private Object removeFromPlaylist(String playlistId, String songId) {
        ownPlaylist(playlistId).getAsJsonArray("songs").remove(new JsonPrimitive(songId));
        return null;
    }

    /** One of the account's own playlists by its playlist_id; another id is a bad request. */
    private JsonObject ownPlaylist(String id) {
        for (JsonElement e : s.getAsJsonArray("ownPlaylists")) {
            if (str(e.getAsJsonObject(), "playlist_id").equals(id)) return e.getAsJsonObject();
        }
        throw new DeviceStandIn.BadRequest("no such own playlist: " + id);
    }

    private Object rename(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("a name is needed");
        }
        account().addProperty("nickName", name.trim());
        return null;
    }

    private Object deletePlaylist(String extraId) {
        JsonArray own = s.getAsJsonArray("ownPlaylists");
        for (int i = 0; i < own.size(); i++) {
            if (str(own.get(i).getAsJsonObject(), "playlist_extra_id").equals(extraId)) {
                own.remove(i);
                return null;
            }
        }
        throw new DeviceStandIn.BadRequest("no such playlist: " + extraId);
    }

    // ---- sample items -----------------------------------------------------------------------

    private Map<String, Object> page(String key, List<Object> items, Map<String, String> q) {
        int page = q.containsKey("page") ? Math.max(1, DeviceStandIn.intParam(q, "page")) : 1;
        int size = q.containsKey("size") ? Math.max(1, DeviceStandIn.intParam(q, "size")) : items.size() + 1;
        int from = Math.min(items.size(), (page - 1) * size);
        List<Object> slice = new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
        return DeviceStandIn.obj(key, slice, "page", page, "pagesize", size, "total", items.size(),
                "has_next", from + size < items.size() ? 1 : 0);
    }

    private JsonArray fav(String kind) {
        return s.getAsJsonObject("favorites").getAsJsonArray(kind);
    }

    /** One item by its id; an unknown id is a bad request. */
    private JsonObject find(String list, String idField, String id) {
        for (JsonElement e : s.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(idField).getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new DeviceStandIn.BadRequest("no such " + idField + ": " + id);
    }

    private String id(String list, String idField, String id) {
        find(list, idField, id);
        return id;
    }

    private JsonObject playlist(String id) {
        for (JsonElement e : s.getAsJsonArray("ownPlaylists")) {
            if (str(e.getAsJsonObject(), "playlist_id").equals(id)) return e.getAsJsonObject();
        }
        return find("playlists", "playlist_id", id);
    }

    private List<String> allIds(String list, String idField) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray(list)) ids.add(e.getAsJsonObject().get(idField).getAsString());
        return ids;
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        if (joined != null) for (String id : joined.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsString());
        return list;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private List<Object> songs(JsonArray ids) {
        return songs(strings(ids));
    }

    /** Songs in SongData's fields. */
    private List<Object> songs(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject song = find("songs", "song_id", id);
            JsonObject album = find("albums", "album_id", str(song, "album_id"));
            list.add(DeviceStandIn.obj("song_id", id, "song_name", str(song, "song_name"), "album_id", str(album, "album_id"),
                    "album_name", str(album, "album_name"), "album_img", str(album, "album_img"), "intro", str(album, "intro"),
                    "duration", song.get("duration").getAsInt(), "singers", singers(album.getAsJsonArray("singers")),
                    "support_quality", song.get("support_quality"), "quality_label", str(album, "quality_label")));
        }
        return list;
    }

    private List<Object> albums(JsonArray ids) {
        return albums(strings(ids));
    }

    /** Albums in AlbumBean's fields, with the first singer's singer_name that HotAlbum reads. */
    private List<Object> albums(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject a = find("albums", "album_id", id);
            List<Object> singers = singers(a.getAsJsonArray("singers"));
            list.add(DeviceStandIn.obj("album_id", id, "album_name", str(a, "album_name"), "album_img", str(a, "album_img"),
                    "intro", str(a, "intro"), "language", str(a, "language"), "publish_time", str(a, "publish_time"),
                    "publish_year", str(a, "publish_time").substring(0, 4), "quality_label", str(a, "quality_label"),
                    "song_cnt", a.getAsJsonArray("songs").size(), "singers", singers,
                    "singer_name", ((Map<?, ?>) singers.get(0)).get("singer_name")));
        }
        return list;
    }

    private List<Object> singers(JsonArray ids) {
        return singers(strings(ids));
    }

    private List<Object> singers(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) list.add(singer(find("singers", "singer_id", id)));
        return list;
    }

    /** The followed singers in Singer's fields. */
    private List<Object> followedSingers() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : fav("singers")) {
            JsonObject o = find("singers", "singer_id", e.getAsString());
            list.add(DeviceStandIn.obj("singer_id", str(o, "singer_id"), "singer_name", str(o, "singer_name"), "singer_img", str(o, "imgurl")));
        }
        return list;
    }

    private static Map<String, Object> singer(JsonObject o) {
        return DeviceStandIn.obj("singer_id", str(o, "singer_id"), "singer_name", str(o, "singer_name"), "imgurl", str(o, "imgurl"),
                "intro", str(o, "intro"), "song_count", o.get("song_count").getAsInt());
    }

    /** Playlists in PlaylistsBean's fields. */
    private List<Object> playlists(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject p = playlist(id);
            list.add(DeviceStandIn.obj("playlist_id", id, "playlist_name", str(p, "playlist_name"), "playlist_img", str(p, "pic"),
                    "intro", str(p, "intro"), "song_cnt", p.getAsJsonArray("songs").size(), "total", p.getAsJsonArray("songs").size()));
        }
        return list;
    }

    private List<Object> favoritePlaylists() {
        return playlists(strings(fav("playlists")));
    }

    /** The own playlists (Playlists' fields), after "my favourite songs" as the device lists it first. */
    private List<Object> ownPlaylists() {
        List<Object> list = new ArrayList<>();
        list.add(DeviceStandIn.obj("playlist_id", "fav", "playlist_extra_id", "favx", "playlist_name", "My like", "total", fav("songs").size()));
        for (JsonElement e : s.getAsJsonArray("ownPlaylists")) {
            JsonObject p = e.getAsJsonObject();
            list.add(DeviceStandIn.obj("playlist_id", str(p, "playlist_id"), "playlist_extra_id", str(p, "playlist_extra_id"),
                    "playlist_name", str(p, "playlist_name"), "total", p.getAsJsonArray("songs").size(), "playlist_img", null));
        }
        return list;
    }
}
