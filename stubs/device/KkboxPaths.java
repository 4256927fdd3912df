/* KKBox paths of the device stand-in, and a plain stand-in for the KKBox web API and its account
 * (sign-in) server, which these machines cannot reach. Served by the same small HTTP server on
 * 127.0.0.1: the web API under /kkbox/v1.1/ (the app's KKBox API host setting points there), the
 * account server under /kkbox-account/ (the account host setting). Answers are computed from
 * device-data.json's services.kkbox: the catalogue (artists, albums, tracks, playlists, categories,
 * stations), the member, their favourites and own playlists, and the login the device keeps.
 * Web API calls without the member's token are refused (HTTP 500, which the app reads as a failed
 * call); an unknown id has no path and gets the stand-in's 404. The device's play and queue calls
 * change the KKBox play state that of(standIn) reports. The device's all-platform search finds the
 * catalogue's tracks, artists, albums and playlists by name for the tag kkboxmusic.
 */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class KkboxPaths {

    static final String API = "/kkbox/v1.1/";
    static final String ACCOUNT = "/kkbox-account/";
    static final String TAG = "kkboxmusic";
    // favoriteKKBoxItem / isKKBoxFavorite item types as the app sends them
    static final int TYPE_TRACK = 0;

    private static final Map<DeviceStandIn, KkboxPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final DeviceStandIn d;
    private final Sample s;
    private final Map<String, Track> tracks = new LinkedHashMap<>();
    private final Map<String, Album> albums = new LinkedHashMap<>();
    private final Map<String, Artist> artists = new LinkedHashMap<>();
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private int nextPlaylist = 1;

    // the device's KKBox play state
    private int playMode = -1;
    private String playItemId;
    private String playTrackId;
    private boolean playShuffle;
    private final List<String> queue = new ArrayList<>();
    private List<Map<String, Object>> reported = new ArrayList<>();   // the queue's songs as last reported (report())
    private static final int PLAY_TYPE_ONLINE = 16;   // MusicState's playType of online music
    private static final int PLAY_NOW = 0, PLAY_NEXT = 1, PLAY_LAST = 2, TO_PLAYLIST = 4;   // the queue calls' playType

    // ---- data shapes of services.kkbox -----------------------------------------------------

    static class Sample {
        Map<String, Object> token;
        boolean deviceLoggedIn;
        String authCode;
        Member me;
        List<Artist> artists = new ArrayList<>();
        List<Album> albums = new ArrayList<>();
        List<Track> tracks = new ArrayList<>();
        List<Playlist> playlists = new ArrayList<>();
        List<Playlist> myPlaylists = new ArrayList<>();
        List<String> charts = new ArrayList<>();
        List<String> newHits = new ArrayList<>();
        List<String> featured = new ArrayList<>();
        Session session;
        List<Category> featuredCategories = new ArrayList<>();
        List<Category> newReleaseCategories = new ArrayList<>();
        List<Station> genreStations = new ArrayList<>();
        List<Station> moodStations = new ArrayList<>();
        List<Station> styleStations = new ArrayList<>();
        List<String> daily = new ArrayList<>();
        List<String> history = new ArrayList<>();
        Favorites favorites = new Favorites();
        List<Map<String, Object>> qualities = new ArrayList<>();
        int quality;
    }

    static class Member {
        String id, name, url, description, image;
    }

    static class Artist {
        String id, name, image;
    }

    static class Album {
        String id, name, artistId, image;
        @SerializedName("release_date")
        String releaseDate;
    }

    static class Track {
        String id, name, albumId;
        long duration;
        @SerializedName("track_number")
        int trackNumber;
    }

    static class Playlist {
        String id, title, description, owner, image;
        @SerializedName("updated_at")
        String updatedAt;
        List<String> trackIds = new ArrayList<>();
    }

    static class Session {
        String greeting;
        List<String> playlistIds = new ArrayList<>();
    }

    static class Category {
        String id, title, image;
        List<String> playlistIds = new ArrayList<>();
        List<String> albumIds = new ArrayList<>();
    }

    static class Station {
        String id, name, category, image;
        List<String> trackIds = new ArrayList<>();
    }

    static class Favorites {
        Set<String> tracks = new LinkedHashSet<>();
        Set<String> albums = new LinkedHashSet<>();
        Set<String> playlists = new LinkedHashSet<>();
    }

    /** A refused web call: answered with HTTP 500 (the stand-in's one non-2xx answer), no stack. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }

    private KkboxPaths(DeviceStandIn d) {
        this.d = d;
        JsonObject json = d.service("kkbox");
        s = json == null ? new Sample() : new Gson().fromJson(json, Sample.class);
        for (Artist a : s.artists) artists.put(a.id, a);
        for (Album a : s.albums) albums.put(a.id, a);
        for (Track t : s.tracks) tracks.put(t.id, t);
        for (Playlist p : s.playlists) playlists.put(p.id, p);
        for (Playlist p : s.myPlaylists) playlists.put(p.id, p);
    }

    /** The KKBox side of a started stand-in (for tests: play state, favourites). */
    public static KkboxPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    public synchronized int playMode() {
        return playMode;
    }

    public synchronized String playItemId() {
        return playItemId;
    }

    public synchronized String playTrackId() {
        return playTrackId;
    }

    public synchronized boolean playShuffle() {
        return playShuffle;
    }

    public synchronized List<String> queue() {
        return new ArrayList<>(queue);
    }

    public synchronized boolean isFavoriteTrack(String id) {
        return s.favorites.tracks.contains(id);
    }

    /** Whether the member's favourite albums or playlists hold id. */
    public synchronized boolean isFavoriteList(String id) {
        return s.favorites.albums.contains(id) || s.favorites.playlists.contains(id);
    }

    /** Index of the stream quality the device uses for KKBox. */
    public synchronized int qualityIndex() {
        return s.quality;
    }

    /** For tests: the sample member is a free one; only a test's own call makes it a paid (Premium) one. */
    public synchronized void setPaid(boolean paid) {
        s.me.description = paid ? "Premium" : "Free";
    }

    /** Signs the member out on the device (as if done on the device itself). */
    public synchronized void signOutOnDevice() {
        s.deviceLoggedIn = false;
    }

    static void register(DeviceStandIn d) {
        KkboxPaths k = new KkboxPaths(d);
        INSTANCES.put(d, k);
        k.registerDevicePaths();
        k.registerApiPaths();
    }

    // ---- device: music-control v2 ----------------------------------------------------------

    private void registerDevicePaths() {
        // the all-platform search over KKBox (AllSearchFragment, tag kkboxmusic)
        byTag("searchPlatformContentByType", "tag", q -> allSearch(DeviceStandIn.intParam(q, "searchType"), q.get("keyword")));
        byTag("getMusicServicePlatformLoginInfo", "tag", q -> obj200("data", s.deviceLoggedIn ? s.token : null));
        byTag("loginMusicServicePlatform", "tag", q -> {
            if (q.get("loginJson") == null || q.get("loginJson").isEmpty()) {
                throw new DeviceStandIn.BadRequest("loginJson is missing");
            }
            // only the sample member's login (its access token) signs the device in
            Map<?, ?> login;
            try {
                login = new Gson().fromJson(q.get("loginJson"), Map.class);
            } catch (RuntimeException e) {
                throw new DeviceStandIn.BadRequest("loginJson is no JSON object");
            }
            if (login == null || !s.token.get("access_token").equals(login.get("access_token"))) {
                throw new DeviceStandIn.BadRequest("not a KKBox member's login");
            }
            s.deviceLoggedIn = true;
            return DeviceStandIn.ok();
        });
        byTag("getMusicStreamQuality", "id", q -> obj200("selectIndex", s.quality, "data", s.qualities));
        byTag("setAirAbleStreamQuality", "id", q -> {
            String quality = q.get("quality");
            for (int i = 0; i < s.qualities.size(); i++) {
                if (s.qualities.get(i).get("quality").equals(quality)) {
                    s.quality = i;
                    // the reported songs play in the chosen quality from now on: now playing's label follows
                    for (Map<String, Object> song : reported) {
                        song.put("qualityIcon", s.qualities.get(i).get("qualityIcon"));
                    }
                    return DeviceStandIn.ok();
                }
            }
            throw new DeviceStandIn.BadRequest("unknown quality " + quality);
        });
        // the pictures the qualities name (qualityIcon: getItemSettingIcon?iconName=...): a plain square each
        d.paths.put("/SystemSettings/getItemSettingIcon", (q, ex) -> {
            for (Map<String, Object> quality : s.qualities) {
                if (String.valueOf(quality.get("qualityIcon")).endsWith("iconName=" + q.get("iconName"))) {
                    return ShellMusicPaths.image(s.qualities.indexOf(quality));
                }
            }
            throw new DeviceStandIn.BadRequest("no icon " + q.get("iconName"));
        });
        byTag("favorMusicServiceMusic", "tag", q -> {
            String id = q.get("songId");
            track(id);
            if (Boolean.parseBoolean(q.get("favor"))) s.favorites.tracks.add(id);
            else s.favorites.tracks.remove(id);
            return DeviceStandIn.ok();
        });
        d.music("favoriteKKBoxItem", (q, ex) -> {
            Set<String> set = favorites(DeviceStandIn.intParam(q, "type"), q.get("itemId"));
            if (Boolean.parseBoolean(q.get("isFavorite"))) set.add(q.get("itemId"));
            else set.remove(q.get("itemId"));
            return DeviceStandIn.ok();
        });
        d.music("isKKBoxFavorite", (q, ex) -> obj200("isFavorite",
                favorites(DeviceStandIn.intParam(q, "type"), q.get("itemId")).contains(q.get("itemId"))));
        // a whole list plays from its first track when no track is named
        d.music("playKKBoxMusic", (q, ex) -> {
            requireDeviceLogin();
            int mode = DeviceStandIn.intParam(q, "mode");
            List<String> list = listTracks(mode, q.get("itemId"));
            String trackId = q.get("trackId");
            if ((trackId == null || trackId.isEmpty()) && !list.isEmpty()) {
                trackId = list.get(0);
            }
            track(trackId);
            synchronized (this) {
                playMode = mode;
                playItemId = q.get("itemId");
                playTrackId = trackId;
                playShuffle = Boolean.parseBoolean(q.get("isShuffle"));
                queue.clear();
                queue.addAll(list.contains(trackId) ? list : Collections.singletonList(trackId));
                report();
            }
            return DeviceStandIn.ok();
        });
        d.music("playKKBoxMusicToPlayQueue", (q, ex) -> {
            requireDeviceLogin();
            track(q.get("trackId"));
            return toQueue(Collections.singletonList(q.get("trackId")), q);
        });
        d.music("addAllKKBoxMusicToPlayQueue", (q, ex) -> {
            requireDeviceLogin();
            List<String> list = listTracks(DeviceStandIn.intParam(q, "mode"), q.get("itemId"));
            if (list.isEmpty()) {
                throw new DeviceStandIn.BadRequest("no tracks in " + q.get("itemId"));
            }
            return toQueue(list, q);
        });
    }

    /**
     * The song and list menus' playType: play now and play next put the songs right after the playing one (play now then
     * plays the first of them), add to play queue at the end, to a local playlist into the library's playlistId (as service songs with a long id).
     */
    private Object toQueue(List<String> trackIds, Map<String, String> q) {
        int playType = DeviceStandIn.intParam(q, "playType");
        if (playType == TO_PLAYLIST) {
            for (String trackId : trackIds) {
                ShellMusicPaths.addToSongList(d, DeviceStandIn.longParam(q, "playlistId"), song(trackId, Math.abs(trackId.hashCode())));
            }
            return DeviceStandIn.ok();
        }
        if (playType != PLAY_NOW && playType != PLAY_NEXT && playType != PLAY_LAST) {
            throw new DeviceStandIn.BadRequest("unknown playType " + playType);
        }
        synchronized (this) {
            int playing = Math.max(0, reported.indexOf(d.onlinePlaying()));
            int at = playType == PLAY_LAST ? queue.size() : Math.min(queue.size(), playing + 1);
            queue.addAll(at, trackIds);
            if (playType == PLAY_NOW) {
                playTrackId = trackIds.get(0);
                playing = at;
            }
            report(playing);
        }
        return DeviceStandIn.ok();
    }

    /**
     * The device reports the KKBox queue as what it plays (Music's fields, sourceType 26: isKkBoxMusic),
     * each song with the stream quality it plays in (qualityIcon) and where that quality is chosen (streamId).
     */
    private void report() {
        report(Math.max(0, queue.indexOf(playTrackId)));
    }

    private void report(int index) {
        List<Map<String, Object>> songs = new ArrayList<>();
        for (String id : queue) {
            songs.add(song(id, songs.size() + 1));
        }
        reported = songs;
        d.playOnline(PLAY_TYPE_ONLINE, songs, index);
    }

    private Map<String, Object> song(String trackId, long id) {
        Track t = track(trackId);
        Album album = albums.get(t.albumId);
        Artist artist = album == null ? null : artists.get(album.artistId);
        return DeviceStandIn.obj("id", id, "title", t.name, "album", album == null ? "" : album.name,
                "artist", artist == null ? "" : artist.name, "duration", t.duration, "sourceType", 26, "kkBoxMusicId", t.id,
                "streamId", TAG, "qualityIcon", s.qualities.get(s.quality).get("qualityIcon"));
    }

    interface TagHandler {
        Object handle(Map<String, String> q);
    }

    /**
     * A music path several services share, told apart by a parameter: kkboxmusic is answered here,
     * any other value goes on to the handler that stood there before (or gets the error shape).
     */
    private void byTag(String name, String param, TagHandler handler) {
        DeviceStandIn.Handler before = d.paths.get("/ZidooMusicControl/v2/" + name);
        d.music(name, (q, ex) -> {
            if (TAG.equals(q.get(param))) {
                return handler.handle(q);
            }
            if (before != null) {
                return before.handle(q, ex);
            }
            throw new DeviceStandIn.BadRequest("unknown service " + q.get(param));
        });
    }

    /**
     * SearchContentBean for the all-platform search: the tracks (searchType 0), artists (1), albums
     * (2) or playlists (3) whose name holds the keyword (any case), from KKBox (fromType 26), each
     * with the item as KKBox's API gives it in resultJson (a track as the BoxTrack the app reads).
     */
    private Object allSearch(int searchType, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("keyword is empty");
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        List<Object> data = new ArrayList<>();
        if (searchType == 0) {
            tracks.values().stream().filter(t -> t.name.toLowerCase(Locale.ROOT).contains(key)).forEach(t -> data.add(
                    found(searchType, t.name, artists.get(albums.get(t.albumId).artistId).name, track(t))));
        } else if (searchType == 1) {
            artists.values().stream().filter(a -> a.name.toLowerCase(Locale.ROOT).contains(key)).forEach(a -> data.add(
                    found(searchType, a.name, "", artist(a))));
        } else if (searchType == 2) {
            albums.values().stream().filter(a -> a.name.toLowerCase(Locale.ROOT).contains(key)).forEach(a -> data.add(
                    found(searchType, a.name, artists.get(a.artistId).name, album(a))));
        } else if (searchType == 3) {
            playlists.values().stream().filter(p -> p.title.toLowerCase(Locale.ROOT).contains(key)).forEach(p -> data.add(
                    found(searchType, p.title, p.owner, playlist(p))));
        }
        return DeviceStandIn.obj("status", 200, "searchType", searchType, "keyword", keyword, "data", data);
    }

    private static Map<String, Object> found(int searchType, String title, String subtitle, Map<String, Object> item) {
        return DeviceStandIn.obj("fromType", 26, "searchType", searchType, "title", title, "subtitle", subtitle,
                "iconUrl", "", "albumUrl", "", "resultJson", new Gson().toJson(item));
    }

    private void requireDeviceLogin() {
        if (!s.deviceLoggedIn) {
            throw new DeviceStandIn.BadRequest("KKBox is not signed in on the device");
        }
    }

    private Set<String> favorites(int type, String id) {
        if (type == TYPE_TRACK) {
            track(id);
            return s.favorites.tracks;
        }
        if (albums.containsKey(id)) return s.favorites.albums;
        if (playlists.containsKey(id)) return s.favorites.playlists;
        throw new DeviceStandIn.BadRequest("no KKBox item " + id);
    }

    private Track track(String id) {
        Track t = tracks.get(id);
        if (t == null) {
            throw new DeviceStandIn.BadRequest("no KKBox track " + id);
        }
        return t;
    }

    /** The tracks a play mode (the app's list type) and item id stand for. */
    private List<String> listTracks(int mode, String itemId) {
        switch (mode) {
            case 1:
                return s.daily;
            case 2:
            case 6:
            case 36:
                return playlists.containsKey(itemId) ? playlists.get(itemId).trackIds : Collections.emptyList();
            case 3:
                return albumTracks(itemId);
            case 4:
                return artistTracks(itemId);
            case 5:
                return new ArrayList<>(s.favorites.tracks);
            case 8:
            case 9:
            case 10:
            case 38:
                for (List<Station> list : List.of(s.genreStations, s.moodStations, s.styleStations)) {
                    for (Station st : list) {
                        if (st.id.equals(itemId)) return st.trackIds;
                    }
                }
                return Collections.emptyList();
            default:
                return Collections.emptyList();
        }
    }

    // ---- the web API and account server ----------------------------------------------------

    private void registerApiPaths() {
        d.paths.put(ACCOUNT + "oauth2/token", (q, ex) -> {
            Map<String, String> form = form(ex);
            if (!"authorization_code".equals(form.get("grant_type")) || !s.authCode.equals(form.get("code"))) {
                throw new Refused("invalid_grant");
            }
            return s.token;
        });
        api("me", q -> member());
        for (Track t : s.tracks) {
            api("tracks/" + t.id, q -> track(t));
        }
        for (Artist a : s.artists) {
            api("artists/" + a.id + "/top-tracks", q -> trackPage(artistTracks(a.id), q));
            api("artists/" + a.id + "/albums", q -> page(albumsOf(a.id), q, this::album));
            api("artists/" + a.id + "/related-artists", q -> {
                List<Artist> others = new ArrayList<>(artists.values());
                others.remove(a);
                return page(others, q, this::artist);
            });
        }
        for (Album a : s.albums) {
            api("albums/" + a.id + "/tracks", q -> trackPage(albumTracks(a.id), q));
        }
        for (Playlist p : s.playlists) {
            api("shared-playlists/" + p.id + "/tracks", q -> trackPage(p.trackIds, q));
        }
        for (Playlist p : s.myPlaylists) {
            registerMyPlaylist(p);
        }
        api("charts", q -> page(ids(s.charts), q, this::playlist));
        api("new-hits-playlists", q -> page(ids(s.newHits), q, this::playlist));
        api("featured-playlists", q -> page(ids(s.featured), q, this::playlist));
        api("session-playlists", q -> {
            Map<String, Object> answer = page(ids(s.session.playlistIds), q, this::playlist);
            answer.put("greeting", s.session.greeting);
            return answer;
        });
        api("featured-playlist-categories", q -> page(s.featuredCategories, q, this::category));
        for (Category c : s.featuredCategories) {
            api("featured-playlist-categories/" + c.id, q -> {
                Map<String, Object> answer = category(c);
                answer.put("playlists", page(ids(c.playlistIds), q, this::playlist));
                return answer;
            });
        }
        api("new-release-categories", q -> page(s.newReleaseCategories, q, this::category));
        for (Category c : s.newReleaseCategories) {
            api("new-release-categories/" + c.id + "/albums", q -> {
                List<Album> list = new ArrayList<>();
                for (String id : c.albumIds) list.add(albums.get(id));
                return page(list, q, this::album);
            });
            // a "New in" category opens KKBoxMoodListActivity, which asks for its tracks as a style station's
            api("style-stations/" + c.id + "/tracks", q -> {
                List<String> ids = new ArrayList<>();
                for (String id : c.albumIds) ids.addAll(albumTracks(id));
                return trackPage(ids, q);
            });
        }
        stations("genre-stations", s.genreStations, true);
        stations("mood-stations", s.moodStations, true);
        stations("style-stations", s.styleStations, false);
        api("search", this::search);
        api("me/daily-recommended-tracks", q -> trackPage(s.daily, q));
        api("me/recommendation-seeds", q -> DeviceStandIn.obj("seed_tracks", trackPage(s.history, q)));
        for (Track t : s.tracks) {
            api("me/recommendations-from-track/" + t.id, q -> {
                List<String> like = new ArrayList<>();
                Album album = albums.get(t.albumId);
                for (Track other : s.tracks) {
                    Album a = albums.get(other.albumId);
                    if (other != t && a != null && album != null && a.artistId.equals(album.artistId)) like.add(other.id);
                }
                return DeviceStandIn.obj("tracks", trackPage(like, q));
            });
        }
        api("me/favorite", q -> trackPage(new ArrayList<>(s.favorites.tracks), q));
        api("me/favorite-albums", q -> {
            List<Album> list = new ArrayList<>();
            for (String id : s.favorites.albums) list.add(albums.get(id));
            return page(list, q, this::album);
        });
        api("me/favorite-playlists", q -> page(ids(new ArrayList<>(s.favorites.playlists)), q, this::playlist));
        for (Album a : s.albums) {
            api("me/favorite-albums/" + a.id, (q, ex) -> favoriteWeb(s.favorites.albums, a.id, ex));
        }
        for (Playlist p : s.playlists) {
            api("me/favorite-playlists/" + p.id, (q, ex) -> favoriteWeb(s.favorites.playlists, p.id, ex));
        }
        api("me/playlists", (q, ex) -> {
            if ("POST".equals(ex.getRequestMethod())) {
                String title = form(ex).get("title");
                if (title == null || title.trim().isEmpty()) {
                    throw new Refused("a playlist needs a title");
                }
                Playlist p = new Playlist();
                p.id = "my-new-" + nextPlaylist++;
                p.title = title;
                p.owner = s.me.name;
                s.myPlaylists.add(p);
                playlists.put(p.id, p);
                registerMyPlaylist(p);
                return DeviceStandIn.obj("playlist_id", p.id);
            }
            return page(s.myPlaylists, q, this::playlist);
        });
        api("me/device-authorization", (q, ex) -> {
            s.deviceLoggedIn = false;
            return DeviceStandIn.obj("message", "deauthorized");
        });
    }

    interface ApiHandler {
        Object handle(Map<String, String> q);
    }

    private void api(String path, ApiHandler handler) {
        api(path, (q, ex) -> handler.handle(q));
    }

    /** A web API path: refused without the member's token. */
    private void api(String path, DeviceStandIn.Handler handler) {
        d.paths.put(API + path, (q, ex) -> {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Object token = s.token == null ? null : s.token.get("access_token");
            if (token == null || !("Bearer " + token).equals(auth)) {
                throw new Refused("401 no valid KKBox token");
            }
            return handler.handle(q, ex);
        });
    }

    private void registerMyPlaylist(Playlist p) {
        api("me/playlists/" + p.id, (q, ex) -> {
            if (!"DELETE".equals(ex.getRequestMethod())) {
                return playlist(p);
            }
            s.myPlaylists.remove(p);
            playlists.remove(p.id);
            d.paths.remove(API + "me/playlists/" + p.id);
            d.paths.remove(API + "me/playlists/" + p.id + "/tracks");
            return DeviceStandIn.obj("message", "deleted");
        });
        api("me/playlists/" + p.id + "/tracks", (q, ex) -> {
            if ("POST".equals(ex.getRequestMethod())) {
                String trackId = form(ex).get("track_id");
                track(trackId);
                p.trackIds.add(trackId);
                return DeviceStandIn.obj("message", "Ok");
            }
            return trackPage(p.trackIds, q);
        });
        // removal by position: a path for every position there may be
        for (int i = 0; i < 100; i++) {
            int position = i;
            api("me/playlists/" + p.id + "/tracks/" + i, (q, ex) -> {
                if (position >= p.trackIds.size()) {
                    throw new Refused("no track at " + position);
                }
                p.trackIds.remove(position);
                return DeviceStandIn.obj("message", "Success");
            });
        }
    }

    private Object favoriteWeb(Set<String> set, String id, HttpExchange ex) {
        if ("DELETE".equals(ex.getRequestMethod())) set.remove(id);
        else set.add(id);
        return DeviceStandIn.obj("message", "ok");
    }

    private void stations(String path, List<Station> list, boolean withTracks) {
        api(path, q -> page(list, q, this::station));
        for (Station st : list) {
            if (withTracks) {
                api(path + "/" + st.id, q -> {
                    Map<String, Object> answer = station(st);
                    answer.put("tracks", trackPage(st.trackIds, Map.of()));
                    return answer;
                });
            } else {
                api(path + "/" + st.id + "/tracks", q -> trackPage(st.trackIds, q));
            }
        }
    }

    /** Items whose name or title holds the keyword (any case), by the asked types. */
    private Object search(Map<String, String> q) {
        String keyword = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            throw new Refused("q is missing");
        }
        String types = q.getOrDefault("type", "track,album,artist,playlist");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (types.contains("track")) {
            List<String> ids = new ArrayList<>();
            for (Track t : s.tracks) if (t.name.toLowerCase(Locale.ROOT).contains(keyword)) ids.add(t.id);
            answer.put("tracks", trackPage(ids, q));
        }
        if (types.contains("album")) {
            List<Album> list = new ArrayList<>();
            for (Album a : s.albums) if (a.name.toLowerCase(Locale.ROOT).contains(keyword)) list.add(a);
            answer.put("albums", page(list, q, this::album));
        }
        if (types.contains("artist")) {
            List<Artist> list = new ArrayList<>();
            for (Artist a : s.artists) if (a.name.toLowerCase(Locale.ROOT).contains(keyword)) list.add(a);
            answer.put("artists", page(list, q, this::artist));
        }
        if (types.contains("playlist")) {
            List<Playlist> list = new ArrayList<>();
            for (Playlist p : s.playlists) if (p.title.toLowerCase(Locale.ROOT).contains(keyword)) list.add(p);
            answer.put("playlists", page(list, q, this::playlist));
        }
        return answer;
    }

    // ---- answer shapes ---------------------------------------------------------------------

    interface Shape<T> {
        Object of(T item);
    }

    /** {data: [...], summary: {total}, paging: {offset, limit}} from offset/limit. */
    private <T> Map<String, Object> page(List<T> list, Map<String, String> q, Shape<T> shape) {
        int offset = q.containsKey("offset") ? DeviceStandIn.intParam(q, "offset") : 0;
        int limit = q.containsKey("limit") ? DeviceStandIn.intParam(q, "limit") : Math.max(1, list.size());
        List<Object> data = new ArrayList<>();
        for (T item : DeviceStandIn.page(list, offset, limit)) data.add(shape.of(item));
        return DeviceStandIn.obj("data", data, "summary", DeviceStandIn.obj("total", list.size()),
                "paging", DeviceStandIn.obj("offset", offset, "limit", limit));
    }

    private Map<String, Object> trackPage(List<String> ids, Map<String, String> q) {
        List<Track> list = new ArrayList<>();
        for (String id : ids) {
            if (tracks.containsKey(id)) list.add(tracks.get(id));
        }
        return page(list, q, this::track);
    }

    private List<Playlist> ids(List<String> playlistIds) {
        List<Playlist> list = new ArrayList<>();
        for (String id : playlistIds) {
            if (playlists.containsKey(id)) list.add(playlists.get(id));
        }
        return list;
    }

    private List<String> albumTracks(String albumId) {
        List<String> ids = new ArrayList<>();
        for (Track t : s.tracks) if (t.albumId.equals(albumId)) ids.add(t.id);
        return ids;
    }

    private List<String> artistTracks(String artistId) {
        List<String> ids = new ArrayList<>();
        for (Track t : s.tracks) {
            Album a = albums.get(t.albumId);
            if (a != null && a.artistId.equals(artistId)) ids.add(t.id);
        }
        return ids;
    }

    private List<Album> albumsOf(String artistId) {
        List<Album> list = new ArrayList<>();
        for (Album a : s.albums) if (a.artistId.equals(artistId)) list.add(a);
        return list;
    }

    private static List<Object> images(String url) {
        List<Object> list = new ArrayList<>();
        if (url != null) {
            list.add(DeviceStandIn.obj("height", 160, "width", 160, "url", url));
            list.add(DeviceStandIn.obj("height", 500, "width", 500, "url", url));
        }
        return list;
    }

    private Map<String, Object> member() {
        return DeviceStandIn.obj("id", s.me.id, "name", s.me.name, "url", s.me.url,
                "description", s.me.description, "images", images(s.me.image));
    }

    private Map<String, Object> artist(Artist a) {
        return DeviceStandIn.obj("id", a.id, "name", a.name, "url", "https://www.kkbox.com/tw/tc/artist/" + a.id,
                "images", images(a.image));
    }

    private Map<String, Object> album(Album a) {
        return DeviceStandIn.obj("id", a.id, "name", a.name, "release_date", a.releaseDate,
                "url", "https://www.kkbox.com/tw/tc/album/" + a.id, "images", images(a.image),
                "artist", artist(artists.get(a.artistId)));
    }

    private Map<String, Object> track(Track t) {
        return DeviceStandIn.obj("id", t.id, "name", t.name, "duration", t.duration, "track_number", t.trackNumber,
                "url", "https://www.kkbox.com/tw/tc/song/" + t.id, "explicitness", false,
                "album", album(albums.get(t.albumId)));
    }

    private Map<String, Object> playlist(Playlist p) {
        return DeviceStandIn.obj("id", p.id, "title", p.title, "description", p.description,
                "url", "https://www.kkbox.com/tw/tc/playlist/" + p.id, "updated_at", p.updatedAt,
                "images", images(p.image), "owner", DeviceStandIn.obj("id", "owner-" + p.id, "name", p.owner));
    }

    private Map<String, Object> category(Category c) {
        return DeviceStandIn.obj("id", c.id, "title", c.title, "images", images(c.image));
    }

    private Map<String, Object> station(Station st) {
        return DeviceStandIn.obj("id", st.id, "name", st.name, "category", st.category, "images", images(st.image));
    }

    private static Map<String, Object> obj200(Object... keysAndValues) {
        Map<String, Object> answer = DeviceStandIn.obj("status", 200);
        answer.putAll(DeviceStandIn.obj(keysAndValues));
        return answer;
    }

    /** The url-encoded form of a POST body. */
    private static Map<String, String> form(HttpExchange ex) {
        Map<String, String> map = new LinkedHashMap<>();
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            throw new DeviceStandIn.BadRequest("unreadable body");
        }
        return map;
    }
}
