/* Stand-in for a Plex Media Server (its HTTP library API), a program these machines lack; the
 * Plex screens browse the one the device is signed in to, at the address the device hands over
 * (getPlexServerInfo). A plain stand-in, not a rebuild: a small HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1, that answers the paths the Plex jobs call
 * (/library/sections, /library/sections/{key}/all, /library/metadata/{id} with /children,
 * /allLeaves and /related, /playlists, /playlists/{id}/items) from the small sample library in
 * /device/plex-library.json, as JSON in the shapes the app's beans parse: {"MediaContainer":
 * {..., "Directory" | "Metadata" | "Hub": [...]}}. Section lists page with X-Plex-Container-Start
 * and X-Plex-Container-Size (headers or query) and sort by sort=field[:desc].
 * Every path wants one of the library's tokens as X-Plex-Token (header or query): anything else
 * gets 401. An unknown id or section gets 404; an unknown path 404 and a line on System.err.
 * Tests: new PlexServerStandIn().start(0), baseUrl(), stop(). By hand: main [port], default 32400.
 */
package device;

import static device.DeviceStandIn.obj;
import static device.DeviceStandIn.query;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlexServerStandIn {

    public static final int DEFAULT_PORT = 32400;

    /** Plex's item types in /library/sections/{key}/all?type=. */
    static final int TYPE_ARTIST = 8, TYPE_ALBUM = 9, TYPE_TRACK = 10;

    private static final Pattern SECTION_ALL = Pattern.compile("/library/sections/([^/]+)/all");
    private static final Pattern METADATA = Pattern.compile("/library/metadata/(\\d+)(/children|/allLeaves|/related)?");
    private static final Pattern PLAYLIST_ITEMS = Pattern.compile("/playlists/(\\d+)/items");

    /** Not found: 404 with a message. */
    static class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }

    private final Gson gson = new Gson();
    private final Library library;
    private HttpServer server;

    public PlexServerStandIn() {
        library = load();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        PlexServerStandIn plex = new PlexServerStandIn().start(port);
        System.out.println("Plex server stand-in at " + plex.baseUrl() + " (Ctrl-C stops it)");
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public PlexServerStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "plex-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** http://127.0.0.1:port, without a trailing slash (the app appends paths that start with /). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The tokens the server accepts; the first is the user's. */
    public List<String> tokens() {
        return library.tokens;
    }

    // ---- dispatch ---------------------------------------------------------------------------

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        for (String name : new String[]{"X-Plex-Token", "X-Plex-Container-Start", "X-Plex-Container-Size"}) {
            String header = exchange.getRequestHeaders().getFirst(name);
            if (header != null && !q.containsKey(name)) {
                q.put(name, header);
            }
        }
        int code = 200;
        Object body;
        if (!library.tokens.contains(q.get("X-Plex-Token"))) {
            code = 401;
            body = Map.of("error", "unauthorized");
        } else {
            try {
                body = answer(path, q);
                if (body == null) {
                    System.err.println("PlexServerStandIn: no handler for " + exchange.getRequestMethod() + " "
                            + exchange.getRequestURI() + " -> 404");
                    code = 404;
                    body = Map.of("error", "no such path: " + path);
                }
            } catch (NotFound e) {
                code = 404;
                body = Map.of("error", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                body = Map.of("error", String.valueOf(e));
            }
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to one path, or null for an unknown path. */
    private synchronized Object answer(String path, Map<String, String> q) {
        if (path.equals("/library/sections")) {
            List<Object> dirs = new ArrayList<>();
            for (Section s : library.sections) {
                List<Object> locations = new ArrayList<>();
                for (int i = 0; i < s.locations.size(); i++) {
                    locations.add(obj("id", i + 1, "path", s.locations.get(i)));
                }
                dirs.add(obj("key", s.key, "title", s.title, "type", s.type, "uuid", s.uuid, "Location", locations));
            }
            return container(obj("size", dirs.size(), "title1", "Plex Library"), "Directory", dirs);
        }
        Matcher m = SECTION_ALL.matcher(path);
        if (m.matches()) {
            return sectionAll(section(m.group(1)), q);
        }
        m = METADATA.matcher(path);
        if (m.matches()) {
            return metadata(Long.parseLong(m.group(1)), m.group(2));
        }
        if (path.equals("/playlists")) {
            String sectionKey = q.get("sectionID");
            List<Object> items = new ArrayList<>();
            for (Playlist p : library.playlists) {
                if (sectionKey == null || sectionKey.equals(p.section)) {
                    items.add(playlist(p));
                }
            }
            return container(obj("size", items.size()), "Metadata", items);
        }
        m = PLAYLIST_ITEMS.matcher(path);
        if (m.matches()) {
            Playlist p = playlistById(Long.parseLong(m.group(1)));
            List<Object> items = new ArrayList<>();
            for (long id : p.tracks) {
                items.add(track(track(id)));
            }
            return container(obj("size", items.size(), "title", p.title), "Metadata", items);
        }
        return null;
    }

    /** One page of a section's artists, albums or tracks, in the asked order. */
    private Object sectionAll(Section s, Map<String, String> q) {
        int type = q.containsKey("type") ? Integer.parseInt(q.get("type")) : TYPE_ARTIST;
        List<Map<String, Object>> items = new ArrayList<>();
        if (type == TYPE_ARTIST) {
            for (Artist a : library.artists) {
                if (a.section.equals(s.key)) items.add(artist(a));
            }
        } else if (type == TYPE_ALBUM) {
            for (Album al : library.albums) {
                if (artist(al.artist).section.equals(s.key)) items.add(album(al));
            }
        } else if (type == TYPE_TRACK) {
            for (Track t : library.tracks) {
                if (artist(album(t.album).artist).section.equals(s.key)) items.add(track(t));
            }
        } else {
            throw new NotFound("no items of type " + type);
        }
        sort(items, q.getOrDefault("sort", "titleSort"));
        int total = items.size();
        int start = Integer.parseInt(q.getOrDefault("X-Plex-Container-Start", "0"));
        int size = Integer.parseInt(q.getOrDefault("X-Plex-Container-Size", String.valueOf(total)));
        int from = Math.min(Math.max(start, 0), total);
        List<Map<String, Object>> page = new ArrayList<>(items.subList(from, Math.min(total, from + Math.max(size, 0))));
        return container(obj("size", page.size(), "totalSize", total, "offset", from,
                "librarySectionID", s.key, "librarySectionUUID", s.uuid), "Metadata", page);
    }

    /** sort=field or field:desc; titleSort orders by title without case. */
    private static void sort(List<Map<String, Object>> items, String sort) {
        String[] parts = sort.split(":");
        String field = parts[0].equals("titleSort") ? "title" : parts[0];
        Comparator<Map<String, Object>> order = (a, b) -> {
            Object x = a.get(field), y = b.get(field);
            if (x instanceof Number && y instanceof Number) {
                return Long.compare(((Number) x).longValue(), ((Number) y).longValue());
            }
            return String.valueOf(x).toLowerCase(Locale.ROOT).compareTo(String.valueOf(y).toLowerCase(Locale.ROOT));
        };
        items.sort(parts.length > 1 && parts[1].equals("desc") ? order.reversed() : order);
    }

    /** /library/metadata/{id}, its children, all its tracks or its related hubs. */
    private Object metadata(long id, String sub) {
        Map<String, Object> item = item(id);
        Section s = sectionOf(id);
        Map<String, Object> head = obj("librarySectionID", s.key, "librarySectionUUID", s.uuid);
        List<Object> items = new ArrayList<>();
        if (sub == null) {
            items.add(item);
        } else if (sub.equals("/related")) {
            // hubs of albums by the section's other artists
            List<Object> albums = new ArrayList<>();
            Object artistId = "artist".equals(item.get("type")) ? id : item.get("parentRatingKey");
            for (Album al : library.albums) {
                Artist a = artist(al.artist);
                if (a.section.equals(s.key) && !String.valueOf(a.id).equals(String.valueOf(artistId))) {
                    albums.add(album(al));
                }
            }
            List<Object> hubs = new ArrayList<>();
            if (!albums.isEmpty()) {
                hubs.add(obj("title", "More in " + s.title, "type", "album", "size", albums.size(), "Metadata", albums));
            }
            head.put("size", hubs.size());
            return container(head, "Hub", hubs);
        } else {
            boolean allLeaves = sub.equals("/allLeaves");
            for (Album al : library.albums) {
                if (al.artist == id) {
                    if (allLeaves) {
                        for (Track t : library.tracks) {
                            if (t.album == al.id) items.add(track(t));
                        }
                    } else {
                        items.add(album(al));
                    }
                }
            }
            for (Track t : library.tracks) {
                if (t.album == id) items.add(track(t));
            }
        }
        head.put("size", items.size());
        return container(head, "Metadata", items);
    }

    // ---- items ------------------------------------------------------------------------------

    private Map<String, Object> item(long id) {
        for (Artist a : library.artists) if (a.id == id) return artist(a);
        for (Album al : library.albums) if (al.id == id) return album(al);
        for (Track t : library.tracks) if (t.id == id) return track(t);
        throw new NotFound("no metadata " + id);
    }

    private Section sectionOf(long id) {
        for (Artist a : library.artists) if (a.id == id) return section(a.section);
        for (Album al : library.albums) if (al.id == id) return section(artist(al.artist).section);
        return section(artist(album(track(id).album).artist).section);
    }

    private Map<String, Object> artist(Artist a) {
        return obj("ratingKey", String.valueOf(a.id), "key", "/library/metadata/" + a.id + "/children",
                "type", "artist", "title", a.title, "addedAt", a.addedAt);
    }

    private Map<String, Object> album(Album al) {
        int leaves = 0;
        for (Track t : library.tracks) if (t.album == al.id) leaves++;
        return obj("ratingKey", String.valueOf(al.id), "key", "/library/metadata/" + al.id + "/children",
                "parentRatingKey", String.valueOf(al.artist), "type", "album", "title", al.title,
                "parentTitle", artist(al.artist).title, "year", al.year, "leafCount", leaves, "addedAt", al.addedAt);
    }

    private Map<String, Object> track(Track t) {
        Album al = album(t.album);
        return obj("ratingKey", String.valueOf(t.id), "key", "/library/metadata/" + t.id,
                "parentRatingKey", String.valueOf(al.id), "type", "track", "title", t.title, "index", t.index,
                "parentTitle", al.title, "grandparentTitle", artist(al.artist).title, "year", al.year,
                "duration", t.duration, "addedAt", t.addedAt);
    }

    private Map<String, Object> playlist(Playlist p) {
        long duration = 0;
        for (long id : p.tracks) duration += track(id).duration;
        return obj("ratingKey", String.valueOf(p.id), "key", "/playlists/" + p.id + "/items", "type", "playlist",
                "playlistType", "audio", "title", p.title, "leafCount", p.tracks.size(), "duration", duration);
    }

    private Section section(String key) {
        for (Section s : library.sections) if (s.key.equals(key)) return s;
        throw new NotFound("no section " + key);
    }

    private Artist artist(long id) {
        for (Artist a : library.artists) if (a.id == id) return a;
        throw new NotFound("no artist " + id);
    }

    private Album album(long id) {
        for (Album al : library.albums) if (al.id == id) return al;
        throw new NotFound("no album " + id);
    }

    private Track track(long id) {
        for (Track t : library.tracks) if (t.id == id) return t;
        throw new NotFound("no track " + id);
    }

    private Playlist playlistById(long id) {
        for (Playlist p : library.playlists) if (p.id == id) return p;
        throw new NotFound("no playlist " + id);
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static Map<String, Object> container(Map<String, Object> head, String listName, List<?> list) {
        head.put(listName, list);
        return obj("MediaContainer", head);
    }

    private Library load() {
        return DeviceStandIn.readJson("/device/plex-library.json", Library.class);
    }

    // ---- plex-library.json ------------------------------------------------------------------

    static class Library {
        String serverName;
        List<String> tokens;
        List<Section> sections;
        List<Artist> artists;
        List<Album> albums;
        List<Track> tracks;
        List<Playlist> playlists;
    }

    static class Section {
        String key, title, type, uuid;
        List<String> locations;
    }

    static class Artist {
        long id, addedAt;
        String section, title;
    }

    static class Album {
        long id, artist, addedAt;
        int year;
        String title;
    }

    static class Track {
        long id, album, duration, addedAt;
        int index;
        String title;
    }

    static class Playlist {
        long id;
        String section, title;
        List<Long> tracks;
    }
}
