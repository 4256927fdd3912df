/* QQ Music paths of the device stand-in (see DeviceStandIn): the device runs the QQ Music SDK, holds
 * the QQ Music login and answers the app under its music-control prefixes (QQDeviceApi /
 * QQDeviceService). Answers are computed from device-data.json's services.qqmusic: its singers,
 * albums (long-audio ones too), songs, folders (playlists), rank groups, hot keys, categories, the
 * login the device holds and "mine" (liked songs, collected albums / folders / audio episodes,
 * followed singers, recently played songs, albums, folders and audiobooks). Searches and filters
 * filter the sample items; likes, collects, follows, new or edited folders, songs added to folders
 * and plays change what later reads report. The purchase record stays empty: nothing is bought.
 * Every answer but the login's is the SDK's OpenApiResponse (ret / subRet 0, data, totalCount,
 * hasMore, passBack); while signed out it is ret 10701 (OpenApiResponse.ERROR_CODE_NEED_LOGIN).
 * Sign-in is a plain stand-in, not QQ Music's: when the app asks the device to show its sign-in page
 * (getQQMusicHasLogin?showLoginPage=true), the sample account signs in as if its owner had scanned
 * the page's code. The VIP check stays in force: the sample account is no member, so a VIP song comes
 * back unplayable (code 2, on which the app offers membership) and the device refuses to play it; the
 * membership's pay page (getQQMusicPayUrl) is a plain stand-in with no page behind it, so nothing is
 * ever paid; only a test's own call (setVip) makes the account a member.
 * playQQMusicSongList plays (type 0), queues (1 next, 2 at the end, 3 now) or adds to one of the
 * device's own playlists (type 4) the songs of what its playType names (1 album, 2 singer, 3 folder,
 * 4 recent, 5 / 6 one song, 7 liked, 9 long audio, 11 rank, 0 a list of ids; 8 daily, 13 newest and
 * 14 you may like: the ids sent, else every song);
 * getState and getPlayQueue then report the queue (Music's fields, sourceType 42: isQQMusic; each song
 * with the playType it was played by as qqmusicPlayType). */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class QQMusicPaths {

    private static final Map<DeviceStandIn, QQMusicPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** MusicState's play type of an online service, and WebMusicType.QQ_MUSIC (Music.isQQMusic). */
    private static final int PLAY_TYPE_ONLINE = 16;
    private static final int SOURCE_QQ_MUSIC = 42;
    /** OpenApiResponse.ERROR_CODE_NEED_LOGIN */
    private static final int NEED_LOGIN = 10701;
    /** The unplayable code of a VIP song for an account that is no member (the app then offers membership). */
    private static final int UNPLAYABLE_VIP = 2;
    /** Search types of the app's search tabs (qq_search_tabs). */
    private static final int SEARCH_SONG = 0, SEARCH_FOLDER = 3, SEARCH_LYRIC = 7, SEARCH_ALBUM = 8,
            SEARCH_SINGER = 9, SEARCH_AUDIO = 15;

    private final DeviceStandIn d;
    private final JsonObject s;
    private final List<String> requests = new ArrayList<>();
    private final List<Map<String, Object>> queue = new ArrayList<>();
    private int playing;
    /** The device's own playlists the app added QQ Music songs to (type 4), by playlist id. */
    private final Map<String, List<Long>> localPlaylists = new HashMap<>();
    private int nextFolderId = 5001;

    private QQMusicPaths(DeviceStandIn d) {
        this.d = d;
        this.s = d.service("qqmusic");
    }

    static void register(DeviceStandIn d) {
        QQMusicPaths p = new QQMusicPaths(d);
        INSTANCES.put(d, p);
        // the login the device holds
        p.on("getQQMusicHasLogin", (q, ex) -> p.hasLogin(Boolean.parseBoolean(q.get("showLoginPage"))));
        p.on("logoutQQMusic", (q, ex) -> p.logout());
        p.on("fetchQQMusicGreenMemberInformation", (q, ex) -> p.signedIn(p.vipInfo()));
        // home, halls, playlists, singers, ranks
        p.on("fetchQQMusicHomepageRecommendSongInfo", (q, ex) -> p.signedIn(p.homepage()));
        p.on("fetchQQMusicPersonalRecommendSong", (q, ex) -> p.signedIn(p.songList(p.allSongs(false))));
        p.on("fetchQQMusicDailyRecommendSong", (q, ex) -> p.signedIn(p.songList(p.allSongs(false))));
        p.on("fetchQQMusicNewSongRecommend", (q, ex) -> p.signedIn(p.songList(p.allSongs(false))));
        p.on("fetchQQMusicNewAlbum", (q, ex) -> p.signedIn(p.page(p.newAlbums(q.get("area")), q, "page", "count", true)));
        p.on("fetchQQMusicNewAlbumsByArea", (q, ex) -> p.signedIn(p.s.get("newAlbumAreas")));
        p.on("fetchQQMusicAllTypeAiSongList", (q, ex) -> p.signedIn(p.page(p.folders(p.strings(p.s.get("aiFolders").toString())), q, "page", "count", true)));
        p.on("fetchQQMusicCategoryOfFolder", (q, ex) -> p.signedIn(p.s.get("folderCategories")));
        p.on("fetchQQMusicFolderListByCategory", (q, ex) -> p.signedIn(p.page(p.foldersOfCategories(q.get("categoryIds")), q, "page", "count", true)));
        p.on("fetchQQMusicHotSingerList", (q, ex) -> p.signedIn(p.page(p.hotSingers(q), q, "start", "count", false)));
        p.on("fetchQQMusicAllRankGroup", (q, ex) -> p.signedIn(p.rankGroups()));
        p.on("fetchQQMusicRankDetail", (q, ex) -> p.signedIn(p.rank(DeviceStandIn.intParam(q, "rankId"), true)));
        p.on("fetchQQMusicSongOfRank", (q, ex) -> p.signedIn(p.page(p.rankSongs(DeviceStandIn.intParam(q, "rankId")), q, "page", "count", true)));
        p.on("fetchQQMusicAreaSectionByShelfTypes", (q, ex) -> p.signedIn(p.area(DeviceStandIn.intParam(q, "areaId"))));
        p.on("fetchQQMusicShelfContent", (q, ex) -> p.signedIn(p.shelf(DeviceStandIn.intParam(q, "shelfId"))));
        // long audio
        p.on("fetchQQMusicCategoryOfLongAudio", (q, ex) -> p.signedIn(p.s.get("longAudioCategories")));
        p.on("fetchQQMusicCategoryOfRecommendLongAudio", (q, ex) -> p.signedIn(p.s.get("longAudioCategories")));
        p.on("fetchQQMusicCategoryOfRankLongAudio", (q, ex) -> p.signedIn(p.s.get("longAudioRankCategories")));
        p.on("fetchQQMusicCategoryPageOfLongAudio", (q, ex) -> p.signedIn(p.s.get("longAudioCategories")));
        p.on("fetchQQMusicCategoryFilterOfLongAudio", (q, ex) -> p.signedIn(p.longAudioFilters(q.get("categoryIds"))));
        p.on("fetchQQMusicAlbumListOfLongAudioByCategory", (q, ex) -> p.signedIn(p.page(p.filtered(p.longAudioOf(q.get("categoryIds")), q.get("filterIds")), q, "page", "count", true)));
        p.on("fetchQQMusicAlbumListOfRankLongAudioByCategory", (q, ex) -> p.signedIn(p.longAudioOf(q.get("categoryIds"))));
        p.on("fetchQQMusicCategoryPageDetailOfLongAudio", (q, ex) -> p.signedIn(p.longAudioArea(DeviceStandIn.intParam(q, "subCategoryId"))));
        p.on("fetchQQMusicGuessLikeLongAudio", (q, ex) -> p.signedIn(p.albumList(true)));
        p.on("fetchQQMusicRecentPlayLongAudio", (q, ex) -> p.signedIn(p.albums(p.mineList("recentLongAudio"))));
        p.on("fetchQQMusicCollectedLongAudioSongList", (q, ex) -> p.signedIn(p.page(p.songList(p.ids(p.mine("collectedLongAudioSongs"))), q, "page", "count", true)));
        // search
        p.on("fetchQQMusicHotKeyList", (q, ex) -> p.signedIn(p.hotKeys()));
        p.on("searchQQMusicSmart", (q, ex) -> p.signedIn(p.suggest(q.get("keyword"))));
        p.on("searchQQMusicByKeyword", (q, ex) -> p.signedIn(p.search(q.get("keyword"), DeviceStandIn.intParam(q, "type"))));
        // album, singer, folder
        p.on("fetchQQMusicAlbumDetail", (q, ex) -> p.signedIn(p.album(p.albumById(q.get("albumId")))));
        p.on("fetchQQMusicSongOfAlbum", (q, ex) -> p.signedIn(p.albumSongs(q.get("albumId"))));
        p.on("fetchQQMusicSingerDetail", (q, ex) -> p.signedIn(p.singerDetail(q)));
        p.on("fetchQQMusicSingerWiki", (q, ex) -> p.signedIn(p.singerWiki(p.singerById(q.get("singerId")))));
        p.on("fetchQQMusicSongOfSinger", (q, ex) -> p.signedIn(p.page(p.singerSongs(q.get("singerId")), q, "page", "count", true)));
        p.on("fetchQQMusicAlbumOfSinger", (q, ex) -> p.signedIn(p.page(p.singerAlbums(q.get("singerId")), q, "page", "count", true)));
        p.on("fetchQQMusicFolderDetail", (q, ex) -> p.signedIn(p.folder(p.folderById(q.get("folderId")))));
        p.on("fetchQQMusicSongOfFolder", (q, ex) -> p.signedIn(p.page(p.songList(p.ids(p.folderById(q.get("folderId")).getAsJsonArray("songs"))), q, "page", "count", true)));
        p.on("fetchQQMusicSongInfoBatch", (q, ex) -> p.signedIn(p.songList(p.longs(q.get("songIds")))));
        // play
        p.on("playQQMusicSongList", (q, ex) -> p.play(q));
        // my music
        p.on("fetchQQMusicSongOfMyLikeFolder", (q, ex) -> p.signedIn(p.songList(p.ids(p.mine("likes")))));
        p.on("operQQMusicSongOfMyLikeSongList", (q, ex) -> p.like(Boolean.parseBoolean(q.get("isAdd")), p.longs(q.get("songIds"))));
        p.on("collectQQMusicAlbum", (q, ex) -> p.collect("collectedAlbums", Boolean.parseBoolean(q.get("isCollect")), p.strings(q.get("albumIdList"))));
        p.on("collectQQMusicFolder", (q, ex) -> p.collect("collectedFolders", Boolean.parseBoolean(q.get("isCollect")), Collections.singletonList(q.get("folderId"))));
        p.on("collectQQMusicSinger", (q, ex) -> p.collect("followedSingers", Boolean.parseBoolean(q.get("isCollect")), p.strings(q.get("singerIdList"))));
        p.on("fetchQQMusicCollectedAlbum", (q, ex) -> p.signedIn(p.page(p.collectedAlbums(), q, "start", "count", false)));
        p.on("fetchQQMusicCollectedFolder", (q, ex) -> p.signedIn(p.page(p.collectedFolders(), q, "start", "count", false)));
        p.on("fetchQQMusicCollectedSinger", (q, ex) -> p.signedIn(p.page(p.followedSingers(), q, "page", "count", true)));
        p.on("fetchQQMusicPersonalFolder", (q, ex) -> p.signedIn(p.page(p.personalFolders(), q, "start", "count", false)));
        p.on("fetchQQMusicRecentPlaySong", (q, ex) -> p.signedIn(p.songList(p.ids(p.mine("recentSongs")))));
        p.on("fetchQQMusicRecentPlayAlbum", (q, ex) -> p.signedIn(p.page(p.albums(p.mineList("recentAlbums")), q, "start", "count", false)));
        p.on("fetchQQMusicRecentPlayFolder", (q, ex) -> p.signedIn(p.page(p.folders(p.mineList("recentFolders")), q, "start", "count", false)));
        p.on("getQQMusicPayUrl", (q, ex) -> p.signedIn(p.payUrl(q.get("customOrder"))));
        // purchases stay unpaid: the sample account has bought nothing
        p.on("fetchQQMusicBuyRecord", (q, ex) -> p.signedIn(DeviceStandIn.obj("tag", DeviceStandIn.intParam(q, "tag"),
                "songList", new ArrayList<>(), "albums", new ArrayList<>(), "nextPageToken", "")));
        p.on("createQQMusicFolder", (q, ex) -> p.createFolder(q.get("folderName")));
        p.on("deleteQQMusicFolder", (q, ex) -> p.deleteFolders(p.strings(q.get("folderIds"))));
        p.on("editQQMusicFolder", (q, ex) -> p.editFolder(q.get("folderParam")));
        p.on("addQQMusicSongToFolder", (q, ex) -> p.addToFolder(Boolean.parseBoolean(q.get("isAdd")), q.get("folderId"), p.longs(q.get("songIds"))));
    }

    /** Answers a QQ Music path and keeps what it was asked (name and parameters) for requests(). */
    private void on(String name, DeviceStandIn.Handler handler) {
        d.music(name, (q, ex) -> {
            synchronized (this) {
                requests.add(name + " " + new TreeMap<>(q));
            }
            return handler.handle(q, ex);
        });
    }

    /** What the app asked the device's QQ Music paths, oldest first: "name {parameters}". */
    public synchronized List<String> requests(String name) {
        List<String> list = new ArrayList<>();
        for (String r : requests) {
            if (r.startsWith(name + " ")) {
                list.add(r);
            }
        }
        return list;
    }

    /** The QQ Music side of a started stand-in. */
    public static QQMusicPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** For tests: makes the account the device holds a (green) VIP member, or no member. */
    public synchronized void setVip(boolean vip) {
        s.getAsJsonObject("login").addProperty("greenVipFlag", vip ? 1 : 0);
    }

    /** For tests: whether the device holds a QQ Music login. */
    public synchronized void setSignedIn(boolean signedIn) {
        s.getAsJsonObject("login").addProperty("hasLogin", signedIn);
    }

    public synchronized boolean signedIn() {
        return s.getAsJsonObject("login").get("hasLogin").getAsBoolean();
    }

    /** How often the app had the device show its sign-in page. */
    public synchronized int loginPagesShown() {
        return s.getAsJsonObject("login").get("loginPagesShown").getAsInt();
    }

    /** A copy of a list of "mine": likes, collectedAlbums, collectedFolders, followedSingers, recentSongs. */
    public synchronized List<String> mineList(String name) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : mine(name)) {
            list.add(e.getAsString());
        }
        return list;
    }

    /** The songs of a folder (playlist) by id. */
    public synchronized List<Long> folderSongs(String folderId) {
        return ids(folderById(folderId).getAsJsonArray("songs"));
    }

    /** The songs added to one of the device's own playlists. */
    public synchronized List<Long> localPlaylist(String playlistId) {
        return new ArrayList<>(localPlaylists.getOrDefault(playlistId, Collections.emptyList()));
    }

    // ---- login --------------------------------------------------------------------------------

    private JsonObject login() {
        return s.getAsJsonObject("login");
    }

    private boolean vip() {
        return login().get("greenVipFlag").getAsInt() == 1;
    }

    private Object hasLogin(boolean showLoginPage) {
        if (!signedIn() && showLoginPage) {
            // the device shows its sign-in page; the sample account signs in on it
            login().addProperty("loginPagesShown", loginPagesShown() + 1);
            login().addProperty("hasLogin", true);
        }
        return DeviceStandIn.obj("hasLogin", signedIn());
    }

    private Object logout() {
        login().addProperty("hasLogin", false);
        return DeviceStandIn.obj("hasLogin", false);
    }

    /** The SDK's answer: data for a signed-in device, the need-login error otherwise. */
    private Object signedIn(Object data) {
        if (!signedIn()) {
            return DeviceStandIn.obj("ret", NEED_LOGIN, "subRet", NEED_LOGIN, "errorMsg", "not signed in to QQ Music");
        }
        if (data instanceof Paged) {
            Paged p = (Paged) data;
            return DeviceStandIn.obj("ret", 0, "subRet", 0, "data", p.items, "totalCount", p.total,
                    "hasMore", p.hasMore, "passBack", String.valueOf(p.next));
        }
        Map<String, Object> answer = DeviceStandIn.obj("ret", 0, "subRet", 0);
        answer.put("data", data);
        if (data instanceof List) {
            answer.put("totalCount", ((List<?>) data).size());
        }
        return answer;
    }

    private Object vipInfo() {
        boolean vip = vip();
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"eight_end_time", "eight_start_time", "green_vip_end_time", "green_vip_start_time",
                "super_green_vip_end_time", "super_green_vip_start_time", "huge_vip_start_time", "huge_vip_end_time",
                "twelve_end_time", "twelve_start_time", "lm_start", "lm_end"}) {
            info.put(key, "");
        }
        for (String key : new String[]{"eight_flag", "super_green_vip_flag", "huge_vip_flag", "twelve_flag", "year_green_vip_flag", "lm_flag"}) {
            info.put(key, 0);
        }
        info.put("green_vip_flag", vip ? 1 : 0);
        info.put("vip_flag", vip ? 1 : 0);
        info.put("icur_level", vip ? 1 : 0);
        info.put("green_vip_end_time", vip ? "2027-12-31" : "");
        info.put("nick_name", login().get("nickName").getAsString());
        info.put("head_img_url", "");
        return info;
    }

    /** The membership's pay page: a plain stand-in with no page behind it, so nothing is ever paid. */
    private Object payUrl(String order) {
        return "http://127.0.0.1:" + d.port() + "/qqmusic/pay?customOrder=" + (order == null ? "" : order);
    }

    // ---- the sample items ---------------------------------------------------------------------

    private JsonArray arr(String name) {
        return s.getAsJsonArray(name);
    }

    private JsonArray mine(String name) {
        return s.getAsJsonObject("mine").getAsJsonArray(name);
    }

    private JsonObject songById(long id) {
        for (JsonElement e : arr("songs")) {
            if (e.getAsJsonObject().get("song_id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no song " + id);
    }

    private JsonObject albumById(String id) {
        for (JsonElement e : arr("albums")) {
            if (e.getAsJsonObject().get("album_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no album " + id);
    }

    private JsonObject singerById(String id) {
        for (JsonElement e : arr("singers")) {
            if (e.getAsJsonObject().get("singer_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no singer " + id);
    }

    private JsonObject folderById(String id) {
        for (JsonElement e : arr("folders")) {
            if (e.getAsJsonObject().get("dissid").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no folder " + id);
    }

    private List<Long> allSongs(boolean longAudio) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : arr("songs")) {
            if ((e.getAsJsonObject().get("long_audio").getAsInt() == 1) == longAudio) {
                ids.add(e.getAsJsonObject().get("song_id").getAsLong());
            }
        }
        return ids;
    }

    /** A song in the SDK's SongInfo fields; a VIP song is unplayable for an account that is no member. */
    private Map<String, Object> song(JsonObject song) {
        JsonObject album = albumById(song.get("album").getAsString());
        JsonObject singer = singerById(song.get("singer").getAsString());
        long id = song.get("song_id").getAsLong();
        boolean locked = song.get("vip").getAsInt() == 1 && !vip();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("song_id", id);
        m.put("song_mid", song.get("song_mid").getAsString());
        m.put("song_name", song.get("song_name").getAsString());
        m.put("album_id", album.get("album_id").getAsInt());
        m.put("album_mid", album.get("album_mid").getAsString());
        m.put("album_name", album.get("album_name").getAsString());
        m.put("album_pic", "");
        m.put("singer_id", singer.get("singer_id").getAsInt());
        m.put("singer_mid", singer.get("singer_mid").getAsString());
        m.put("singer_name", singer.get("singer_name").getAsString());
        m.put("singer_title", singer.get("singer_name").getAsString());
        m.put("public_time", album.get("public_time").getAsString());
        m.put("song_play_time", song.get("song_play_time").getAsInt());
        m.put("vip", song.get("vip").getAsInt());
        m.put("long_audio", song.get("long_audio").getAsInt());
        m.put("size_standard", song.get("size_standard").getAsLong());
        m.put("size_hq", song.get("size_hq").getAsLong());
        m.put("size_sq", song.get("size_sq").getAsLong());
        m.put("hot", ids(mine("likes")).contains(id) ? 1 : 0);
        m.put("unplayable_code", locked ? UNPLAYABLE_VIP : 0);
        m.put("unplayable_msg", locked ? "This song is for QQ Music VIP members" : "");
        return m;
    }

    private List<Map<String, Object>> songList(List<Long> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : ids) {
            list.add(song(songById(id)));
        }
        return list;
    }

    private List<Long> songsOfAlbum(String albumId) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : arr("songs")) {
            if (e.getAsJsonObject().get("album").getAsString().equals(albumId)) {
                ids.add(e.getAsJsonObject().get("song_id").getAsLong());
            }
        }
        return ids;
    }

    private Map<String, Object> album(JsonObject album) {
        JsonObject singer = singerById(album.get("singer").getAsString());
        String id = album.get("album_id").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("album_id", id);
        m.put("album_mid", album.get("album_mid").getAsString());
        m.put("album_name", album.get("album_name").getAsString());
        m.put("album_desc", album.get("album_desc").getAsString());
        m.put("album_pic", "");
        m.put("public_time", album.get("public_time").getAsString());
        m.put("singer_id", singer.get("singer_id").getAsInt());
        m.put("singer_mid", singer.get("singer_mid").getAsString());
        m.put("singer_name", singer.get("singer_name").getAsString());
        m.put("singers", Collections.singletonList(singer(singer)));
        m.put("total_num", songsOfAlbum(id).size());
        m.put("fav_state", mineList("collectedAlbums").contains(id) ? 1 : 0);
        m.put("album_type", album.get("long_audio").getAsInt() == 1 ? 1 : 0);
        return m;
    }

    private List<Map<String, Object>> albumList(boolean longAudio) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : arr("albums")) {
            if ((e.getAsJsonObject().get("long_audio").getAsInt() == 1) == longAudio) {
                list.add(album(e.getAsJsonObject()));
            }
        }
        return list;
    }

    /** The newest song albums of an area (AreaInfo id; none or -1: all areas). */
    private List<Map<String, Object>> newAlbums(String area) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : arr("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("long_audio").getAsInt() == 0 && (area == null || area.isEmpty() || "-1".equals(area)
                    || a.get("area").getAsString().equals(area))) {
                list.add(album(a));
            }
        }
        return list;
    }

    private Map<String, Object> singer(JsonObject singer) {
        return DeviceStandIn.obj("singer_id", singer.get("singer_id").getAsInt(), "singer_mid", singer.get("singer_mid").getAsString(),
                "singer_name", singer.get("singer_name").getAsString(), "singer_pic", "");
    }

    private Map<String, Object> folder(JsonObject folder) {
        String id = folder.get("dissid").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dissid", id);
        m.put("dissname", folder.get("dissname").getAsString());
        m.put("introduction", folder.get("introduction").getAsString());
        m.put("pic_url", "");
        m.put("song_num", folder.getAsJsonArray("songs").size());
        m.put("nickname", folder.get("nickname").getAsString());
        m.put("listennum", folder.get("listennum").getAsLong());
        m.put("hot", mineList("collectedFolders").contains(id) ? 1 : 0);
        m.put("owner_flag", folder.has("owner") && folder.get("owner").getAsBoolean() ? 1 : 0);
        return m;
    }

    // ---- home, halls, ranks, singers ----------------------------------------------------------

    private Object homepage() {
        List<Object> folderCards = new ArrayList<>();
        for (JsonElement e : arr("folders")) {
            JsonObject f = e.getAsJsonObject();
            // the user's own folders and the AI list's own ones ("ai") are no editors' playlists
            if (!f.has("owner") && !f.has("ai")) {
                folderCards.add(card(f.get("dissid").getAsString(), "0", f.get("dissname").getAsString(),
                        f.get("nickname").getAsString(), 10, f.get("listennum").getAsLong()));
            }
        }
        List<Object> albumCards = new ArrayList<>();
        for (Map<String, Object> a : albumList(false)) {
            albumCards.add(card((String) a.get("album_id"), (String) a.get("album_mid"), (String) a.get("album_name"),
                    (String) a.get("singer_name"), 30, 0));
        }
        return DeviceStandIn.obj("rc_item_arr", new ArrayList<>(), "shelf_arr", List.of(
                DeviceStandIn.obj("title", "Playlists for you", "card_arr", folderCards),
                DeviceStandIn.obj("title", "Albums for you", "card_arr", albumCards)));
    }

    private static Map<String, Object> card(String id, String subId, String title, String subTitle, int type, long count) {
        Map<String, Object> c = DeviceStandIn.obj("id", id, "subid", subId, "title", title, "subtitle", subTitle,
                "type", type, "cnt", count, "cover", "", "fav_cnt", 0);
        return c;
    }

    private List<Map<String, Object>> foldersOfCategories(String categoryIds) {
        List<String> wanted = strings(categoryIds);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : arr("folders")) {
            JsonObject f = e.getAsJsonObject();
            if (wanted.contains(f.get("category").getAsString())) {
                list.add(folder(f));
            }
        }
        return list;
    }

    /** Singers filtered by area, sex and genre (-100: all) and index letter (-100 or hot: all). */
    private List<Map<String, Object>> hotSingers(Map<String, String> q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : arr("singers")) {
            JsonObject singer = e.getAsJsonObject();
            if (matches(q.get("area"), singer.get("area")) && matches(q.get("sex"), singer.get("sex"))
                    && matches(q.get("genre"), singer.get("genre")) && matches(q.get("index"), singer.get("index"))) {
                list.add(singer(singer));
            }
        }
        return list;
    }

    private static boolean matches(String wanted, JsonElement value) {
        return wanted == null || wanted.isEmpty() || "-100".equals(wanted) || "hot".equals(wanted) || wanted.equals(value.getAsString());
    }

    private Object rankGroups() {
        List<Object> groups = new ArrayList<>();
        for (JsonElement e : arr("rankGroups")) {
            JsonObject g = e.getAsJsonObject();
            List<Object> ranks = new ArrayList<>();
            for (JsonElement r : g.getAsJsonArray("ranks")) {
                ranks.add(rank(r.getAsJsonObject().get("top_id").getAsInt(), false));
            }
            groups.add(DeviceStandIn.obj("group_id", g.get("group_id").getAsInt(), "group_name", g.get("group_name").getAsString(),
                    "group_type", 0, "group_top_list", ranks));
        }
        return groups;
    }

    private JsonObject rankById(int id) {
        for (JsonElement e : arr("rankGroups")) {
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("ranks")) {
                if (r.getAsJsonObject().get("top_id").getAsInt() == id) {
                    return r.getAsJsonObject();
                }
            }
        }
        throw new DeviceStandIn.BadRequest("no rank " + id);
    }

    private Map<String, Object> rank(int id, boolean withSongs) {
        JsonObject r = rankById(id);
        List<Map<String, Object>> songs = songList(ids(r.getAsJsonArray("songs")));
        Map<String, Object> m = DeviceStandIn.obj("top_id", id, "top_name", r.get("top_name").getAsString(), "top_desc", "",
                "total_num", songs.size(), "listen_num", r.get("listen_num").getAsInt(), "top_header_pic", "", "top_type", 0,
                "updateTime", "2026-12-14", "show_time", "2026-12-14");
        m.put("songlist", withSongs ? songs : songs.subList(0, Math.min(3, songs.size())));
        return m;
    }

    private List<Map<String, Object>> rankSongs(int id) {
        return songList(ids(rankById(id).getAsJsonArray("songs")));
    }

    /** A hall (area): one shelf of its songs (type 1004) and one of its albums (type 1005). */
    private Object area(int areaId) {
        return DeviceStandIn.obj("title", "Hall " + areaId, "desc", "", "cover", "", "hasMore", 0,
                "shelves", List.of(shelfOf(1, 1004), shelfOf(2, 1005)));
    }

    private Object shelf(int shelfId) {
        return shelfOf(shelfId, shelfId == 2 ? 1005 : 1004);
    }

    private Map<String, Object> shelfOf(int id, int type) {
        List<Object> items = new ArrayList<>();
        if (type == 1004) {
            for (Map<String, Object> song : songList(allSongs(false))) {
                items.add(DeviceStandIn.obj("song", song));
            }
        } else {
            for (JsonElement e : arr("albums")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("long_audio").getAsInt() == 0) {
                    items.add(DeviceStandIn.obj("album", DeviceStandIn.obj("albumId", a.get("album_id").getAsString(),
                            "mid", a.get("album_mid").getAsString(), "name", a.get("album_name").getAsString(),
                            "releaseTime", a.get("public_time").getAsString(), "cover", "")));
                }
            }
        }
        return DeviceStandIn.obj("id", id, "type", type, "title", type == 1004 ? "Songs" : "Albums", "items", items);
    }

    // ---- long audio ---------------------------------------------------------------------------

    private List<Map<String, Object>> longAudioOf(String categoryIds) {
        List<String> wanted = strings(categoryIds);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : arr("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("long_audio").getAsInt() == 1 && (wanted.isEmpty() || wanted.contains(a.get("category").getAsString())
                    || wanted.contains(parentOf(a.get("category").getAsInt())))) {
                list.add(album(a));
            }
        }
        return list;
    }

    private String parentOf(int category) {
        for (JsonElement e : arr("longAudioCategories")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("child")) {
                if (c.getAsJsonObject().get("id").getAsInt() == category) {
                    return e.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        return "";
    }

    /** The filters of a long-audio category ([parent, child]); the entry of id -1 opens the group. */
    private Object longAudioFilters(String categoryIds) {
        List<String> ids = strings(categoryIds);
        if (ids.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no categoryIds");
        }
        return s.get("longAudioFilters");
    }

    /** Long-audio albums of the given filter ids (none, or only -1 / 0: all). */
    private List<Map<String, Object>> filtered(List<Map<String, Object>> albums, String filterIds) {
        List<String> wanted = new ArrayList<>(strings(filterIds));
        wanted.removeAll(List.of("-1", "0"));
        if (wanted.isEmpty()) {
            return albums;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : albums) {
            JsonObject album = albumById((String) a.get("album_id"));
            if (album.has("filter") && wanted.contains(album.get("filter").getAsString())) {
                list.add(a);
            }
        }
        return list;
    }

    /** A long-audio category's page: one shelf of its albums. */
    private Object longAudioArea(int subCategoryId) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> a : longAudioOf(String.valueOf(subCategoryId))) {
            items.add(DeviceStandIn.obj("album", DeviceStandIn.obj("albumId", a.get("album_id"), "mid", a.get("album_mid"),
                    "name", a.get("album_name"), "releaseTime", a.get("public_time"), "cover", "")));
        }
        return DeviceStandIn.obj("title", "", "desc", "", "cover", "", "hasMore", 0,
                "shelves", List.of(DeviceStandIn.obj("id", subCategoryId, "type", 1005, "title", "Albums", "items", items)));
    }

    // ---- search -------------------------------------------------------------------------------

    private Object hotKeys() {
        List<Object> keys = new ArrayList<>();
        int i = 1;
        for (JsonElement e : arr("hotKeys")) {
            keys.add(DeviceStandIn.obj("hotkey_id", String.valueOf(i++), "vec_title", List.of(e.getAsString()),
                    "query", e.getAsString(), "type", 0));
        }
        return keys;
    }

    private static boolean has(JsonObject item, String key, String word) {
        return item.get(key).getAsString().toLowerCase(Locale.ROOT).contains(word);
    }

    private Object suggest(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("no keyword");
        }
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        List<String> names = new ArrayList<>();
        for (JsonElement e : arr("songs")) {
            if (has(e.getAsJsonObject(), "song_name", word)) {
                names.add(e.getAsJsonObject().get("song_name").getAsString());
            }
        }
        for (JsonElement e : arr("singers")) {
            if (has(e.getAsJsonObject(), "singer_name", word)) {
                names.add(e.getAsJsonObject().get("singer_name").getAsString());
            }
        }
        return names;
    }

    /** One type's matches (a song by its name, singer or album; the others by name; lyrics by text). */
    private Object search(String keyword, int type) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("no keyword");
        }
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        Map<String, Object> result = DeviceStandIn.obj("keyword", keyword);
        switch (type) {
            case SEARCH_SONG: {
                List<Long> ids = new ArrayList<>();
                for (JsonElement e : arr("songs")) {
                    JsonObject song = e.getAsJsonObject();
                    if (song.get("long_audio").getAsInt() == 0 && (has(song, "song_name", word)
                            || has(singerById(song.get("singer").getAsString()), "singer_name", word)
                            || has(albumById(song.get("album").getAsString()), "album_name", word))) {
                        ids.add(song.get("song_id").getAsLong());
                    }
                }
                result.put("songList", songList(ids));
                break;
            }
            case SEARCH_FOLDER: {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : arr("folders")) {
                    if (!e.getAsJsonObject().has("owner") && has(e.getAsJsonObject(), "dissname", word)) {
                        list.add(folder(e.getAsJsonObject()));
                    }
                }
                result.put("folderList", list);
                break;
            }
            case SEARCH_ALBUM:
            case SEARCH_AUDIO: {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : arr("albums")) {
                    JsonObject a = e.getAsJsonObject();
                    if ((a.get("long_audio").getAsInt() == 1) == (type == SEARCH_AUDIO) && has(a, "album_name", word)) {
                        list.add(album(a));
                    }
                }
                result.put("albumList", list);
                break;
            }
            case SEARCH_SINGER: {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : arr("singers")) {
                    if (has(e.getAsJsonObject(), "singer_name", word)) {
                        list.add(singer(e.getAsJsonObject()));
                    }
                }
                result.put("singerList", list);
                break;
            }
            case SEARCH_LYRIC: {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : arr("songs")) {
                    JsonObject song = e.getAsJsonObject();
                    if (has(song, "lyric", word)) {
                        Map<String, Object> m = song(song);
                        list.add(DeviceStandIn.obj("song_id", m.get("song_id"), "song_mid", m.get("song_mid"),
                                "song_name", m.get("song_name"), "singer_name", m.get("singer_name"),
                                "album_id", m.get("album_id"), "album_name", m.get("album_name"),
                                "lyric", song.get("lyric").getAsString()));
                    }
                }
                result.put("lyricInfoList", list);
                break;
            }
            default:
                throw new DeviceStandIn.BadRequest("unknown search type " + type);
        }
        return result;
    }

    // ---- album, singer, folder ----------------------------------------------------------------

    private Object albumSongs(String albumId) {
        albumById(albumId);
        return DeviceStandIn.obj("songList", songList(songsOfAlbum(albumId)), "orderBy", 0);
    }

    /** A singer's songs (the long-audio episodes they read are not among them). */
    private List<Long> singerSongIds(String singerId) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : arr("songs")) {
            if (e.getAsJsonObject().get("singer").getAsString().equals(singerId) && e.getAsJsonObject().get("long_audio").getAsInt() == 0) {
                ids.add(e.getAsJsonObject().get("song_id").getAsLong());
            }
        }
        return ids;
    }

    private List<Map<String, Object>> singerSongs(String singerId) {
        singerById(singerId);
        return songList(singerSongIds(singerId));
    }

    private List<Map<String, Object>> singerAlbums(String singerId) {
        singerById(singerId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : arr("albums")) {
            if (e.getAsJsonObject().get("singer").getAsString().equals(singerId)) {
                list.add(album(e.getAsJsonObject()));
            }
        }
        return list;
    }

    private Object singerWiki(JsonObject singer) {
        return DeviceStandIn.obj("desc", singer.get("desc").getAsString(), "basic_info", new ArrayList<>(),
                "other_info", new LinkedHashMap<>());
    }

    private Object singerDetail(Map<String, String> q) {
        JsonObject singer = singerById(q.get("singerId"));
        String id = singer.get("singer_id").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("singerId", singer.get("singer_id").getAsInt());
        m.put("singerMid", singer.get("singer_mid").getAsString());
        m.put("singerName", singer.get("singer_name").getAsString());
        m.put("singerPic", "");
        m.put("area", singer.get("area").getAsString());
        m.put("songSum", singerSongIds(id).size());
        m.put("songlist", singerSongs(id));
        m.put("favState", mineList("followedSingers").contains(id) ? 1 : 0);
        if (Boolean.parseBoolean(q.get("needWiki"))) {
            m.put("wikiInfo", singerWiki(singer));
        }
        return m;
    }

    // ---- play ---------------------------------------------------------------------------------

    private static int playType(Map<String, String> q) {
        return DeviceStandIn.intParam(q, "playType");
    }

    private List<Long> songsToPlay(Map<String, String> q) {
        int playType = playType(q);
        String parent = q.get("parentId");
        String current = q.get("currentSongId");
        switch (playType) {
            case 0:
                return longs(q.get("songIds"));
            case 1:
            case 9:
                albumById(parent);
                return songsOfAlbum(parent);
            case 2:
                return singerSongIds(singerById(parent).get("singer_id").getAsString());
            case 3:
                return ids(folderById(parent).getAsJsonArray("songs"));
            case 4:
                return ids(mine("recentSongs"));
            case 5:
            case 6:
                return Collections.singletonList(Long.parseLong(current));
            case 7:
                return ids(mine("likes"));
            case 8:
            case 13:
            case 14:
                List<Long> sent = longs(q.get("songIds"));
                return sent.isEmpty() ? allSongs(false) : sent;
            case 11:
                return ids(rankById(Integer.parseInt(parent)).getAsJsonArray("songs"));
            default:
                throw new DeviceStandIn.BadRequest("unknown playType " + playType);
        }
    }

    private synchronized Object play(Map<String, String> q) {
        if (!signedIn()) {
            return DeviceStandIn.obj("status", 401, "msg", "not signed in to QQ Music");
        }
        List<Long> ids = songsToPlay(q);
        String current = q.get("currentSongId");
        List<Long> playable = new ArrayList<>();
        for (long id : ids) {
            // the VIP check: the SDK plays no VIP song for an account that is no member
            if (songById(id).get("vip").getAsInt() == 0 || vip()) {
                playable.add(id);
            }
        }
        if (current != null && !current.isEmpty() && !playable.contains(Long.parseLong(current))
                && ids.contains(Long.parseLong(current))) {
            return DeviceStandIn.obj("status", 403, "msg", "This song is for QQ Music VIP members");
        }
        if (playable.isEmpty()) {
            return DeviceStandIn.obj("status", 403, "msg", "nothing playable");
        }
        int type = DeviceStandIn.intParam(q, "type");
        if (type == 4) {
            List<Long> list = localPlaylists.computeIfAbsent(q.get("playlistId"), k -> new ArrayList<>());
            for (long id : playable) {
                if (!list.contains(id)) {
                    list.add(id);
                }
            }
            return DeviceStandIn.obj("status", 200);
        }
        List<Map<String, Object>> songs = new ArrayList<>();
        for (long id : playable) {
            songs.add(music(songById(id), playType(q)));
        }
        int start = 0;
        if (current != null && !current.isEmpty()) {
            start = Math.max(0, playable.indexOf(Long.parseLong(current)));
        }
        if (type == 0 || queue.isEmpty()) {
            queue.clear();
            queue.addAll(songs);
            playing = start;
        } else if (type == 1) {
            queue.addAll(playing + 1, songs);
        } else if (type == 2) {
            queue.addAll(songs);
        } else if (type == 3) {
            queue.addAll(playing + 1, songs);
            playing++;
        } else {
            throw new DeviceStandIn.BadRequest("unknown type " + type);
        }
        for (int i = 0; i < queue.size(); i++) {
            queue.get(i).put("id", i + 1);
        }
        recent(((Number) queue.get(playing).get("qqmusicSongId")).longValue());
        String recentList = playType(q) == 1 ? "recentAlbums" : playType(q) == 3 ? "recentFolders" : playType(q) == 9 ? "recentLongAudio" : null;
        if (recentList != null) {
            change(recentList, true, q.get("parentId"));
        }
        d.playOnline(PLAY_TYPE_ONLINE, queue, playing);
        return DeviceStandIn.obj("status", 200);
    }

    /** A song as the device reports it (mylibrary's Music), with the play type the app played it by. */
    private Map<String, Object> music(JsonObject song, int playType) {
        Map<String, Object> m = song(song);
        return DeviceStandIn.obj("title", m.get("song_name"), "artist", m.get("singer_name"), "album", m.get("album_name"),
                "duration", ((Number) m.get("song_play_time")).intValue() * 1000, "sourceType", SOURCE_QQ_MUSIC,
                "qqmusicSongId", m.get("song_id"), "qqmusicPlayType", playType);
    }

    private void recent(long id) {
        JsonArray recent = mine("recentSongs");
        JsonArray updated = new JsonArray();
        updated.add(id);
        for (JsonElement e : recent) {
            if (e.getAsLong() != id) {
                updated.add(e);
            }
        }
        s.getAsJsonObject("mine").add("recentSongs", updated);
    }

    // ---- my music -----------------------------------------------------------------------------

    private Object like(boolean add, List<Long> songIds) {
        if (!signedIn()) {
            return DeviceStandIn.obj("status", 401, "msg", "not signed in to QQ Music");
        }
        if (songIds.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no songIds");
        }
        for (long id : songIds) {
            songById(id);
            change("likes", add, String.valueOf(id));
        }
        return DeviceStandIn.obj("status", 200);
    }

    private Object collect(String list, boolean add, List<String> ids) {
        if (!signedIn()) {
            return signedIn(null);
        }
        if (ids.isEmpty() || ids.contains(null)) {
            throw new DeviceStandIn.BadRequest("no ids");
        }
        for (String id : ids) {
            if (list.equals("collectedAlbums")) {
                albumById(id);
            } else if (list.equals("collectedFolders")) {
                folderById(id);
            } else {
                singerById(id);
            }
            change(list, add, id);
        }
        return signedIn(true);
    }

    /** Adds id to the front of a list of "mine" or takes it out. */
    private void change(String list, boolean add, String id) {
        JsonArray old = mine(list);
        boolean numbers = list.equals("likes") || list.equals("recentSongs");
        JsonArray updated = new JsonArray();
        if (add) {
            if (numbers) {
                updated.add(Long.parseLong(id));
            } else {
                updated.add(id);
            }
        }
        for (JsonElement e : old) {
            if (!e.getAsString().equals(id)) {
                updated.add(e);
            }
        }
        s.getAsJsonObject("mine").add(list, updated);
    }

    private List<Map<String, Object>> collectedAlbums() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : mineList("collectedAlbums")) {
            list.add(album(albumById(id)));
        }
        return list;
    }

    private List<Map<String, Object>> collectedFolders() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : mineList("collectedFolders")) {
            list.add(folder(folderById(id)));
        }
        return list;
    }

    private List<Map<String, Object>> albums(List<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            list.add(album(albumById(id)));
        }
        return list;
    }

    private List<Map<String, Object>> folders(List<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            list.add(folder(folderById(id)));
        }
        return list;
    }

    private List<Map<String, Object>> followedSingers() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : mineList("followedSingers")) {
            list.add(singer(singerById(id)));
        }
        return list;
    }

    private List<Map<String, Object>> personalFolders() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : arr("folders")) {
            if (e.getAsJsonObject().has("owner")) {
                list.add(folder(e.getAsJsonObject()));
            }
        }
        return list;
    }

    private Object createFolder(String name) {
        if (!signedIn()) {
            return signedIn(null);
        }
        if (name == null || name.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("no folderName");
        }
        String id = String.valueOf(nextFolderId++);
        JsonObject folder = new JsonObject();
        folder.addProperty("dissid", id);
        folder.addProperty("dissname", name.trim());
        folder.addProperty("introduction", "");
        folder.addProperty("nickname", login().get("nickName").getAsString());
        folder.addProperty("listennum", 0);
        folder.addProperty("category", 0);
        folder.add("songs", new JsonArray());
        folder.addProperty("owner", true);
        arr("folders").add(folder);
        return signedIn(id);
    }

    /** Creates a folder (no folderId) or renames / re-describes one of the user's own (EditFolderParam as JSON). */
    private Object editFolder(String folderParam) {
        if (!signedIn()) {
            return signedIn(null);
        }
        JsonObject param;
        try {
            param = new Gson().fromJson(folderParam, JsonObject.class);
        } catch (RuntimeException e) {
            param = null;
        }
        if (param == null) {
            throw new DeviceStandIn.BadRequest("no folderParam");
        }
        String id = param.has("folderId") ? param.get("folderId").getAsString() : "";
        String name = param.has("folderName") ? param.get("folderName").getAsString() : null;
        if (id.isEmpty()) {
            Object created = createFolder(name);
            if (param.has("folderDesc")) {
                folderById((String) ((Map<?, ?>) created).get("data")).addProperty("introduction", param.get("folderDesc").getAsString());
            }
            return created;
        }
        JsonObject folder = folderById(id);
        if (!folder.has("owner")) {
            throw new DeviceStandIn.BadRequest("folder " + id + " is not the user's own");
        }
        if (name != null) {
            if (name.trim().isEmpty()) {
                throw new DeviceStandIn.BadRequest("no folderName");
            }
            folder.addProperty("dissname", name.trim());
        }
        if (param.has("folderDesc")) {
            folder.addProperty("introduction", param.get("folderDesc").getAsString());
        }
        return signedIn(id);
    }

    private Object deleteFolders(List<String> ids) {
        if (!signedIn()) {
            return signedIn(null);
        }
        for (String id : ids) {
            JsonObject folder = folderById(id);
            if (!folder.has("owner")) {
                throw new DeviceStandIn.BadRequest("folder " + id + " is not the user's own");
            }
            arr("folders").remove(folder);
        }
        return signedIn(true);
    }

    private Object addToFolder(boolean add, String folderId, List<Long> songIds) {
        if (!signedIn()) {
            return signedIn(null);
        }
        JsonObject folder = folderById(folderId);
        if (!folder.has("owner")) {
            throw new DeviceStandIn.BadRequest("folder " + folderId + " is not the user's own");
        }
        if (songIds.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no songIds");
        }
        List<Long> songs = ids(folder.getAsJsonArray("songs"));
        for (long id : songIds) {
            songById(id);
            songs.remove(Long.valueOf(id));
            if (add) {
                songs.add(id);
            }
        }
        JsonArray updated = new JsonArray();
        songs.forEach(updated::add);
        folder.add("songs", updated);
        return signedIn(true);
    }

    // ---- parameters ---------------------------------------------------------------------------

    /** Pages a list by page (from 0) or by start index, count per page (0: all). */
    private static final class Paged {
        final List<?> items;
        final int total, next;
        final boolean hasMore;

        Paged(List<?> items, int total, int next, boolean hasMore) {
            this.items = items;
            this.total = total;
            this.next = next;
            this.hasMore = hasMore;
        }
    }

    private Paged page(List<?> list, Map<String, String> q, String startKey, String countKey, boolean byPage) {
        int count = q.containsKey(countKey) ? DeviceStandIn.intParam(q, countKey) : 0;
        int start = q.containsKey(startKey) ? DeviceStandIn.intParam(q, startKey) : 0;
        if (count <= 0) {
            return new Paged(list, list.size(), list.size(), false);
        }
        int from = Math.max(0, byPage ? start * count : start);
        List<?> items = DeviceStandIn.page(list, from, count);
        return new Paged(items, list.size(), from + items.size(), from + items.size() < list.size());
    }

    /** A list parameter: a JSON array ("[1,2]") or comma-separated values. */
    private List<String> strings(String value) {
        List<String> list = new ArrayList<>();
        if (value == null || value.trim().isEmpty()) {
            return list;
        }
        String v = value.trim();
        if (v.startsWith("[")) {
            for (JsonElement e : new Gson().fromJson(v, JsonArray.class)) {
                list.add(e.isJsonNull() ? null : e.getAsString());
            }
        } else {
            for (String part : v.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    private List<Long> longs(String value) {
        List<Long> list = new ArrayList<>();
        try {
            for (String s : strings(value)) {
                list.add(Long.parseLong(s));
            }
        } catch (RuntimeException e) {
            throw new DeviceStandIn.BadRequest("not a list of ids: " + value);
        }
        return list;
    }

    private static List<Long> ids(JsonArray array) {
        List<Long> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsLong());
        }
        return list;
    }
}
