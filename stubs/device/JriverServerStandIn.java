/* Stand-in for a JRiver Media Center server (its MCWS v1 web service), a program these machines
 * lack; the JRiver screens browse one the user has set up on the device. A plain stand-in, not a
 * rebuild: a small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that
 * answers the MCWS paths the JRiver jobs call (Browse/Children, Browse/Files, Browse/Image,
 * Files/GetInfo, Files/Search, File/GetImage, File/SetInfo, Playlists/List, Playlist/Build,
 * Playlist/Delete, Playlist/AddFiles) from the small sample library in
 * /device/jriver-library.json, in the shapes the app's beans parse: XML <Response Status="..">
 * with <Item> children, JSON arrays of files for Action=JSON, "2;count;-1;key;key.." for
 * Action=Serialize. Ratings and playlists the app changes stay changed for later reads.
 * Every path but the images wants the library's token (Token=..) or its user's
 * "Authorization: Basic .." header: anything else gets 401 and Status="Failure". An unknown id
 * or a bad value gets 500 and Status="Failure" with an Information item; an unknown path 404
 * and a line on System.err.
 * Browse tree: 1 Audio -> 10 Albums (album -> files), 11 Artists (artist -> album -> files),
 * 12 Genres (genre -> files); 4 Playlists -> each playlist or group under its own playlist id.
 * Tests: new JriverServerStandIn().start(0), baseUrl(), stop(). By hand: main [port], default 52199.
 */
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
import java.util.Locale;
import java.util.Map;

public class JriverServerStandIn {

    public static final int DEFAULT_PORT = 52199;

    /** Browse ids of the fixed nodes; JRiverUserManager names 1 (audio) and 4 (playlists). */
    static final String AUDIO = "1", PLAYLISTS = "4", ALBUMS = "10", ARTISTS = "11", GENRES = "12";
    /** The Type the app gives playlist nodes (JRiverUserManager.J_RIVER_PLAYLIST_TYPE); other nodes get 1. */
    static final String TYPE_PLAYLIST = "3", TYPE_AUDIO = "1";

    /** A 1x1 PNG: the cover of every node and file. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    interface Handler {
        Reply handle(Map<String, String> query);
    }

    /** An unknown id or a bad value: 500 and Status="Failure". */
    static class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    /** One answer: status code, content type and body. */
    static class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> paths = new HashMap<>();
    private final Library library;
    /** Browse nodes by id, rebuilt from the library whenever playlists change. */
    private final Map<String, Node> nodes = new LinkedHashMap<>();
    private HttpServer server;

