/* Stand-in for the network music streamer ("the device") that the app controls over HTTP on port
 * 9529 (App.ZCP_PORT); these machines lack one. A plain stand-in, not a rebuild of the device: a
 * small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, that answers the
 * paths the app's jobs call, in the JSON shapes the app's beans parse, computed from a small sample
 * library and now-playing state loaded from the class path at /device/device-data.json.
 * Play/pause/seek/volume/queue calls change that state and later reads report it; an unknown id or
 * a bad parameter gets the error shape the callers check ({"status":-2,"message":..,"msg":..});
 * an unknown path gets 404 and a line on System.err, so a missing one shows up.
 * The port the app reaches hands each request on to that server with the characters a URI may not
 * hold raw in its query ({ } of the JSON some calls send) percent-encoded, as the device takes them.
 * Tests: new DeviceStandIn().start(0) (free port), port(), alsoAt(address), stop(). By hand: main [port], default 9529.
 */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class DeviceStandIn {

    public static final int DEFAULT_PORT = 9529;

    /** The code calls the music service under both spellings of its prefix. */
    private static final String[] MUSIC_PREFIXES = {"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"};
    private static final String CONTROL_CENTER = "/SelnoliaControlCenter/";

    // MusicState.STATE_* and loop modes as MusicState defines them
    private static final int STATE_IDLE = 0, STATE_PLAYING = 3, STATE_PAUSED = 4;
    private static final int LOOP_SHUFFLE = 2, MODE_LIST = 3;
    static final int PLAY_TYPE_LOCAL = 5;   // MusicState.isLocalMusic()
    private static final int MUSIC_TYPE_AUDIO = 1;  // Music.TYPE_AUDIO
    private static final int AUDIO_TYPE_SONG = 2;   // Music.AUDIO_TYPE_SONG
    private static final int MAX_RECENT = 100;

    interface Handler {
        Object handle(Map<String, String> query, HttpExchange exchange);
    }

    /** A bad parameter or an unknown id; answered with the error shape. */
    static class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private final Gson gson = new Gson();
    final Map<String, Handler> paths = new HashMap<>();
    private final Random random = new Random();
    private final Data data;
    private final NowPlaying np;
    /** When np.position was last stored; while playing the position runs on from there. */
    private long positionSince = System.currentTimeMillis();
    /** Changes whenever the queue changes (MusicState.updateQueue; queue screens reload on it). */
    private long updateQueue = 1;
    /** What an online service last played on the device (playOnline); null while it plays its own library. */
    private List<Map<String, Object>> online;
    private int onlinePlayType, onlineIndex;
    /** Queues an online play replaced, newest first (getPlayQueueTab): title, fileName, songs. */
    private final List<Map<String, Object>> queueHistories = new ArrayList<>();
    /** Counts the lists played (playOnline, playLibrary): a play of another kind ends when one follows it. */
    private int plays;
    /** the remote keys sendkey received, in order (their names without "Key.") */
    private final List<String> keys = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** every request received, in order, once handled: its path and decoded query ("/a/b?x=1") */
    private final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer server;
    /** The port the app reaches (relay). */
    private ServerSocket front;
    /** The same port at other addresses (alsoAt). */
    private final List<ServerSocket> fronts = new ArrayList<>();
    /** The app's connections being relayed; stop() drops them, as a device that goes away does. */
    private final Set<Socket> relayed = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public DeviceStandIn() {
        data = load();
        np = data.nowPlaying;
        registerPaths();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        DeviceStandIn device = new DeviceStandIn().start(port);
        System.out.println("Device stand-in at http://127.0.0.1:" + device.port() + "/ (Ctrl-C stops it)");
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public DeviceStandIn start(int port) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", this::dispatch);
        server.start();
        front = new ServerSocket(port, 50, loopback);
        accept(front);
        return this;
    }

    /**
     * The device answers on the same port at that address of this machine too, as a device on the
     * phone's network does (the phone's songs: Api checks the device shares the phone's network).
     */
    public DeviceStandIn alsoAt(InetAddress address) throws IOException {
        return alsoAt(address, port());
    }

    /** The device answers at that address on that port too (a multiroom room's devices: MultiroomPaths.room). */
    public DeviceStandIn alsoAt(InetAddress address, int port) throws IOException {
        ServerSocket socket = new ServerSocket(port, 50, address);
        fronts.add(socket);
        accept(socket);
        return this;
    }

    private void accept(ServerSocket socket) {
        int serverPort = server.getAddress().getPort();
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket app = socket.accept();
                    relayed.add(app);
                    Thread request = new Thread(() -> {
                        relay(app, serverPort);
                        relayed.remove(app);
                    }, "device stand-in request");
                    request.setDaemon(true);
                    request.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "device stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        if (server != null) {
            try {
                front.close();
                for (ServerSocket socket : fronts) {
                    socket.close();
                }
                for (Socket app : relayed) {
                    app.close();
                }
            } catch (IOException ignored) {
                // closing anyway
            }
            server.stop(0);
            server = null;
        }
    }

    /**
     * The device takes a request as the app sends it, also one whose query holds characters a URI
     * may not hold raw (Apple Music's and TuneIn's plays send JSON: { }), which the JDK's server
     * refuses (400) before any handler. So the port the app reaches hands each request on to the
     * server with those characters of its request line percent-encoded (the handlers decode the
     * query as before), one request per connection.
     */
    private static void relay(Socket app, int serverPort) {
        try (Socket a = app; Socket device = new Socket(InetAddress.getByName("127.0.0.1"), serverPort)) {
            InputStream fromApp = app.getInputStream();
            List<String> request = head(fromApp);
            if (request.isEmpty()) {
                return;
            }
            StringBuilder line = new StringBuilder();
            for (char c : request.get(0).toCharArray()) {
                line.append("{}|\\^`\"<>".indexOf(c) >= 0 || c > 0x7e ? String.format("%%%02X", (int) c) : String.valueOf(c));
            }
            request.set(0, line.toString());
            OutputStream toDevice = device.getOutputStream();
            toDevice.write(lastOnConnection(request));
            toDevice.flush();
            Thread body = new Thread(() -> {
                try {
                    fromApp.transferTo(toDevice);
                } catch (IOException ignored) {
                    // the answer is sent: the connection is closed
                }
            }, "device stand-in request body");
            body.setDaemon(true);
            body.start();
            InputStream fromDevice = device.getInputStream();
            OutputStream toApp = app.getOutputStream();
            toApp.write(lastOnConnection(head(fromDevice)));
            fromDevice.transferTo(toApp);
            toApp.flush();
        } catch (IOException ignored) {
            // the app or the server closed the connection
        }
    }

    /** The lines of a request's or an answer's head, up to the empty line (ISO-8859-1, as sent). */
    private static List<String> head(InputStream in) throws IOException {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n') {
                String text = line.toString().endsWith("\r") ? line.substring(0, line.length() - 1) : line.toString();
                if (text.isEmpty()) {
                    break;
                }
                lines.add(text);
                line.setLength(0);
            } else {
                line.append((char) b);
            }
        }
        return lines;
    }

    /** The head again, with "Connection: close" for its connection header: the server closes after one answer. */
    private static byte[] lastOnConnection(List<String> head) {
        StringBuilder text = new StringBuilder();
        for (String line : head) {
            if (!line.toLowerCase(java.util.Locale.ROOT).startsWith("connection:")) {
                text.append(line).append("\r\n");
            }
        }
        return text.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The remote keys the device received, in order (sendkey's names without "Key."). */
    public List<String> keys() {
        return keys;
    }

    /** Every request the device received, in order, once handled: its path and decoded query ("/a/b?x=1"). */
    public List<String> received() {
        return received;
    }

    public int port() {
        return front.getLocalPort();
    }

    // ---- path table -------------------------------------------------------------------------

    private void registerPaths() {
        // now playing (MusicManager, PlaybackFragment, PlayQueueDialog, HomeDevicesFragment2)
        music("getState", (q, ex) -> getState());
        music("playOrPause", (q, ex) -> playOrPause());
        music("playNext", (q, ex) -> skip(true));
        music("playLast", (q, ex) -> skip(false));
        music("seekTo", (q, ex) -> seekTo(intParam(q, "time")));
        music("setLoopMode", (q, ex) -> setLoopMode(intParam(q, "loop")));
        music("getPlayQueue", (q, ex) -> getPlayQueue(intParam(q, "start"), intParam(q, "count")));
        music("getPlayQueueTab", (q, ex) -> getPlayQueueTab());
        music("getPlayQueueHistory", (q, ex) -> getPlayQueueHistory(q.get("fileName"), intParam(q, "start"), intParam(q, "count")));
        music("playQueueMusic", (q, ex) -> playQueueMusic(intParam(q, "trackIndex"), longParam(q, "musicId"), q.get("fileName")));
        music("removePlayQueue", (q, ex) -> removePlayQueue(longParam(q, "id")));
        music("removeAllPlayQueue", (q, ex) -> removeAllPlayQueue());
        music("playQueueDragSort", (q, ex) -> playQueueDragSort(intParam(q, "fromIndex"), intParam(q, "toIndex")));
        // volume
        music("getSoundVolume", (q, ex) -> getSoundVolume());
        music("setSoundVolume", (q, ex) -> setVolume(intParam(q, "index")));
        music("setDevicesVolume", (q, ex) -> setVolume(intParam(q, "volume")));
        music("getVolume", (q, ex) -> obj("status", 200, "volumeData", volumeData()));
        music("setMuteVolume", (q, ex) -> setMute(intParam(q, "isMute")));
        // device home (HomeFragment, HomeActivityV2, HomeStreamFragment)
        music("getDeviceSupportedFeatures", (q, ex) -> obj("status", 200, "data", data.features));
        music("getSupportServer", (q, ex) -> obj("code", 200, "data", data.supportServers));
        music("getDisplayMusicServerTagList", (q, ex) -> displayed());
        music("setDisplayMusicServerTag", (q, ex) -> setDisplayed(q.get("parentTag"), q.get("tag"), Boolean.parseBoolean(q.get("isChecked"))));
        music("getStreamMediaAppList", (q, ex) -> getStreamMediaAppList(q));
        music("getRecentlyPlayedMusicList", (q, ex) -> getRecentlyPlayed(intParam(q, "start"), intParam(q, "count")));
        music("getRecentlyPlayMusics", (q, ex) -> getRecentlyPlayed(intParam(q, "start"), intParam(q, "count")));
        music("getSongListsV2", (q, ex) -> getSongLists(intParam(q, "start"), intParam(q, "count"), intParam(q, "sort")));
        // device list, connect, about
        paths.put(CONTROL_CENTER + "getModel", (q, ex) -> getModel(q.get("mode"), ex));
        paths.put(CONTROL_CENTER + "RemoteControl/sendkey", (q, ex) -> sendKey(q.get("key")));
        paths.put("/SystemSettings/geneicSettings/setDeviceName", (q, ex) -> setDeviceName(q.get("name")));
        // the now-playing bar asks for a video whenever no music plays; this device plays none
        paths.put("/SelnoliaVideoPlay/getPlayStatus", (q, ex) -> obj("status", 404, "msg", "no video is playing"));
        // each online service's paths, in a class of its own beside this one (one line each)
        CalmRadioPaths.register(this);
        RadioParadisePaths.register(this);
        JriverPaths.register(this);
        PlexPaths.register(this);
        KkboxPaths.register(this);
        SonyPaths.register(this);
        SoundCloudPaths.register(this);
        SpreakerPaths.register(this);
        LautfmPaths.register(this);
        NavidromePaths.register(this);
        FilePaths.register(this);
        TuneinPaths.register(this);
        PrestoPaths.register(this);
        AppleMusicPaths.register(this);
        PodcastPaths.register(this);
        EmbyPaths.register(this);
        UpnpPaths.register(this);
        HotMixPaths.register(this);
        RadioBrowserPaths.register(this);
        ShellPaths.register(this);
        ShellModulePaths.register(this);
        QQMusicPaths.register(this);
        NeteasePaths.register(this);
        AurumixPaths.register(this);
        ShellFavoritePaths.register(this);
        AirableAccountPaths.register(this);
        AirablePaths.register(this);
        ShellMusicPaths.register(this);
        ShellSettingPaths.register(this);
        ShellPosterPaths.register(this);
        ShellAppSettingPaths.register(this);
        PhoneMusicPaths.register(this);
        MultiroomPaths.register(this);
    }

    /** The sample items of one online service: device-data.json's services.NAME. */
    JsonObject service(String name) {
        return data.services.get(name);
    }

    void music(String name, Handler handler) {
        for (String prefix : MUSIC_PREFIXES) {
            paths.put(prefix + name, handler);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = paths.get(path);
        int code = 200;
        Object body;
        if (handler == null) {
            System.err.println("DeviceStandIn: no handler for " + exchange.getRequestMethod() + " "
                    + exchange.getRequestURI() + " -> 404");
            code = 404;
            body = obj("status", 404, "msg", "no such path: " + path);
        } else {
            try {
                synchronized (this) {
                    body = handler.handle(query(exchange.getRequestURI().getRawQuery()), exchange);
                }
            } catch (BadRequest e) {
                body = error(e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                body = obj("status", 500, "msg", String.valueOf(e));
            }
        }
        // listed once handled, so whoever sees it listed sees what it changed
        received.add(exchange.getRequestURI().getQuery() == null ? path : path + "?" + exchange.getRequestURI().getQuery());
        // A handler may answer a file's bytes as they are (ShellSettingPaths' curve files, ShellMusicPaths' lyrics).
        byte[] bytes = body instanceof byte[] ? (byte[]) body : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- now playing ------------------------------------------------------------------------

    /**
     * An online service's *Paths class plays a list on the device: until the device plays its own
     * library again, getState reports queue[index] (a song in the fields of mylibrary's Music, plus
     * the service's own) with the service's playType (MusicState), and getPlayQueue pages the list.
     */
    void playOnline(int playType, List<Map<String, Object>> queue, int index) {
        if (index < 0 || index >= queue.size()) {
            throw new BadRequest("index out of range: " + index + " of " + queue.size());
        }
        keepReplacedQueue(queue);
        plays++;
        online = new ArrayList<>(queue);
        onlinePlayType = playType;
        onlineIndex = index;
        np.position = 0;
        np.playing = true;
        positionSince = System.currentTimeMillis();
        updateQueue++;
    }

    /** The sample data (device-data.json), for the shell's *Paths classes that read the library. */
    Data data() {
        return data;
    }

    /** A song of the library in the fields of mylibrary's Music; BadRequest for an unknown id. */
    Map<String, Object> libraryMusic(long id) {
        return music(song(id));
    }

    /** The device plays these library songs from index on: they become its play queue. */
    void playLibrary(List<Long> songIds, int index) {
        if (index < 0 || index >= songIds.size()) {
            throw new BadRequest("index out of range: " + index + " of " + songIds.size());
        }
        settlePosition();
        plays++;
        np.queue = new ArrayList<>(songIds);
        updateQueue++;
        playIndex(index);
    }

    /** How many lists were played so far (playOnline, playLibrary). */
    int plays() {
        return plays;
    }

    /** The library songs of the play queue, in order. */
    public synchronized List<Long> queue() {
        return new ArrayList<>(np.queue);
    }

    /** The library song goes right after the playing one in the play queue (nextPlay); answers its place there. */
    int queueNext(long songId) {
        settlePosition();
        int at = np.trackIndex < 0 ? 0 : np.trackIndex + 1;
        np.queue.add(at, songId);
        updateQueue++;
        return at;
    }

    /** The library song goes at the end of the play queue (addLocalSongsToPlayQueue); playback goes on. */
    void queueLast(long songId) {
        np.queue.add(songId);
        updateQueue++;
    }

    /** The online song playing now, or null while the device plays its own library. */
    Map<String, Object> onlinePlaying() {
        return online == null ? null : online.get(onlineIndex);
    }

    /** The online song playing now if its id is the one given (a service song the app acts on), else null. */
    Map<String, Object> onlinePlaying(long id) {
        Map<String, Object> playing = onlinePlaying();
        return playing != null && String.valueOf(id).equals(String.valueOf(playing.get("id"))) ? playing : null;
    }

    private static int duration(Map<String, Object> music) {
        Object d = music.get("duration");
        return d instanceof Number ? ((Number) d).intValue() : 0;
    }

    /** MusicState while an online list plays. */
    private Object getOnlineState() {
        Map<String, Object> music = online.get(onlineIndex);
        int position = position();
        int state = np.playing ? STATE_PLAYING : STATE_PAUSED;
        boolean canSkip = online.size() > 1;
        Map<String, Object> audio = obj("songId", String.valueOf(music.get("id")),
                "songName", music.get("title"), "artistName", music.get("artist"), "albumName", music.get("album"),
                "audioSampleRate", music.get("sampleRateNumber"), "audioBitsPerSample", music.get("bits"),
                "audioChannels", music.get("channels"));
        return obj("state", state, "playType", onlinePlayType, "position", position, "duration", duration(music),
                "trackIndex", onlineIndex, "loopModel", np.loopMode, "hasPlayMode", true, "hasPlayQueue", true,
                "hasFavor", false, "updateQueue", updateQueue, "volumeData", volumeData(), "playingMusic", music,
                // the device's own player plays the service's song: its play info gives the player's play type
                "zalnoRelPlayInfo", obj("currentPosition", position, "duration", duration(music),
                        "playStatus", state, "playType", PLAY_TYPE_LOCAL, "playTypeSub", 0, "playTypeSubtitle", music.get("title"),
                        "isCanChangePlayStatus", true, "isCanLastPlay", canSkip, "isCanNextPlay", canSkip,
                        "isCanSeek", true, "isCanShowSeekBar", true, "iShowAlbumIcon", true,
                        "iShowCurrentPosition", true, "iShowDuration", true, "zalnoRelPlayAudioInfo", audio,
                        // decoded as a library song is, in the format the played item gives (none: 0)
                        "zalnoRelPlayOutputInfo", obj("outPutDecodec", "PCM", "outPutSampleRate", music.get("sampleRateNumber"),
                                "outPutBits", music.get("bits"), "outPutChannels", music.get("channels"))));
    }

    /** MusicState as the app's bean reads it. */
    private Object getState() {
        if (online != null) {
            return getOnlineState();
        }
        Song song = current();
        int position = position();
        Map<String, Object> state = obj(
                "state", song == null ? STATE_IDLE : np.playing ? STATE_PLAYING : STATE_PAUSED,
                "playType", PLAY_TYPE_LOCAL,
                "position", position,
                "duration", song == null ? 0 : song.duration,
                "trackIndex", song == null ? -1 : np.trackIndex,
                "loopModel", np.loopMode,
                "hasPlayMode", true,
                "hasPlayQueue", true,
                "hasFavor", true,
                "updateQueue", updateQueue,
                "volumeData", volumeData());
        if (song != null) {
            Map<String, Object> audio = obj(
                    "songId", String.valueOf(song.id),
                    "songName", song.title,
                    "artistName", artistName(song),
                    "albumName", album(song).name,
                    "audioDecodec", song.codec,
                    "audioSampleRate", song.sampleRate,
                    "audioBitsPerSample", song.bits,
                    "audioChannels", song.channels,
                    "isFavor", song.favor);
            Map<String, Object> output = obj(
                    "outPutDecodec", "PCM",
                    "outPutSampleRate", song.sampleRate,
                    "outPutBits", song.bits,
                    "outPutChannels", song.channels);
            boolean canSkip = np.queue.size() > 1;
            state.put("playingMusic", music(song));
            state.put("zalnoRelPlayInfo", obj(
                    "currentPosition", position,
                    "duration", song.duration,
                    "playStatus", np.playing ? STATE_PLAYING : STATE_PAUSED,
                    "playType", PLAY_TYPE_LOCAL,
                    "playTypeSub", 0,
                    "isCanChangePlayStatus", true,
                    "isCanLastPlay", canSkip,
                    "isCanNextPlay", canSkip,
                    "isCanSeek", true,
                    "isCanShowSeekBar", true,
                    "iShowAlbumIcon", true,
                    "iShowCurrentPosition", true,
                    "iShowDuration", true,
                    "zalnoRelPlayAudioInfo", audio,
                    "zalnoRelPlayOutputInfo", output));
        }
        return state;
    }

    private Object playOrPause() {
        if (online != null) {
            settlePosition();
            np.playing = !np.playing;
            return ok();
        }
        if (np.queue.isEmpty()) {
            throw new BadRequest("play queue is empty");
        }
        settlePosition();
        if (np.trackIndex < 0) {
            playIndex(0);
            return ok();
        }
        np.playing = !np.playing;
        if (np.playing && np.position >= current().duration) {
            np.position = 0;
        }
        return ok();
    }

    /** Next or previous by the loop mode: shuffle picks another track, MODE_LIST stops at the ends. */
    private Object skip(boolean forward) {
        if (online != null) {
            int size = online.size();
            playOnline(onlinePlayType, online, np.loopMode == MODE_LIST
                    ? Math.max(0, Math.min(size - 1, onlineIndex + (forward ? 1 : -1)))
                    : (onlineIndex + (forward ? 1 : -1) + size) % size);
            return ok();
        }
        int size = np.queue.size();
        if (size == 0) {
            throw new BadRequest("play queue is empty");
        }
        int index = np.trackIndex < 0 ? 0 : np.trackIndex;
        if (np.loopMode == LOOP_SHUFFLE && size > 1) {
            int other = random.nextInt(size - 1);
            index = other >= index ? other + 1 : other;
        } else if (np.loopMode == MODE_LIST) {
            index = Math.max(0, Math.min(size - 1, index + (forward ? 1 : -1)));
        } else {
            index = (index + (forward ? 1 : -1) + size) % size;
        }
        playIndex(index);
        return ok();
    }

    private Object seekTo(int time) {
        Song song = current();
        if (song == null && online == null) {
            throw new BadRequest("nothing is playing");
        }
        np.position = Math.max(0, Math.min(online != null ? duration(online.get(onlineIndex)) : song.duration, time));
        positionSince = System.currentTimeMillis();
        return ok();
    }

    Object setLoopMode(int loop) {
        if (loop < 0 || loop > MODE_LIST) {
            throw new BadRequest("unknown loop mode " + loop);
        }
        np.loopMode = loop;
        return ok();
    }

    /** The ListResult shape MusicManager.getPlayQueue reads, plus totalDuration and canAddPlaylist. */
    private Object getPlayQueue(int start, int count) {
        if (online != null) {
            long total = 0;
            for (Map<String, Object> music : online) {
                total += duration(music);
            }
            List<Map<String, Object>> array = page(online, start, count);
            return obj("status", 200, "id", 0, "start", start, "count", array.size(), "total", online.size(),
                    "totalDuration", total, "canAddPlaylist", false, "array", array);
        }
        List<Object> array = new ArrayList<>();
        long totalDuration = 0;
        for (long id : np.queue) {
            totalDuration += song(id).duration;
        }
        for (long id : page(np.queue, start, count)) {
            array.add(music(song(id)));
        }
        return obj("status", 200, "id", 0, "start", start, "count", array.size(), "total", np.queue.size(),
                "totalDuration", totalDuration, "canAddPlaylist", true, "array", array);
    }

    /** Keeps the queue playing now as a history when another list replaces it; titled by its playing song. */
    private void keepReplacedQueue(List<Map<String, Object>> next) {
        List<Map<String, Object>> songs = new ArrayList<>();
        if (online != null) {
            songs.addAll(online);
        } else {
            for (long id : np.queue) {
                songs.add(music(song(id)));
            }
        }
        if (songs.isEmpty() || songs.equals(next)) {
            return;
        }
        Map<String, Object> playing = songs.get(online != null ? onlineIndex : Math.min(np.trackIndex, songs.size() - 1));
        queueHistories.add(0, obj("title", String.valueOf(playing.get("title")),
                "fileName", "queue-" + (queueHistories.size() + 1), "songs", songs));
    }

    /** Tabs of earlier queues (MusicQueueTabs.data: title, fileName), newest first. */
    private Object getPlayQueueTab() {
        List<Object> tabs = new ArrayList<>();
        for (Map<String, Object> history : queueHistories) {
            tabs.add(obj("title", history.get("title"), "fileName", history.get("fileName")));
        }
        return obj("status", 200, "data", tabs);
    }

    /** One earlier queue in the ListResult shape MusicManager.getPlayHistoryQueue reads. */
    @SuppressWarnings("unchecked")
    private Object getPlayQueueHistory(String fileName, int start, int count) {
        for (Map<String, Object> history : queueHistories) {
            if (history.get("fileName").equals(fileName)) {
                List<Map<String, Object>> songs = (List<Map<String, Object>>) history.get("songs");
                List<Map<String, Object>> array = page(songs, start, count);
                return obj("status", 200, "start", start, "count", array.size(), "total", songs.size(), "array", array);
            }
        }
        throw new BadRequest("no history queue " + fileName);
    }

    /** PlayQueueDialog sends the row index and the music id; fileName names a history queue. */
    private Object playQueueMusic(int trackIndex, long musicId, String fileName) {
        if (fileName != null && !fileName.isEmpty() && !"null".equals(fileName)) {
            throw new BadRequest("no history queue " + fileName);
        }
        if (online != null) {
            for (int i = 0; i < online.size(); i++) {
                if (String.valueOf(musicId).equals(String.valueOf(online.get(i).get("id")))) {
                    playOnline(onlinePlayType, online, i);
                    return ok();
                }
            }
            throw new BadRequest("no music " + musicId + " in the play queue");
        }
        int index = trackIndex >= 0 && trackIndex < np.queue.size() && np.queue.get(trackIndex) == musicId
                ? trackIndex : np.queue.indexOf(musicId);
        if (index < 0) {
            throw new BadRequest("no music " + musicId + " in the play queue");
        }
        playIndex(index);
        return ok();
    }

    private Object removePlayQueue(long id) {
        int index = np.queue.indexOf(id);
        if (index < 0) {
            throw new BadRequest("no music " + id + " in the play queue");
        }
        settlePosition();
        np.queue.remove(index);
        updateQueue++;
        if (np.queue.isEmpty()) {
            stopPlayback();
        } else if (index < np.trackIndex) {
            np.trackIndex--;
        } else if (index == np.trackIndex) {
            np.trackIndex = Math.min(index, np.queue.size() - 1);
            np.position = 0;
        }
        return ok();
    }

    private Object removeAllPlayQueue() {
        online = null;
        np.queue.clear();
        updateQueue++;
        stopPlayback();
        return ok();
    }

    /** Moves one row; the playing track stays the playing track. */
    private Object playQueueDragSort(int from, int to) {
        int size = np.queue.size();
        if (from < 0 || from >= size || to < 0 || to >= size) {
            throw new BadRequest("index out of range: " + from + " -> " + to + " of " + size);
        }
        np.queue.add(to, np.queue.remove(from));
        int playing = np.trackIndex;
        if (from == playing) {
            np.trackIndex = to;
        } else if (from < playing && to >= playing) {
            np.trackIndex--;
        } else if (from > playing && to <= playing) {
            np.trackIndex++;
        }
        updateQueue++;
        return ok();
    }

    private void playIndex(int index) {
        online = null;
        np.trackIndex = index;
        np.position = 0;
        np.playing = true;
        positionSince = System.currentTimeMillis();
        Long id = np.queue.get(index);
        data.recentlyPlayed.remove(id);
        data.recentlyPlayed.add(0, id);
        while (data.recentlyPlayed.size() > MAX_RECENT) {
            data.recentlyPlayed.remove(data.recentlyPlayed.size() - 1);
        }
    }

    private void stopPlayback() {
        np.trackIndex = -1;
        np.position = 0;
        np.playing = false;
    }

    private Song current() {
        return np.trackIndex >= 0 && np.trackIndex < np.queue.size() ? song(np.queue.get(np.trackIndex)) : null;
    }

    /** While playing, the position runs on with the clock up to the end of the track. */
    private int position() {
        Song song = current();
        if (song == null && online == null) {
            return 0;
        }
        long position = np.position + (np.playing ? System.currentTimeMillis() - positionSince : 0);
        return (int) Math.min(online != null ? duration(online.get(onlineIndex)) : song.duration, position);
    }

    private void settlePosition() {
        np.position = position();
        positionSince = System.currentTimeMillis();
    }

    // ---- volume -----------------------------------------------------------------------------

    /** MusicState.VolumeDataBean; mMargin 1: one bar step is one unit of device volume. */
    Map<String, Object> volumeData() {
        return obj("currenttVolume", np.volume, "maxVolume", np.maxVolume, "minVolume", np.minVolume,
                "mMargin", 1, "isMute", np.muted, "isVolumeEnable", true, "isLock", false, "type", 1,
                "display", String.valueOf(np.volume), "volumeTag", "", "intputTag", "");
    }

    private Object getSoundVolume() {
        return obj("status", 200, "current", np.volume, "max", np.maxVolume);
    }

    private Object setVolume(int volume) {
        np.volume = Math.max(np.minVolume, Math.min(np.maxVolume, volume));
        return ok();
    }

    /** HomeDevicesFragment2.setMute sends isMute=0 to mute and isMute=1 to unmute. */
    private Object setMute(int isMute) {
        if (isMute != 0 && isMute != 1) {
            throw new BadRequest("isMute must be 0 or 1");
        }
        np.muted = isMute == 0;
        return ok();
    }

    // ---- device -----------------------------------------------------------------------------

    /** getModel?mode=1 adds the "infos" rows (tag, value) that AboutActivity/AboutFragment show. */
    private Object getModel(String mode, HttpExchange exchange) {
        DeviceInfo d = data.device;
        String ip = exchange.getLocalAddress().getAddress().getHostAddress();
        Map<String, Object> model = obj("status", 200, "model", d.model, "name", d.name,
                "deviceName", d.deviceName, "uuid", d.uuid, "net_mac", d.mac, "ip", ip, "firmware", d.firmware);
        // what this device offers (DSP, EQ, room correction, app code, power keys), under ZcpDevice's names
        model.putAll(offers(d.uuid));
        if ("1".equals(mode)) {
            List<Object> infos = new ArrayList<>();
            String[][] rows = {{"model", d.model}, {"deviceName", d.deviceName}, {"ip", ip}, {"net_mac", d.mac},
                    {"firmware", d.firmware}, {"website", d.website}, {"ram", d.ram}, {"flash", d.flash}};
            for (String[] row : rows) {
                infos.add(obj("tag", row[0], "value", row[1]));
            }
            model.put("infos", infos);
        }
        return model;
    }

    /** device-data.json's offers of the device with that uuid (none for a device it does not name). */
    Map<String, Object> offers(String uuid) {
        Map<String, Object> offered = new LinkedHashMap<>();
        if (data.offers.containsKey(uuid)) {
            data.offers.get(uuid).entrySet().forEach(e -> offered.put(e.getKey(), e.getValue()));
        }
        return offered;
    }

    /**
     * Makes this stand-in the network's device with that uuid (services.shell.network): getModel then
     * answers its model, names, uuid, mac and offers. Before start.
     */
    public DeviceStandIn as(String uuid) {
        for (JsonElement p : service("shell").getAsJsonArray("network")) {
            JsonObject peer = p.getAsJsonObject();
            if (uuid.equals(peer.get("uuid").getAsString())) {
                data.device.uuid = uuid;
                data.device.mac = peer.get("mac").getAsString();
                data.device.model = data.device.name = peer.get("name").getAsString();
                data.device.deviceName = peer.get("deviceName").getAsString();
                return this;
            }
        }
        throw new IllegalArgumentException("no device " + uuid + " on the network");
    }

    /** The services this device shows on its streaming page, by group tag (what configDisplayData reads). */
    private Map<String, List<String>> displayed() {
        return data.displayServerTags.computeIfAbsent(data.device.uuid, k -> new LinkedHashMap<>());
    }

    /** The streaming page's switch: the service shows (isChecked=true) or not; later reads follow. */
    private Object setDisplayed(String parentTag, String tag, boolean shown) {
        if (parentTag == null || tag == null) {
            throw new BadRequest("parentTag and tag are needed");
        }
        List<String> tags = displayed().computeIfAbsent(parentTag, k -> new ArrayList<>());
        tags.remove(tag);
        if (shown) {
            tags.add(tag);
        }
        return ok();
    }

    /**
     * A test's call: the device also offers the online service (the maker's list, getSupportServer and its
     * streaming page's shown services), as a device with that service installed.
     */
    public DeviceStandIn offers(String name, String tag) {
        return offers(name, tag, "", "");
    }

    /** As offers(name, tag), the entry giving the service's addresses (the online hub's services read url and baseurl). */
    public DeviceStandIn offers(String name, String tag, String url, String baseurl) {
        return offers("musicservice", name, tag, url, baseurl);
    }

    /** As offers(name, tag), a stream target (AirPlay, Roon Ready...) in the streaming group. */
    public DeviceStandIn offersStream(String name, String tag) {
        return offers("musicconnect", name, tag, "", "");
    }

    private DeviceStandIn offers(String group, String name, String tag, String url, String baseurl) {
        JsonObject service = new JsonObject();
        service.addProperty("name", name);
        service.addProperty("tag", tag);
        for (String option : new String[]{"enble", "phone", "modelOption", "languageOption"}) service.addProperty(option, true);
        service.addProperty("url", url);
        service.addProperty("baseurl", baseurl);
        JsonArray contents = null;
        for (JsonElement entry : service("shellmodule").getAsJsonObject("musicServices").getAsJsonArray("data")) {
            if (group.equals(entry.getAsJsonObject().get("tag").getAsString())) {
                contents = entry.getAsJsonObject().getAsJsonArray("contents");
            }
        }
        if (!contents.toString().contains("\"tag\":\"" + tag + "\"")) {
            contents.add(service);
        }
        if (!data.supportServers.contains(tag)) {
            data.supportServers.add(tag);
        }
        displayed().computeIfAbsent(group, k -> new ArrayList<>()).add(tag);
        return this;
    }

    private Object setDeviceName(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new BadRequest("name is empty");
        }
        data.device.deviceName = name;
        return ok();
    }

    /** key=Key.<name>: volume keys step the volume, power keys stop playback; any key is accepted. */
    private Object sendKey(String key) {
        if (key == null || !key.startsWith("Key.")) {
            throw new BadRequest("key must start with Key.");
        }
        keys.add(key.substring(4));
        switch (key.substring(4)) {
            case "VolumeUp":
                setVolume(np.volume + 1);
                break;
            case "VolumeDown":
                setVolume(np.volume - 1);
                break;
            case "PowerOn.Poweroff":
            case "PowerOn.Standby":
            case "PowerOn.Reboot":
                settlePosition();
                np.playing = false;
                break;
            case "systeminfo":  // HomeDevicesFragment2 probes the device with it
                break;
            default:
                System.err.println("DeviceStandIn: key " + key + " accepted, no effect here");
        }
        return ok();
    }

    /**
     * StreamMediaAppBean: status, total, data (packageName, title, appStatus, appType), in the sort
     * HomeAppSortDialog offers: 0 installed oldest first (the sample lists them so), 1 newest first,
     * 2 name A to Z, 3 name Z to A, 4 most used first (the device counts no use: as installed).
     */
    private Object getStreamMediaAppList(Map<String, String> q) {
        boolean showMusicApp = !"false".equals(q.get("showMusicApp"));
        int sort = q.containsKey("sort") ? intParam(q, "sort") : 0;
        List<App> sorted = new ArrayList<>(data.apps);
        if (sort == 2 || sort == 3) {
            sorted.sort(Comparator.comparing(app -> app.title, String.CASE_INSENSITIVE_ORDER));
        }
        if (sort == 1 || sort == 3) {
            Collections.reverse(sorted);
        }
        List<Object> apps = new ArrayList<>();
        for (App app : sorted) {
            if (showMusicApp || !app.musicApp) {
                apps.add(obj("packageName", app.packageName, "title", app.title,
                        "appStatus", app.appStatus, "appType", app.appType));
            }
        }
        int start = q.containsKey("start") ? intParam(q, "start") : 0;
        int count = q.containsKey("count") ? intParam(q, "count") : apps.size();
        return obj("status", 200, "total", apps.size(), "data", page(apps, start, count));
    }

    // ---- library ----------------------------------------------------------------------------

    /** Most recent first, in the ListResult shape (id, start, count, total, array). */
    private Object getRecentlyPlayed(int start, int count) {
        List<Object> array = new ArrayList<>();
        for (long id : page(data.recentlyPlayed, start, count)) {
            array.add(music(song(id)));
        }
        return obj("status", 200, "id", 0, "start", start, "count", array.size(),
                "total", data.recentlyPlayed.size(), "array", array);
    }

    /**
     * A bare JSON array of SongList (id, name, createTime, m3uMusicSize: its song count) in the order
     * of sort, the codes of BottomSortDialog's "my_playlist": 0 name A-Z, 1 name Z-A, 2 oldest first,
     * 3 newest first.
     */
    private Object getSongLists(int start, int count, int sort) {
        List<Playlist> sorted = new ArrayList<>(data.library.playlists);
        if (sort == 0 || sort == 1) {
            sorted.sort(Comparator.comparing((Playlist p) -> p.name, String.CASE_INSENSITIVE_ORDER));
        } else if (sort == 2 || sort == 3) {
            sorted.sort(Comparator.comparingLong((Playlist p) -> p.createTime));
        } else {
            throw new BadRequest("unknown sort " + sort);
        }
        if (sort == 1 || sort == 3) {
            Collections.reverse(sorted);
        }
        List<Object> lists = new ArrayList<>();
        for (Playlist p : page(sorted, start, count)) {
            lists.add(obj("id", p.id, "name", p.name, "createTime", p.createTime, "m3uMusicSize", p.songIds.size()));
        }
        return lists;
    }

    /** A song in the fields of com.zalnorel.mylibrary.musicbean.Music. */
    private Map<String, Object> music(Song s) {
        Album album = album(s);
        String folder = folder(s.folderId).path;
        String file = s.file.substring(s.file.lastIndexOf('/') + 1);
        // a song whose tags were edited (ShellMusicPaths' editId3Info) reports its own artist, album and year
        Map<String, String> tags = s.tags == null ? Collections.emptyMap() : s.tags;
        String artist = tags.getOrDefault("artist", artistName(s)), albumName = tags.getOrDefault("album", album.name);
        return obj("id", s.id, "type", MUSIC_TYPE_AUDIO, "audioType", AUDIO_TYPE_SONG,
                "title", s.title, "album", albumName, "albumId", album.id,
                "artist", artist, "artistIds", String.valueOf(album.artistId),
                "genre", album.genreId, "date", tags.getOrDefault("year", album.year), "number", s.number, "duration", s.duration,
                "uri", folder + "/" + s.file, "extension", file.substring(file.lastIndexOf('.') + 1),
                "favor", s.favor, "codec", s.codec, "bits", String.valueOf(s.bits),
                "sampleRate", (s.sampleRate % 1000 == 0 ? String.valueOf(s.sampleRate / 1000) : String.valueOf(s.sampleRate / 1000.0)) + " kHz",
                "sampleRateNumber", s.sampleRate,
                "bitrate", String.valueOf(s.bitrate > 0 ? s.bitrate : (long) s.sampleRate * s.bits * s.channels),
                "channels", s.channels,
                // the Songs page's side bar takes a letter from these, as its sort says
                "pinyinName", s.title, "pinyinArtist", artist, "pinyinAlbum", albumName);
    }

    Song song(long id) {
        for (Song s : data.library.songs) {
            if (s.id == id) {
                return s;
            }
        }
        throw new BadRequest("no music " + id);
    }

    private Album album(Song s) {
        for (Album a : data.library.albums) {
            if (a.id == s.albumId) {
                return a;
            }
        }
        throw new IllegalStateException("device-data.json: song " + s.id + " has no album " + s.albumId);
    }

    private String artistName(Song s) {
        long artistId = album(s).artistId;
        for (Artist a : data.library.artists) {
            if (a.id == artistId) {
                return a.name;
            }
        }
        throw new IllegalStateException("device-data.json: no artist " + artistId);
    }

    private Folder folder(long id) {
        for (Folder f : data.library.folders) {
            if (f.id == id) {
                return f;
            }
        }
        throw new IllegalStateException("device-data.json: no folder " + id);
    }

    // ---- helpers ----------------------------------------------------------------------------

    static <T> List<T> page(List<T> list, int start, int count) {
        if (start < 0 || count < 0) {
            throw new BadRequest("start and count must not be negative");
        }
        int from = Math.min(start, list.size());
        return new ArrayList<>(list.subList(from, (int) Math.min(list.size(), (long) from + count)));
    }

    static Map<String, Object> ok() {
        return obj("status", 200, "msg", "success");
    }

    /** The error shape: MusicManager's callers read "message" on status -2 and "msg" otherwise. */
    static Map<String, Object> error(String message) {
        return obj("status", -2, "message", message, "msg", message);
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    static int intParam(Map<String, String> q, String name) {
        return (int) longParam(q, name);
    }

    static long longParam(Map<String, String> q, String name) {
        String value = q.get(name);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new BadRequest("parameter " + name + " is not a number: " + value);
        }
    }

    private Data load() {
        return readJson("/device/device-data.json", Data.class);
    }

    /** One of the stand-ins' data files, from the class path. */
    static <T> T readJson(String path, Class<T> type) {
        InputStream in = DeviceStandIn.class.getResourceAsStream(path);
        if (in == null) {
            throw new IllegalStateException(path + " is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    // ---- device-data.json -------------------------------------------------------------------

    static class Data {
        DeviceInfo device;
        Map<String, JsonObject> offers;       // by device uuid: what getModel and discovery report it offers
        List<String> features;
        List<String> supportServers;          // tags of the online services the device offers
        Map<String, Map<String, List<String>>> displayServerTags;  // by device uuid: the services it shows, by group tag
        List<App> apps;
        Library library;
        List<Long> recentlyPlayed;            // song ids, most recent first
        NowPlaying nowPlaying;
        Map<String, JsonObject> services;     // each online service's sample items, read by its *Paths class
    }

    static class DeviceInfo {
        String model, name, deviceName, uuid, mac, firmware, website, ram, flash;
    }

    static class App {
        String packageName, title;
        int appStatus, appType;
        boolean musicApp;                     // left out when showMusicApp=false
    }

    static class Library {
        List<Artist> artists;
        List<Genre> genres;
        List<Album> albums;
        List<Folder> folders;
        List<Song> songs;
        List<Playlist> playlists;
    }

    static class Artist {
        long id;
        String name;
    }

    static class Genre {
        long id;
        String name;
    }

    static class Album {
        long id, artistId, genreId;
        String name, year;
    }

    static class Folder {
        long id;
        String name, path;
        int scanStatus;                       // MusicFolder's: 0 not scanned, 2 scanning, 3 scanned
        Integer found;                        // the audio files its last scan found (ShellMusicPaths)
    }

    static class Song {
        long id, albumId, folderId;
        String title, file, codec;
        int number, duration, sampleRate, bits, channels;
        int bitrate;                          // bits per second of a lossy file; a lossless one's is its PCM rate
        boolean favor;
        Map<String, String> tags;             // the tags an edit set, by getId3Info's keys (ShellMusicPaths); null: the library's
    }

    static class Playlist {
        long id, createTime;
        String name;
        List<Long> songIds;
    }

    static class NowPlaying {
        List<Long> queue;                     // song ids
        int trackIndex, position, loopMode, volume, minVolume, maxVolume;
        boolean playing, muted;
    }
}
