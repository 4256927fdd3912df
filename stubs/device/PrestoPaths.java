/* Presto Music paths of the device stand-in (see DeviceStandIn): the Presto login the device
 * holds, and the commands that play Presto albums and playlists on the device, queue them and add
 * them to the device's own playlists. Like the device, these ask Presto's web API (over HTTP at
 * services.prestomusic.apiHost, 127.0.0.1 only: PrestoServerStandIn in tests) which tracks an
 * album or a playlist holds, with the access token the device holds. State lives in
 * device-data.json's services.prestomusic: "login" (signedIn, accessToken, refreshToken) and
 * "apiHost". The paths shared with other services (login info, login) answer for tag
 * "prestomusic" and hand any other tag on to the handler registered before.
 * After a play or a queue change the device reports the queue as what it plays (playOnline).
 * addPrestoMusicToLocalPlaylist with playlist -1 queues one track (its album asked of the web API):
 * mode 0 plays it now, 1 puts it next, 2 at the end, in the queue the device still plays.
 */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PrestoPaths {

    private static final Map<DeviceStandIn, PrestoPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final String TAG = "prestomusic";
    private static final String[] MUSIC_PREFIXES = {"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"};
    /** The list kinds of playPrestoMusic / addAllPrestoMusicToPlayQueue: an album, a Presto playlist, the user's own playlist. */
    static final int MODE_ALBUM = 10, MODE_PLAYLIST = 11, MODE_USER_PLAYLIST = 12;
    /** Where addAllPrestoMusicToPlayQueue puts a list: play now, play next, at the end, into a playlist of the device. */
    static final int PLAY_NOW = 0, PLAY_NEXT = 1, PLAY_LAST = 2, PLAY_TO_PLAYLIST = 4;
    private static final int PLAY_TYPE_ONLINE = 16;   // MusicState's playType of online music
    private static final int SOURCE_PRESTO = 32;      // Music.isPrestoMusic()

    private final DeviceStandIn d;
    private final JsonObject s;
    /** The Presto tracks queued on the device, in order, and the one playing. */
    private final List<JsonObject> queue = new ArrayList<>();
    private int playing;
    /** The queue as last reported to the device (its songs tell whether it still plays ours, and where). */
    private List<Map<String, Object>> reported = new ArrayList<>();
    /** Presto track ids added to the device's own playlists, by playlist id. */
    private final Map<Integer, List<String>> localPlaylists = new LinkedHashMap<>();

    private PrestoPaths(DeviceStandIn d) {
        this.d = d;
        this.s = d.service(TAG);
    }

    static void register(DeviceStandIn d) {
        PrestoPaths p = new PrestoPaths(d);
        INSTANCES.put(d, p);
        shared(d, "getMusicServicePlatformLoginInfo", (q, ex) -> p.loginInfo());
        shared(d, "loginMusicServicePlatform", (q, ex) -> p.login(q.get("loginJson")));
        d.music("playPrestoMusic", (q, ex) -> p.play(DeviceStandIn.intParam(q, "mode"), q.get("itemId"), q.get("trackId")));
        d.music("addAllPrestoMusicToPlayQueue", (q, ex) -> p.addList(q.get("itemId"), DeviceStandIn.intParam(q, "mode"),
                DeviceStandIn.intParam(q, "playType"), DeviceStandIn.intParam(q, "playlistId")));
        d.music("addPrestoMusicToLocalPlaylist", (q, ex) -> p.addTrackToPlaylist(q.get("trackId"), DeviceStandIn.intParam(q, "playlistId"),
                DeviceStandIn.intParam(q, "mode")));
    }

    /** The Presto side of a started stand-in. */
    public static PrestoPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** For tests: the web API the device asks (PrestoServerStandIn.apiHost(4)). */
    public synchronized void setApiHost(String apiHost) {
        s.addProperty("apiHost", apiHost);
    }

    /** For tests: the device forgets the Presto login, as after signing out on the device. */
    public synchronized void signOut() {
        login().addProperty("signedIn", false);
    }

    public synchronized boolean signedIn() {
        return login().get("signedIn").getAsBoolean();
    }

    /** The Presto track ids the device added to one of its playlists. */
    public synchronized List<String> localPlaylist(int id) {
        return new ArrayList<>(localPlaylists.getOrDefault(id, Collections.emptyList()));
    }

    /** Puts the handler under name for tag == "prestomusic"; other tags go to the one before. */
    private static void shared(DeviceStandIn d, String name, DeviceStandIn.Handler handler) {
        for (String prefix : MUSIC_PREFIXES) {
            DeviceStandIn.Handler before = d.paths.get(prefix + name);
            d.paths.put(prefix + name, (q, ex) -> {
                if (TAG.equals(q.get("tag"))) {
                    return handler.handle(q, ex);
                }
                if (before != null) {
                    return before.handle(q, ex);
                }
                throw new DeviceStandIn.BadRequest("unknown service " + q.get("tag"));
            });
        }
    }

    // ---- login ------------------------------------------------------------------------------

    private JsonObject login() {
        return s.getAsJsonObject("login");
    }

    /** Status 200 with the tokens while signed in; 401 otherwise (the app then shows its sign-in form). */
    private synchronized Object loginInfo() {
        if (!signedIn()) {
            return DeviceStandIn.obj("status", 401, "message", "not signed in to Presto Music");
        }
        return DeviceStandIn.obj("status", 200, "data", DeviceStandIn.obj("accessToken", login().get("accessToken").getAsString(),
                "refreshToken", login().get("refreshToken").getAsString()));
    }

    /** "logout" signs out; otherwise the app hands over the tokens it signed in with. */
    private synchronized Object login(String loginJson) {
        if ("logout".equals(loginJson)) {
            login().addProperty("signedIn", false);
            return DeviceStandIn.obj("status", 200);
        }
        JsonObject tokens;
        try {
            tokens = new Gson().fromJson(loginJson, JsonObject.class);
        } catch (RuntimeException e) {
            throw new DeviceStandIn.BadRequest("loginJson is no JSON: " + loginJson);
        }
        if (tokens == null || !tokens.has("accessToken") || tokens.get("accessToken").getAsString().isEmpty()) {
            throw new DeviceStandIn.BadRequest("loginJson holds no accessToken");
        }
        login().addProperty("accessToken", tokens.get("accessToken").getAsString());
        login().addProperty("refreshToken", tokens.has("refreshToken") ? tokens.get("refreshToken").getAsString() : "");
        login().addProperty("signedIn", true);
        return DeviceStandIn.obj("status", 200);
    }

    // ---- play and queue ---------------------------------------------------------------------

    /** Plays the list from trackId (its first track when trackId is empty or not in it). */
    private synchronized Object play(int mode, String itemId, String trackId) {
        List<JsonObject> tracks = tracks(mode, itemId);
        queue.clear();
        queue.addAll(tracks);
        playing = 0;
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).get("trackID").getAsString().equals(trackId)) {
                playing = i;
            }
        }
        report();
        return DeviceStandIn.obj("status", 200);
    }

    private synchronized Object addList(String itemId, int mode, int playType, int playlistId) {
        List<JsonObject> tracks = tracks(mode, itemId);
        followDevice();
        switch (playType) {
            case PLAY_NOW:
                queue.clear();
                queue.addAll(tracks);
                playing = 0;
                break;
            case PLAY_NEXT:
                queue.addAll(queue.isEmpty() ? 0 : playing + 1, tracks);
                break;
            case PLAY_LAST:
                queue.addAll(tracks);
                break;
            case PLAY_TO_PLAYLIST:
                for (JsonObject t : tracks) {
                    addToPlaylist(t.get("trackID").getAsString(), playlistId);
                }
                return DeviceStandIn.obj("status", 200);
            default:
                throw new DeviceStandIn.BadRequest("unknown playType " + playType);
        }
        report();
        return DeviceStandIn.obj("status", 200);
    }

    private synchronized Object addTrackToPlaylist(String trackId, int playlistId, int mode) {
        if (trackId == null || trackId.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no trackId");
        }
        signedInToken();
        if (playlistId != -1) {
            addToPlaylist(trackId, playlistId);
            return DeviceStandIn.obj("status", 200);
        }
        if (mode != PLAY_NOW && mode != PLAY_NEXT && mode != PLAY_LAST) {
            throw new DeviceStandIn.BadRequest("unknown mode " + mode);
        }
        JsonObject track = track(trackId);
        followDevice();
        int at = queue.isEmpty() ? 0 : mode == PLAY_LAST ? queue.size() : playing + 1;
        queue.add(at, track);
        if (mode == PLAY_NOW || queue.size() == 1) {
            playing = at;
        }
        report();
        return DeviceStandIn.obj("status", 200);
    }

    /** The queue goes on from where the device is in it; forgotten once the device plays something else. */
    private void followDevice() {
        int current = reported.indexOf(d.onlinePlaying());
        if (current < 0) {
            queue.clear();
        }
        playing = Math.max(current, 0);
    }

    private void addToPlaylist(String trackId, int playlistId) {
        if (playlistId < 0) {
            throw new DeviceStandIn.BadRequest("no playlist " + playlistId);
        }
        List<String> list = localPlaylists.computeIfAbsent(playlistId, k -> new ArrayList<>());
        if (!list.contains(trackId)) {
            list.add(trackId);
        }
    }

    /** The device reports the Presto queue as what it plays (Music's fields, sourceType 32: isPrestoMusic). */
    private void report() {
        List<Map<String, Object>> songs = new ArrayList<>();
        for (JsonObject t : queue) {
            songs.add(DeviceStandIn.obj("id", songs.size() + 1, "title", t.get("trackTitle").getAsString(),
                    "artist", t.get("artist").getAsString(), "album", t.get("album").getAsString(),
                    "duration", seconds(t.get("duration").getAsString()), "sourceType", SOURCE_PRESTO,
                    "prestoMusicId", t.get("trackID").getAsString()));
        }
        d.playOnline(PLAY_TYPE_ONLINE, songs, playing);
        reported = songs;
    }

    /** "4:12" is 252 seconds (the device reports milliseconds); "1:02:03" works too. */
    private static int seconds(String duration) {
        int total = 0;
        for (String part : duration.split(":")) {
            total = total * 60 + Integer.parseInt(part.trim());
        }
        return total * 1000;
    }

    // ---- the web API ------------------------------------------------------------------------

    private String signedInToken() {
        if (!signedIn()) {
            throw new DeviceStandIn.BadRequest("not signed in to Presto Music");
        }
        return login().get("accessToken").getAsString();
    }

    /** The tracks of an album or playlist, asked of the web API, each with its work's title and artists. */
    private List<JsonObject> tracks(int mode, String itemId) {
        String token = signedInToken();
        String path;
        if (mode == MODE_ALBUM) {
            path = "tracks/" + itemId + "?format=flac";
        } else if (mode == MODE_PLAYLIST || mode == MODE_USER_PLAYLIST) {
            path = "playlist/" + itemId + "?format=flac";
        } else {
            throw new DeviceStandIn.BadRequest("unknown mode " + mode);
        }
        JsonObject answer = get(path, token);
        if (answer.get("code").getAsInt() != 0 || !answer.has("payload")) {
            throw new DeviceStandIn.BadRequest("Presto answered " + answer);
        }
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonElement w : answer.getAsJsonObject("payload").getAsJsonArray("works")) {
            JsonObject work = w.getAsJsonObject();
            JsonArray artists = work.getAsJsonArray("artists");
            for (JsonElement t : work.getAsJsonArray("tracks")) {
                JsonObject track = t.getAsJsonObject().deepCopy();
                track.addProperty("album", work.get("workTitle").getAsString());
                track.addProperty("artist", artists != null && artists.size() > 0 ? artists.get(0).getAsString() : "");
                tracks.add(track);
            }
        }
        if (tracks.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no tracks in " + itemId);
        }
        return tracks;
    }

    /** One track, from its album's tracks: the catalogue's track ids are the album's Presto code, "-", the track number. */
    private JsonObject track(String trackId) {
        for (JsonObject t : tracks(MODE_ALBUM, trackId.split("-")[0])) {
            if (t.get("trackID").getAsString().equals(trackId)) {
                return t;
            }
        }
        throw new DeviceStandIn.BadRequest("no track " + trackId);
    }

    private JsonObject get(String path, String token) {
        String host = s.get("apiHost").getAsString();
        URI uri = URI.create(host + path);
        if (!"127.0.0.1".equals(uri.getHost())) {
            throw new DeviceStandIn.BadRequest("the stand-in asks 127.0.0.1 only, not " + uri.getHost());
        }
        try {
            HttpURLConnection con = (HttpURLConnection) uri.toURL().openConnection();
            con.setRequestProperty("Authorization", token);
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            try (InputStream in = con.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (IOException e) {
            throw new DeviceStandIn.BadRequest("Presto web API at " + host + " unreachable: " + e.getMessage());
        }
    }
}
