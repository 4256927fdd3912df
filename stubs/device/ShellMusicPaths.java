/* The device stand-in's paths for the shell's music library, search and lyrics (part of the device
 * stand-in, see DeviceStandIn): the device's albums, artists, genres, years, folders and playlists
 * of its sample library (device-data.json's library), the songs of each, playing one of them or
 * putting a song, or a whole album's, artist's, playlist's or composer's songs, next in the queue (or at its end, or added and played), creating, renaming and deleting a playlist and adding or
 * removing its songs (the play queue's, the service song playing now, or a service's song its menu adds), the all-platform search over the library ("local"), a song's lyrics,
 * and a song's tags (getId3Info; editId3Info sets them, and the library's lists then report the song's title, artist, album and year).
 * A plain stand-in: what is created, renamed, added or removed changes what later reads report,
 * and a play call makes the list the device's play queue (getState / getPlayQueue then report it).
 * Covers (getImage) are plain PNGs in a colour of the item's id, since the sample library has no art.
 * device-data.json's services.shellmusic holds what the library lacks:
 *   "lyrics"        song id -> its LRC text (getLyric answers it as plain text, "" for none),
 *   "searchTypes"   the result kinds of the search tabs (SearchTypeInfoBean: searchType, title),
 *   "composers"     the library's composers (id, name, songIds).
 * The latest search keyword is kept in "lastSearch". The now-playing, queue and volume paths are DeviceStandIn's own; playMusic answers the library's
 * play types and hands the others (favourites, recently played) on to the handler registered before.
 */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShellMusicPaths {

    private static final String TAG = "shellmusic";
    private static final String[] PREFIXES = {"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"};
    /** PlayHelper's play types of the library: the play queue, all songs, artist, album, playlist, folder, composer, year. */
    private static final int PLAY_QUEUE = 0, PLAY_SONGS = 2, PLAY_ARTIST = 3, PLAY_ALBUM = 4, PLAY_SONG_LIST = 5,
            PLAY_FOLDER = 6, PLAY_COMPOSER = 10, PLAY_YEAR = 11;
    /** SearchTypeConstant's kinds: 0 track, 1 artist, 2 album, 3 playlist. */
    private static final int SEARCH_TRACK = 0, SEARCH_ARTIST = 1, SEARCH_ALBUM = 2, SEARCH_PLAYLIST = 3;
    /** MusicFolder's scan states */
    private static final int SCANNING = 2, SCANNED = 3;
    /** addLocalSongsToPlayQueue's types (a single song, an album, an artist or album artist, a playlist, a composer), and its playType: play next, at the end of the queue, add and play. */
    private static final int QUEUE_SONG = 0, QUEUE_ALBUM = 1, QUEUE_ARTIST = 2, QUEUE_SONG_LIST = 3, QUEUE_COMPOSER = 4,
            JOIN_NEXT = 1, JOIN_END = 2, JOIN_PLAY = 3;

    private final DeviceStandIn d;
    private final JsonObject s;
    private final DeviceStandIn.Library library;
    /** The folder scanFolder started, until getScrapInfo reports its end. */
    private DeviceStandIn.Folder scanning;
    /** The service songs added to playlists (the song playing then, or one a service's menu added, in its own fields), by id. */
    private final Map<Long, Map<String, Object>> serviceSongs = new java.util.HashMap<>();
    private static final Map<DeviceStandIn, ShellMusicPaths> INSTANCES = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private ShellMusicPaths(DeviceStandIn d, JsonObject s) {
        this.d = d;
        this.s = s;
        this.library = d.data().library;
    }

    static void register(DeviceStandIn d) {
        JsonObject s = d.service(TAG);
        if (s == null) {
            return;
        }
        ShellMusicPaths p = new ShellMusicPaths(d, s);
        INSTANCES.put(d, p);
        d.music("getSingleMusics", (q, ex) -> p.page(p.musics(p.allSongs()), q));
        // in the order asked (sortNew, or sort from an older app), read as getAlbumsAZ reads it: 6 and 7 by artist, the others by name, an odd one Z-A
        d.music("getAlbums", (q, ex) -> {
            int sort = DeviceStandIn.intParam(q, q.containsKey("sortNew") ? "sortNew" : "sort");
            return p.page(sorted(p.albums(a -> true), albumKey(sort), sort % 2 == 1), q);
        });
        d.music("getAlbumMusics", (q, ex) -> p.page(p.musics(p.albumSongs(p.album(DeviceStandIn.longParam(q, "id")).id)), q));
        d.music("getArtists", (q, ex) -> p.page(p.artists(), q));
        d.music("getArtistMusics", (q, ex) -> p.page(p.musics(p.artistSongs(p.artist(DeviceStandIn.longParam(q, "id")).id)), q));
        d.music("getArtistAlbums", (q, ex) -> {
            long artistId = p.artist(DeviceStandIn.longParam(q, "id")).id;
            return p.page(p.albums(a -> a.artistId == artistId), q);
        });
        d.music("getSingleFilterList", (q, ex) -> p.filterList());
        d.music("getGenreAlbumList", (q, ex) -> {
            long genreId = p.genre(DeviceStandIn.longParam(q, "id")).id;
            return p.page(p.albums(a -> a.genreId == genreId), q);
        });
        d.music("getYearsList", (q, ex) -> p.page(p.years(), q));
        d.music("getYearAlbumList", (q, ex) -> {
            String year = p.year(DeviceStandIn.longParam(q, "id"));
            return p.page(p.albums(a -> a.year.equals(year)), q);
        });
        d.music("getFolders", (q, ex) -> p.folders());
        d.music("getFolderMusics", (q, ex) -> p.page(p.musics(p.folderSongs(p.folder(DeviceStandIn.longParam(q, "id")).id)), q));
        d.music("getSongListMusics", (q, ex) -> p.page(p.musics(p.songListIds(q)), q));
        d.music("addSongList", (q, ex) -> p.addSongList(q.get("name")));
        d.music("renameSongList", (q, ex) -> p.renameSongList(DeviceStandIn.longParam(q, "id"), q.get("name")));
        d.music("deleteSongList", (q, ex) -> p.deleteSongList(DeviceStandIn.longParam(q, "id")));
        d.music("addAudioToSongList", (q, ex) -> p.addToSongList(DeviceStandIn.longParam(q, "songListId"), DeviceStandIn.longParam(q, "id")));
        d.music("addM3uPlaylistSongToPlaylist", (q, ex) -> p.addToSongList(DeviceStandIn.longParam(q, "targetPlaylistId"), DeviceStandIn.longParam(q, "musicId")));
        d.music("addPlayQueueToSongList", (q, ex) -> p.addQueueToSongList(DeviceStandIn.longParam(q, "songListId")));
        d.music("removeSongFromSongList", (q, ex) -> p.removeFromSongList(DeviceStandIn.longParam(q, "sheetId"), DeviceStandIn.longParam(q, "audioId")));
        d.music("nextPlay", (q, ex) -> p.nextPlay(DeviceStandIn.longParam(q, "id")));
        d.music("addLocalSongsToPlayQueue", (q, ex) -> p.addToQueue(DeviceStandIn.intParam(q, "type"), DeviceStandIn.longParam(q, "id"), DeviceStandIn.intParam(q, "playType")));
        d.music("getLyric", (q, ex) -> p.lyric(DeviceStandIn.longParam(q, "id")));
        d.music("getImage", (q, ex) -> image(DeviceStandIn.longParam(q, "id")));
        d.music("getSearchContentTypeList", (q, ex) -> DeviceStandIn.obj("status", 200, "data", s.getAsJsonArray("searchTypes")));
        // another tag goes to the service's own search (KkboxPaths); a service without one finds nothing
        DeviceStandIn.Handler services = d.paths.get("/ZidooMusicControl/v2/searchPlatformContentByType");
        d.music("searchPlatformContentByType", (q, ex) -> {
            Object found = p.search(q.get("tag"), DeviceStandIn.intParam(q, "searchType"), q.get("keyword"));
            if ("local".equals(q.get("tag")) || services == null) {
                return found;
            }
            try {
                return services.handle(q, ex);
            } catch (DeviceStandIn.BadRequest noSearchThere) {
                return found;
            }
        });
        for (String prefix : PREFIXES) {
            DeviceStandIn.Handler before = d.paths.get(prefix + "playMusic");
            d.paths.put(prefix + "playMusic", (q, ex) -> {
                List<Long> ids = p.playList(DeviceStandIn.intParam(q, "type"), q);
                if (ids == null) {
                    if (before == null) {
                        throw new DeviceStandIn.BadRequest("unknown play type " + q.get("type"));
                    }
                    return before.handle(q, ex);
                }
                return p.play(ids, q);
            });
        }
        // artists' and composers' letters, composers (services.shellmusic.composers: id, name, songIds), a year's songs,
        // the songs of genres and categories (getSingleMusics' and playMusic's "genres" and "categories", JSON arrays of ids; [] or none: all)
        d.music("getArtistsAZ", (q, ex) -> p.az(p.artists()));
        d.music("getComposerAZ", (q, ex) -> p.az(p.composers()));
        d.music("getComposerList", (q, ex) -> p.page(p.composers(), q));
        d.music("getComposerAlbumList", (q, ex) -> {
            List<Long> songIds = p.composerSongs(DeviceStandIn.longParam(q, "id"));
            return p.page(p.albums(a -> !java.util.Collections.disjoint(p.albumSongs(a.id), songIds)), q);
        });
        d.music("getComposerAudioList", (q, ex) -> p.page(p.musics(p.composerSongs(DeviceStandIn.longParam(q, "id"))), q));
        d.music("getYearAudioList", (q, ex) -> p.page(p.musics(p.yearSongs(p.year(DeviceStandIn.longParam(q, "id")))), q));
        d.music("getSingleMusics", (q, ex) -> p.page(p.musics(p.genreSongs(q)), q));
        for (String prefix : PREFIXES) {
            DeviceStandIn.Handler before = d.paths.get(prefix + "playMusic");
            d.paths.put(prefix + "playMusic", (q, ex) -> {
                int type = DeviceStandIn.intParam(q, "type");
                if (type == PLAY_COMPOSER) {
                    return p.play(p.composerSongs(DeviceStandIn.longParam(q, "id")), q);
                }
                if (type == PLAY_SONGS) {
                    return p.play(p.genreSongs(q), q);
                }
                return before.handle(q, ex);
            });
        }
        registerFoldersAndAddAndPlay(d, p);
        registerLettersAndDetails(d, p);
    }

    /**
     * The songs' and albums' letters (getSingleMusicsAZ by title, album or artist as the sort 0, 2
     * or 4 sent; getAlbumsAZ by name, or artist for the sorts 6 and 7), a song's details (getDetail),
     * an artist's and an album's info (seeArtistInfo, seeAlbumInfo: the bare ArtistInfo / AlbumInfo
     * the now-playing page reads), and adding a library folder (addFolder: status 0 and the new
     * MusicFolder, 1 for a folder the library holds already), scanning one (scanFolder; getScrapInfo
     * reports the scan once, at its end, and the folder is scanned from then on, its count the audio
     * files the scan found in the device's file tree).
     */
    private static void registerLettersAndDetails(DeviceStandIn d, ShellMusicPaths p) {
        d.music("getSingleMusicsAZ", (q, ex) -> {
            int sort = DeviceStandIn.intParam(q, "sort");
            return p.az(p.musics(p.genreSongs(q)), sort == 2 ? "album" : sort == 4 ? "artist" : "title", false);
        });
        d.music("getAlbumsAZ", (q, ex) -> {
            int sort = DeviceStandIn.intParam(q, "sort");
            return p.az(p.albums(a -> true), albumKey(sort), sort % 2 == 1);
        });
        d.music("getDetail", (q, ex) -> p.detail(DeviceStandIn.longParam(q, "id")));
        d.music("getId3Info", (q, ex) -> p.id3(d.song(DeviceStandIn.longParam(q, "id"))));
        d.music("editId3Info", (q, ex) -> p.editId3(q));
        d.music("seeArtistInfo", (q, ex) -> {
            long id = p.artist(DeviceStandIn.longParam(q, "id")).id;
            return p.artists().stream().filter(a -> ((Number) a.get("id")).longValue() == id).findFirst().get();
        });
        d.music("seeAlbumInfo", (q, ex) -> p.albumInfo(p.album(DeviceStandIn.longParam(q, "id"))));
        d.music("addFolder", (q, ex) -> p.addFolder(q.get("url")));
        d.music("scanFolder", (q, ex) -> p.scanFolder(DeviceStandIn.longParam(q, "id")));
        d.music("getScrapInfo", (q, ex) -> p.scrapInfo());
    }

    /** MusicManager.playMusics' play type: the songs of a path in a folder. */
    private static final int PLAY_DIRECTORY = 9;

    /**
     * A folder's directory view (FolderMusicFragment): getDirectoryMusics lists the sub-folders and
     * songs of a path inside a library folder (uri "" is the folder itself, "/a/b" a sub-folder;
     * a song's place is its file), and playMusic type 9 plays the songs of such a path from musicId.
     * addAndPlay (a search result, a song menu's "add and play") plays a library song: where the
     * play queue holds it already, there; else it goes in right after the playing song.
     */
    private static void registerFoldersAndAddAndPlay(DeviceStandIn d, ShellMusicPaths p) {
        d.music("addAndPlay", (q, ex) -> p.addAndPlay(DeviceStandIn.longParam(q, "id")));
        d.music("getDirectoryMusics", (q, ex) -> p.page(p.directory(DeviceStandIn.longParam(q, "id"), q.get("uri")), q));
        for (String prefix : PREFIXES) {
            DeviceStandIn.Handler before = d.paths.get(prefix + "playMusic");
            d.paths.put(prefix + "playMusic", (q, ex) -> {
                if (DeviceStandIn.intParam(q, "type") != PLAY_DIRECTORY) {
                    return before.handle(q, ex);
                }
                List<Long> ids = new ArrayList<>();
                for (Map<String, Object> entry : p.directory(DeviceStandIn.longParam(q, "id"), q.get("uri"))) {
                    if (entry.containsKey("music")) {
                        ids.add((Long) ((Map<?, ?>) entry.get("music")).get("id"));
                    }
                }
                return p.play(ids, q);
            });
        }
    }

    private Object addAndPlay(long songId) {
        d.libraryMusic(songId);
        if (!d.queue().contains(songId)) {
            d.queueNext(songId);
        }
        d.playLibrary(d.queue(), d.queue().indexOf(songId));
        return DeviceStandIn.ok();
    }

    /** DirectoryMusic: the sub-folders by name (name, uri, directory, childCount), then the songs by file (uri: the file's name, music). */
    private List<Map<String, Object>> directory(long folderId, String uri) {
        long id = folder(folderId).id;
        String path = uri == null ? "" : uri;
        if (!path.isEmpty() && !path.startsWith("/")) {
            throw new DeviceStandIn.BadRequest("uri must start with /: " + uri);
        }
        java.util.TreeMap<String, Integer> folders = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        java.util.TreeMap<String, Long> files = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (DeviceStandIn.Song song : library.songs) {
            String file = "/" + song.file;
            if (song.folderId != id || !file.startsWith(path + "/")) {
                continue;
            }
            String rest = file.substring(path.length() + 1);
            int slash = rest.indexOf('/');
            if (slash < 0) {
                files.put(rest, song.id);
            } else {
                folders.merge(rest.substring(0, slash), 1, Integer::sum);
            }
        }
        if (!path.isEmpty() && folders.isEmpty() && files.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no directory " + uri + " in folder " + folderId);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> f : folders.entrySet()) {
            list.add(DeviceStandIn.obj("name", f.getKey(), "uri", path + "/" + f.getKey(), "directory", true, "childCount", f.getValue()));
        }
        for (Map.Entry<String, Long> f : files.entrySet()) {
            list.add(DeviceStandIn.obj("name", f.getKey(), "uri", f.getKey(), "directory", false, "music", d.libraryMusic(f.getValue())));
        }
        return list;
    }

    // ---- lists ----------------------------------------------------------------------------

    /** MusicManager.getArrayResult's shape: id, start, count, total, array. */
    private Object page(List<Map<String, Object>> all, Map<String, String> q) {
        int start = q.containsKey("start") ? DeviceStandIn.intParam(q, "start") : 0;
        int count = q.containsKey("count") ? DeviceStandIn.intParam(q, "count") : all.size();
        List<Map<String, Object>> array = DeviceStandIn.page(all, start, count);
        // the id of the list asked for (a playlist's, an album's, ...): a page opened over another keeps only its own list's answers (SubFragment.setupList)
        long id = q.containsKey("id") ? DeviceStandIn.longParam(q, "id") : 0;
        return DeviceStandIn.obj("status", 200, "id", id, "start", start, "count", array.size(), "total", all.size(), "array", array);
    }

    private List<Map<String, Object>> musics(List<Long> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : ids) {
            list.add(serviceSongs.containsKey(id) ? serviceSongs.get(id) : d.libraryMusic(id));
        }
        return list;
    }

    private List<Long> allSongs() {
        List<Long> ids = new ArrayList<>();
        for (DeviceStandIn.Song song : library.songs) {
            ids.add(song.id);
        }
        return ids;
    }

    /** An album's songs by track number. */
    private List<Long> albumSongs(long albumId) {
        List<DeviceStandIn.Song> songs = new ArrayList<>();
        for (DeviceStandIn.Song song : library.songs) {
            if (song.albumId == albumId) {
                songs.add(song);
            }
        }
        songs.sort(Comparator.comparingInt(song -> song.number));
        List<Long> ids = new ArrayList<>();
        for (DeviceStandIn.Song song : songs) {
            ids.add(song.id);
        }
        return ids;
    }

    private List<Long> artistSongs(long artistId) {
        List<Long> ids = new ArrayList<>();
        for (DeviceStandIn.Album a : library.albums) {
            if (a.artistId == artistId) {
                ids.addAll(albumSongs(a.id));
            }
        }
        return ids;
    }

    private List<Long> folderSongs(long folderId) {
        List<Long> ids = new ArrayList<>();
        for (DeviceStandIn.Song song : library.songs) {
            if (song.folderId == folderId) {
                ids.add(song.id);
            }
        }
        return ids;
    }

    private List<Long> yearSongs(String year) {
        List<Long> ids = new ArrayList<>();
        for (DeviceStandIn.Album a : library.albums) {
            if (a.year.equals(year)) {
                ids.addAll(albumSongs(a.id));
            }
        }
        return ids;
    }

    interface AlbumFilter {
        boolean accept(DeviceStandIn.Album album);
    }

    /** AlbumInfo by name. */
    private List<Map<String, Object>> albums(AlbumFilter filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (DeviceStandIn.Album a : library.albums) {
            if (filter.accept(a)) {
                list.add(albumInfo(a));
            }
        }
        list.sort(Comparator.comparing(m -> String.valueOf(m.get("name")), String.CASE_INSENSITIVE_ORDER));
        return list;
    }

    private Map<String, Object> albumInfo(DeviceStandIn.Album a) {
        return DeviceStandIn.obj("id", a.id, "albumId", a.id, "name", a.name, "artist", artist(a.artistId).name,
                "pubDate", a.year, "count", albumSongs(a.id).size(), "favor", ShellFavoritePaths.favourites(d, "albums").contains(a.id));
    }

    /** ArtistInfo by name (the side bar reads a name's first letter from pinyinName). */
    private List<Map<String, Object>> artists() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (DeviceStandIn.Artist a : library.artists) {
            list.add(DeviceStandIn.obj("id", a.id, "artistId", a.id, "name", a.name, "pinyinName", a.name));
        }
        list.sort(Comparator.comparing(m -> String.valueOf(m.get("name")), String.CASE_INSENSITIVE_ORDER));
        return list;
    }

    /**
     * A bare array of MusicFilterBean (key, name: the song filter's heading, data of FilterTypeInfo): "categories", the
     * songs' formats (typeID from 1 in the order the library holds them), and "genres", which GenreFragment reads too
     * (GenreAdapter keys a genre's image by its updateTime).
     */
    private Object filterList() {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (String codec : codecs()) {
            categories.add(DeviceStandIn.obj("name", codec.toUpperCase(Locale.ROOT), "realName", codec, "typeID", categories.size() + 1));
        }
        List<Map<String, Object>> genres = new ArrayList<>();
        for (DeviceStandIn.Genre g : library.genres) {
            genres.add(DeviceStandIn.obj("name", g.name, "realName", g.name, "typeID", g.id, "updateTime", "0"));
        }
        List<Object> filters = new ArrayList<>();
        filters.add(DeviceStandIn.obj("key", "categories", "name", "Formats", "data", categories));
        filters.add(DeviceStandIn.obj("key", "genres", "name", "Genres", "data", genres));
        return filters;
    }

    /** The library's song formats (codecs), each once, in the order its songs hold them. */
    private List<String> codecs() {
        List<String> codecs = new ArrayList<>();
        for (DeviceStandIn.Song song : library.songs) {
            if (!codecs.contains(song.codec)) {
                codecs.add(song.codec);
            }
        }
        return codecs;
    }

    /** YearBean (id, title, subtitle: the number of albums), newest first; a year's id is the year. */
    private List<Map<String, Object>> years() {
        List<String> years = new ArrayList<>();
        for (DeviceStandIn.Album a : library.albums) {
            if (!years.contains(a.year)) {
                years.add(a.year);
            }
        }
        years.sort(Comparator.reverseOrder());
        List<Map<String, Object>> list = new ArrayList<>();
        for (String year : years) {
            list.add(DeviceStandIn.obj("id", Long.parseLong(year), "title", year,
                    "subtitle", String.valueOf(albums(a -> a.year.equals(year)).size())));
        }
        return list;
    }

    /** A bare array of MusicFolder (id, name, url, count). */
    private Object folders() {
        List<Object> list = new ArrayList<>();
        for (DeviceStandIn.Folder f : library.folders) {
            list.add(DeviceStandIn.obj("id", f.id, "name", f.name, "url", f.path, "count", f.found != null ? f.found : folderSongs(f.id).size(), "type", 0, "scanStatus", f.scanStatus));
        }
        return list;
    }

    private Object scanFolder(long id) {
        scanning = folder(id);
        scanning.scanStatus = SCANNING;
        return DeviceStandIn.ok();
    }

    /** MusicScrapInfo: the folder being scanned, at its end (it is scanned from then on), or none. */
    private Object scrapInfo() {
        if (scanning == null) {
            return DeviceStandIn.obj("scrapping", false);
        }
        DeviceStandIn.Folder f = scanning;
        int songs = audioFiles(f.path);
        f.found = songs;
        Map<String, Object> info = DeviceStandIn.obj("scrapping", true, "folder", DeviceStandIn.obj("id", f.id, "name", f.name,
                "url", f.path, "scanStatus", f.scanStatus), "fileNumber", songs, "matchedNumber", songs,
                "scanProgress", 1, "recogniseProgress", 1, "matchProgress", 1);
        f.scanStatus = SCANNED;
        scanning = null;
        return info;
    }

    /** The audio files (fileType 1) under path in the device's file tree (services.file's folders). */
    private int audioFiles(String path) {
        JsonElement entries = d.service("file").getAsJsonObject("folders").get(path);
        int n = 0;
        for (JsonElement e : entries == null ? new JsonArray() : entries.getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            int fileType = entry.get("fileType").getAsInt();
            n += fileType == 1 ? 1 : fileType == 0 ? audioFiles(entry.get("url").getAsString()) : 0;
        }
        return n;
    }

    /** A new library folder at url (the views take status 0 as added, 1 and 2 as held already). */
    private Object addFolder(String url) {
        if (url == null || url.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("url is empty");
        }
        long id = 1;
        for (DeviceStandIn.Folder f : library.folders) {
            if (f.path.equals(url)) {
                return DeviceStandIn.obj("status", 1, "msg", "the library holds the folder", "data", DeviceStandIn.obj("id", f.id, "name", f.name, "url", f.path));
            }
            id = Math.max(id, f.id + 1);
        }
        DeviceStandIn.Folder f = new DeviceStandIn.Folder();
        f.id = id;
        f.path = url;
        f.name = url.substring(url.lastIndexOf('/') + 1);
        library.folders.add(f);
        return DeviceStandIn.obj("status", 0, "msg", "success", "data", DeviceStandIn.obj("id", f.id, "name", f.name, "url", f.path, "count", 0, "type", 0));
    }

    /** MusicDetail: the song's album, artist (ArtistInfo), genre, year (its tags) and its file's format and path. */
    private Object detail(long songId) {
        Map<String, Object> m = d.libraryMusic(songId);
        Map<String, String> tags = id3(d.song(songId));
        DeviceStandIn.Artist artist = artist(album(((Number) m.get("albumId")).longValue()).artistId);
        return DeviceStandIn.obj("album", tags.get("album"), "artist", DeviceStandIn.obj("id", artist.id, "name", tags.get("artist")),
                "genre", tags.get("genre"), "publishTime", tags.get("year"), "numberOfChannels", String.valueOf(m.get("channels")),
                "samplingRate", m.get("sampleRate"), "bitRate", m.get("bits"), "filePath", m.get("uri"));
    }

    // ---- tags --------------------------------------------------------------------------------

    /** editId3Info's parameters and the getId3Info keys they set. */
    private static final String[][] ID3_PARAMS = {{"title", "title"}, {"artist", "artist"}, {"album", "album"}, {"date", "year"},
            {"track", "track"}, {"genre", "genre"}, {"albumArtist", "album_artist"}, {"composer", "composer"}};

    /** getId3Info: the song's tags by the keys ID3EditDialog reads; the library's (its album's, its composer's) until an edit set them. */
    private Map<String, String> id3(DeviceStandIn.Song song) {
        DeviceStandIn.Album a = album(song.albumId);
        Map<String, String> tags = new java.util.LinkedHashMap<>();
        tags.put("title", song.title);
        tags.put("artist", artist(a.artistId).name);
        tags.put("album", a.name);
        tags.put("year", a.year);
        tags.put("track", String.valueOf(song.number));
        tags.put("genre", genre(a.genreId).name);
        tags.put("album_artist", artist(a.artistId).name);
        tags.put("composer", "");
        for (JsonElement e : s.getAsJsonArray("composers")) {
            if (e.getAsJsonObject().getAsJsonArray("songIds").contains(new com.google.gson.JsonPrimitive(song.id))) {
                tags.put("composer", e.getAsJsonObject().get("name").getAsString());
            }
        }
        if (song.tags != null) {
            tags.putAll(song.tags);
        }
        return tags;
    }

    /** editId3Info: the song takes the tags sent (an empty one stays empty), all but an empty title; the track is a number or empty. */
    private Object editId3(Map<String, String> q) {
        DeviceStandIn.Song song = d.song(DeviceStandIn.longParam(q, "id"));
        Map<String, String> tags = id3(song);
        for (String[] p : ID3_PARAMS) {
            tags.put(p[1], q.getOrDefault(p[0], tags.get(p[1])));
        }
        if (tags.get("title").trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("title is empty");
        }
        song.number = tags.get("track").isEmpty() ? 0 : DeviceStandIn.intParam(tags, "track");
        song.title = tags.get("title");
        song.tags = tags;
        return DeviceStandIn.ok();
    }

    // ---- playlists --------------------------------------------------------------------------

    /** MusicManager.addSongList reads status, msg and the new SongList in data; its views take status 0 as success. */
    private Object addSongList(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("name is empty");
        }
        long id = 1;
        for (DeviceStandIn.Playlist p : library.playlists) {
            id = Math.max(id, p.id + 1);
        }
        DeviceStandIn.Playlist p = new DeviceStandIn.Playlist();
        p.id = id;
        p.name = name;
        p.createTime = System.currentTimeMillis();
        p.songIds = new ArrayList<>();
        library.playlists.add(p);
        return DeviceStandIn.obj("status", 0, "msg", "success", "data", DeviceStandIn.obj("id", p.id, "name", p.name, "createTime", p.createTime, "m3uMusicSize", 0));
    }

    /** renameSongList answers under "code", 0 on success (the views' onSongListRenamed). */
    private Object renameSongList(long id, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("name is empty");
        }
        playlist(id).name = name;
        return DeviceStandIn.obj("code", 0, "status", 200, "msg", "success");
    }

    private Object deleteSongList(long id) {
        library.playlists.remove(playlist(id));
        return DeviceStandIn.ok();
    }

    /** A service's song (in its own fields, its id a long) joins the playlist as the service song playing now does (a service's add to local playlist). */
    static Object addToSongList(DeviceStandIn d, long playlistId, Map<String, Object> song) {
        ShellMusicPaths p = INSTANCES.get(d);
        long songId = ((Number) song.get("id")).longValue();
        p.playlist(playlistId);
        p.serviceSongs.put(songId, song);
        return p.addToSongList(playlistId, songId);
    }

    private Object addToSongList(long playlistId, long songId) {
        Map<String, Object> playing = d.onlinePlaying(songId);
        if (playing != null) {
            serviceSongs.put(songId, playing);
        } else if (!serviceSongs.containsKey(songId)) {
            d.libraryMusic(songId);
        }
        DeviceStandIn.Playlist p = playlist(playlistId);
        if (!p.songIds.contains(songId)) {
            p.songIds.add(songId);
        }
        return DeviceStandIn.ok();
    }

    /** The play queue's songs join the playlist (those it holds already stay once); an online queue (canAddPlaylist false) is refused. */
    private Object addQueueToSongList(long playlistId) {
        DeviceStandIn.Playlist p = playlist(playlistId);
        if (d.onlinePlaying() != null) {
            throw new DeviceStandIn.BadRequest("the play queue holds no library songs");
        }
        for (long songId : d.queue()) {
            if (!p.songIds.contains(songId)) {
                p.songIds.add(songId);
            }
        }
        return DeviceStandIn.ok();
    }

    private Object removeFromSongList(long playlistId, long songId) {
        if (!playlist(playlistId).songIds.remove(songId)) {
            throw new DeviceStandIn.BadRequest("no music " + songId + " in playlist " + playlistId);
        }
        return DeviceStandIn.ok();
    }

    // ---- play -------------------------------------------------------------------------------

    /** The songs a library play type names, or null for a type of another part. */
    private List<Long> playList(int type, Map<String, String> q) {
        switch (type) {
            case PLAY_QUEUE:
                return d.queue();
            case PLAY_SONGS:
                return allSongs();
            case PLAY_ARTIST:
                return artistSongs(artist(DeviceStandIn.longParam(q, "id")).id);
            case PLAY_ALBUM:
                return albumSongs(album(DeviceStandIn.longParam(q, "id")).id);
            case PLAY_SONG_LIST:
                return songListIds(q);
            case PLAY_FOLDER:
                return folderSongs(folder(DeviceStandIn.longParam(q, "id")).id);
            case PLAY_YEAR:
                return yearSongs(year(DeviceStandIn.longParam(q, "id")));
            default:
                return null;
        }
    }

    /** A playlist's songs in the order SortWindow's playlist rows ask: 0 and 1 by title A-Z, Z-A; the others (by date added, custom) as kept, the stand-in keeps no date a song was added. */
    private List<Long> songListIds(Map<String, String> q) {
        List<Long> ids = new ArrayList<>(playlist(DeviceStandIn.longParam(q, "id")).songIds);
        int sort = q.containsKey("sort") ? DeviceStandIn.intParam(q, "sort") : 4;
        if (sort == 0 || sort == 1) {
            ids.sort(Comparator.comparing(id -> String.valueOf(musics(List.of(id)).get(0).get("title")), String.CASE_INSENSITIVE_ORDER));
        }
        if (sort == 1) {
            java.util.Collections.reverse(ids);
        }
        return ids;
    }

    /** From musicId on (0: the first song); the list becomes the play queue, in the playMode sent (2 shuffle, 3 in order; others keep the device's). */
    private Object play(List<Long> ids, Map<String, String> q) {
        if (ids.isEmpty()) {
            throw new DeviceStandIn.BadRequest("nothing to play");
        }
        if ("2".equals(q.get("playMode")) || "3".equals(q.get("playMode"))) {
            d.setLoopMode(DeviceStandIn.intParam(q, "playMode"));
        }
        long musicId = q.containsKey("musicId") ? DeviceStandIn.longParam(q, "musicId") : 0;
        int index = musicId == 0 ? 0 : ids.indexOf(musicId);
        if (index < 0) {
            throw new DeviceStandIn.BadRequest("no music " + musicId + " in the list");
        }
        if (!java.util.Collections.disjoint(ids, serviceSongs.keySet())) {
            // a playlist holding a service song plays as a list of songs in their own fields
            d.playOnline(DeviceStandIn.PLAY_TYPE_LOCAL, musics(ids), index);
            return DeviceStandIn.ok();
        }
        d.playLibrary(ids, index);
        return DeviceStandIn.ok();
    }

    /** A menu's queue call (a single song, or the songs of a whole album, artist, playlist or composer): next, at the end of the queue, or added and played (from the first). */
    private Object addToQueue(int type, long id, int playType) {
        if (type == QUEUE_SONG && playType == JOIN_PLAY) {
            return addAndPlay(id);
        }
        List<Long> ids = queueSongs(type, id);
        if (ids.isEmpty()) {
            throw new DeviceStandIn.BadRequest("nothing to queue");
        }
        switch (playType) {
            case JOIN_NEXT:
            case JOIN_PLAY:
                int at = 0;
                for (int i = ids.size() - 1; i >= 0; i--) {
                    at = d.queueNext(ids.get(i));
                }
                if (playType == JOIN_PLAY) {
                    d.playLibrary(d.queue(), at);
                }
                return DeviceStandIn.ok();
            case JOIN_END:
                for (long songId : ids) {
                    d.queueLast(songId);
                }
                return DeviceStandIn.ok();
            default:
                throw new DeviceStandIn.BadRequest("unknown playType " + playType);
        }
    }

    /** The library's own songs an addLocalSongsToPlayQueue type names (a playlist's service songs stay out). */
    private List<Long> queueSongs(int type, long id) {
        switch (type) {
            case QUEUE_SONG:
                d.libraryMusic(id);
                return List.of(id);
            case QUEUE_ALBUM:
                return albumSongs(album(id).id);
            case QUEUE_ARTIST:
                return artistSongs(artist(id).id);
            case QUEUE_SONG_LIST:
                List<Long> ids = new ArrayList<>(playlist(id).songIds);
                ids.removeAll(serviceSongs.keySet());
                return ids;
            case QUEUE_COMPOSER:
                return composerSongs(id);
            default:
                throw new DeviceStandIn.BadRequest("unknown type " + type);
        }
    }

    /** The song goes right after the playing one (first when nothing plays); playback goes on. */
    private Object nextPlay(long songId) {
        d.libraryMusic(songId);
        d.queueNext(songId);
        return DeviceStandIn.ok();
    }

    // ---- lyrics, covers and search ---------------------------------------------------------

    /** getImage: the item's cover; the sample library has no art, so a plain 64x64 PNG in a colour of the id's own. */
    static Object image(long id) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(java.awt.Color.HSBtoRGB((id % 12) / 12f, 0.5f, 0.8f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private Object lyric(long songId) {
        d.libraryMusic(songId);
        JsonObject lyrics = s.getAsJsonObject("lyrics");
        String id = String.valueOf(songId);
        return (lyrics.has(id) ? lyrics.get(id).getAsString() : "").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * SearchContentBean: the library's songs, artists, albums or playlists whose name holds the
     * keyword (any case), as results from "local" (fromType 0) with the item's JSON in resultJson.
     */
    private Object search(String tag, int searchType, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("keyword is empty");
        }
        s.addProperty("lastSearch", keyword);
        String key = keyword.toLowerCase(Locale.ROOT);
        List<Map<String, Object>> data = new ArrayList<>();
        if ("local".equals(tag)) {
            List<Map<String, Object>> items = new ArrayList<>();
            if (searchType == SEARCH_TRACK) {
                items = musics(allSongs());
            } else if (searchType == SEARCH_ARTIST) {
                items = artists();
            } else if (searchType == SEARCH_ALBUM) {
                items = albums(a -> true);
            } else if (searchType == SEARCH_PLAYLIST) {
                for (DeviceStandIn.Playlist p : library.playlists) {
                    items.add(DeviceStandIn.obj("id", p.id, "name", p.name, "count", p.songIds.size()));
                }
            }
            for (Map<String, Object> item : items) {
                String title = String.valueOf(item.containsKey("title") ? item.get("title") : item.get("name"));
                if (title.toLowerCase(Locale.ROOT).contains(key)) {
                    Object subtitle = item.containsKey("artist") ? item.get("artist") : "";
                    data.add(DeviceStandIn.obj("fromType", 0, "searchType", searchType, "title", title,
                            "subtitle", subtitle, "iconUrl", "", "albumUrl", "", "resultJson", new com.google.gson.Gson().toJson(item)));
                }
            }
        }
        return DeviceStandIn.obj("status", 200, "searchType", searchType, "keyword", keyword, "data", data);
    }

    // ---- lookups ----------------------------------------------------------------------------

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

    private DeviceStandIn.Genre genre(long id) {
        for (DeviceStandIn.Genre g : library.genres) {
            if (g.id == id) {
                return g;
            }
        }
        throw new DeviceStandIn.BadRequest("no genre " + id);
    }

    private String year(long id) {
        for (DeviceStandIn.Album a : library.albums) {
            if (a.year.equals(String.valueOf(id))) {
                return a.year;
            }
        }
        throw new DeviceStandIn.BadRequest("no year " + id);
    }

    private DeviceStandIn.Folder folder(long id) {
        for (DeviceStandIn.Folder f : library.folders) {
            if (f.id == id) {
                return f;
            }
        }
        throw new DeviceStandIn.BadRequest("no folder " + id);
    }

    private DeviceStandIn.Playlist playlist(long id) {
        for (DeviceStandIn.Playlist p : library.playlists) {
            if (p.id == id) {
                return p;
            }
        }
        throw new DeviceStandIn.BadRequest("no playlist " + id);
    }

    /** For tests: the keyword of the latest search the device answered, or null. */
    public static String lastSearch(DeviceStandIn d) {
        JsonObject s = d.service(TAG);
        return s.has("lastSearch") ? s.get("lastSearch").getAsString() : null;
    }

    /** For tests: the playlists' names, in the order they were made. */
    public static List<String> playlistNames(DeviceStandIn d) {
        List<String> names = new ArrayList<>();
        for (DeviceStandIn.Playlist p : d.data().library.playlists) {
            names.add(p.name);
        }
        return names;
    }

    /** For tests: the song ids of the playlist named name, in order. */
    public static List<Long> playlistSongs(DeviceStandIn d, String name) {
        synchronized (d) {
            for (DeviceStandIn.Playlist p : d.data().library.playlists) {
                if (p.name.equals(name)) {
                    return new ArrayList<>(p.songIds);
                }
            }
        }
        throw new AssertionError("no playlist " + name);
    }

    /** For tests: the song's tags, as getId3Info reports them. */
    public static Map<String, String> tags(DeviceStandIn d, long songId) {
        ShellMusicPaths p = new ShellMusicPaths(d, d.service(TAG));
        return p.id3(d.song(songId));
    }

    /** For tests: the device's library has no composers. */
    public static void clearComposers(DeviceStandIn d) {
        d.service(TAG).add("composers", new com.google.gson.JsonArray());
    }

    // ---- composers, letters and genres -----------------------------------------------------

    /** ArtistInfo of services.shellmusic.composers by name. */
    private List<Map<String, Object>> composers() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (com.google.gson.JsonElement e : s.getAsJsonArray("composers")) {
            JsonObject c = e.getAsJsonObject();
            list.add(DeviceStandIn.obj("id", c.get("id").getAsLong(), "name", c.get("name").getAsString(), "pinyinName", c.get("name").getAsString()));
        }
        list.sort(Comparator.comparing(m -> String.valueOf(m.get("name")), String.CASE_INSENSITIVE_ORDER));
        return list;
    }

    private List<Long> composerSongs(long id) {
        for (com.google.gson.JsonElement e : s.getAsJsonArray("composers")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsLong() == id) {
                List<Long> ids = new ArrayList<>();
                for (com.google.gson.JsonElement songId : c.getAsJsonArray("songIds")) {
                    ids.add(songId.getAsLong());
                }
                return ids;
            }
        }
        throw new DeviceStandIn.BadRequest("no composer " + id);
    }

    /** AZBean of a list by name: each first letter (anything but A-Z: "#") and how many names start with it. */
    private Object az(List<Map<String, Object>> items) {
        return az(items, "name", false);
    }

    /** The album field an album sort code orders by: 6 and 7 the artist, the others the name. */
    private static String albumKey(int sort) {
        return sort == 6 || sort == 7 ? "artist" : "name";
    }

    /** The items by their key A-Z (or Z-A), any case. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> items, String key, boolean reversed) {
        List<Map<String, Object>> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparing(m -> String.valueOf(m.get(key)), String.CASE_INSENSITIVE_ORDER));
        if (reversed) {
            java.util.Collections.reverse(sorted);
        }
        return sorted;
    }

    /** The letters of the items' key (# for any other first character or none, an emptied tag), in the list's order A-Z (or Z-A). */
    private Object az(List<Map<String, Object>> items, String key, boolean reversed) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (Map<String, Object> item : sorted(items, key, reversed)) {
            String name = String.valueOf(item.get(key));
            char ch = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
            String letter = ch >= 'A' && ch <= 'Z' ? String.valueOf(ch) : "#";
            counts.merge(letter, 1, Integer::sum);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        counts.forEach((letter, count) -> data.add(DeviceStandIn.obj("name", letter, "count", count)));
        return DeviceStandIn.obj("status", 200, "data", data);
    }

    /**
     * The songs of the genres and of the categories (filterList's formats) that the asked "genres" and "categories" name,
     * JSON arrays of ids (e.g. "[2]"); none or an empty array: no choice of that kind.
     */
    private List<Long> genreSongs(Map<String, String> q) {
        List<Long> genreIds = new ArrayList<>();
        for (long id : filterIds(q.get("genres"))) {
            genreIds.add(genre(id).id);
        }
        List<Long> categoryIds = filterIds(q.get("categories"));
        List<String> codecs = codecs();
        List<Long> ids = new ArrayList<>();
        for (DeviceStandIn.Song song : library.songs) {
            if ((genreIds.isEmpty() || genreIds.contains(album(song.albumId).genreId))
                    && (categoryIds.isEmpty() || categoryIds.contains((long) codecs.indexOf(song.codec) + 1))) {
                ids.add(song.id);
            }
        }
        return ids;
    }

    private static List<Long> filterIds(String json) {
        List<Long> ids = new ArrayList<>();
        if (json != null && !json.trim().isEmpty()) {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(json).getAsJsonArray()) {
                ids.add(e.getAsLong());
            }
        }
        return ids;
    }
}
