/* Stand-in for Apple Music's catalogue and library API (api.music.apple.com), which these machines
 * cannot reach; the Apple Music screens read it through AppleMusicManager.setApiHost, which tests
 * point here. A plain stand-in, not a rebuild: a small HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1, answering only the paths the screens call, computed
 * from the sample in /device/applemusic-api.json: the charts (as given there), the home's
 * recommendations (sections of catalogue albums and playlists), catalogue songs,
 * albums, artists (with their views) and playlists, their relationships, search with its hints and
 * suggestions (filtered by the term), and the user's library (songs, albums, artists, playlists,
 * recently added, library search). Adding to the library, creating a library playlist and adding a
 * track to one change what later reads report. Each request wants
 * "Authorization: Bearer <developer token>" and the "Music-User-Token" of the sample sign-in
 * (services.applemusic.login), else 401. Library ids: "i." + catalogue song id, "l." + album id,
 * "r." + artist id; library playlists have their own ids.
 * Tests: new AppleMusicServerStandIn().start(0), baseUrl(), requests(), stop(). */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppleMusicServerStandIn {
    static final String DEVELOPER_TOKEN = "dev-token-1";
    static final String USER_TOKEN = "user-token-1";

    private static final Pattern CATALOG = Pattern.compile("/v1/catalog/[a-z]{2}/(songs|albums|artists|playlists)/([^/]+)(?:/(view/)?([^/]+))?");
    private static final Pattern LIBRARY = Pattern.compile("/v1/me/library/(songs|albums|artists|playlists)(?:/([^/]+)(?:/([^/]+))?)?");

    private final JsonObject sample;
    private final Map<String, JsonObject> songs = new LinkedHashMap<>();
    private final Map<String, JsonObject> albums = new LinkedHashMap<>();
    private final Map<String, JsonObject> artists = new LinkedHashMap<>();
    private final Map<String, JsonObject> playlists = new LinkedHashMap<>();
    /** The library: catalogue ids of its songs, albums and artists; its playlists by library id. */
    private final Set<String> librarySongs = new LinkedHashSet<>();
    private final Set<String> libraryAlbums = new LinkedHashSet<>();
    private final Set<String> libraryArtists = new LinkedHashSet<>();
    private final Map<String, JsonObject> libraryPlaylists = new LinkedHashMap<>();
    /** Library ids of the albums and playlists added, newest first. */
    private final List<String> recentlyAdded = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private int nextPlaylist = 6001;
    private HttpServer server;

    public AppleMusicServerStandIn() {
        sample = DeviceStandIn.readJson("/device/applemusic-api.json", JsonObject.class);
        JsonObject catalog = sample.getAsJsonObject("catalog");
        index(catalog.getAsJsonArray("songs"), songs);
        index(catalog.getAsJsonArray("albums"), albums);
        index(catalog.getAsJsonArray("artists"), artists);
        index(catalog.getAsJsonArray("playlists"), playlists);
        JsonObject library = sample.getAsJsonObject("library");
        library.getAsJsonArray("songs").forEach(e -> librarySongs.add(e.getAsString()));
        library.getAsJsonArray("albums").forEach(e -> libraryAlbums.add(e.getAsString()));
        library.getAsJsonArray("artists").forEach(e -> libraryArtists.add(e.getAsString()));
        for (JsonElement e : library.getAsJsonArray("playlists")) {
            libraryPlaylists.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
        }
        for (String id : libraryAlbums) {
            recentlyAdded.add(0, "l." + id);
        }
        for (String id : libraryPlaylists.keySet()) {
            recentlyAdded.add(0, id);
        }
    }

    private static void index(JsonArray items, Map<String, JsonObject> into) {
        for (JsonElement e : items) {
            into.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    public AppleMusicServerStandIn start(int port) throws IOException {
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

    /** The requests received so far, each "METHOD path?query" (the query decoded). */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Whether the library holds the catalogue song, album or playlist (library playlists copied from it). */
    public synchronized boolean inLibrary(String catalogId) {
        if (librarySongs.contains(catalogId) || libraryAlbums.contains(catalogId)) {
            return true;
        }
        for (JsonObject p : libraryPlaylists.values()) {
            if (p.has("catalogId") && catalogId.equals(p.get("catalogId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The names of the library playlist's tracks, in order. */
    public synchronized List<String> libraryPlaylistTracks(String name) {
        List<String> names = new ArrayList<>();
        for (JsonObject p : libraryPlaylists.values()) {
            if (name.equals(p.get("name").getAsString())) {
                p.getAsJsonArray("tracks").forEach(t -> names.add(songs.get(t.getAsString()).get("name").getAsString()));
            }
        }
        return names;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String rawQuery = ex.getRequestURI().getRawQuery();
        Map<String, String> q = query(rawQuery);
        byte[] in = ex.getRequestBody().readAllBytes();
        int code = 200;
        Object body;
        synchronized (this) {
            requests.add(ex.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + URLDecoder.decode(rawQuery, StandardCharsets.UTF_8)));
            if (!("Bearer " + DEVELOPER_TOKEN).equals(ex.getRequestHeaders().getFirst("Authorization"))
                    || !USER_TOKEN.equals(ex.getRequestHeaders().getFirst("Music-User-Token"))) {
                code = 401;
                body = error(401, "Unauthorized");
            } else {
                try {
                    body = "POST".equals(ex.getRequestMethod()) ? post(path, q, new String(in, StandardCharsets.UTF_8)) : get(path, q);
                    if (body == null) {
                        code = "POST".equals(ex.getRequestMethod()) && path.endsWith("/tracks") ? 204 : 202;
                    } else if ("POST".equals(ex.getRequestMethod())) {
                        code = 201;
                    }
                } catch (Failure f) {
                    code = f.code;
                    body = error(f.code, f.getMessage());
                }
            }
        }
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- reads ----------------------------------------------------------------------------

    private Object get(String path, Map<String, String> q) {
        if (path.matches("/v1/catalog/[a-z]{2}/charts")) {
            return charts(q.get("types"));
        }
        if (path.matches("/v1/catalog/[a-z]{2}/search")) {
            return search(q, false);
        }
        if (path.matches("/v1/catalog/[a-z]{2}/search/hints")) {
            return hints(term(q), limit(q, 10));
        }
        if (path.matches("/v1/catalog/[a-z]{2}/search/suggestions")) {
            return suggestions(term(q), limit(q, 10));
        }
        if (path.equals("/v1/me/library/search")) {
            return search(q, true);
        }
        if (path.equals("/v1/me/library/recently-added")) {
            List<Object> items = new ArrayList<>();
            for (String id : recentlyAdded) {
                items.add(id.startsWith("l.") ? album(id.substring(2), true) : libraryPlaylist(libraryPlaylists.get(id)));
            }
            return page(items, q, path);
        }
        if (path.equals("/v1/me/recommendations")) {
            return recommendations();
        }
        if (path.equals("/v1/me/storefront")) {
            return data(DeviceStandIn.obj("id", "us", "type", "storefronts",
                    "attributes", DeviceStandIn.obj("name", "United States", "defaultLanguageTag", "en-US")));
        }
        Matcher m = CATALOG.matcher(path);
        if (m.matches()) {
            return catalog(m.group(1), m.group(2), m.group(3) != null, m.group(4), q, path);
        }
        m = LIBRARY.matcher(path);
        if (m.matches()) {
            return library(m.group(1), m.group(2), m.group(3), q, path);
        }
        throw new Failure(404, "Not Found");
    }

    /** The home's sections (the sample's "recommendations"): a title and the albums and playlists it holds. */
    private Object recommendations() {
        List<Object> sections = new ArrayList<>();
        for (JsonElement e : sample.getAsJsonArray("recommendations")) {
            JsonObject r = e.getAsJsonObject();
            List<Object> items = new ArrayList<>();
            for (JsonElement c : r.getAsJsonArray("contents")) {
                String[] ref = c.getAsString().split("/");
                known("albums".equals(ref[0]) ? albums : playlists, ref[1]);
                items.add("albums".equals(ref[0]) ? album(ref[1], false) : playlist(ref[1]));
            }
            sections.add(DeviceStandIn.obj("id", r.get("id").getAsString(), "type", "personal-recommendation",
                    "attributes", DeviceStandIn.obj("title", DeviceStandIn.obj("stringForDisplay", r.get("title").getAsString())),
                    "relationships", DeviceStandIn.obj("contents", DeviceStandIn.obj("data", items))));
        }
        return DeviceStandIn.obj("data", sections);
    }

    private Object charts(String types) {
        JsonObject charts = sample.getAsJsonObject("charts").deepCopy();
        if (types != null) {
            List<String> wanted = List.of(types.split(","));
            charts.getAsJsonObject("results").keySet().removeIf(k -> !wanted.contains(k));
        }
        return charts;
    }

    private Object catalog(String type, String id, boolean view, String relationship, Map<String, String> q, String path) {
        if ("songs".equals(type)) {
            JsonObject s = known(songs, id);
            if (relationship == null) {
                return data(song(id, false));
            } else if ("albums".equals(relationship)) {
                return data(album(s.get("albumId").getAsString(), false));
            } else if ("artists".equals(relationship)) {
                return data(artist(s.get("artistId").getAsString(), false));
            } else if ("library".equals(relationship)) {
                return librarySongs.contains(id) ? data(song(id, true)) : data();
            }
        } else if ("albums".equals(type)) {
            JsonObject a = known(albums, id);
            if (relationship == null) {
                return data(album(id, false));
            } else if ("tracks".equals(relationship)) {
                return page(songs(a.getAsJsonArray("tracks"), false), q, path);
            } else if ("artists".equals(relationship)) {
                return data(artist(a.get("artistId").getAsString(), false));
            } else if ("library".equals(relationship)) {
                return libraryAlbums.contains(id) ? data(album(id, true)) : data();
            }
        } else if ("artists".equals(type)) {
            JsonObject a = known(artists, id);
            if (relationship == null) {
                Map<String, Object> artist = artist(id, false);
                if (q.containsKey("views")) {
                    Map<String, Object> views = new LinkedHashMap<>();
                    for (String name : q.get("views").split(",")) {
                        List<Object> items = view(a, name);
                        if (!items.isEmpty()) {
                            views.put(name, DeviceStandIn.obj("href", path + "/view/" + name,
                                    "attributes", DeviceStandIn.obj("title", title(name)), "data", items));
                        }
                    }
                    artist.put("views", views);
                }
                return data(artist);
            } else if (view) {
                return page(view(a, relationship), q, path);
            }
        } else if ("playlists".equals(type)) {
            JsonObject p = known(playlists, id);
            if (relationship == null) {
                return data(playlist(id));
            } else if ("tracks".equals(relationship)) {
                return page(songs(p.getAsJsonArray("tracks"), false), q, path);
            } else if ("library".equals(relationship)) {
                for (JsonObject lp : libraryPlaylists.values()) {
                    if (lp.has("catalogId") && id.equals(lp.get("catalogId").getAsString())) {
                        return data(libraryPlaylist(lp));
                    }
                }
                return data();
            }
        }
        throw new Failure(404, "Not Found");
    }

    private List<Object> view(JsonObject artist, String name) {
        if ("top-songs".equals(name)) {
            return songs(artist.getAsJsonArray("topSongs"), false);
        } else if ("full-albums".equals(name)) {
            List<Object> items = new ArrayList<>();
            artist.getAsJsonArray("albums").forEach(e -> items.add(album(e.getAsString(), false)));
            return items;
        }
        return new ArrayList<>();
    }

    private static String title(String view) {
        return "top-songs".equals(view) ? "Top Songs" : "Albums";
    }

    private Object library(String type, String id, String relationship, Map<String, String> q, String path) {
        if (id == null) {
            List<Object> items = new ArrayList<>();
            if ("songs".equals(type)) {
                librarySongs.forEach(s -> items.add(song(s, true)));
            } else if ("albums".equals(type)) {
                libraryAlbums.forEach(a -> items.add(album(a, true)));
            } else if ("artists".equals(type)) {
                libraryArtists.forEach(a -> items.add(artist(a, true)));
            } else {
                libraryPlaylists.values().forEach(p -> items.add(libraryPlaylist(p)));
            }
            return page(items, q, path);
        }
        if ("playlists".equals(type)) {
            JsonObject p = libraryPlaylists.get(id);
            if (p == null) {
                throw new Failure(404, "Not Found");
            }
            if (relationship == null) {
                return data(libraryPlaylist(p));
            } else if ("tracks".equals(relationship)) {
                return page(songs(p.getAsJsonArray("tracks"), true), q, path);
            } else if ("catalog".equals(relationship)) {
                return p.has("catalogId") ? data(playlist(p.get("catalogId").getAsString())) : data();
            }
            throw new Failure(404, "Not Found");
        }
        String catalogId = libraryId(type, id);
        if ("songs".equals(type)) {
            JsonObject s = songs.get(catalogId);
            if (relationship == null) {
                return data(song(catalogId, true));
            } else if ("albums".equals(relationship)) {
                return data(album(s.get("albumId").getAsString(), true));
            } else if ("artists".equals(relationship)) {
                return data(artist(s.get("artistId").getAsString(), true));
            }
        } else if ("albums".equals(type)) {
            JsonObject a = albums.get(catalogId);
            if (relationship == null) {
                return data(album(catalogId, true));
            } else if ("tracks".equals(relationship)) {
                return page(songs(a.getAsJsonArray("tracks"), true), q, path);
            } else if ("artists".equals(relationship)) {
                return data(artist(a.get("artistId").getAsString(), true));
            } else if ("catalog".equals(relationship)) {
                return data(album(catalogId, false));
            }
        } else if ("artists".equals(type)) {
            if ("albums".equals(relationship)) {
                List<Object> items = new ArrayList<>();
                for (String albumId : libraryAlbums) {
                    if (catalogId.equals(albums.get(albumId).get("artistId").getAsString())) {
                        items.add(album(albumId, true));
                    }
                }
                return page(items, q, path);
            } else if ("catalog".equals(relationship)) {
                return data(artist(catalogId, false));
            }
        }
        throw new Failure(404, "Not Found");
    }

    /** The catalogue id behind a library id of the library (404 for one the library lacks). */
    private String libraryId(String type, String id) {
        String prefix = "songs".equals(type) ? "i." : "albums".equals(type) ? "l." : "r.";
        Set<String> held = "songs".equals(type) ? librarySongs : "albums".equals(type) ? libraryAlbums : libraryArtists;
        if (!id.startsWith(prefix) || !held.contains(id.substring(2))) {
            throw new Failure(404, "Not Found");
        }
        return id.substring(2);
    }

    private Object search(Map<String, String> q, boolean library) {
        String term = term(q);
        if (term.isEmpty()) {
            throw new Failure(400, "term is required");
        }
        int limit = limit(q, 5);
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 0;
        Map<String, Object> results = new LinkedHashMap<>();
        List<Object> top = new ArrayList<>();
        for (String type : q.getOrDefault("types", "").split(",")) {
            List<Object> found = new ArrayList<>();
            String kind = type.replace("library-", "");
            if ("songs".equals(kind)) {
                for (String id : library ? librarySongs : songs.keySet()) {
                    if (matches(songs.get(id), term)) {
                        found.add(song(id, library));
                    }
                }
            } else if ("albums".equals(kind)) {
                for (String id : library ? libraryAlbums : albums.keySet()) {
                    if (matches(albums.get(id), term)) {
                        found.add(album(id, library));
                    }
                }
            } else if ("artists".equals(kind)) {
                for (String id : library ? libraryArtists : artists.keySet()) {
                    if (matches(artists.get(id), term)) {
                        found.add(artist(id, library));
                    }
                }
            } else if ("playlists".equals(kind)) {
                for (JsonObject p : library ? libraryPlaylists.values() : playlists.values()) {
                    if (matches(p, term)) {
                        found.add(library ? libraryPlaylist(p) : playlist(p.get("id").getAsString()));
                    }
                }
            }
            if (!found.isEmpty()) {
                top.addAll(found);
                Map<String, Object> r = DeviceStandIn.obj("data", found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size())));
                if (offset + limit < found.size()) {
                    r.put("next", "/v1/catalog/us/search?offset=" + (offset + limit) + "&types=" + type);
                }
                results.put(type, r);
            }
        }
        if ("topResults".equals(q.get("with")) && !top.isEmpty()) {
            results.put("topResults", DeviceStandIn.obj("data", top.subList(0, Math.min(limit, top.size()))));
        }
        return DeviceStandIn.obj("results", results);
    }

    private boolean matches(JsonObject item, String term) {
        String t = term.toLowerCase(Locale.ROOT);
        if (item.get("name").getAsString().toLowerCase(Locale.ROOT).contains(t)) {
            return true;
        }
        return item.has("artistId") && artists.get(item.get("artistId").getAsString()).get("name").getAsString().toLowerCase(Locale.ROOT).contains(t);
    }

    private Object hints(String term, int limit) {
        Set<String> terms = new LinkedHashSet<>();
        String t = term.toLowerCase(Locale.ROOT);
        for (Map<String, JsonObject> items : List.of(songs, albums, artists, playlists)) {
            for (JsonObject item : items.values()) {
                String name = item.get("name").getAsString().toLowerCase(Locale.ROOT);
                if (!t.isEmpty() && name.contains(t) && terms.size() < limit) {
                    terms.add(name);
                }
            }
        }
        return DeviceStandIn.obj("results", DeviceStandIn.obj("terms", new ArrayList<>(terms)));
    }

    private Object suggestions(String term, int limit) {
        List<Object> found = new ArrayList<>();
        if (!term.isEmpty()) {
            artists.keySet().stream().filter(id -> matches(artists.get(id), term)).forEach(id -> found.add(artist(id, false)));
            albums.keySet().stream().filter(id -> matches(albums.get(id), term)).forEach(id -> found.add(album(id, false)));
            playlists.keySet().stream().filter(id -> matches(playlists.get(id), term)).forEach(id -> found.add(playlist(id)));
            songs.keySet().stream().filter(id -> matches(songs.get(id), term)).forEach(id -> found.add(song(id, false)));
        }
        List<Object> suggestions = new ArrayList<>();
        for (Object item : found.subList(0, Math.min(limit, found.size()))) {
            suggestions.add(DeviceStandIn.obj("kind", "topResults", "content", item));
        }
        return DeviceStandIn.obj("results", DeviceStandIn.obj("suggestions", suggestions));
    }

    // ---- changes --------------------------------------------------------------------------

    private Object post(String path, Map<String, String> q, String body) {
        if (path.equals("/v1/me/library")) {
            boolean any = false;
            for (Map.Entry<String, String> e : q.entrySet()) {
                Matcher m = Pattern.compile("ids\\[(songs|albums|playlists)]").matcher(e.getKey());
                if (!m.matches()) {
                    continue;
                }
                for (String id : e.getValue().split(",")) {
                    addToLibrary(m.group(1), id);
                    any = true;
                }
            }
            if (!any) {
                throw new Failure(400, "ids are required");
            }
            return null;
        }
        if (path.equals("/v1/me/library/playlists")) {
            JsonObject attributes = json(body).getAsJsonObject("attributes");
            if (attributes == null || !attributes.has("name") || attributes.get("name").getAsString().trim().isEmpty()) {
                throw new Failure(400, "a playlist needs a name");
            }
            JsonObject p = new JsonObject();
            String id = "p." + nextPlaylist++;
            p.addProperty("id", id);
            p.addProperty("name", attributes.get("name").getAsString());
            p.addProperty("description", attributes.has("description") && !attributes.get("description").isJsonNull()
                    ? attributes.get("description").getAsString() : "");
            p.add("tracks", new JsonArray());
            libraryPlaylists.put(id, p);
            recentlyAdded.add(0, id);
            return data(libraryPlaylist(p));
        }
        Matcher m = Pattern.compile("/v1/me/library/playlists/([^/]+)/tracks").matcher(path);
        if (m.matches()) {
            JsonObject p = libraryPlaylists.get(m.group(1));
            if (p == null) {
                throw new Failure(404, "Not Found");
            }
            JsonArray data = json(body).getAsJsonArray("data");
            if (data == null || data.size() == 0) {
                throw new Failure(400, "no tracks given");
            }
            for (JsonElement e : data) {
                String id = e.getAsJsonObject().get("id").getAsString();
                String type = e.getAsJsonObject().get("type").getAsString();
                String catalogId = "library-songs".equals(type) ? libraryId("songs", id) : id;
                if (!"songs".equals(type) && !"library-songs".equals(type) || !songs.containsKey(catalogId)) {
                    throw new Failure(400, "no song " + type + " " + id);
                }
                p.getAsJsonArray("tracks").add(catalogId);
            }
            return null;
        }
        throw new Failure(404, "Not Found");
    }

    private void addToLibrary(String type, String id) {
        if ("songs".equals(type)) {
            JsonObject s = known(songs, id);
            librarySongs.add(id);
            libraryArtists.add(s.get("artistId").getAsString());
        } else if ("albums".equals(type)) {
            JsonObject a = known(albums, id);
            if (libraryAlbums.add(id)) {
                recentlyAdded.add(0, "l." + id);
            }
            a.getAsJsonArray("tracks").forEach(t -> librarySongs.add(t.getAsString()));
            libraryArtists.add(a.get("artistId").getAsString());
        } else {
            JsonObject p = known(playlists, id);
            if (inLibrary(id)) {
                return;
            }
            JsonObject copy = new JsonObject();
            String libraryId = "p." + nextPlaylist++;
            copy.addProperty("id", libraryId);
            copy.addProperty("catalogId", id);
            copy.addProperty("name", p.get("name").getAsString());
            copy.addProperty("description", p.get("description").getAsString());
            copy.add("tracks", p.getAsJsonArray("tracks").deepCopy());
            libraryPlaylists.put(libraryId, copy);
            recentlyAdded.add(0, libraryId);
        }
    }

    // ---- resources as the API gives them -----------------------------------------------------

    private Map<String, Object> song(String id, boolean library) {
        JsonObject s = songs.get(id);
        JsonObject album = albums.get(s.get("albumId").getAsString());
        Map<String, Object> attributes = DeviceStandIn.obj("name", s.get("name").getAsString(),
                "artistName", artistName(s), "albumName", album.get("name").getAsString(),
                "durationInMillis", s.get("durationInMillis").getAsInt(), "trackNumber", s.get("trackNumber").getAsInt(),
                "discNumber", 1, "releaseDate", album.get("releaseDate").getAsString(), "artwork", artwork(album.get("id").getAsString()),
                "playParams", library ? DeviceStandIn.obj("id", "i." + id, "kind", "song", "isLibrary", true, "catalogId", id)
                        : DeviceStandIn.obj("id", id, "kind", "song"));
        return resource(library ? "i." + id : id, library ? "library-songs" : "songs", attributes);
    }

    private Map<String, Object> album(String id, boolean library) {
        JsonObject a = albums.get(id);
        Map<String, Object> attributes = DeviceStandIn.obj("name", a.get("name").getAsString(), "artistName", artistName(a),
                "releaseDate", a.get("releaseDate").getAsString(), "trackCount", a.getAsJsonArray("tracks").size(),
                "artwork", artwork(id),
                "playParams", library ? DeviceStandIn.obj("id", "l." + id, "kind", "album", "isLibrary", true)
                        : DeviceStandIn.obj("id", id, "kind", "album"));
        Map<String, Object> album = resource(library ? "l." + id : id, library ? "library-albums" : "albums", attributes);
        if (!library) {
            attributes.put("recordLabel", a.get("recordLabel").getAsString());
            attributes.put("copyright", a.get("copyright").getAsString());
            String notes = a.get("editorialNotes").getAsString();
            attributes.put("editorialNotes", DeviceStandIn.obj("standard", notes, "short", notes));
            album.put("relationships", DeviceStandIn.obj(
                    "tracks", DeviceStandIn.obj("data", songs(a.getAsJsonArray("tracks"), false)),
                    "artists", DeviceStandIn.obj("data", List.of(DeviceStandIn.obj("id", a.get("artistId").getAsString(), "type", "artists")))));
        }
        return album;
    }

    private Map<String, Object> artist(String id, boolean library) {
        JsonObject a = artists.get(id);
        Map<String, Object> attributes = DeviceStandIn.obj("name", a.get("name").getAsString());
        if (!library) {
            attributes.put("artwork", artwork(id));
            attributes.put("genreNames", List.of("Alternative"));
        }
        return resource(library ? "r." + id : id, library ? "library-artists" : "artists", attributes);
    }

    private Map<String, Object> playlist(String id) {
        JsonObject p = playlists.get(id);
        String description = p.get("description").getAsString();
        return resource(id, "playlists", DeviceStandIn.obj("name", p.get("name").getAsString(),
                "curatorName", p.get("curatorName").getAsString(), "lastModifiedDate", p.get("lastModifiedDate").getAsString(),
                "playlistType", "editorial", "isChart", false, "description", DeviceStandIn.obj("standard", description, "short", description),
                "artwork", artwork(id), "playParams", DeviceStandIn.obj("id", id, "kind", "playlist")));
    }

    private Map<String, Object> libraryPlaylist(JsonObject p) {
        String id = p.get("id").getAsString();
        Map<String, Object> attributes = DeviceStandIn.obj("name", p.get("name").getAsString(), "canEdit", !p.has("catalogId"),
                "isPublic", false, "hasCatalog", p.has("catalogId"),
                "description", DeviceStandIn.obj("standard", p.get("description").getAsString()),
                "playParams", DeviceStandIn.obj("id", id, "kind", "playlist", "isLibrary", true));
        return resource(id, "library-playlists", attributes);
    }

    private List<Object> songs(JsonArray ids, boolean library) {
        List<Object> items = new ArrayList<>();
        ids.forEach(e -> items.add(song(e.getAsString(), library)));
        return items;
    }

    private String artistName(JsonObject item) {
        return artists.get(item.get("artistId").getAsString()).get("name").getAsString();
    }

    private static Map<String, Object> artwork(String id) {
        return DeviceStandIn.obj("url", "http://127.0.0.1:9/art/" + id + "/{w}x{h}.jpg", "width", 1000, "height", 1000);
    }

    private static Map<String, Object> resource(String id, String type, Map<String, Object> attributes) {
        return DeviceStandIn.obj("id", id, "type", type, "href", "/v1/" + type + "/" + id, "attributes", attributes);
    }

    private static Map<String, Object> data(Object... items) {
        return DeviceStandIn.obj("data", new ArrayList<>(List.of(items)));
    }

    /** A page of items after limit and offset, with "next" while more follow. */
    private static Object page(List<Object> items, Map<String, String> q, String path) {
        int limit = limit(q, 25);
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 0;
        Map<String, Object> page = DeviceStandIn.obj("data", items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size())));
        if (offset + limit < items.size()) {
            page.put("next", path + "?offset=" + (offset + limit));
        }
        return page;
    }

    private static JsonObject known(Map<String, JsonObject> items, String id) {
        JsonObject item = items.get(id);
        if (item == null) {
            throw new Failure(404, "Not Found");
        }
        return item;
    }

    private static String term(Map<String, String> q) {
        return q.getOrDefault("term", "").trim();
    }

    private static int limit(Map<String, String> q, int fallback) {
        return q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : fallback;
    }

    private static JsonObject json(String body) {
        try {
            JsonObject o = new Gson().fromJson(body, JsonObject.class);
            if (o != null) {
                return o;
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Failure(400, "the body is no JSON object");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Object error(int code, String title) {
        return DeviceStandIn.obj("errors", List.of(DeviceStandIn.obj("status", String.valueOf(code), "title", title)));
    }

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
