/* Stand-in for the online-music directory service behind the device's generic online sources
 * (Qobuz, radio and the like): the app reads it directly at the base address the device's
 * getSupportServer list gives (OnlineConstant.baseUrl), with OnlineApi's relative paths. These
 * machines cannot reach it. A plain stand-in, not a rebuild: a small HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1, answering from /device/airable-directory.json, in
 * the shapes the online screens read (OnlineRootBean, TidalLoginBean): a service's root (its logo,
 * tabs, the account and the sign-out action once signed in, else the sign-in action), Qobuz's
 * sign-in by user name and password (the service's root once signed in; a wrong pair answers a
 * form with a message, as the screens expect), sign-out (the root with status "success"), a tab's directories, a directory's albums (by title on request;
 * its filter offers their genres, and a filtered address lists only the albums of those chosen), an album with its tracks and
 * their streams (in the format the sample gives), its sorts where the sample gives them (one orders the tracks) and its buttons (adding it to the user's collection or taking it out; adding its
 * tracks into one of the user's playlists or a new one), the collection's albums (the root's entry that contains "collection"), a playlist, an artist's page (with a
 * description and their albums), and search (an empty query answers 400). A service with users wants its sign-in before its tabs, albums
 * and search (401 otherwise); sign-in and sign-out stay for later reads. Nothing is paid: the
 * account's plan is what the sample says. Tests: new AirableServerStandIn().start(0), baseUrl(),
 * stop(); by hand: main [port], default 52400. */
