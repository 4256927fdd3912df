/* Stand-in for a user's Emby (or Jellyfin) media server, which these machines lack. The device
 * signs in to it and browses it for the app (EmbyPaths); the app itself only loads pictures from
 * it (EmbyApi.createMediaImageUrl, "<server>/Items/<id>/Images/<type>"). A plain stand-in, not a
 * rebuild: a small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, answering
 * the calls of Emby's REST API the device makes, from the sample library of
 * /device/emby-library.json: public info, public users, sign-in by name (password checked; 401
 * otherwise), the user's views, item queries (parent, types, recursive, search term, artist,
 * favourites, ids, sort, paging, person; a box set's or playlist's children are its entries), one
 * item (with its genres as GenreItems and its people, none as an empty list; a film or episode with its media source), items similar
 * to one (same type, a genre shared), favourites, playlists (items, create, add, remove
 * entries), the music genres of the items (type MusicGenre), the genres of films and series
 * (/Genres, with their counts), library folders, and each item's picture (a 1x1 PNG). Every call
 * but the first three wants the token of a sign-in in "X-Emby-Token". Favourites and playlist changes stay for later
 * reads. Tests: new EmbyServerStandIn().start(0), baseUrl(), stop(); by hand: main [port], default
 * 8096. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmbyServerStandIn {
    /** a 1x1 grey PNG, every item's picture */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoYAAAAIIAgfTgkL8AAAAASUVORK5CYII=");

    private final JsonObject library;
    /** token -> user id */
    private final Map<String, String> tokens = new HashMap<>();
    private int nextId = 1;
    private HttpServer server;

    public EmbyServerStandIn() {
        library = DeviceStandIn.readJson("/device/emby-library.json", JsonObject.class);
    }

    public static void main(String[] args) throws IOException {
        EmbyServerStandIn s = new EmbyServerStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 8096);
        System.out.println("Emby server stand-in on " + s.baseUrl());
    }

    public EmbyServerStandIn start(int port) throws IOException {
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

    /** The library as it stands now (users, items, playlists' entries), for tests. */
    public synchronized JsonObject library() {
        return library;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> q = DeviceStandIn.query(ex.getRequestURI().getRawQuery());
        int code = 200;
        Object body;
        Matcher m;
        synchronized (this) {
            if (path.equals("/System/Info/Public")) {
                body = DeviceStandIn.obj("ServerName", str("serverName"), "Id", str("serverId"), "Version", str("version"),
                        "LocalAddress", baseUrl());
            } else if (path.equals("/Users/Public")) {
                List<Object> users = new ArrayList<>();
                for (JsonElement u : library.getAsJsonArray("users")) {
                    users.add(DeviceStandIn.obj("Id", s(u, "Id"), "Name", s(u, "Name"), "ServerId", str("serverId"),
                            "HasPassword", !s(u, "Password").isEmpty()));
                }
                body = users;
            } else if (path.equals("/Users/AuthenticateByName") && method.equals("POST")) {
                JsonObject login = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject user = user(login.has("Username") ? login.get("Username").getAsString() : "");
                String pw = login.has("Pw") && !login.get("Pw").isJsonNull() ? login.get("Pw").getAsString() : "";
                if (user == null || !s(user, "Password").equals(pw)) {
                    code = 401;
                    body = "Invalid username or password entered.";
                } else {
                    String token = "tok-" + s(user, "Id") + "-" + (nextId++);
                    tokens.put(token, s(user, "Id"));
                    body = DeviceStandIn.obj("AccessToken", token, "ServerId", str("serverId"),
                            "User", DeviceStandIn.obj("Id", s(user, "Id"), "Name", s(user, "Name"), "ServerId", str("serverId")));
                }
            } else if ((m = Pattern.compile("/Items/([^/]+)/Images/[A-Za-z]+").matcher(path)).matches()) {
                if (item(m.group(1)) == null) {
                    code = 404;
                    body = "Not found";
                } else {
                    send(ex, 200, "image/png", PNG);
                    return;
                }
            } else {
                String userId = tokens.get(ex.getRequestHeaders().getFirst("X-Emby-Token"));
                if (userId == null) {
                    code = 401;
                    body = "Access token is invalid or expired.";
                } else {
                    Object answer = authorised(path, method, q, userId);
                    if (answer == null) {
                        code = 404;
                        body = "Not found";
                    } else if (answer instanceof Integer) {
                        code = (Integer) answer;
                        body = "";
                    } else {
                        body = answer;
                    }
                }
            }
        }
        byte[] bytes = (body instanceof String ? (String) body : new Gson().toJson(body)).getBytes(StandardCharsets.UTF_8);
        send(ex, code, body instanceof String ? "text/plain" : "application/json", bytes);
    }

    /** The calls that want a signed-in user; null for an unknown path or item. */
    private Object authorised(String path, String method, Map<String, String> q, String userId) {
        Matcher m;
        if ((m = Pattern.compile("/Users/([^/]+)/Views").matcher(path)).matches()) {
            List<Object> views = new ArrayList<>();
            for (JsonElement f : library.getAsJsonArray("folders")) {
                views.add(DeviceStandIn.obj("Id", s(f, "ItemId"), "Name", s(f, "Name"),
                        "CollectionType", s(f, "CollectionType"), "ServerId", str("serverId"), "Type", "CollectionFolder"));
            }
            return page(views, 0, views.size());
        }
        if ((m = Pattern.compile("/Users/([^/]+)/Items").matcher(path)).matches()) {
            return query(q, userId);
        }
        if ((m = Pattern.compile("/Users/([^/]+)/Items/([^/]+)").matcher(path)).matches()) {
            JsonObject item = item(m.group(2));
            return item == null ? null : view(item, userId);
        }
        if ((m = Pattern.compile("/Items/([^/]+)/Similar").matcher(path)).matches()) {
            JsonObject item = item(m.group(1));
            if (item == null) {
                return null;
            }
            List<Object> similar = new ArrayList<>();
            List<String> itemGenres = item.has("Genres") ? new Gson().fromJson(item.get("Genres"), List.class) : List.of();
            for (JsonElement e : library.getAsJsonArray("items")) {
                if (e != item && s(e, "Type").equals(s(item, "Type"))
                        && anyOf(e.getAsJsonObject().getAsJsonArray("Genres"), itemGenres)) {
                    similar.add(view(e.getAsJsonObject(), userId));
                }
            }
            return page(similar, 0, intOr(q, "Limit", similar.size()));
        }
        if (path.equals("/Genres")) {
            // the genres of the items that match, each with how many films and series it holds
            Map<String, Map<String, Object>> genres = new java.util.TreeMap<>();
            for (Object o : (List<?>) query(q, userId).get("Items")) {
                Map<?, ?> item = (Map<?, ?>) o;
                String count = "Series".equals(((JsonElement) item.get("Type")).getAsString()) ? "SeriesCount" : "MovieCount";
                for (JsonElement g : item.containsKey("Genres") ? (JsonArray) item.get("Genres") : new JsonArray()) {
                    Map<String, Object> genre = genres.computeIfAbsent(g.getAsString(), name -> DeviceStandIn.obj("Id", name,
                            "Name", name, "Type", "Genre", "MovieCount", 0, "SeriesCount", 0));
                    genre.put(count, (Integer) genre.get(count) + 1);
                }
            }
            return page(new ArrayList<>(genres.values()), 0, genres.size());
        }
        if ((m = Pattern.compile("/Users/([^/]+)/FavoriteItems/([^/]+)").matcher(path)).matches()) {
            if (item(m.group(2)) == null) {
                return null;
            }
            JsonArray favs = favorites(userId);
            favs.remove(new com.google.gson.JsonPrimitive(m.group(2)));
            if (method.equals("POST")) {
                favs.add(m.group(2));
            }
            return userData(m.group(2), userId);
        }
        if (path.equals("/Playlists") && method.equals("POST")) {
            if (q.getOrDefault("Name", "").trim().isEmpty()) {
                return 400;
            }
            JsonObject playlist = new JsonObject();
            String id = "pl-new-" + (nextId++);
            playlist.addProperty("Id", id);
            playlist.addProperty("Name", q.get("Name").trim());
            playlist.addProperty("Type", "Playlist");
            playlist.addProperty("ParentId", "lib-music");
            playlist.addProperty("MediaType", "Audio");
            playlist.add("Entries", new JsonArray());
            library.getAsJsonArray("items").add(playlist);
            addEntries(playlist, q.get("Ids"));
            return DeviceStandIn.obj("Id", id);
        }
        if ((m = Pattern.compile("/Playlists/([^/]+)/Items").matcher(path)).matches()) {
            JsonObject playlist = item(m.group(1));
            if (playlist == null || !"Playlist".equals(s(playlist, "Type"))) {
                return null;
            }
            JsonArray entries = playlist.getAsJsonArray("Entries");
            if (method.equals("POST")) {
                addEntries(playlist, q.get("Ids"));
                return 204;
            }
            if (method.equals("DELETE")) {
                for (String entry : q.getOrDefault("EntryIds", "").split(",")) {
                    int index = entry.lastIndexOf('-');
                    if (index > 0) {
                        int at = Integer.parseInt(entry.substring(index + 1));
                        if (at < entries.size()) {
                            entries.set(at, com.google.gson.JsonNull.INSTANCE);
                        }
                    }
                }
                JsonArray kept = new JsonArray();
                entries.forEach(e -> {
                    if (!e.isJsonNull()) {
                        kept.add(e);
                    }
                });
                playlist.add("Entries", kept);
                return 204;
            }
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                Map<String, Object> v = view(item(entries.get(i).getAsString()), userId);
                v.put("PlaylistItemId", s(playlist, "Id") + "-" + i);
                items.add(v);
            }
            return page(items, intOr(q, "StartIndex", 0), intOr(q, "Limit", items.size()));
        }
        if ((m = Pattern.compile("/Items/([^/]+)").matcher(path)).matches() && method.equals("DELETE")) {
            JsonObject item = item(m.group(1));
            if (item == null) {
                return null;
            }
            library.getAsJsonArray("items").remove(item);
            return 204;
        }
        if (path.equals("/Library/VirtualFolders")) {
            List<Object> folders = new ArrayList<>();
            for (JsonElement f : library.getAsJsonArray("folders")) {
                folders.add(f);
            }
            return folders;
        }
        return null;
    }

    /** /Users/{id}/Items: the sample items that match every condition given, sorted and paged. */
    private Map<String, Object> query(Map<String, String> q, String userId) {
        String parent = q.get("ParentId");
        boolean recursive = "true".equalsIgnoreCase(q.get("Recursive"));
        List<String> types = list(q.get("IncludeItemTypes"));
        // music genres are no items of their own: the genres of the items that match the rest
        boolean genreItems = types.remove("MusicGenre");
        List<String> ids = list(q.get("Ids"));
        List<String> artists = list(q.get("ArtistIds"));
        List<String> genres = list(q.get("Genres"));
        List<String> years = list(q.get("Years"));
        List<String> persons = list(q.get("PersonIds"));
        JsonObject parentItem = parent == null ? null : item(parent);
        JsonArray entries = parentItem != null && parentItem.has("Entries") ? parentItem.getAsJsonArray("Entries") : new JsonArray();
        String term = q.getOrDefault("SearchTerm", "").toLowerCase(Locale.ROOT);
        boolean favourites = q.getOrDefault("Filters", "").contains("IsFavorite");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : library.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (parent != null && !parent.isEmpty() && !entries.contains(item.get("Id")) && !(recursive ? under(item, parent) : parent.equals(s(item, "ParentId")))) {
                continue;
            }
            if (!types.isEmpty() && !types.contains(s(item, "Type"))
                    || !ids.isEmpty() && !ids.contains(s(item, "Id"))
                    || !artists.isEmpty() && !anyOf(item.getAsJsonArray("ArtistIds"), artists)
                    || !genres.isEmpty() && !anyOf(item.getAsJsonArray("Genres"), genres)
                    || !years.isEmpty() && !years.contains(s(item, "ProductionYear"))
                    || !persons.isEmpty() && !anyOf(item.getAsJsonArray("People"), persons, "Id")
                    || !term.isEmpty() && !s(item, "Name").toLowerCase(Locale.ROOT).contains(term)
                    || favourites && !favorites(userId).contains(item.get("Id"))) {
                continue;
            }
            found.add(item);
        }
        if (genreItems) {
            found = genres(found);
        }
        String sortBy = q.getOrDefault("SortBy", "SortName");
        Comparator<JsonObject> order = sortBy.contains("ProductionYear") || sortBy.contains("PremiereDate")
                ? Comparator.comparing((JsonObject i) -> s(i, "ProductionYear"))
                : sortBy.contains("Album") ? Comparator.comparing((JsonObject i) -> s(i, "Album") + s(i, "IndexNumber"))
                : sortBy.contains("IndexNumber") ? Comparator.comparing((JsonObject i) -> s(i, "ParentIndexNumber") + s(i, "IndexNumber"))
                : Comparator.comparing((JsonObject i) -> s(i, "Name").toLowerCase(Locale.ROOT));
        if ("Descending".equalsIgnoreCase(q.get("SortOrder"))) {
            order = order.reversed();
        }
        found.sort(order);
        List<Object> views = new ArrayList<>();
        for (JsonObject item : found) {
            views.add(view(item, userId));
        }
        return page(views, intOr(q, "StartIndex", 0), intOr(q, "Limit", views.size()));
    }

    /** An item as Emby answers it: its sample fields (less the stand-in's own) and the user's data. */
    private Map<String, Object> view(JsonObject item, String userId) {
        Map<String, Object> v = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!e.getKey().equals("Entries") && !e.getKey().equals("ArtistIds")) {
                v.put(e.getKey(), e.getValue());
            }
        }
        if (item.has("ArtistIds")) {
            List<Object> artists = new ArrayList<>();
            for (JsonElement id : item.getAsJsonArray("ArtistIds")) {
                JsonObject artist = item(id.getAsString());
                artists.add(DeviceStandIn.obj("Id", id.getAsString(), "Name", artist == null ? "" : s(artist, "Name")));
            }
            v.put("ArtistItems", artists);
        }
        if (item.has("AlbumArtist")) {
            // the album artist as Emby names it: its name and the id of the artist of that name
            JsonObject artist = null;
            for (JsonElement e : library.getAsJsonArray("items")) {
                if ("MusicArtist".equals(s(e, "Type")) && s(e, "Name").equals(s(item, "AlbumArtist"))) {
                    artist = e.getAsJsonObject();
                }
            }
            v.put("AlbumArtists", List.of(DeviceStandIn.obj("Name", s(item, "AlbumArtist"), "Id", artist == null ? "" : s(artist, "Id"))));
        }
        if (item.has("Entries")) {
            v.put("ChildCount", item.getAsJsonArray("Entries").size());
        }
        List<Object> genres = new ArrayList<>();
        for (JsonElement g : item.has("Genres") ? item.getAsJsonArray("Genres") : new JsonArray()) {
            genres.add(DeviceStandIn.obj("Name", g.getAsString(), "Id", g.getAsString()));
        }
        v.put("GenreItems", genres);
        v.putIfAbsent("People", new JsonArray());
        if ("Movie".equals(s(item, "Type")) || "Episode".equals(s(item, "Type"))) {
            // a video's one source, as Emby gives it: its file and that file's streams
            v.put("MediaSources", List.of(DeviceStandIn.obj("Id", s(item, "Id"), "Name", s(item, "Name"), "Path", s(item, "Path"),
                    "MediaStreams", item.has("MediaStreams") ? item.get("MediaStreams") : new JsonArray())));
        }
        v.put("ServerId", str("serverId"));
        v.put("IsFolder", !"Audio".equals(s(item, "Type")) && !"Movie".equals(s(item, "Type")));
        v.put("ImageTags", DeviceStandIn.obj("Primary", "tag-" + s(item, "Id")));
        v.put("UserData", userData(s(item, "Id"), userId));
        return v;
    }

    /** The genres of the items, each once, as Emby's MusicGenre items (the name is the id). */
    private static List<JsonObject> genres(List<JsonObject> items) {
        Map<String, JsonObject> genres = new java.util.LinkedHashMap<>();
        for (JsonObject item : items) {
            for (JsonElement name : item.has("Genres") ? item.getAsJsonArray("Genres") : new JsonArray()) {
                JsonObject genre = new JsonObject();
                genre.addProperty("Id", name.getAsString());
                genre.addProperty("Name", name.getAsString());
                genre.addProperty("Type", "MusicGenre");
                genres.putIfAbsent(name.getAsString(), genre);
            }
        }
        return new ArrayList<>(genres.values());
    }

    private Map<String, Object> userData(String itemId, String userId) {
        return DeviceStandIn.obj("IsFavorite", favorites(userId).contains(new com.google.gson.JsonPrimitive(itemId)),
                "PlayCount", 0, "PlaybackPositionTicks", 0, "Played", false, "PlayedPercentage", 0);
    }

    private JsonArray favorites(String userId) {
        JsonObject all = library.getAsJsonObject("favorites");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    private void addEntries(JsonObject playlist, String ids) {
        for (String id : list(ids)) {
            if (item(id) == null) {
                throw new IllegalArgumentException("no item " + id);
            }
            playlist.getAsJsonArray("Entries").add(id);
        }
    }

    private boolean under(JsonObject item, String parent) {
        for (int depth = 0; item != null && depth < 10; depth++) {
            if (parent.equals(s(item, "ParentId"))) {
                return true;
            }
            item = item(s(item, "ParentId"));
        }
        return false;
    }

    JsonObject item(String id) {
        for (JsonElement e : library.getAsJsonArray("items")) {
            if (s(e, "Id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject user(String name) {
        for (JsonElement u : library.getAsJsonArray("users")) {
            if (s(u, "Name").equalsIgnoreCase(name)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, Object> page(List<Object> all, int start, int limit) {
        int from = Math.min(Math.max(start, 0), all.size());
        int to = Math.min(all.size(), from + Math.max(limit, 0));
        return DeviceStandIn.obj("Items", new ArrayList<>(all.subList(from, to)), "TotalRecordCount", all.size());
    }

    private static boolean anyOf(JsonArray values, List<String> wanted) {
        return anyOf(values, wanted, null);
    }

    /** Whether any value (or, given a key, any value's field of that key) is one wanted. */
    private static boolean anyOf(JsonArray values, List<String> wanted, String key) {
        if (values == null) {
            return false;
        }
        for (JsonElement v : values) {
            if (wanted.contains(key == null ? v.getAsString() : s(v, key))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String part : csv.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    private static int intOr(Map<String, String> q, String name, int otherwise) {
        String value = q.get(name);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    private String str(String name) {
        return library.get(name).getAsString();
    }

    static String s(JsonElement e, String name) {
        JsonObject o = e.getAsJsonObject();
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, code == 204 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (code != 204) {
                out.write(bytes);
            }
        }
    }
}
