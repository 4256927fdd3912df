/* Stand-in for a user's Navidrome server (a Subsonic API server), a program these machines lack;
 * the Navidrome screens browse one the user has saved on the device. A plain stand-in, not a
 * rebuild: a small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that
 * answers the Subsonic calls of the app's two clients and of the device stand-in's Navidrome
 * paths (/rest/NAME, with or without ".view") in JSON ({"subsonic-response": {status, version,
 * type, serverVersion, openSubsonic, PAYLOAD}}), from the small sample library in
 * /device/navidrome-library.json. Stars, playlists and radio stations the app changes stay changed
 * for later reads, and a scrobble counts a play of the song's album (the most and recently played
 * lists). Every call wants the library's user (u) and either its token (t = md5(password
 * + s)) or its password (p, plain or "enc:" hex): anything else answers status "failed" with the
 * Subsonic error 40 "Wrong username or password"; a missing parameter error 10, an unknown id
 * error 70. An unknown path gets 404 and a line on System.err. Covers and avatars (getCoverArt,
 * getAvatar) are one small PNG for every id.
 * Tests: new NavidromeServerStandIn().start(0), address(), port(), stop(). By hand: main [port],
 * default 4533.
 */
package device;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NavidromeServerStandIn {

    public static final int DEFAULT_PORT = 4533;

    /** A 1x1 PNG: every cover and avatar. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final String NOW = "2026-12-14T20:00:00Z";

    interface Handler {
        Object handle(Query q);
    }

    /** A Subsonic error: answered as status "failed" with its code and message. */
    static class SubsonicError extends RuntimeException {
        final int code;

        SubsonicError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The query of one call; a name may come several times (songIdToAdd=a&songIdToAdd=b). */
    static class Query {
        final Map<String, List<String>> values = new HashMap<>();

        String get(String name) {
            List<String> list = values.get(name);
            return list == null || list.isEmpty() ? null : list.get(0);
        }

        List<String> all(String name) {
            return values.getOrDefault(name, Collections.emptyList());
        }

        String required(String name) {
            String value = get(name);
            if (value == null || value.isEmpty()) {
                throw new SubsonicError(10, "Required parameter is missing: " + name);
            }
            return value;
        }

        int intValue(String name, int byDefault) {
            String value = get(name);
            if (value == null || value.isEmpty()) {
                return byDefault;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new SubsonicError(0, "Not a number: " + name + "=" + value);
            }
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> paths = new HashMap<>();
    private final Library library;
    private int nextId = 1;
    private HttpServer server;
    /** Every call the server received (path without /rest/ and .view, then its query), for tests. */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public NavidromeServerStandIn() {
        library = DeviceStandIn.readJson("/device/navidrome-library.json", Library.class);
        registerPaths();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        NavidromeServerStandIn standIn = new NavidromeServerStandIn().start(port);
        System.out.println("Navidrome server stand-in at http://" + standIn.address() + ":" + standIn.port()
                + "/rest/ (user " + standIn.user() + ", Ctrl-C stops it)");
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public NavidromeServerStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The address the user types for this server, and its port. */
    public String address() {
        return "127.0.0.1";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String user() {
        return library.user;
    }

    public String password() {
        return library.password;
    }

    public List<String> received() {
        return received;
    }

    // ---- path table -------------------------------------------------------------------------

    private void registerPaths() {
        paths.put("ping", q -> null);
        paths.put("getAlbumList2", q -> payload("albumList2", "album", albumList(q.required("type"),
                q.intValue("size", 10), q.intValue("offset", 0))));
        paths.put("getRandomSongs", q -> payload("randomSongs", "song", randomSongs(q.intValue("size", 10))));
        paths.put("getArtists", q -> payload("artists", "index", artistIndex()));
        paths.put("getArtist", q -> payload("artist", null, artistWithAlbums(artist(q.required("id")))));
        paths.put("getAlbum", q -> payload("album", null, albumWithSongs(album(q.required("id")))));
        paths.put("getSong", q -> payload("song", null, child(song(q.required("id")))));
        paths.put("getStarred", q -> payload("starred", null, starred()));
        paths.put("star", q -> star(q.all("id"), NOW));
        paths.put("unstar", q -> star(q.all("id"), null));
        paths.put("search3", q -> payload("searchResult3", null, search(q.get("query"),
                q.intValue("artistCount", 20), q.intValue("albumCount", 20), q.intValue("songCount", 20))));
        paths.put("scrobble", q -> {
            Album album = album(song(q.required("id")).albumId);
            album.playCount++;
            album.played = NOW;
            return null;
        });
        paths.put("getPlaylists", q -> payload("playlists", "playlist", playlists()));
        paths.put("getPlaylist", q -> payload("playlist", null, playlistWithEntries(playlist(q.required("id")))));
        paths.put("createPlaylist", q -> createPlaylist(q.get("playlistId"), q.get("name"), q.all("songId")));
        paths.put("updatePlaylist", q -> updatePlaylist(playlist(q.required("playlistId")), q.get("name"),
                q.all("songIdToAdd"), q.all("songIndexToRemove")));
        paths.put("deletePlaylist", q -> {
            library.playlists.remove(playlist(q.required("id")));
            return null;
        });
        paths.put("getInternetRadioStations", q -> payload("internetRadioStations", "internetRadioStation",
                new ArrayList<>(library.radioStations)));
        paths.put("createInternetRadioStation", q -> {
            Station s = new Station();
            s.id = "rs-new" + nextId++;
            s.name = q.required("name");
            s.streamUrl = q.required("streamUrl");
            s.homePageUrl = q.get("homepageUrl");
            library.radioStations.add(s);
            return null;
        });
        paths.put("updateInternetRadioStation", q -> {
            Station s = station(q.required("id"));
            s.name = q.required("name");
            s.streamUrl = q.required("streamUrl");
            s.homePageUrl = q.get("homepageUrl");
            return null;
        });
        paths.put("deleteInternetRadioStation", q -> {
            library.radioStations.remove(station(q.required("id")));
            return null;
        });
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Query query = query(exchange.getRequestURI().getRawQuery());
        String name = path.startsWith("/rest/") ? path.substring("/rest/".length()) : null;
        if (name != null && name.endsWith(".view")) {
            name = name.substring(0, name.length() - ".view".length());
        }
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (name == null || !(paths.containsKey(name) || name.equals("getCoverArt") || name.equals("getAvatar"))) {
            System.err.println("NavidromeServerStandIn: no handler for " + exchange.getRequestMethod() + " "
                    + exchange.getRequestURI() + " -> 404");
            code = 404;
            body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            received.add(name + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()));
            Map<String, Object> response = envelope("ok");
            try {
                synchronized (this) {
                    authorize(query);
                    if (name.equals("getCoverArt") || name.equals("getAvatar")) {
                        // a Subsonic server answers images as such, not in the JSON envelope
                        query.required(name.equals("getCoverArt") ? "id" : "username");
                        send(exchange, 200, "image/png", PNG);
                        return;
                    }
                    Object payload = paths.get(name).handle(query);
                    if (payload instanceof Map) {
                        response.putAll(castMap(payload));
                    }
                }
            } catch (SubsonicError e) {
                response = envelope("failed");
                response.put("error", DeviceStandIn.obj("code", e.code, "message", e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                response = envelope("failed");
                response.put("error", DeviceStandIn.obj("code", 0, "message", String.valueOf(e)));
            }
            body = gson.toJson(DeviceStandIn.obj("subsonic-response", response)).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, code, type, body);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, Object> envelope(String status) {
        return DeviceStandIn.obj("status", status, "version", "1.16.1", "type", "navidrome",
                "serverVersion", "stand-in", "openSubsonic", true);
    }

    /** The user, and its token for the salt or its password. */
    private void authorize(Query q) {
        String user = q.get("u");
        String token = q.get("t");
        String salt = q.get("s");
        String password = q.get("p");
        if (user == null || user.isEmpty() || ((token == null || salt == null) && password == null)) {
            throw new SubsonicError(10, "Required parameter is missing: u, and t and s or p");
        }
        if (password != null && password.startsWith("enc:")) {
            password = new String(hex(password.substring(4)), StandardCharsets.UTF_8);
        }
        boolean ok = user.equals(library.user) && (password != null
                ? password.equals(library.password)
                : md5(library.password + salt).equals(token));
        if (!ok) {
            throw new SubsonicError(40, "Wrong username or password");
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    static Query query(String rawQuery) {
        Query q = new Query();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return q;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return q;
    }

    /** {key: payload}, or {key: {listKey: payload}} for the calls that wrap a list. */
    private static Map<String, Object> payload(String key, String listKey, Object payload) {
        return DeviceStandIn.obj(key, listKey == null ? payload : DeviceStandIn.obj(listKey, payload));
    }

    // ---- browsing ---------------------------------------------------------------------------

    private List<Object> albumList(String type, int size, int offset) {
        List<Album> albums = new ArrayList<>(library.albums);
        switch (type) {
            case "newest":
                albums.sort(Comparator.comparing((Album a) -> a.created).reversed());
                break;
            case "recent":
                albums.removeIf(a -> a.played == null);
                albums.sort(Comparator.comparing((Album a) -> a.played).reversed());
                break;
            case "frequent":
                albums.removeIf(a -> a.playCount == 0);
                albums.sort(Comparator.comparingInt((Album a) -> a.playCount).reversed());
                break;
            case "alphabeticalByName":
                albums.sort(Comparator.comparing((Album a) -> a.name.toLowerCase(Locale.ROOT)));
                break;
            case "random":
                Collections.shuffle(albums);
                break;
            case "starred":
                albums.removeIf(a -> a.starred == null);
                break;
            default:
                throw new SubsonicError(0, "Unknown album list type: " + type);
        }
        List<Object> out = new ArrayList<>();
        for (Album a : DeviceStandIn.page(albums, Math.max(0, offset), Math.max(0, size))) {
            out.add(albumEntry(a));
        }
        return out;
    }

    private List<Object> randomSongs(int size) {
        List<Song> songs = new ArrayList<>(library.songs);
        Collections.shuffle(songs);
        List<Object> out = new ArrayList<>();
        for (Song s : songs.subList(0, Math.min(Math.max(0, size), songs.size()))) {
            out.add(child(s));
        }
        return out;
    }

    private List<Object> artistIndex() {
        Map<String, List<Object>> byLetter = new LinkedHashMap<>();
        List<Artist> artists = new ArrayList<>(library.artists);
        artists.sort(Comparator.comparing((Artist a) -> a.name.toLowerCase(Locale.ROOT)));
        for (Artist a : artists) {
            byLetter.computeIfAbsent(a.name.substring(0, 1).toUpperCase(Locale.ROOT), k -> new ArrayList<>()).add(artistEntry(a));
        }
        List<Object> index = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byLetter.entrySet()) {
            index.add(DeviceStandIn.obj("name", e.getKey(), "artist", e.getValue()));
        }
        return index;
    }

    private Map<String, Object> artistWithAlbums(Artist artist) {
        Map<String, Object> out = artistEntry(artist);
        List<Object> albums = new ArrayList<>();
        for (Album a : library.albums) {
            if (a.artistId.equals(artist.id)) {
                albums.add(albumEntry(a));
            }
        }
        out.put("album", albums);
        return out;
    }

    private Map<String, Object> albumWithSongs(Album album) {
        Map<String, Object> out = albumEntry(album);
        List<Object> songs = new ArrayList<>();
        for (Song s : library.songs) {
            if (s.albumId.equals(album.id)) {
                songs.add(child(s));
            }
        }
        out.put("song", songs);
        return out;
    }

    private Map<String, Object> starred() {
        List<Object> artists = new ArrayList<>();
        List<Object> albums = new ArrayList<>();
        List<Object> songs = new ArrayList<>();
        library.artists.stream().filter(a -> a.starred != null).forEach(a -> artists.add(artistEntry(a)));
        library.albums.stream().filter(a -> a.starred != null).forEach(a -> albums.add(albumEntry(a)));
        library.songs.stream().filter(s -> s.starred != null).forEach(s -> songs.add(child(s)));
        return DeviceStandIn.obj("artist", artists, "album", albums, "song", songs);
    }

    /** star / unstar: ids of artists, albums or songs. */
    private Object star(List<String> ids, String starred) {
        if (ids.isEmpty()) {
            throw new SubsonicError(10, "Required parameter is missing: id");
        }
        for (String id : ids) {
            Artist artist = find(library.artists, id);
            Album album = find(library.albums, id);
            Song song = find(library.songs, id);
            if (artist != null) {
                artist.starred = starred;
            } else if (album != null) {
                album.starred = starred;
            } else if (song != null) {
                song.starred = starred;
            } else {
                throw new SubsonicError(70, "Item not found: " + id);
            }
        }
        return null;
    }

    /** Artists, albums and songs whose name holds the query (any case); an empty query finds all. */
    private Map<String, Object> search(String query, int artistCount, int albumCount, int songCount) {
        String needle = query == null ? "" : query.trim().replace("\"", "").toLowerCase(Locale.ROOT);
        List<Object> artists = new ArrayList<>();
        List<Object> albums = new ArrayList<>();
        List<Object> songs = new ArrayList<>();
        for (Artist a : library.artists) {
            if (a.name.toLowerCase(Locale.ROOT).contains(needle) && artists.size() < artistCount) {
                artists.add(artistEntry(a));
            }
        }
        for (Album a : library.albums) {
            if (a.name.toLowerCase(Locale.ROOT).contains(needle) && albums.size() < albumCount) {
                albums.add(albumEntry(a));
            }
        }
        for (Song s : library.songs) {
            if (s.title.toLowerCase(Locale.ROOT).contains(needle) && songs.size() < songCount) {
                songs.add(child(s));
            }
        }
        return DeviceStandIn.obj("artist", artists, "album", albums, "song", songs);
    }

    // ---- playlists --------------------------------------------------------------------------

    private List<Object> playlists() {
        List<Object> out = new ArrayList<>();
        for (Playlist p : library.playlists) {
            out.add(playlistEntry(p));
        }
        return out;
    }

    private Map<String, Object> playlistWithEntries(Playlist p) {
        Map<String, Object> out = playlistEntry(p);
        List<Object> entries = new ArrayList<>();
        for (String id : p.songIds) {
            entries.add(child(song(id)));
        }
        out.put("entry", entries);
        return out;
    }

    /** A new playlist by name, or (playlistId) one whose songs are replaced. */
    private Object createPlaylist(String playlistId, String name, List<String> songIds) {
        Playlist p;
        if (playlistId != null && !playlistId.isEmpty()) {
            p = playlist(playlistId);
            p.songIds.clear();
        } else {
            if (name == null || name.isEmpty()) {
                throw new SubsonicError(10, "Required parameter is missing: name or playlistId");
            }
            p = new Playlist();
            p.id = "pl-new" + nextId++;
            p.name = name;
            p.created = NOW;
            p.songIds = new ArrayList<>();
            library.playlists.add(p);
        }
        for (String id : songIds) {
            if (!id.isEmpty()) {
                p.songIds.add(song(id).id);
            }
        }
        return payload("playlist", null, playlistWithEntries(p));
    }

    private Object updatePlaylist(Playlist p, String name, List<String> add, List<String> removeIndexes) {
        List<Integer> indexes = new ArrayList<>();
        for (String index : removeIndexes) {
            try {
                indexes.add(Integer.parseInt(index));
            } catch (NumberFormatException e) {
                throw new SubsonicError(0, "Not a number: songIndexToRemove=" + index);
            }
        }
        indexes.sort(Comparator.reverseOrder());
        for (int index : indexes) {
            if (index < 0 || index >= p.songIds.size()) {
                throw new SubsonicError(70, "No song at index " + index + " of playlist " + p.id);
            }
            p.songIds.remove(index);
        }
        for (String id : add) {
            p.songIds.add(song(id).id);
        }
        if (name != null && !name.isEmpty()) {
            p.name = name;
        }
        return null;
    }

    // ---- entries ----------------------------------------------------------------------------

    private Map<String, Object> artistEntry(Artist a) {
        long albumCount = library.albums.stream().filter(al -> al.artistId.equals(a.id)).count();
        Map<String, Object> out = DeviceStandIn.obj("id", a.id, "name", a.name, "coverArt", a.id, "albumCount", albumCount);
        if (a.starred != null) {
            out.put("starred", a.starred);
        }
        return out;
    }

    /** An album: AlbumID3 fields, and the title and isDir that the older lists carry too. */
    private Map<String, Object> albumEntry(Album a) {
        List<Song> songs = new ArrayList<>();
        library.songs.stream().filter(s -> s.albumId.equals(a.id)).forEach(songs::add);
        Map<String, Object> out = DeviceStandIn.obj("id", a.id, "name", a.name, "title", a.name, "album", a.name,
                "isDir", true, "artist", artist(a.artistId).name, "artistId", a.artistId, "coverArt", a.id,
                "songCount", songs.size(), "duration", songs.stream().mapToInt(s -> s.duration).sum(),
                "playCount", a.playCount, "created", a.created, "year", a.year, "genre", a.genre);
        if (a.played != null) {
            out.put("played", a.played);
        }
        if (a.starred != null) {
            out.put("starred", a.starred);
        }
        return out;
    }

    /** A song (Subsonic "Child"). */
    Map<String, Object> child(Song s) {
        Album album = album(s.albumId);
        Map<String, Object> out = DeviceStandIn.obj("id", s.id, "parent", album.id, "isDir", false, "title", s.title,
                "album", album.name, "artist", artist(album.artistId).name, "track", s.track, "year", album.year,
                "genre", album.genre, "coverArt", album.id, "size", s.duration * 40000L, "contentType", "audio/flac",
                "suffix", "flac", "duration", s.duration, "bitRate", 1000, "path", artist(album.artistId).name + "/"
                        + album.name + "/" + s.title + ".flac",
                "albumId", album.id, "artistId", album.artistId, "type", "music", "isVideo", false);
        if (s.starred != null) {
            out.put("starred", s.starred);
        }
        return out;
    }

    private Map<String, Object> playlistEntry(Playlist p) {
        int duration = 0;
        for (String id : p.songIds) {
            duration += song(id).duration;
        }
        return DeviceStandIn.obj("id", p.id, "name", p.name, "owner", library.user, "public", false,
                "songCount", p.songIds.size(), "duration", duration, "created", p.created, "changed", p.created,
                "coverArt", p.id);
    }

    // ---- lookups ----------------------------------------------------------------------------

    private static <T extends Item> T find(List<T> items, String id) {
        for (T item : items) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static <T extends Item> T require(List<T> items, String id, String what) {
        T item = find(items, id);
        if (item == null) {
            throw new SubsonicError(70, what + " not found: " + id);
        }
        return item;
    }

    private Artist artist(String id) {
        return require(library.artists, id, "Artist");
    }

    private Album album(String id) {
        return require(library.albums, id, "Album");
    }

    Song song(String id) {
        return require(library.songs, id, "Song");
    }

    private Playlist playlist(String id) {
        return require(library.playlists, id, "Playlist");
    }

    private Station station(String id) {
        return require(library.radioStations, id, "Radio station");
    }

    // ---- navidrome-library.json -------------------------------------------------------------

    static class Library {
        String user, password;
        List<Artist> artists;
        List<Album> albums;
        List<Song> songs;
        List<Playlist> playlists;
        List<Station> radioStations;
    }

    static class Item {
        String id;
    }

    static class Artist extends Item {
        String name, starred;
    }

    static class Album extends Item {
        String name, artistId, genre, created, played, starred;
        int year, playCount;
    }

    static class Song extends Item {
        String title, albumId, starred;
        int track, duration;
    }

    static class Playlist extends Item {
        String name, created;
        List<String> songIds;
    }

    static class Station extends Item {
        String name, streamUrl, homePageUrl;
    }
}
