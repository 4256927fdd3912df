/* Stand-in for Radio Paradise's own site (its API host and its image host), which the part reaches
 * directly through RPClient (RPClient.setApiHost / setImageHost point it here); these machines have
 * no way out. A plain stand-in on 127.0.0.1 with only the paths RPClient calls, answered from the
 * sample site in /device/rp-site.json: the channel list, each channel's history (newest first, in
 * pages; "more" continues after the event it is given), a song's info, its comments (paged) and
 * their votes, registration. A vote steps the user's vote on a comment one up or down (from -1
 * through 0 to +1) and changes the counts; votes and registered users stay for later reads. A wrong
 * user or password gets 403; an unknown song or channel 404; an unknown path 404 and a line on
 * System.err. Every .jpg or .png path answers a 1x1 PNG (covers, avatars).
 * Tests: new RadioParadiseSiteStandIn().start(0), baseUrl(), stop(). By hand: main [port]. */
package device;

import static device.DeviceStandIn.query;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RadioParadiseSiteStandIn {

    /** Songs a history page holds. */
    static final int HISTORY_PAGE = 3;

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** An answer other than 200: its code and message. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final Site site = DeviceStandIn.readJson("/device/rp-site.json", Site.class);
    /** Each user's vote on each comment: uid -> cid -> -1, 0 or 1. */
    private final Map<String, Map<String, Integer>> votes = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        RadioParadiseSiteStandIn standIn = new RadioParadiseSiteStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Radio Paradise site stand-in at " + standIn.baseUrl() + " (Ctrl-C stops it)");
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public RadioParadiseSiteStandIn start(int port) throws IOException {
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

    /** What was asked, as "METHOD path?query", oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Whether a user with this email is registered. */
    public synchronized boolean registered(String email) {
        return user(email) != null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            try {
                if (path.endsWith(".jpg") || path.endsWith(".png")) {
                    type = "image/png";
                    body = PNG;
                } else {
                    body = gson.toJson(answer(path, q)).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Refused e) {
                if (e.code == 404 && e.getMessage().startsWith("no such path")) {
                    System.err.println("RadioParadiseSiteStandIn: no handler for " + exchange.getRequestMethod() + " "
                            + exchange.getRequestURI() + " -> 404");
                }
                code = e.code;
                body = gson.toJson(DeviceStandIn.obj("status", "error", "error", DeviceStandIn.obj("message", e.getMessage())))
                        .getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> q) {
        switch (path) {
            case "/api/list_chan":
                return site.channels;
            case "/api/nowplaying_list_v2022":
                return history(q.get("chan"), q.get("player_id"), null);
            case "/api/nowplaying_list_more_v2022":
                return history(q.get("chan"), q.get("player_id"), q.get("list_offset"));
            case "/siteapi.php":
                return siteApi(q);
            default:
                throw new Refused(404, "no such path: " + path);
        }
    }

    private Object siteApi(Map<String, String> q) {
        String file = String.valueOf(q.get("file"));
        switch (file) {
            case "music::song":
                return songInfo(song(q.get("song_id")));
            case "comments::list":
                return comments(q.get("song_id"), q.get("C_user_id"), DeviceStandIn.intParam(q, "comments_offset"),
                        DeviceStandIn.intParam(q, "comments_num"));
            case "comments::action":
                return vote(q.get("song_id"), q.get("cid"), q.get("vote"), q.get("auth_user_id"), q.get("auth_user_passwd"));
            case "auth::register":
                return register(q.get("email"), q.get("password"), q.get("passwordConfirm"));
            case "account::resend-validation":
                return DeviceStandIn.obj("status", "ok");
            default:
                throw new Refused(404, "no such path: /siteapi.php?file=" + file);
        }
    }

    // ---- history ------------------------------------------------------------------------------

    /** A page of the channel's history: the newest, or the page after the event afterEvent. */
    private Object history(String chan, String playerId, String afterEvent) {
        channel(chan);
        List<Event> events = site.history.getOrDefault(chan, new ArrayList<>());
        int from = 0;
        if (afterEvent != null) {
            from = -1;
            for (int i = 0; i < events.size(); i++) {
                if (events.get(i).event.equals(afterEvent)) {
                    from = i + 1;
                }
            }
            if (from < 0) {
                throw new Refused(404, "no event " + afterEvent + " on channel " + chan);
            }
        }
        List<Object> songs = new ArrayList<>();
        for (Event e : events.subList(from, Math.min(events.size(), from + HISTORY_PAGE))) {
            Song s = song(e.songId);
            songs.add(DeviceStandIn.obj("event", e.event, "play_time", e.playTime, "song_id", s.songId,
                    "title", s.title, "album", s.album, "artist", s.artist, "rating", score(s),
                    "listener_rating", Double.parseDouble(s.rating), "chan", Integer.parseInt(chan),
                    "duration", s.duration, "year", s.year,
                    "cover", "covers/l/" + s.songId + ".jpg", "cover_med", "covers/m/" + s.songId + ".jpg",
                    "cover_small", "covers/s/" + s.songId + ".jpg",
                    "channel", channel(chan)));
        }
        return DeviceStandIn.obj("chan", Integer.parseInt(chan), "player_id", playerId, "mode", "history",
                "refresh", 30.0, "cover_base_url", baseUrl() + "/", "song", songs);
    }

    // ---- songs and comments -------------------------------------------------------------------

    private Object songInfo(Song s) {
        List<Comment> comments = site.comments.getOrDefault(s.songId, new ArrayList<>());
        return DeviceStandIn.obj("song_id", Integer.parseInt(s.songId), "title", s.title, "artist", s.artist,
                "album", s.album, "cover", baseUrl() + "/covers/l/" + s.songId + ".jpg", "rating", score(s),
                "avg_rating", Double.parseDouble(s.rating), "length", s.duration, "release_date", s.year,
                "album_release_year", s.year, "lyrics", s.lyrics, "wiki_html", s.wikiHtml,
                "total_comments", comments.size(), "ratings_num", String.valueOf(s.ratingsDist.stream().mapToInt(Integer::intValue).sum()),
                "ratings_dist", s.ratingsDist);
    }

    private Object comments(String songId, String uid, int offset, int count) {
        song(songId);
        List<Comment> all = site.comments.getOrDefault(songId, new ArrayList<>());
        List<Object> page = new ArrayList<>();
        for (Comment c : DeviceStandIn.page(all, offset, count)) {
            page.add(comment(c, uid));
        }
        return DeviceStandIn.obj("total_comments", String.valueOf(all.size()), "more_offset", offset + count,
                "comments", page);
    }

    private Map<String, Object> comment(Comment c, String uid) {
        int mine = uid == null ? 0 : votes.getOrDefault(uid, Map.of()).getOrDefault(c.cid, 0);
        return DeviceStandIn.obj("cid", c.cid, "username", c.username, "message", c.message,
                "posted_time", c.postedTime, "upvotes", c.upvotes, "downvotes", c.downvotes,
                "userupvotes", mine > 0 ? 1 : 0, "userdownvotes", mine < 0 ? 1 : 0);
    }

    /** One step up or down of the user's vote on the comment, within -1..1; the counts follow. */
    private Object vote(String songId, String cid, String direction, String uid, String passwd) {
        User u = null;
        for (User candidate : site.users) {
            if (candidate.uid.equals(uid) && candidate.passwd.equals(passwd)) {
                u = candidate;
            }
        }
        if (u == null) {
            throw new Refused(403, "wrong user or password");
        }
        // a comment is known by its cid alone (the app leaves song_id out when it has none)
        Comment c = null;
        for (List<Comment> list : site.comments.values()) {
            for (Comment candidate : list) {
                if (candidate.cid.equals(cid) && (songId == null || site.comments.get(songId) == list)) {
                    c = candidate;
                }
            }
        }
        if (c == null) {
            throw new Refused(404, "no comment " + cid);
        }
        int step = "up".equals(direction) ? 1 : "down".equals(direction) ? -1 : 0;
        if (step == 0) {
            throw new Refused(400, "vote must be up or down");
        }
        Map<String, Integer> mine = votes.computeIfAbsent(u.uid, k -> new HashMap<>());
        int before = mine.getOrDefault(cid, 0);
        int after = Math.max(-1, Math.min(1, before + step));
        c.upvotes += (after > 0 ? 1 : 0) - (before > 0 ? 1 : 0);
        c.downvotes += (after < 0 ? 1 : 0) - (before < 0 ? 1 : 0);
        mine.put(cid, after);
        return DeviceStandIn.obj("data", DeviceStandIn.obj("comment", comment(c, u.uid)));
    }

    // ---- users --------------------------------------------------------------------------------

    private Object register(String email, String password, String confirm) {
        if (email == null || !email.contains("@")) {
            return error("Please enter a valid email address.");
        }
        if (password == null || password.isEmpty()) {
            return error("Please enter a password.");
        }
        if (!password.equals(confirm)) {
            return error("The passwords do not match.");
        }
        if (user(email) != null) {
            return error("This email address is already registered.");
        }
        User u = new User();
        u.uid = String.valueOf(8100000 + site.users.size());
        u.email = email;
        u.passwd = "rp-" + Integer.toHexString(email.hashCode() & 0xffff);
        u.username = email.substring(0, email.indexOf('@'));
        site.users.add(u);
        return DeviceStandIn.obj("status", "ok");
    }

    private static Map<String, Object> error(String message) {
        return DeviceStandIn.obj("status", "error", "error", DeviceStandIn.obj("message", message));
    }

    /** A song's rating as the screens read it, a whole number: its listeners' average, rounded. */
    private static String score(Song s) {
        return String.valueOf(Math.round(Double.parseDouble(s.rating)));
    }

    private User user(String email) {
        for (User u : site.users) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private Channel channel(String chan) {
        for (Channel c : site.channels) {
            if (c.chan.equals(chan)) {
                return c;
            }
        }
        throw new Refused(404, "no channel " + chan);
    }

    private Song song(String songId) {
        for (Song s : site.songs) {
            if (s.songId.equals(songId)) {
                return s;
            }
        }
        throw new Refused(404, "no song " + songId);
    }

    // ---- rp-site.json -------------------------------------------------------------------------

    static class Site {
        List<User> users;
        List<Channel> channels;
        List<Song> songs;
        Map<String, List<Event>> history = new LinkedHashMap<>();
        Map<String, List<Comment>> comments = new LinkedHashMap<>();
    }

    static class User {
        String uid, email, passwd, username;
    }

    static class Channel {
        String chan, title, image;
        @SerializedName("stream_name")
        String streamName;
    }

    static class Song {
        @SerializedName("song_id")
        String songId;
        String title, artist, album, year, duration, rating, lyrics;
        @SerializedName("wiki_html")
        String wikiHtml;
        /** How many listeners gave the song each score, 1 to 10. */
        @SerializedName("ratings_dist")
        List<Integer> ratingsDist;
    }

    static class Event {
        String event;
        @SerializedName("song_id")
        String songId;
        @SerializedName("play_time")
        long playTime;
    }

    static class Comment {
        String cid, username, message;
        @SerializedName("posted_time")
        String postedTime;
        int upvotes, downvotes;
    }
}
