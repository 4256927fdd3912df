/* Radio Paradise paths of the device stand-in (see DeviceStandIn): the device holds the Radio
 * Paradise account and plays its channels, under its music-control v2 prefixes. Answers are computed
 * from device-data.json's services.radioparadise (the anonymous default account, the accounts that
 * can sign in, the channels and the song each one plays now); sign-in, sign-out, play and rating
 * calls change that state. While a channel plays, getState reports it (a Radio Paradise song with its
 * channel), playOrPause pauses and resumes it, and playing a song of the device's queue ends it.
 * The channel list, histories and comments come from Radio Paradise's own site, not the device. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RadioParadisePaths {

    private static final String TAG = "radioparadise";
    /** WebMusicType.RADIO_PARADISE_MUSIC, Music.sourceType of a Radio Paradise song */
    private static final int SOURCE_RADIO_PARADISE = 16;
    /** MusicState.STATE_* as DeviceStandIn uses them */
    private static final int STATE_PLAYING = 3, STATE_PAUSED = 4;
    private static final int LEVEL_ANONYMOUS = 1;

    private final Sample s;
    /** the signed-in account, or null for the anonymous default */
    private Account user;
    /** the playing channel, or null when no Radio Paradise channel is on */
    private Channel playing;
    private boolean paused;
    private long position;
    private long positionSince;
    /** song id -> score, per account uid */
    private final Map<String, Map<String, Integer>> ratings = new HashMap<>();

    private RadioParadisePaths(JsonObject sample) {
        s = new Gson().fromJson(sample, Sample.class);
    }

    static void register(DeviceStandIn d) {
        RadioParadisePaths p = new RadioParadisePaths(d.service(TAG));
        d.music("getRPDefaultAuth", (q, ex) -> p.auth());
        d.music("loginRP", (q, ex) -> p.login(q.get("email"), q.get("password")));
        d.music("logoutRP", (q, ex) -> p.logout());
        d.music("playRPStation", (q, ex) -> p.play(q.get("channel")));
        d.music("ratingRP", (q, ex) -> p.rate(q.get("songid"), q.get("score")));
        // the device's now-playing calls, while a channel is on
        wrap(d, "getState", (q, ex) -> p.playing == null ? null : p.state());
        wrap(d, "playOrPause", (q, ex) -> p.playing == null ? null : p.playOrPause());
        wrap(d, "playQueueMusic", (q, ex) -> {
            p.playing = null;
            return null;
        });
    }

    /** Puts the handler in front of the one registered before; a null answer hands the call on. */
    private static void wrap(DeviceStandIn d, String name, DeviceStandIn.Handler handler) {
        for (String prefix : new String[]{"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"}) {
            DeviceStandIn.Handler before = d.paths.get(prefix + name);
            d.paths.put(prefix + name, (q, ex) -> {
                Object answer = handler.handle(q, ex);
                if (answer == null && before != null) {
                    return before.handle(q, ex);
                }
                return answer;
            });
        }
    }

    // ---- account ------------------------------------------------------------------------------

    /** The account the device uses now: the signed-in one, else the anonymous default. */
    private Object auth() {
        return DeviceStandIn.obj("status", 200, "data", userData(user == null ? s.defaultAccount : user));
    }

    private Object login(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new DeviceStandIn.BadRequest("email and password are required");
        }
        for (Account a : s.accounts) {
            if (a.email.equalsIgnoreCase(email) && a.password.equals(password)) {
                user = a;
                return DeviceStandIn.obj("status", 200, "data", userData(a));
            }
        }
        throw new DeviceStandIn.BadRequest("wrong email or password");
    }

    /** Back to the anonymous default, which the answer carries. */
    private Object logout() {
        user = null;
        return auth();
    }

    private static Map<String, Object> userData(Account a) {
        return DeviceStandIn.obj("uid", a.uid, "username", a.username, "level", a.level,
                "password", a.passwd, "img", a.img);
    }

    // ---- playing ------------------------------------------------------------------------------

    private Object play(String chan) {
        playing = channel(chan);
        paused = false;
        position = 0;
        positionSince = System.currentTimeMillis();
        return DeviceStandIn.ok();
    }

    private Object playOrPause() {
        position = position();
        positionSince = System.currentTimeMillis();
        paused = !paused;
        return DeviceStandIn.ok();
    }

    /** Milliseconds into the channel's song; a radio runs on, so it wraps at the song's end. */
    private long position() {
        long at = paused ? position : position + System.currentTimeMillis() - positionSince;
        return playing.song.duration > 0 ? at % playing.song.duration : at;
    }

    /** MusicState with the channel's song as the playing music. */
    private Object state() {
        Song song = playing.song;
        int state = paused ? STATE_PAUSED : STATE_PLAYING;
        Map<String, Object> music = DeviceStandIn.obj("id", Long.parseLong(song.songId),
                "title", song.title, "artist", song.artist, "album", song.album,
                "duration", song.duration, "sourceType", SOURCE_RADIO_PARADISE,
                "rpChannel", Integer.parseInt(playing.chan));
        return DeviceStandIn.obj("state", state, "position", position(), "duration", song.duration,
                "trackIndex", 0, "hasPlayMode", false, "hasPlayQueue", false, "hasFavor", false,
                "playingMusic", music);
    }

    // ---- rating -------------------------------------------------------------------------------

    /** Rating needs a signed-in account; score 0 clears the rating, 1..10 sets it. */
    private Object rate(String songId, String scoreText) {
        if (user == null || user.level <= LEVEL_ANONYMOUS) {
            throw new DeviceStandIn.BadRequest("sign in to rate songs");
        }
        int score;
        try {
            score = Integer.parseInt(scoreText);
        } catch (NumberFormatException e) {
            throw new DeviceStandIn.BadRequest("score is not a number: " + scoreText);
        }
        if (score < 0 || score > 10) {
            throw new DeviceStandIn.BadRequest("score must be 0 to 10");
        }
        song(songId);
        Map<String, Integer> mine = ratings.computeIfAbsent(user.uid, k -> new HashMap<>());
        if (score == 0) {
            mine.remove(songId);
        } else {
            mine.put(songId, score);
        }
        return DeviceStandIn.obj("status", 200, "msg", "success", "data",
                DeviceStandIn.obj("song_id", songId, "rating", score));
    }

    // ---- sample data --------------------------------------------------------------------------

    private Channel channel(String chan) {
        for (Channel c : s.channels) {
            if (c.chan.equals(chan)) {
                return c;
            }
        }
        throw new DeviceStandIn.BadRequest("no channel " + chan);
    }

    private Song song(String songId) {
        for (Channel c : s.channels) {
            if (c.song.songId.equals(songId)) {
                return c.song;
            }
        }
        throw new DeviceStandIn.BadRequest("no song " + songId);
    }

    static class Sample {
        Account defaultAccount;
        List<Account> accounts = new ArrayList<>();
        List<Channel> channels = new ArrayList<>();
    }

    static class Account {
        String uid, username, email, password, img;
        /** the password token the app keeps for the site's calls */
        String passwd;
        int level;
    }

    static class Channel {
        String chan, title;
        Song song;
    }

    static class Song {
        String songId, title, artist, album;
        long duration;
    }
}