    public JriverServerStandIn() {
        library = load();
        buildTree();
        registerPaths();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        JriverServerStandIn standIn = new JriverServerStandIn().start(port);
        System.out.println("JRiver server stand-in at " + standIn.baseUrl() + "/MCWS/v1/ (Ctrl-C stops it)");
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public JriverServerStandIn start(int port) throws IOException {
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

    /** The address the user names for this server (what the device's login info carries). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The token the device hands the app. */
    public String token() {
        return library.token;
    }

    /** The Authorization header value of the library's user. */
    public String authorization() {
        String pair = library.user + ":" + library.password;
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }

    // ---- path table -------------------------------------------------------------------------

    private void registerPaths() {
        paths.put("Browse/Children", q -> browseChildren(q.get("ID")));
        paths.put("Browse/Files", q -> browseFiles(q.get("ID"), q.get("Action")));
        paths.put("Files/GetInfo", q -> files(filesByKeys(q.get("Keys"))));
        paths.put("File/GetInfo", q -> files(List.of(file(intParam(q, "File")))));
        paths.put("Files/Search", q -> search(q.get("Query"), q.containsKey("Limit") ? intParam(q, "Limit") : Integer.MAX_VALUE));
        paths.put("File/SetInfo", q -> setInfo(intParam(q, "File"), q.get("Field"), q.get("Value")));
        paths.put("Playlists/List", q -> playlistsList());
        paths.put("Playlist/Build", q -> buildPlaylist(q.get("Playlist"), q.get("Keys")));
        paths.put("Playlist/Delete", q -> deletePlaylist(playlistParam(q)));
        paths.put("Playlist/AddFiles", q -> addFiles(playlistParam(q), q.get("Keys")));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Reply reply;
        if (path.equals("/MCWS/v1/Browse/Image") || path.equals("/MCWS/v1/File/GetImage")) {
            // images come without checks on the token: the app puts its URL straight into an image loader
            reply = image(path.endsWith("Browse/Image") ? query.get("ID") : query.get("File"), path.endsWith("Browse/Image"));
        } else {
            Handler handler = path.startsWith("/MCWS/v1/") ? paths.get(path.substring("/MCWS/v1/".length())) : null;
            if (handler == null) {
                System.err.println("JriverServerStandIn: no handler for " + exchange.getRequestMethod() + " "
                        + exchange.getRequestURI() + " -> 404");
                reply = failure(404, "no such path: " + path);
            } else if (!authorized(query.get("Token"), exchange.getRequestHeaders().getFirst("Authorization"))) {
                reply = failure(401, "Invalid token");
            } else {
                try {
                    synchronized (this) {
                        reply = handler.handle(query);
                    }
                } catch (Failure e) {
                    reply = failure(500, e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = failure(500, String.valueOf(e));
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private boolean authorized(String token, String authorization) {
        return library.token.equals(token) || authorization().equals(authorization);
    }

    // ---- browsing ---------------------------------------------------------------------------

    /**
     * The child nodes of one node; a leaf answers OK with no items. Each item carries Name and
     * Type; the library's top views (the children of Audio) their SchemeID, playlists their
     * PlaylistID, and no item an attribute more (the app's item beans refuse unknown ones).
     */
    private Reply browseChildren(String id) {
        Node node = node(id);
        StringBuilder items = new StringBuilder();
        for (Node child : node.children) {
            items.append("<Item Name=\"").append(escape(child.name)).append("\" Type=\"").append(child.type).append('"');
            if (child.scheme != null) {
                items.append(" SchemeID=\"").append(child.scheme).append('"');
            }
            if (child.playlistId != null) {
                items.append(" PlaylistID=\"").append(child.playlistId).append('"');
            }
            items.append('>').append(child.id).append("</Item>");
        }
        return ok(items.toString());
    }

    /** The files under a node: every file of its leaves, in library order within each leaf. */
    private Reply browseFiles(String id, String action) {
        List<FileEntry> files = new ArrayList<>();
        collectFiles(node(id), files);
        if ("Serialize".equals(action)) {
            StringBuilder text = new StringBuilder("2;").append(files.size()).append(";-1");
            for (FileEntry f : files) {
                text.append(';').append(f.key);
            }
            return new Reply(200, "text/plain; charset=utf-8", text.toString().getBytes(StandardCharsets.UTF_8));
        }
        return files(files);
    }

    private void collectFiles(Node node, List<FileEntry> out) {
        for (int key : node.keys) {
            FileEntry f = fileOrNull(key);
            if (f != null && !out.contains(f)) {
                out.add(f);
            }
        }
        for (Node child : node.children) {
            collectFiles(child, out);
        }
    }

    private Reply image(String id, boolean browse) {
        try {
            if (browse) {
                node(id);
            } else {
                file(Integer.parseInt(String.valueOf(id)));
            }
        } catch (Failure | NumberFormatException e) {
            return failure(500, "no image for " + id);
        }
        return new Reply(200, "image/png", PNG);
    }

    // ---- files ------------------------------------------------------------------------------

    private List<FileEntry> filesByKeys(String keys) {
        List<FileEntry> files = new ArrayList<>();
        if (keys == null || keys.isEmpty()) {
            return files;
        }
        for (String key : keys.split(",")) {
            files.add(file(parseKey(key)));
        }
        return files;
    }

    /** Name, artist, album or genre containing the query, any case; at most limit files. */
    private Reply search(String query, int limit) {
        if (query == null || query.trim().isEmpty()) {
            throw new Failure("Query is empty");
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<FileEntry> found = new ArrayList<>();
        for (FileEntry f : library.files) {
            if (found.size() < limit && (contains(f.name, q) || contains(f.artist, q) || contains(f.album, q) || contains(f.genre, q))) {
                found.add(f);
            }
        }
        return files(found);
    }

    private static boolean contains(String value, String q) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(q);
    }

    /** Only the rating is writable here: 0 (none) to 5. */
    private Reply setInfo(int key, String field, String value) {
        FileEntry f = file(key);
        if (!"Rating".equals(field)) {
            throw new Failure("field " + field + " cannot be set");
        }
        int rating;
        try {
            rating = Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new Failure("Value is not a number: " + value);
        }
        if (rating < 0 || rating > 5) {
            throw new Failure("rating must be 0 to 5");
        }
        f.rating = rating;
        return ok("");
    }

    // ---- playlists --------------------------------------------------------------------------

    private Reply playlistsList() {
        StringBuilder items = new StringBuilder();
        listPlaylists(library.playlists, "", items);
        return ok(items.toString());
    }

    private void listPlaylists(List<PlaylistEntry> list, String parentPath, StringBuilder out) {
        for (PlaylistEntry p : list) {
            String path = parentPath.isEmpty() ? p.name : parentPath + "\\" + p.name;
            out.append("<Item>")
                    .append(field("ID", String.valueOf(p.id)))
                    .append(field("Name", p.name))
                    .append(field("Path", path))
                    .append(field("Type", p.type))
                    .append(field("MediaTypes", "Audio"))
                    .append("</Item>");
            listPlaylists(p.children, path, out);
        }
    }

    /** A new top-level playlist with the given files; keys that name no file are left out. */
    private Reply buildPlaylist(String name, String keys) {
        if (name == null || name.trim().isEmpty()) {
            throw new Failure("Playlist name is empty");
        }
        PlaylistEntry p = new PlaylistEntry();
        p.id = nextPlaylistId(library.playlists, 9000) + 1;
        p.name = name.trim();
        p.type = "Playlist";
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys.split(",")) {
                int k = parseKey(key);
                if (fileOrNull(k) != null) {
                    p.keys.add(k);
                }
            }
        }
        library.playlists.add(p);
        buildTree();
        return ok("<Item Name=\"PlaylistID\">" + p.id + "</Item>");
    }

    private Reply deletePlaylist(int id) {
        if (!removePlaylist(library.playlists, id)) {
            throw new Failure("no playlist " + id);
        }
        buildTree();
        return ok("");
    }

    /** Only a plain playlist takes files; a group or smartlist refuses. */
    private Reply addFiles(int id, String keys) {
        PlaylistEntry p = findPlaylist(library.playlists, id);
        if (p == null) {
            throw new Failure("no playlist " + id);
        }
        if (!"Playlist".equals(p.type)) {
            throw new Failure(p.name + " is a " + p.type + " and takes no files");
        }
        List<FileEntry> files = filesByKeys(keys);
        if (files.isEmpty()) {
            throw new Failure("Keys is empty");
        }
        for (FileEntry f : files) {
            p.keys.add(f.key);
        }
        buildTree();
        return ok("");
    }

    private int playlistParam(Map<String, String> q) {
        if (!"ID".equals(q.get("PlaylistType"))) {
            throw new Failure("PlaylistType must be ID");
        }
        return intParam(q, "Playlist");
    }

    private static int nextPlaylistId(List<PlaylistEntry> list, int max) {
        for (PlaylistEntry p : list) {
            max = Math.max(nextPlaylistId(p.children, Math.max(max, p.id)), max);
        }
        return max;
    }

    private static PlaylistEntry findPlaylist(List<PlaylistEntry> list, int id) {
        for (PlaylistEntry p : list) {
            PlaylistEntry found = p.id == id ? p : findPlaylist(p.children, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean removePlaylist(List<PlaylistEntry> list, int id) {
        for (PlaylistEntry p : list) {
            if (p.id == id) {
                list.remove(p);
                return true;
            }
            if (removePlaylist(p.children, id)) {
                return true;
            }
        }
        return false;
    }

    // ---- browse tree ------------------------------------------------------------------------

    /** Browse ids: the fixed nodes above, playlists under their own id, the rest numbered from 100. */
    private void buildTree() {
        nodes.clear();
        Node audio = add(new Node(AUDIO, "Audio", TYPE_AUDIO, null, null));
        Node albums = child(audio, new Node(ALBUMS, "Album", TYPE_AUDIO, "albums", null));
        Node artists = child(audio, new Node(ARTISTS, "Artist", TYPE_AUDIO, "artists", null));
        Node genres = child(audio, new Node(GENRES, "Genre", TYPE_AUDIO, "genres", null));
        int[] next = {100};
        Map<String, Node> albumNodes = new LinkedHashMap<>();
        Map<String, Node> artistNodes = new LinkedHashMap<>();
        Map<String, Node> artistAlbumNodes = new LinkedHashMap<>();
        Map<String, Node> genreNodes = new LinkedHashMap<>();
        for (FileEntry f : library.files) {
            if (!"Audio".equals(f.mediaType)) {
                continue;   // the audio tree holds audio only; a video is found by search
            }
            node(albums, albumNodes, f.album, next).keys.add(f.key);
            Node artist = node(artists, artistNodes, f.artist, next);
            node(artist, artistAlbumNodes, f.album, next).keys.add(f.key);
            node(genres, genreNodes, f.genre, next).keys.add(f.key);
        }
        Node playlists = add(new Node(PLAYLISTS, "Playlists", TYPE_PLAYLIST, null, null));
        addPlaylists(playlists, library.playlists);
    }

    private Node node(Node parent, Map<String, Node> byName, String name, int[] next) {
        Node node = byName.get(parent.id + "/" + name);
        if (node == null) {
            node = child(parent, new Node(String.valueOf(next[0]++), name, TYPE_AUDIO, null, null));
            byName.put(parent.id + "/" + name, node);
        }
        return node;
    }

    private void addPlaylists(Node parent, List<PlaylistEntry> list) {
        for (PlaylistEntry p : list) {
            Node node = child(parent, new Node(String.valueOf(p.id), p.name, TYPE_PLAYLIST, null, String.valueOf(p.id)));
            node.keys.addAll(p.keys);
            addPlaylists(node, p.children);
        }
    }

    private Node add(Node node) {
        nodes.put(node.id, node);
        return node;
    }

    private Node child(Node parent, Node node) {
        parent.children.add(node);
        return add(node);
    }

    private Node node(String id) {
        Node node = id == null ? null : nodes.get(id);
        if (node == null) {
            throw new Failure("no item " + id);
        }
        return node;
    }

    private FileEntry file(int key) {
        FileEntry f = fileOrNull(key);
        if (f == null) {
            throw new Failure("no file " + key);
        }
        return f;
    }

    private FileEntry fileOrNull(int key) {
        for (FileEntry f : library.files) {
            if (f.key == key) {
                return f;
            }
        }
        return null;
    }

    // ---- answers ----------------------------------------------------------------------------

    private Reply files(List<FileEntry> files) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(files).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(String items) {
        return xml(200, "<Response Status=\"OK\">" + items + "</Response>");
    }

    private static Reply failure(int code, String information) {
        return xml(code, "<Response Status=\"Failure\"><Item Name=\"Information\">" + escape(information) + "</Item></Response>");
    }

    private static Reply xml(int code, String response) {
        String text = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n" + response;
        return new Reply(code, "text/xml; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String field(String name, String value) {
        return "<Field Name=\"" + name + "\">" + escape(value) + "</Field>";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static int intParam(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(String.valueOf(q.get(name)).trim());
        } catch (NumberFormatException e) {
            throw new Failure(name + " is not a number: " + q.get(name));
        }
    }

    private static int parseKey(String key) {
        try {
            return Integer.parseInt(key.trim());
        } catch (NumberFormatException e) {
            throw new Failure("key is not a number: " + key);
        }
    }

    private Library load() {
        return DeviceStandIn.readJson("/device/jriver-library.json", Library.class);
    }

    // ---- jriver-library.json ----------------------------------------------------------------

    static class Library {
        String token, user, password;
        List<FileEntry> files;
        List<PlaylistEntry> playlists;
    }

    /** A file in the library's own field names, as Action=JSON lists it. */
    static class FileEntry {
        @SerializedName("Key") int key;
        @SerializedName("Name") String name;
        @SerializedName("Artist") String artist;
        @SerializedName("Album") String album;
        @SerializedName("Genre") String genre;
        @SerializedName("Track #") int track;
        @SerializedName("Duration") double duration;
        @SerializedName("Rating") int rating;
        @SerializedName("Media Type") String mediaType;
    }

    /** type: Playlist (takes files), Smartlist or Group (holds children). */
    static class PlaylistEntry {
        int id;
        String name, type;
        List<Integer> keys = new ArrayList<>();
        List<PlaylistEntry> children = new ArrayList<>();
    }

    /** scheme and playlistId are null where the item carries no such attribute. */
    static class Node {
        final String id, name, type, scheme, playlistId;
        final List<Node> children = new ArrayList<>();
        final List<Integer> keys = new ArrayList<>();

        Node(String id, String name, String type, String scheme, String playlistId) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.scheme = scheme;
            this.playlistId = playlistId;
        }
    }
}
