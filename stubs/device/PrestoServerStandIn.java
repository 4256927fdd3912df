/* Stand-in for Presto Music's web API (ajax-www.prestomusic.com/api/app/3/ for signing in,
 * /api/app/4/ for the catalogue and the account) and its image host, servers these machines lack
 * and tests must not reach. A plain stand-in, not a rebuild: a small HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1, that answers the paths the Presto screens call from
 * the sample catalogue in /device/presto-catalogue.json, in the shapes the app's beans read:
 * {"status", "code" (0 = success), "message", "payload"}. Searches filter the catalogue;
 * favourites (collection/add, collection/remove) and the user's playlists (user-playlist/...)
 * change what later reads report. Every /api/app/4/ path wants the account's access token as the
 * Authorization header: anything else gets code 30 (the code TokenInterceptor refreshes on).
 * /images/... answers a 1x1 grey PNG. Unknown paths answer 404 and a line on System.err.
 * The app reaches it through PrestoAuthApi.setApiHost(apiHost(3)), PrestoDataApi.setApiHost(apiHost(4))
 * and PrestoDataApi.setImageHost(imageHost()). Tests: new PrestoServerStandIn().start(0), stop().
 * By hand: main [port], default 9531.
 */
package device;

import static device.DeviceStandIn.obj;
import static device.DeviceStandIn.query;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrestoServerStandIn {

    public static final int DEFAULT_PORT = 9531;

    /** The result code TokenInterceptor answers with a fresh token from the device. */
    static final int CODE_TOKEN_EXPIRED = 30;

    private static final Pattern ITEM = Pattern.compile("([a-z-]+(?:/[a-z-]+)?)/([^/]+)");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkaGD4DwAChAGAk3hVfgAAAABJRU5ErkJggg==");

    private final Gson gson = new Gson();
    private final Catalogue c;
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public PrestoServerStandIn() {
        try (InputStream in = PrestoServerStandIn.class.getResourceAsStream("/device/presto-catalogue.json")) {
            c = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        PrestoServerStandIn presto = new PrestoServerStandIn().start(port);
        System.out.println("Presto web API stand-in at " + presto.apiHost(4) + " (Ctrl-C stops it)");
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public PrestoServerStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "presto-stand-in");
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

    /** The API base of version 3 (sign-in) or 4 (catalogue), with its trailing slash. */
    public String apiHost(int version) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/app/" + version + "/";
    }

    public String imageHost() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/images/";
    }

    /** The requests received so far, as "METHOD path?query". */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The account's access token (the one the sample device holds too). */
    public String accessToken() {
        return c.account.accessToken;
    }

    /** The ids (as text) of one favourites list: album, playlist, composer, artist, label, article. */
    public synchronized List<String> favourites(String type) {
        List<String> ids = new ArrayList<>();
        for (Object id : c.collection.getOrDefault(type, new ArrayList<>())) {
            ids.add(text(id));
        }
        return ids;
    }

    /** The track ids of one of the user's own playlists, or null. */
    public synchronized List<String> userPlaylistTracks(String id) {
        UserPlaylist p = userPlaylist(id);
        return p == null ? null : new ArrayList<>(p.tracks);
    }

    // ---- dispatch ---------------------------------------------------------------------------

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        received.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", PNG);
            return;
        }
        Map<String, String> q = query(rawQuery);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object answer;
        try {
            synchronized (this) {
                if (path.startsWith("/api/app/3/")) {
                    answer = auth(path.substring("/api/app/3/".length()), q);
                } else if (path.startsWith("/api/app/4/")) {
                    if (!c.account.accessToken.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                        answer = obj("status", "error", "code", CODE_TOKEN_EXPIRED, "message", "Token expired");
                    } else {
                        answer = api(method, path.substring("/api/app/4/".length()), q, body);
                    }
                } else {
                    answer = null;
                }
            }
        } catch (RuntimeException e) {
            answer = obj("status", "error", "code", 1, "message", String.valueOf(e.getMessage()));
        }
        if (answer == null) {
            System.err.println("PrestoServerStandIn: no handler for " + method + " " + exchange.getRequestURI() + " -> 404");
            send(exchange, 404, "application/json", "{\"status\":\"error\",\"code\":404}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object ok(Object payload) {
        return obj("status", "success", "code", 0, "message", "", "payload", payload);
    }

    private static Object fail(String message) {
        return obj("status", "error", "code", 1, "message", message);
    }

    // ---- sign-in (app/3) --------------------------------------------------------------------

    private Object auth(String path, Map<String, String> q) {
        if (!path.equals("login")) {
            return null;
        }
        if (!c.account.email.equalsIgnoreCase(q.getOrDefault("email", "")) || !c.account.password.equals(q.get("password"))) {
            return fail("Incorrect e-mail or password");
        }
        return ok(obj("accessToken", c.account.accessToken, "refreshToken", c.account.refreshToken));
    }

    // ---- catalogue and account (app/4) ------------------------------------------------------

    private Object api(String method, String path, Map<String, String> q, String body) {
        if (method.equals("POST")) {
            return post(path, q, body);
        }
        switch (path) {
            case "user":
                return ok(obj("name", c.account.name, "email", c.account.email));
            case "home":
                return ok(home());
            case "explore":
                return ok(obj("composers", exploreItems(c.composers), "artists", exploreItems(c.artists),
                        "labels", exploreItems(c.labels), "classicalGenres", genres("Classical"), "jazzGenres", genres("Jazz")));
            case "explore/search/album":
                return searchAlbums(q);
            case "collection/album":
                return ok(obj("data", filterPage(albumData(favouriteAlbums("album")), q)));
            case "collection/purchase":
                return ok(obj("data", filterPage(albumData(albumsByCode(c.purchases)), q)));
            case "collection/playlist":
                return ok(playlistData(favourites("playlist")));
            case "collection/composer":
                return ok(peopleData(c.composers, favourites("composer")));
            case "collection/artist":
                return ok(peopleData(c.artists, favourites("artist")));
            case "collection/label":
                return ok(peopleData(c.labels, favourites("label")));
            case "collection/article":
                return ok(articleData(favourites("article")));
            case "user-playlist":
                List<Object> mine = new ArrayList<>();
                for (UserPlaylist p : c.userPlaylists) {
                    mine.add(obj("id", p.id, "title", p.title, "image", image(firstImage(p.tracks)), "updatedDate", p.updatedDate));
                }
                return ok(mine);
            case "composers":
                return ok(exploreItems(c.composers));
            case "labels":
                return ok(exploreItems(c.labels));
            case "genres":
                return ok(genres(q.getOrDefault("department", "")));
            case "view-all/new_releases":
            case "view-all/pre_releases":
                boolean pre = path.endsWith("pre_releases");
                return ok(obj("data", page(albumData(albums(a -> a.preRelease == pre
                        && a.department.equalsIgnoreCase(q.getOrDefault("department", a.department)))), q)));
            case "view-all/playlists":
                List<String> all = new ArrayList<>();
                for (Playlist p : c.playlists) {
                    all.add(String.valueOf(p.id));
                }
                return ok(obj("data", page(playlistData(all), q)));
            default:
                break;
        }
        Matcher m = ITEM.matcher(path);
        if (!m.matches()) {
            return null;
        }
        String kind = m.group(1);
        String id = m.group(2);
        switch (kind) {
            case "album":
                return ok(album(album(id)));
            case "tracks":
                return ok(obj("works", works(album(id))));
            case "about":
                Album about = album(id);
                return ok(obj("cat", about.cat, "label", person(c.labels, about.label).name, "releaseDate", about.releaseDate,
                        "salesblurb", about.salesblurb, "articles", articles(a -> a.album == about.prestoCode)));
            case "reviews":
                Album reviewed = album(id);
                List<Object> reviews = new ArrayList<>();
                for (Review r : reviewed.reviews) {
                    reviews.add(obj("author", r.author, "issueName", r.issueName, "reviewText", r.reviewText, "reviewerLogo", r.reviewerLogo,
                            "ratings", Collections.singletonList(obj("rating", r.rating, "ratingTotal", r.ratingTotal))));
                }
                return ok(obj("awards", reviewed.awards, "reviews", reviews));
            case "album/explore":
                return ok(albumExplore(album(id)));
            case "album/purchase":
                Album bought = album(id);
                List<Object> offers = new ArrayList<>();
                for (Purchase p : bought.purchase) {
                    offers.add(obj("image", image(bought.image), "formats", p.formats, "productLink", p.productLink));
                }
                return ok(offers);
            case "playlist":
                return ok(playlist(id));
            case "composer":
                return ok(personPage("composer", person(c.composers, Integer.parseInt(id))));
            case "artist":
                return ok(personPage("artist", person(c.artists, Integer.parseInt(id))));
            case "label":
                return ok(personPage("label", person(c.labels, Integer.parseInt(id))));
            case "genre":
                return ok(genrePage(Integer.parseInt(id)));
            case "article":
                return ok(article(article(Integer.parseInt(id))));
            case "articles":
                // the list of one article kind (1: Recording of the Week) of a department
                List<String> ids = new ArrayList<>();
                for (Article a : c.articles) {
                    if (a.rotw == id.equals("1") && a.department.equalsIgnoreCase(q.getOrDefault("department", a.department))) {
                        ids.add(String.valueOf(a.articleId));
                    }
                }
                return ok(obj("data", page(articleData(ids), q)));
            case "explore/search":
                return ok(searchOther(id, q.getOrDefault("search", "")));
            case "work-albums":
                int workId = Integer.parseInt(id);
                return ok(obj("data", page(albumData(albums(a -> {
                    for (Work w : a.works) {
                        if (w.workId == workId) {
                            return true;
                        }
                    }
                    return false;
                })), q)));
            case "view-all":
                return ok(obj("data", page(albumData(albums(viewAllFilter(q))), q)));
            default:
                return null;
        }
    }

    private Object post(String path, Map<String, String> q, String body) {
        switch (path) {
            case "collection/add":
            case "collection/remove":
                String type = q.getOrDefault("type", "");
                String id = q.getOrDefault("id", "");
                if (!c.collection.containsKey(type)) {
                    return fail("Unknown type " + type);
                }
                List<Object> list = c.collection.get(type);
                list.removeIf(o -> text(o).equals(id));
                if (path.endsWith("add")) {
                    list.add(0, id);
                }
                return ok(null);
            case "user-playlist/create":
                JsonObject create = gson.fromJson(body, JsonObject.class);
                UserPlaylist p = new UserPlaylist();
                p.id = "u-" + Integer.toHexString(c.userPlaylists.size() + 0x5f40);
                p.title = create.get("name").getAsString();
                p.updatedDate = "Today";
                p.tracks = new ArrayList<>();
                c.userPlaylists.add(p);
                return ok(obj("id", p.id));
            case "user-playlist/add":
                JsonObject add = gson.fromJson(body, JsonObject.class);
                UserPlaylist to = requireUserPlaylist(add.get("playlistID").getAsString());
                String trackId = track(add.get("prestoCode").getAsInt(), add.get("absTrack").getAsInt());
                if (!to.tracks.contains(trackId)) {
                    to.tracks.add(trackId);
                }
                return ok(null);
            case "user-playlist/delete-track":
                JsonObject del = gson.fromJson(body, JsonObject.class);
                if (!requireUserPlaylist(del.get("playlistID").getAsString()).tracks.remove(del.get("delete").getAsString())) {
                    return fail("No such track in the playlist");
                }
                return ok(null);
            case "user-playlist/delete":
                JsonObject drop = gson.fromJson(body, JsonObject.class);
                c.userPlaylists.remove(requireUserPlaylist(drop.get("playlistID").getAsString()));
                return ok(null);
            default:
                return null;
        }
    }

    // ---- shapes -----------------------------------------------------------------------------

    private String image(String path) {
        return path == null || path.isEmpty() ? "" : imageHost() + path;
    }

    private Object home() {
        Map<String, Object> home = new LinkedHashMap<>();
        for (String dep : new String[]{"Classical", "Jazz"}) {
            String key = dep.toLowerCase(Locale.ROOT);
            for (Article a : c.articles) {
                if (a.rotw && a.department.equals(dep)) {
                    Album al = album(String.valueOf(a.album));
                    home.put(key + "ROTW", obj("articleId", a.articleId, "articleTitle", a.title, "articleCategory", a.category,
                            "articleSummary", a.summary, "articleImage", image(a.image), "artistSummary", al.artists,
                            "formatDescription", al.formatDescription, "prestoCode", al.prestoCode));
                }
            }
            home.put(key + "NewReleases", newReleases(albums(al -> al.department.equals(dep) && !al.preRelease)));
            home.put(key + "PreReleases", newReleases(albums(al -> al.department.equals(dep) && al.preRelease)));
            home.put(key + "Articles", articles(a -> a.department.equals(dep)));
        }
        List<Object> playlists = new ArrayList<>();
        for (Playlist p : c.playlists) {
            playlists.add(obj("id", p.id, "title", p.title, "image", image(p.image)));
        }
        home.put("playlists", playlists);
        return home;
    }

    private List<Object> newReleases(List<Album> albums) {
        List<Object> list = new ArrayList<>();
        for (Album a : albums) {
            list.add(obj("prestoCode", a.prestoCode, "title", a.title, "artists", a.artists, "image", image(a.image),
                    "preRelease", a.preRelease, "hasAward", a.hasAward, "isHighRes", a.isHighRes, "hasBooklet", a.hasBooklet));
        }
        return list;
    }

    private List<Object> articles(Predicate<Article> filter) {
        List<Object> list = new ArrayList<>();
        for (Article a : c.articles) {
            if (filter.test(a)) {
                list.add(obj("articleId", a.articleId, "articleTitle", a.title, "articleCategory", a.category, "articleDate", a.date,
                        "articleSummary", a.summary, "articleImage", image(a.image),
                        "isInCollection", favourites("article").contains(String.valueOf(a.articleId))));
            }
        }
        return list;
    }

    private Object album(Album a) {
        return obj("prestoCode", a.prestoCode, "title", a.title, "artistSummary", a.artists, "formatDescription", a.formatDescription,
                "duration", a.duration, "releaseDate", a.releaseDate, "booklet", a.booklet,
                "isInCollection", favourites("album").contains(String.valueOf(a.prestoCode)), "preRelease", a.preRelease,
                "images", Collections.singletonList(obj("image", image(a.image))));
    }

    private List<Object> works(Album a) {
        List<Object> works = new ArrayList<>();
        for (Work w : a.works) {
            works.add(work(a, w, w.tracks));
        }
        return works;
    }

    private Object work(Album a, Work w, List<Track> tracks) {
        Person composer = person(c.composers, w.composerId);
        List<Object> list = new ArrayList<>();
        for (Track t : tracks) {
            list.add(obj("id", t.trackID, "absTrack", t.absTrack, "availableStreams", Collections.singletonList("flac"),
                    "trackTitle", t.trackTitle, "singleFieldTrackTitle", t.trackTitle, "duration", t.duration,
                    "available", true, "trackID", t.trackID));
        }
        return obj("workId", w.workId, "workTitle", w.workTitle, "primaryName", composer.name, "image", image(a.image),
                "artists", Collections.singletonList(a.artists), "workDuration", "", "productLink", "", "isExcerpt", false,
                "composerId", composer.id, "composerName", composer.name, "prestoCode", a.prestoCode, "tracks", list);
    }

    private Object albumExplore(Album a) {
        List<Object> composers = new ArrayList<>();
        for (int id : a.composers) {
            Person p = person(c.composers, id);
            composers.add(obj("name", p.name, "dates", String.join(" - ", p.dates).replaceAll("<[^>]+>", ""), "composerId", String.valueOf(id)));
        }
        List<Object> genres = new ArrayList<>();
        Genre g = genre(a.genre);
        genres.add(obj("name", g.name, "genreID", g.id));
        List<Object> works = new ArrayList<>();
        for (Work w : a.works) {
            works.add(obj("name", w.workTitle, "workId", String.valueOf(w.workId)));
        }
        List<Object> conductors = new ArrayList<>();
        for (int id : a.conductors) {
            conductors.add(obj("name", person(c.artists, id).name, "artistId", String.valueOf(id)));
        }
        List<Object> performers = new ArrayList<>();
        for (int id : a.performers) {
            performers.add(obj("name", person(c.artists, id).name, "artistId", String.valueOf(id)));
        }
        Person label = person(c.labels, a.label);
        return obj("composers", composers, "genres", genres, "works", works, "conductors", conductors,
                "groupsAndArtists", performers, "label", obj("labelName", label.name, "labelID", label.id));
    }

    private Object playlist(String id) {
        UserPlaylist mine = userPlaylist(id);
        String title;
        String curatedBy;
        String description;
        String image;
        String duration;
        List<String> tracks;
        if (mine != null) {
            title = mine.title;
            curatedBy = c.account.name;
            description = "";
            image = firstImage(mine.tracks);
            duration = "";
            tracks = mine.tracks;
        } else {
            Playlist p = null;
            for (Playlist each : c.playlists) {
                if (String.valueOf(each.id).equals(id)) {
                    p = each;
                }
            }
            if (p == null) {
                throw new IllegalArgumentException("No playlist " + id);
            }
            title = p.title;
            curatedBy = p.curatedBy;
            description = p.description;
            image = p.image;
            duration = p.duration;
            tracks = p.tracks;
        }
        // each track as a work of its own album, in the playlist's order
        List<Object> works = new ArrayList<>();
        for (String trackId : tracks) {
            for (Album a : c.albums) {
                for (Work w : a.works) {
                    for (Track t : w.tracks) {
                        if (t.trackID.equals(trackId)) {
                            works.add(work(a, w, Collections.singletonList(t)));
                        }
                    }
                }
            }
        }
        return obj("id", mine != null ? mine.id : Integer.valueOf(id), "title", title, "image", image(image), "description", description,
                "curatedBy", curatedBy, "duration", duration, "isInCollection", favourites("playlist").contains(id), "works", works);
    }

    private Object personPage(String type, Person p) {
        Predicate<Album> theirs = a -> type.equals("composer") ? a.composers.contains(p.id)
                : type.equals("label") ? a.label == p.id : a.performers.contains(p.id) || a.conductors.contains(p.id);
        List<Album> albums = albums(theirs);
        List<Object> topWorks = new ArrayList<>();
        if (type.equals("composer")) {
            for (Album a : albums) {
                for (Work w : a.works) {
                    if (w.composerId == p.id) {
                        topWorks.add(obj("workId", w.workId, "name", w.workTitle));
                    }
                }
            }
        }
        return obj("name", p.name, "instrument", p.instrument == null ? "" : p.instrument, "composerDates", p.dates,
                "nationality", p.nationality, "blurb", p.blurb, "image", image(p.image),
                "isInCollection", favourites(type).contains(String.valueOf(p.id)),
                "recommendedAlbums", newReleases(albums(a -> theirs.test(a) && !a.preRelease)),
                "newReleases", newReleases(albums(a -> theirs.test(a) && a.preRelease)),
                "relatedArticles", articles(a -> {
                    for (Album al : albums) {
                        if (al.prestoCode == a.album) {
                            return true;
                        }
                    }
                    return false;
                }), "topWorks", topWorks, "allWorks", topWorks);
    }

    private Object genrePage(int id) {
        Genre g = genre(id);
        return obj("name", g.name, "recommendedAlbums", newReleases(albums(a -> a.genre == id)), "isInCollection", false);
    }

    private Object article(Article a) {
        Album al = album(String.valueOf(a.album));
        List<Object> segments = new ArrayList<>();
        segments.add(obj("type", "content", "content", a.content));
        segments.add(obj("type", "track", "prestoCode", al.prestoCode, "title", al.title, "description", al.artists,
                "formatDescription", al.formatDescription, "image", image(al.image), "productLink", "", "displayOnly", false,
                "hasAward", al.hasAward, "hasBooklet", al.hasBooklet, "isInCollection", favourites("album").contains(String.valueOf(al.prestoCode))));
        return obj("title", a.title, "date", a.date, "isInCollection", favourites("article").contains(String.valueOf(a.articleId)),
                "author", obj("name", a.author.name, "jobTitle", a.author.jobTitle, "bio", a.author.bio, "image", image(a.author.image)),
                "segments", segments);
    }

    /** Albums whose title, artists or composer holds the text; what else matches marks the other tabs. */
    private Object searchAlbums(Map<String, String> q) {
        String key = q.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        List<Album> found = key.isEmpty() ? new ArrayList<>() : albums(a -> {
            if (a.title.toLowerCase(Locale.ROOT).contains(key) || a.artists.toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
            for (int id : a.composers) {
                if (person(c.composers, id).name.toLowerCase(Locale.ROOT).contains(key)) {
                    return true;
                }
            }
            return false;
        });
        return ok(obj("albums", page(albumData(found), q), "hasComposers", !searchOther("composer", key).isEmpty(),
                "hasArtists", !searchOther("artist", key).isEmpty(), "hasWorks", !searchOther("work", key).isEmpty()));
    }

    private List<Object> searchOther(String type, String text) {
        String key = text.trim().toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        if (key.isEmpty()) {
            return list;
        }
        if (type.equals("work")) {
            for (Album a : c.albums) {
                for (Work w : a.works) {
                    if (w.workTitle.toLowerCase(Locale.ROOT).contains(key)) {
                        list.add(obj("id", w.workId, "name", w.workTitle, "image", image(a.image)));
                    }
                }
            }
            return list;
        }
        List<Person> people = type.equals("composer") ? c.composers : type.equals("artist") ? c.artists : type.equals("label") ? c.labels : null;
        if (people == null) {
            throw new IllegalArgumentException("Unknown search type " + type);
        }
        for (Person p : people) {
            if (p.name.toLowerCase(Locale.ROOT).contains(key)) {
                list.add(obj("id", p.id, "name", p.name, "image", image(p.image), "instrument", p.instrument == null ? "" : p.instrument));
            }
        }
        return list;
    }

    private Predicate<Album> viewAllFilter(Map<String, String> q) {
        return a -> {
            if (q.containsKey("composer") && !a.composers.contains(Integer.parseInt(q.get("composer")))) {
                return false;
            }
            if (q.containsKey("artist") && !a.performers.contains(Integer.parseInt(q.get("artist")))
                    && !a.conductors.contains(Integer.parseInt(q.get("artist")))) {
                return false;
            }
            if (q.containsKey("label") && a.label != Integer.parseInt(q.get("label"))) {
                return false;
            }
            return !q.containsKey("genre") || a.genre == Integer.parseInt(q.get("genre"));
        };
    }

    private List<Object> albumData(List<Album> albums) {
        List<Object> list = new ArrayList<>();
        for (Album a : albums) {
            list.add(obj("id", a.prestoCode, "prestoCode", a.prestoCode, "articleId", 0, "title", a.title, "artists", a.artists,
                    "image", image(a.image), "preRelease", a.preRelease, "hasAward", a.hasAward, "hasBooklet", a.hasBooklet,
                    "isHighRes", a.isHighRes));
        }
        return list;
    }

    private List<Object> playlistData(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (Playlist p : c.playlists) {
            if (ids.contains(String.valueOf(p.id))) {
                list.add(obj("id", p.id, "title", p.title, "image", image(p.image), "updatedDate", ""));
            }
        }
        return list;
    }

    private List<Object> peopleData(List<Person> people, List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (Person p : people) {
            if (ids.contains(String.valueOf(p.id))) {
                list.add(obj("id", p.id, "name", p.name, "image", image(p.image), "instrument", p.instrument == null ? "" : p.instrument));
            }
        }
        return list;
    }

    private List<Object> articleData(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (Article a : c.articles) {
            if (ids.contains(String.valueOf(a.articleId))) {
                list.add(obj("id", a.articleId, "articleId", a.articleId, "articleTitle", a.title, "title", a.title,
                        "articleImage", image(a.image)));
            }
        }
        return list;
    }

    private List<Object> exploreItems(List<Person> people) {
        List<Object> list = new ArrayList<>();
        for (Person p : people) {
            list.add(obj("id", p.id, "name", p.name, "image", image(p.image), "initials", p.name.substring(0, 1)));
        }
        return list;
    }

    private List<Object> genres(String department) {
        List<Object> list = new ArrayList<>();
        for (Genre g : c.genres) {
            if (department.isEmpty() || g.department.equalsIgnoreCase(department)) {
                list.add(obj("id", g.id, "name", g.name, "image", "", "initials", g.name.substring(0, 1)));
            }
        }
        return list;
    }

    /** Title search (search=) and paging (offset, limit) of an item list. */
    private static List<Object> filterPage(List<Object> items, Map<String, String> q) {
        String key = q.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (Object o : items) {
            @SuppressWarnings("unchecked")
            Object title = ((Map<String, Object>) o).get("title");
            if (key.isEmpty() || String.valueOf(title).toLowerCase(Locale.ROOT).contains(key)) {
                list.add(o);
            }
        }
        return page(list, q);
    }

    private static List<Object> page(List<Object> items, Map<String, String> q) {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "0"));
        return DeviceStandIn.page(items, offset, limit <= 0 ? items.size() : limit);
    }

    // ---- look-ups -----------------------------------------------------------------------------

    private List<Album> albums(Predicate<Album> filter) {
        List<Album> list = new ArrayList<>();
        for (Album a : c.albums) {
            if (filter.test(a)) {
                list.add(a);
            }
        }
        return list;
    }

    private List<Album> albumsByCode(List<Integer> codes) {
        return albums(a -> codes.contains(a.prestoCode));
    }

    private List<Album> favouriteAlbums(String type) {
        List<String> ids = favourites(type);
        return albums(a -> ids.contains(String.valueOf(a.prestoCode)));
    }

    private Album album(String code) {
        for (Album a : c.albums) {
            if (String.valueOf(a.prestoCode).equals(code)) {
                return a;
            }
        }
        throw new IllegalArgumentException("No album " + code);
    }

    private Article article(int id) {
        for (Article a : c.articles) {
            if (a.articleId == id) {
                return a;
            }
        }
        throw new IllegalArgumentException("No article " + id);
    }

    private static Person person(List<Person> people, int id) {
        for (Person p : people) {
            if (p.id == id) {
                return p;
            }
        }
        throw new IllegalArgumentException("No entry " + id);
    }

    private Genre genre(int id) {
        for (Genre g : c.genres) {
            if (g.id == id) {
                return g;
            }
        }
        throw new IllegalArgumentException("No genre " + id);
    }

    private UserPlaylist userPlaylist(String id) {
        for (UserPlaylist p : c.userPlaylists) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private UserPlaylist requireUserPlaylist(String id) {
        UserPlaylist p = userPlaylist(id);
        if (p == null) {
            throw new IllegalArgumentException("No playlist " + id);
        }
        return p;
    }

    /** The track id of an album's track number. */
    private String track(int prestoCode, int absTrack) {
        for (Work w : album(String.valueOf(prestoCode)).works) {
            for (Track t : w.tracks) {
                if (t.absTrack == absTrack) {
                    return t.trackID;
                }
            }
        }
        throw new IllegalArgumentException("No track " + absTrack + " on " + prestoCode);
    }

    private String firstImage(List<String> trackIds) {
        for (Album a : c.albums) {
            for (Work w : a.works) {
                for (Track t : w.tracks) {
                    if (!trackIds.isEmpty() && t.trackID.equals(trackIds.get(0))) {
                        return a.image;
                    }
                }
            }
        }
        return "";
    }

    /** A JSON number read into an Object is a Double: 601.0 is "601". */
    private static String text(Object id) {
        if (id instanceof Number) {
            return String.valueOf(((Number) id).longValue());
        }
        return String.valueOf(id);
    }

    // ---- the sample catalogue (presto-catalogue.json) ----------------------------------------

    static class Catalogue {
        Account account;
        List<Album> albums;
        List<Person> composers, artists, labels;
        List<Genre> genres;
        List<Playlist> playlists;
        List<Article> articles;
        Map<String, List<Object>> collection;
        List<Integer> purchases;
        List<UserPlaylist> userPlaylists;
    }

    static class Account {
        String email, password, name, accessToken, refreshToken;
    }

    static class Album {
        int prestoCode, label, genre;
        String title, artists, department, image, releaseDate, duration, formatDescription, booklet, cat, salesblurb;
        List<Integer> composers, performers, conductors;
        boolean isHighRes, hasAward, hasBooklet, preRelease;
        List<Work> works;
        List<Review> reviews;
        List<Object> awards;
        List<Purchase> purchase;
    }

    static class Work {
        int workId, composerId;
        String workTitle;
        List<Track> tracks;
    }

    static class Track {
        String trackID, trackTitle, duration;
        int absTrack;
    }

    static class Review {
        String author, issueName, reviewText, reviewerLogo, rating;
        int ratingTotal;
    }

    static class Purchase {
        List<String> formats;
        String productLink;
    }

    static class Person {
        int id;
        String name, instrument, nationality, blurb, image;
        List<String> dates = new ArrayList<>();
    }

    static class Genre {
        int id;
        String name, department;
    }

    static class Playlist {
        int id;
        String title, curatedBy, description, image, duration;
        List<String> tracks;
    }

    static class Article {
        int articleId, album;
        String title, category, department, date, summary, image, content;
        boolean rotw;
        Author author;
    }

    static class Author {
        String name, jobTitle, bio, image;
    }

    static class UserPlaylist {
        String id, title, updatedDate;
        List<String> tracks;
    }
}