package device;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AirableServerStandIn {

    private final JsonObject directory;
    /** service -> the user signed in to it */
    private final Map<String, String> signedIn = new HashMap<>();
    /** service -> the albums in the user's collection */
    private final Map<String, List<String>> collection = new HashMap<>();
    /** service -> the user's playlists (id, title, the albums added, in order) */
    private final Map<String, List<Playlist>> playlists = new HashMap<>();

    private static class Playlist {
        final String id, title;
        final List<String> albums = new ArrayList<>();

        Playlist(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }
    private HttpServer server;

    public AirableServerStandIn() {
        directory = DeviceStandIn.readJson("/device/airable-directory.json", JsonObject.class);
    }

    public static void main(String[] args) throws IOException {
        AirableServerStandIn s = new AirableServerStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 52400);
        System.out.println("online directory stand-in on " + s.baseUrl());
    }

    public AirableServerStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** the paths asked for, and how often */
    private final Map<String, Integer> reads = new HashMap<>();

    /** For tests: the user signed in to a service, or null. */
    public synchronized String user(String service) {
        return signedIn.get(service);
    }

    /** For tests: how many times a path was asked for. */
    public synchronized int reads(String path) {
        return reads.getOrDefault(path, 0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        synchronized (this) {
            reads.merge(path, 1, Integer::sum);
        }
        Map<String, String> q = DeviceStandIn.query(ex.getRequestURI().getRawQuery());
        int code = 200;
        Object body;
        Matcher m;
        synchronized (this) {
            if ((m = Pattern.compile("/([a-z]+)/?").matcher(path)).matches() && service(m.group(1)) != null) {
                body = root(m.group(1));
            } else if ((m = Pattern.compile("/([a-z]+)/authenticate").matcher(path)).matches() && service(m.group(1)) != null) {
                body = authenticate(m.group(1), q.get("username"), q.get("password"));
            } else if ((m = Pattern.compile("/([a-z]+)/logout").matcher(path)).matches() && service(m.group(1)) != null) {
                signedIn.remove(m.group(1));
                Map<String, Object> signedOut = root(m.group(1));
                signedOut.put("status", "success");
                body = signedOut;
            } else if ((m = Pattern.compile("/([a-z]+)/collection(/albums)?").matcher(path)).matches() && service(m.group(1)) != null
                    && !needsSignIn(m.group(1))) {
                body = collection(m.group(1), m.group(2) != null);
            } else if ((m = Pattern.compile("/([a-z]+)/(search(?:/(albums|tracks))?|tab/([a-z]+)|album/([a-z0-9-]+)(/collection|/playlist)?|playlist/([a-z0-9-]+)|artist/([a-z0-9-]+)(/albums)?|track/([a-z0-9-]+))").matcher(path)).matches()
                    && service(m.group(1)) != null) {
                String name = m.group(1);
                if (needsSignIn(name)) {
                    code = 401;
                    body = DeviceStandIn.obj("message", message("Not signed in", "Sign in to " + title(name) + " first."));
                } else if (m.group(2).startsWith("search")) {
                    String query = q.getOrDefault("q", "").trim();
                    if (query.isEmpty()) {
                        code = 400;
                        body = DeviceStandIn.obj("message", message("Search", "Enter something to search for."));
                    } else {
                        body = search(name, query, m.group(3));
                    }
                } else if (m.group(4) != null) {
                    body = tab(name, m.group(4), q.get("sort"), q.get("filter"));
                } else if ("/collection".equals(m.group(6))) {
                    body = collect(name, m.group(5));
                } else if (m.group(6) != null) {
                    body = addToPlaylist(name, m.group(5), q.get("playlist"), q.get("title"));
                } else if (m.group(7) != null) {
                    body = playlist(name, m.group(7));
                } else if (m.group(10) != null) {
                    body = track(name, m.group(10));
                } else if (m.group(8) != null) {
                    body = artist(name, m.group(8), m.group(9) != null);
                } else {
                    body = album(name, m.group(5), q.get("sort"));
                }
                if (body == null) {
                    code = 404;
                    body = DeviceStandIn.obj("message", message("Not found", path));
                }
            } else {
                code = 404;
                body = DeviceStandIn.obj("message", message("Not found", path));
            }
        }
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A service's root: its tabs, and either the account with sign-out or the sign-in action. */
    private Map<String, Object> root(String name) {
        JsonObject service = service(name);
        String url = baseUrl() + "/" + name;
        Map<String, Object> root = DeviceStandIn.obj("id", List.of(name), "title", title(name), "url", url, "type", "service",
                "images", images(name), "www", DeviceStandIn.obj("subscribe", service.get("subscribe").getAsString()));
        if (needsSignIn(name)) {
            root.put("actions", DeviceStandIn.obj("authentication", DeviceStandIn.obj("actions", DeviceStandIn.obj())));
            return root;
        }
        List<Object> tabs = new ArrayList<>();
        for (JsonElement e : service.getAsJsonArray("tabs")) {
            JsonObject tab = e.getAsJsonObject();
            tabs.add(DeviceStandIn.obj("id", List.of(name, "directory", tab.get("id").getAsString()), "title", tab.get("title").getAsString(),
                    "url", url + "/tab/" + tab.get("id").getAsString(), "type", "directory", "contains", List.of("directory")));
        }
        // the user's collection: the favourites screen opens the entry that contains it
        tabs.add(DeviceStandIn.obj("id", List.of(name, "directory", "collection"), "title", "My collection",
                "url", url + "/collection", "type", "directory", "contains", List.of("collection")));
        root.put("content", DeviceStandIn.obj("entries", tabs));
        root.put("search", DeviceStandIn.obj("url", url + "/search"));
        if (signedIn.containsKey(name)) {
            root.put("account", DeviceStandIn.obj("title", title(name), "status", service.get("plan").getAsString(),
                    "user", DeviceStandIn.obj("title", signedIn.get(name))));
            root.put("actions", DeviceStandIn.obj("authentication", DeviceStandIn.obj("actions",
                    DeviceStandIn.obj("logout", DeviceStandIn.obj("url", url + "/logout")))));
        } else {
            root.put("actions", DeviceStandIn.obj("authentication", DeviceStandIn.obj("actions", DeviceStandIn.obj())));
        }
        return root;
    }

    /** Sign-in by user name and password; a wrong pair answers the form with its message. */
    private Map<String, Object> authenticate(String name, String user, String password) {
        for (JsonElement e : service(name).getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equalsIgnoreCase(user == null ? "" : user.trim())
                    && u.get("password").getAsString().equals(password)) {
                signedIn.put(name, u.get("title").getAsString());
                return root(name);
            }
        }
        Map<String, Object> failed = message("Sign-in failed", "The user name or password is wrong.");
        failed.put("id", List.of(name, "authentication-failed"));
        return DeviceStandIn.obj("id", List.of(name), "title", title(name), "form", DeviceStandIn.obj("message", failed));
    }

    /**
     * A tab lists its directories; a directory lists its albums, in the sample's order or by title,
     * only those of the genres a filter ("genre:id,id") names; it offers that filter from its albums' genres.
     */
    private Map<String, Object> tab(String name, String id, String sort, String filter) {
        for (JsonElement e : service(name).getAsJsonArray("tabs")) {
            JsonObject tab = e.getAsJsonObject();
            if (tab.get("id").getAsString().equals(id)) {
                List<Object> entries = new ArrayList<>();
                for (JsonElement dirId : tab.getAsJsonArray("directories")) {
                    for (JsonElement d : service(name).getAsJsonArray("directories")) {
                        JsonObject dir = d.getAsJsonObject();
                        if (dir.get("id").getAsString().equals(dirId.getAsString())) {
                            entries.add(DeviceStandIn.obj("id", List.of(name, "directory", dirId.getAsString()),
                                    "title", dir.get("title").getAsString(), "url", baseUrl() + "/" + name + "/tab/" + dirId.getAsString(),
                                    "type", "directory"));
                        }
                    }
                }
                return directory(name, List.of(name, "directory", id), tab.get("title").getAsString(), baseUrl() + "/" + name + "/tab/" + id, entries);
            }
        }
        for (JsonElement e : service(name).getAsJsonArray("directories")) {
            JsonObject dir = e.getAsJsonObject();
            if (dir.get("id").getAsString().equals(id)) {
                List<String> genres = chosen(filter);
                if (genres == null) {
                    return null;
                }
                List<Map<String, Object>> albums = new ArrayList<>();
                Map<String, Object> genreValues = new java.util.TreeMap<>();
                for (JsonElement albumId : dir.getAsJsonArray("albums")) {
                    JsonObject album = album(albumId.getAsString());
                    String genre = album.has("genre") ? album.get("genre").getAsString() : null;
                    if (genre != null) {
                        genreValues.put(genre, DeviceStandIn.obj("title", directory.getAsJsonObject("genres").get(genre).getAsString()));
                    }
                    if (genres.isEmpty() || genres.contains(genre)) {
                        albums.add(albumEntry(name, album));
                    }
                }
                if ("title".equals(sort)) {
                    albums.sort((a, b) -> String.valueOf(a.get("title")).compareTo(String.valueOf(b.get("title"))));
                } else if (sort != null && !sort.equals("default")) {
                    return null;
                }
                String url = baseUrl() + "/" + name + "/tab/" + id;
                Map<String, Object> view = directory(name, List.of(name, "directory", id), dir.get("title").getAsString(), url, new ArrayList<>(albums));
                @SuppressWarnings("unchecked")
                Map<String, Object> content = (Map<String, Object>) view.get("content");
                String filterParam = filter == null ? "" : "filter=" + java.net.URLEncoder.encode(filter, StandardCharsets.UTF_8) + "&";
                content.put("sort", DeviceStandIn.obj("title", "Sort", "url", url + "?" + filterParam + "sort=%sort%", "replace", "%sort%",
                        "current", sort == null ? "default" : sort, "values", DeviceStandIn.obj("default", "Default", "title", "Title")));
                if (!genreValues.isEmpty()) {
                    // the app appends its choice as "key:id,id;key:id" where %filter% stood
                    content.put("filter", DeviceStandIn.obj("title", "Filter", "url", url + "?sort=" + (sort == null ? "default" : sort) + "&filter=%filter%",
                            "replace", "%filter%", "options", List.of(DeviceStandIn.obj("key", "genre", "title", "Genre",
                                    "values", genreValues, "selected", genres, "multiple", true))));
                }
                return view;
            }
        }
        return null;
    }

    /** The genre ids a filter ("genre:id,id", keys split by ";") names: none for no filter, null for another key. */
    private static List<String> chosen(String filter) {
        List<String> genres = new ArrayList<>();
        for (String part : filter == null || filter.isEmpty() ? new String[0] : filter.split(";")) {
            String[] keyIds = part.split(":", 2);
            if (!keyIds[0].equals("genre")) {
                return null;
            }
            for (String genre : keyIds.length > 1 ? keyIds[1].split(",") : new String[0]) {
                if (!genre.isEmpty()) {
                    genres.add(genre);
                }
            }
        }
        return genres;
    }

    /**
     * Search: its kinds (albums, tracks) as directories, each listing the albums whose title or
     * artist holds the query, or those albums' tracks.
     */
    private Map<String, Object> search(String name, String query, String kind) {
        String url = baseUrl() + "/" + name + "/search";
        String q = java.net.URLEncoder.encode(query, java.nio.charset.StandardCharsets.UTF_8);
        List<Object> entries = new ArrayList<>();
        if (kind == null) {
            entries.add(DeviceStandIn.obj("id", List.of(name, "search", "albums"), "title", "Albums", "url", url + "/albums?q=" + q, "type", "directory"));
            entries.add(DeviceStandIn.obj("id", List.of(name, "search", "tracks"), "title", "Tracks", "url", url + "/tracks?q=" + q, "type", "directory"));
            return directory(name, List.of(name, "search", query), "Search: " + query, url + "?q=" + q, entries);
        }
        String key = query.toLowerCase(Locale.ROOT);
        List<String> seen = new ArrayList<>();
        for (JsonElement e : service(name).getAsJsonArray("directories")) {
            for (JsonElement albumId : e.getAsJsonObject().getAsJsonArray("albums")) {
                JsonObject album = album(albumId.getAsString());
                boolean hit = album.get("title").getAsString().toLowerCase(Locale.ROOT).contains(key)
                        || album.get("artist").getAsString().toLowerCase(Locale.ROOT).contains(key);
                if (hit && !seen.contains(albumId.getAsString())) {
                    seen.add(albumId.getAsString());
                    if (kind.equals("albums")) {
                        entries.add(albumEntry(name, album));
                    } else {
                        entries.addAll(tracks(name, album));
                    }
                }
            }
        }
        return directory(name, List.of(name, "search", kind), kind.equals("albums") ? "Albums" : "Tracks", url + "/" + kind + "?q=" + q, entries);
    }

    /**
     * An album with its tracks, each with its stream; where the sample gives the album sorts, it
     * offers them, and each (but "default", the album's order) orders the tracks by the field it names.
     */
    private Map<String, Object> album(String name, String id, String sort) {
        JsonObject album = album(id);
        JsonObject sorts = album == null ? null : album.getAsJsonObject("sorts");
        if (album == null || sort != null && (sorts == null || !sorts.has(sort))) {
            return null;
        }
        List<Object> tracks = tracks(name, album);
        if (sort != null && !sort.equals("default")) {
            tracks.sort((a, b) -> {
                Object x = ((Map<?, ?>) a).get(sort), y = ((Map<?, ?>) b).get(sort);
                // numbers (a duration) by value, text by its letters
                return x instanceof Number && y instanceof Number ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
                        : String.valueOf(x).compareTo(String.valueOf(y));
            });
        }
        String url = baseUrl() + "/" + name + "/album/" + id;
        Map<String, Object> view = directory(name, List.of(name, "album", id), album.get("title").getAsString(), url, tracks);
        if (sorts != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> content = (Map<String, Object>) view.get("content");
            content.put("sort", DeviceStandIn.obj("title", "Sort", "url", url + "?sort=%sort%", "replace", "%sort%",
                    "current", sort == null ? "default" : sort, "values", sorts));
        }
        view.put("type", "album");
        view.put("released", album.get("released").getAsString());
        view.put("artist", artistOf(name, album));
        view.put("actions", albumActions(name, id));
        return view;
    }

    /** A track's own entry (the address a playing track reports): its stream, artist and album. */
    private Map<String, Object> track(String name, String id) {
        for (JsonElement e : directory.getAsJsonArray("albums")) {
            JsonObject album = e.getAsJsonObject();
            for (Object t : tracks(name, album)) {
                @SuppressWarnings("unchecked") Map<String, Object> track = (Map<String, Object>) t;
                if (((List<?>) track.get("id")).get(2).equals(id)) {
                    track.put("album", DeviceStandIn.obj("title", album.get("title").getAsString(),
                            "url", baseUrl() + "/" + name + "/album/" + album.get("id").getAsString()));
                    return track;
                }
            }
        }
        return null;
    }

    /** An album's artist: the name, and the artist's page when the sample knows the artist. */
    private Map<String, Object> artistOf(String name, JsonObject album) {
        Map<String, Object> artist = DeviceStandIn.obj("title", album.get("artist").getAsString());
        for (JsonElement e : directory.getAsJsonArray("artists")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(album.get("artist").getAsString())) {
                artist.put("url", baseUrl() + "/" + name + "/artist/" + e.getAsJsonObject().get("id").getAsString());
            }
        }
        return artist;
    }

    /** An artist's page (name, description, a directory of their albums), or that directory. */
    private Map<String, Object> artist(String name, String id, boolean albums) {
        for (JsonElement e : directory.getAsJsonArray("artists")) {
            JsonObject artist = e.getAsJsonObject();
            if (artist.get("id").getAsString().equals(id)) {
                String url = baseUrl() + "/" + name + "/artist/" + id;
                List<Object> entries = new ArrayList<>();
                if (albums) {
                    for (JsonElement a : directory.getAsJsonArray("albums")) {
                        if (a.getAsJsonObject().get("artist").getAsString().equals(artist.get("name").getAsString())) {
                            entries.add(albumEntry(name, a.getAsJsonObject()));
                        }
                    }
                    return directory(name, List.of(name, "directory", id), "Albums", url + "/albums", entries);
                }
                entries.add(DeviceStandIn.obj("id", List.of(name, "directory", id), "title", "Albums", "url", url + "/albums", "type", "directory"));
                Map<String, Object> view = directory(name, List.of(name, "artist", id), artist.get("name").getAsString(), url, entries);
                view.put("type", "artist");
                view.put("description", artist.get("description").getAsString());
                return view;
            }
        }
        return null;
    }

    /** The album's buttons: in the user's collection or not (the address toggles it); add into a playlist. */
    private Map<String, Object> albumActions(String name, String id) {
        String url = baseUrl() + "/" + name + "/album/" + id;
        return DeviceStandIn.obj("collection", DeviceStandIn.obj("status", collection.getOrDefault(name, List.of()).contains(id),
                "buttonUrl", url + "/collection"),
                "playlist", DeviceStandIn.obj("actions", DeviceStandIn.obj("add",
                        DeviceStandIn.obj("title", "Add into playlist", "url", url + "/playlist"))));
    }

    private List<Playlist> playlists(String name) {
        return playlists.computeIfAbsent(name, k -> {
            List<Playlist> list = new ArrayList<>();
            for (JsonElement e : service(name).getAsJsonArray("playlists")) {
                list.add(new Playlist(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("title").getAsString()));
            }
            return list;
        });
    }

    /**
     * Add into a playlist: without a choice the user's playlists to pick from (and a name for a
     * new one); with one (an id, or a title for a new list) the album's tracks join that playlist.
     */
    private Map<String, Object> addToPlaylist(String name, String id, String playlistId, String title) {
        if (album(id) == null) {
            return null;
        }
        String url = baseUrl() + "/" + name + "/album/" + id + "/playlist";
        Map<String, Object> context = DeviceStandIn.obj("url", baseUrl() + "/" + name + "/album/" + id, "actions", albumActions(name, id));
        if (playlistId == null && (title == null || title.trim().isEmpty())) {
            Map<String, Object> options = new java.util.LinkedHashMap<>();
            for (Playlist p : playlists(name)) {
                options.put(p.id, DeviceStandIn.obj("title", p.title, "selectable", true));
            }
            return DeviceStandIn.obj("id", List.of(name, "playlist-selection", id), "title", "Add into playlist", "url", url,
                    "fields", List.of(DeviceStandIn.obj("type", "text"), DeviceStandIn.obj("type", "select", "options", options)),
                    "context", context);
        }
        Playlist target = null;
        if (playlistId != null) {
            for (Playlist p : playlists(name)) {
                target = p.id.equals(playlistId) ? p : target;
            }
            if (target == null) {
                return null;
            }
        } else {
            target = new Playlist("pl-" + (playlists(name).size() + 1), title.trim());
            playlists(name).add(target);
        }
        target.albums.add(id);
        return DeviceStandIn.obj("id", List.of(name, "playlist", target.id), "title", target.title, "context", context);
    }

    /** A playlist with the tracks of the albums added to it. */
    private Map<String, Object> playlist(String name, String id) {
        for (Playlist p : playlists(name)) {
            if (p.id.equals(id)) {
                List<Object> tracks = new ArrayList<>();
                for (String albumId : p.albums) {
                    tracks.addAll(tracks(name, album(albumId)));
                }
                Map<String, Object> view = directory(name, List.of(name, "playlist", id), p.title, baseUrl() + "/" + name + "/playlist/" + id, tracks);
                view.put("type", "playlist");
                return view;
            }
        }
        return null;
    }

    /** The user's collection: its directory of albums, which lists them in the order they were added. */
    private Map<String, Object> collection(String name, boolean albums) {
        String url = baseUrl() + "/" + name + "/collection";
        List<Object> entries = new ArrayList<>();
        if (!albums) {
            entries.add(DeviceStandIn.obj("id", List.of(name, "directory", "collection-albums"), "title", "Albums", "url", url + "/albums", "type", "directory"));
            return directory(name, List.of(name, "directory", "collection"), "My collection", url, entries);
        }
        for (String id : collection.getOrDefault(name, List.of())) {
            entries.add(albumEntry(name, album(id)));
        }
        return directory(name, List.of(name, "directory", "collection-albums"), "Albums", url + "/albums", entries);
    }

    /** Adds the album to the user's collection, or takes it out; answers the album's new button. */
    private Map<String, Object> collect(String name, String id) {
        if (album(id) == null) {
            return null;
        }
        List<String> mine = collection.computeIfAbsent(name, k -> new ArrayList<>());
        if (!mine.remove(id)) {
            mine.add(id);
        }
        return DeviceStandIn.obj("id", List.of(name, "collection", id), "title", album(id).get("title").getAsString(),
                "context", DeviceStandIn.obj("url", baseUrl() + "/" + name + "/album/" + id, "actions", albumActions(name, id)));
    }

    /** An album's tracks, each with its stream and the album's artist (with the artist's page when the sample knows the artist). */
    private List<Object> tracks(String name, JsonObject album) {
        List<Object> tracks = new ArrayList<>();
        for (JsonElement e : album.getAsJsonArray("tracks")) {
            JsonObject t = e.getAsJsonObject();
            String url = baseUrl() + "/" + name + "/track/" + t.get("id").getAsString();
            tracks.add(DeviceStandIn.obj("id", List.of(name, "track", t.get("id").getAsString()), "title", t.get("title").getAsString(),
                    "url", url, "type", "track", "duration", t.get("duration").getAsInt(),
                    "artist", artistOf(name, album),
                    "streams", List.of(DeviceStandIn.obj("url", url + "/stream.flac", "quality", "high",
                            "codec", DeviceStandIn.obj("name", "FLAC"), "format", album.get("format")))));
        }
        return tracks;
    }

    private Map<String, Object> albumEntry(String name, JsonObject album) {
        String id = album.get("id").getAsString();
        return DeviceStandIn.obj("id", List.of(name, "album", id), "title", album.get("title").getAsString(),
                "url", baseUrl() + "/" + name + "/album/" + id, "type", "album",
                "artist", DeviceStandIn.obj("title", album.get("artist").getAsString()), "images", images(id));
    }

    private Map<String, Object> directory(String name, List<String> id, String title, String url, List<Object> entries) {
        return DeviceStandIn.obj("id", id, "title", title, "url", url, "type", "directory", "images", images(name),
                "content", DeviceStandIn.obj("entries", entries, "pagination", DeviceStandIn.obj()));
    }

    /** Pictures are named but never fetched: the tests' Android host refuses other hosts. */
    private static List<Object> images(String id) {
        return List.of(DeviceStandIn.obj("url", "https://images.online.test/" + id + "-dark.png", "type", "logo",
                        "size", List.of(1000, 1000), "attributes", List.of("dark")),
                DeviceStandIn.obj("url", "https://images.online.test/" + id + "-light.png", "type", "logo",
                        "size", List.of(1000, 1000), "attributes", List.of("light")));
    }

    private static Map<String, Object> message(String title, String description) {
        return DeviceStandIn.obj("title", title, "description", description, "type", "error");
    }

    private boolean needsSignIn(String name) {
        return service(name).getAsJsonArray("users").size() > 0 && !signedIn.containsKey(name);
    }

    private JsonObject service(String name) {
        JsonObject services = directory.getAsJsonObject("services");
        return services.has(name) ? services.getAsJsonObject(name) : null;
    }

    private String title(String name) {
        return service(name).get("title").getAsString();
    }

    private JsonObject album(String id) {
        for (JsonElement e : directory.getAsJsonArray("albums")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
