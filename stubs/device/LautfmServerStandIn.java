/* Stand-in for laut.fm's web API (api.laut.fm), a host no run or test may reach: a small HTTP server
 * on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, answering the paths the Laut.fm screens
 * read through LAutFmApiUtils (its host setting, setApiHost, points here) from the sample stations in
 * /device/lautfm-stations.json, in the shapes of the app's beans:
 *   /stations?limit&offset                   one page of all stations (items, total, next_offset)
 *   /stations/genre/{genre}?limit&offset     one page of a genre's stations
 *   /genres                                  the genres, [{name}]
 *   /search/stations?query&limit&offset      the stations whose name, display name, description,
 *                                            genres or top artists hold the query (ignoring case):
 *                                            results [{station}], total {value}, next_offset
 *   /station/{name}                          one station
 *   /station/{name}/last_songs               the songs it played last
 *   /station/{name}/playlists                its shows and when they air
 * Station pictures and API addresses name this server; the pictures themselves are not served.
 * A station or genre it does not know, or a bad number, gets 404 / 400 with {"error": ..}; an
 * unknown path 404 and a line on System.err. Read-only: nothing the app sends changes the data.
 * Tests: new LautfmServerStandIn().start(0), baseUrl(), requests(), stop(). By hand: main [port], default 52198.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LautfmServerStandIn {

    public static final int DEFAULT_PORT = 52198;

    /** A station or genre the sample does not hold (404), or a bad parameter (400). */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The sample file: the genres and the stations (with their last songs and shows). */
    static class Sample {
        List<String> genres;
        List<Station> stations;
    }

    static class Station {
        String name, display_name, location, format, description;
        List<String> genres, top_artists;
        List<Object> last_songs, playlists;
    }

    private final Gson gson = new Gson();
    private final Sample sample = load();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        LautfmServerStandIn s = new LautfmServerStandIn().start(port);
        System.out.println("laut.fm stand-in at " + s.baseUrl() + " (Ctrl-C stops it)");
    }

    static Sample load() {
        return DeviceStandIn.readJson("/device/lautfm-stations.json", Sample.class);
    }

    public LautfmServerStandIn start(int port) throws IOException {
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

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The paths and queries asked so far, in order (for tests). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestURI().toString());
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = DeviceStandIn.query(ex.getRequestURI().getRawQuery());
        String[] parts = path.substring(1).split("/");
        int code = 200;
        Object body;
        try {
            body = answer(path, parts, q);
            if (body == null) {
                System.err.println("LautfmServerStandIn: no handler for " + ex.getRequestURI() + " -> 404");
                throw new Failure(404, "no such path: " + path);
            }
        } catch (Failure f) {
            code = f.code;
            body = DeviceStandIn.obj("error", f.getMessage());
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, String[] p, Map<String, String> q) {
        if (path.equals("/stations")) {
            return page(sample.stations, q);
        }
        if (p.length == 3 && p[0].equals("stations") && p[1].equals("genre")) {
            String genre = decode(p[2]);
            if (!hasGenre(genre)) {
                throw new Failure(404, "no genre " + genre);
            }
            List<Station> list = new ArrayList<>();
            for (Station s : sample.stations) {
                if (containsIgnoreCase(s.genres, genre)) {
                    list.add(s);
                }
            }
            return page(list, q);
        }
        if (path.equals("/genres")) {
            List<Object> list = new ArrayList<>();
            for (String g : sample.genres) {
                list.add(DeviceStandIn.obj("name", g));
            }
            return list;
        }
        if (path.equals("/search/stations")) {
            return search(q);
        }
        if (p.length >= 2 && p[0].equals("station")) {
            Station s = station(decode(p[1]));
            if (p.length == 2) {
                return info(s);
            }
            if (p.length == 3 && p[2].equals("last_songs")) {
                return s.last_songs;
            }
            if (p.length == 3 && p[2].equals("playlists")) {
                return s.playlists;
            }
        }
        return null;
    }

    private Object search(Map<String, String> q) {
        String query = q.get("query");
        if (query == null || query.trim().isEmpty()) {
            throw new Failure(400, "query is empty");
        }
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<Station> found = new ArrayList<>();
        for (Station s : sample.stations) {
            List<String> fields = new ArrayList<>(s.genres);
            fields.addAll(s.top_artists);
            fields.add(s.name);
            fields.add(s.display_name);
            fields.add(s.description);
            for (String f : fields) {
                if (f != null && f.toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(s);
                    break;
                }
            }
        }
        int offset = intParam(q, "offset", 0);
        List<Station> page = DeviceStandIn.page(found, offset, intParam(q, "limit", 20));
        List<Object> results = new ArrayList<>();
        for (Station s : page) {
            results.add(DeviceStandIn.obj("station", info(s)));
        }
        return DeviceStandIn.obj("results", results, "total", DeviceStandIn.obj("value", found.size()),
                "next_offset", offset + page.size());
    }

    private Object page(List<Station> list, Map<String, String> q) {
        int offset = intParam(q, "offset", 0);
        List<Station> page = DeviceStandIn.page(list, offset, intParam(q, "limit", 20));
        List<Object> items = new ArrayList<>();
        for (Station s : page) {
            items.add(info(s));
        }
        return DeviceStandIn.obj("items", items, "total", list.size(), "next_offset", offset + page.size());
    }

    /** A station as laut.fm describes it (without its songs and shows). */
    Map<String, Object> info(Station s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", s.name);
        m.put("display_name", s.display_name);
        m.put("description", s.description);
        m.put("format", s.format);
        m.put("location", s.location);
        m.put("stream_url", streamUrl(s));
        m.put("page_url", "https://laut.fm/" + s.name);
        m.put("top_artists", s.top_artists);
        m.put("genres", s.genres);
        m.put("images", DeviceStandIn.obj("station", baseUrl() + "/images/" + s.name + ".png"));
        m.put("api_urls", DeviceStandIn.obj("station", baseUrl() + "/station/" + s.name));
        return m;
    }

    /** The station's stream; the device plays it, the app only hands it on. */
    static String streamUrl(Station s) {
        return "https://stream.laut.fm/" + s.name;
    }

    Station station(String name) {
        for (Station s : sample.stations) {
            if (s.name.equals(name)) {
                return s;
            }
        }
        throw new Failure(404, "no station " + name);
    }

    private boolean hasGenre(String genre) {
        return containsIgnoreCase(sample.genres, genre);
    }

    private static boolean containsIgnoreCase(List<String> list, String value) {
        for (String s : list) {
            if (s.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        String v = q.get(name);
        if (v == null) {
            return fallback;
        }
        try {
            int n = Integer.parseInt(v);
            if (n < 0) {
                throw new NumberFormatException();
            }
            return n;
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " is not a count: " + v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
