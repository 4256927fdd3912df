/* Radio Paradise paths of the device stand-in (see DeviceStandIn): the device holds the Radio
 * Paradise account and plays its channels, under its music-control v2 prefixes. Answers are computed
 * from device-data.json's services.radioparadise (the anonymous default account, the accounts that
 * can sign in, the channels and the song each one plays now); sign-in, sign-out, play and rating
 * calls change that state. While a channel plays, getState reports it (a Radio Paradise station's song with
 * its channel, the play info the now-playing bar reads and the device's volume), playOrPause pauses and
 * resumes it, and playing a song of the device's queue or any list (another service's play) ends it.
 * The online hub's Radio Paradise screens (control/phone/online/rp) ask the device for the channel
 * list, a channel's history, a song's info and its comments, and vote on comments (the com/selnolia/
 * radioparadise screens read these from the site itself): the channels come from services.radioparadise,
 * histories, songs and comments from the site's sample rp-site.json (RadioParadiseSiteStandIn.Site);
 * votes change what later reads report. The hub's account parts: registering an account (a new account
 * is signed in at level 2 until its e-mail address is validated), asking for the validation mail
 * (userValidRP, for a signed-in level-2 account), and the stream quality its account screen picks
 * (getMusicStreamQuality / setAirAbleStreamQuality for the id radioparadise; other ids go on to the
 * handlers before). */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class RadioParadisePaths {

    private static final String TAG = "radioparadise";
    /** WebMusicType.RADIO_PARADISE_MUSIC, Music.sourceType of a Radio Paradise song */
    private static final int SOURCE_RADIO_PARADISE = 16;
    /** Music.TYPE_WEB: a station's song, which the screens show as a station's, not a library song's */
    private static final int MUSIC_TYPE_WEB = 3;
    /** zalnoRelPlayInfo.playType of the device's own player: the bar draws the playing Music (no queue for a channel) */
    private static final int PLAY_TYPE_LOCAL = 5;
    /** MusicState.STATE_* as DeviceStandIn uses them */
    private static final int STATE_PLAYING = 3, STATE_PAUSED = 4;
    private static final int LEVEL_ANONYMOUS = 1, LEVEL_UNVALIDATED = 2;
    private static final Map<DeviceStandIn, RadioParadisePaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Sample s;
    /** the signed-in account, or null for the anonymous default */
    private Account user;
    /** the playing channel, or null when no Radio Paradise channel is on */
    private Channel playing;
    /** the device's count of lists played when the channel started */
    private int playsAt;
    private boolean paused;
    private long position;
    private long positionSince;
    /** song id -> score, per account uid */
    private final Map<String, Map<String, Integer>> ratings = new HashMap<>();
    /** the site's songs, histories and comments, as the device reads them from Radio Paradise */
    private final RadioParadiseSiteStandIn.Site site = DeviceStandIn.readJson("/device/rp-site.json", RadioParadiseSiteStandIn.Site.class);
    /** comment id -> the vote of each account uid (1 up, -1 down) */
    private final Map<String, Map<String, Integer>> votes = new HashMap<>();
    /** the uids of the accounts whose validation mail was asked for */
    private final Set<String> validationMails = new HashSet<>();

    private RadioParadisePaths(JsonObject sample) {
        s = new Gson().fromJson(sample, Sample.class);
    }

    static void register(DeviceStandIn d) {
        RadioParadisePaths p = new RadioParadisePaths(d.service(TAG));
        INSTANCES.put(d, p);
        d.music("getRPDefaultAuth", (q, ex) -> p.auth());
        d.music("loginRP", (q, ex) -> p.login(q.get("email"), q.get("password")));
        d.music("logoutRP", (q, ex) -> p.logout());
        d.music("registerRP", (q, ex) -> p.register(q.get("email"), q.get("password")));
        d.music("userValidRP", (q, ex) -> p.askValidation());
        wrap(d, "getMusicStreamQuality", (q, ex) -> TAG.equals(q.get("id")) ? p.qualities() : null);
        wrap(d, "setAirAbleStreamQuality", (q, ex) -> TAG.equals(q.get("id")) ? p.setQuality(q.get("quality")) : null);
        d.music("playRPStation", (q, ex) -> p.play(q.get("channel"), d.plays()));
        d.music("ratingRP", (q, ex) -> p.rate(q.get("songid"), q.get("score")));
        d.music("getRPChannel", (q, ex) -> p.channels());
        d.music("getRPHistory", (q, ex) -> p.history(q.get("channel"), q.get("eventid")));
        d.music("getRPSongInfo", (q, ex) -> p.songInfo(q.get("songid")));
        d.music("getRPSongComments", (q, ex) -> p.comments(q.get("songid"), q.get("offset"), q.get("limit"), q.get("order")));
        d.music("likeRPComment", (q, ex) -> p.like(q.get("commentid"), "1".equals(q.get("like")), "1".equals(q.get("cancel"))));
        // the device's now-playing calls, while a channel is on
        wrap(d, "getState", (q, ex) -> p.on(d) ? p.state(d) : null);
        wrap(d, "playOrPause", (q, ex) -> p.on(d) ? p.playOrPause() : null);
        wrap(d, "playQueueMusic", (q, ex) -> {
            p.playing = null;
            return null;
        });
    }

    /** The Radio Paradise side of a started stand-in. */
    public static RadioParadisePaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** For tests: the name of the account the device is signed in to, or null for the anonymous default. */
    public synchronized String signedIn() {
        return user == null ? null : user.username;
    }

    /** For tests: whether the validation mail of the account with this e-mail address was asked for. */
    public synchronized boolean validationAsked(String email) {
        for (Account a : s.accounts) {
            if (a.email.equalsIgnoreCase(email)) {
                return validationMails.contains(a.uid);
            }
        }
        return false;
    }

    /** For tests: the stream quality the device holds for Radio Paradise. */
    public synchronized String quality() {
        return s.qualities.get(s.quality).quality;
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

    /** A new account for an address no account holds yet; the device signs in to it, unvalidated. */
    private synchronized Object register(String email, String password) {
        if (email == null || !email.contains("@") || password == null || password.length() < 6) {
            throw new DeviceStandIn.BadRequest("an e-mail address and a password of 6 or more characters are required");
        }
        for (Account a : s.accounts) {
            if (a.email.equalsIgnoreCase(email)) {
                throw new DeviceStandIn.BadRequest("an account with this e-mail address exists");
            }
        }
        Account a = new Account();
        a.uid = String.valueOf(8100001 + s.accounts.size());
        a.username = email.substring(0, email.indexOf('@'));
        a.email = email;
        a.password = password;
        a.passwd = "rp-" + a.uid;
        a.level = LEVEL_UNVALIDATED;
        a.img = "";
        s.accounts.add(a);
        user = a;
        return DeviceStandIn.obj("status", 200, "data", userData(a));
    }

    /** The site mails the signed-in, unvalidated account a link that validates its address. */
    private synchronized Object askValidation() {
        if (user == null || user.level != LEVEL_UNVALIDATED) {
            throw new DeviceStandIn.BadRequest("no unvalidated account is signed in");
        }
        validationMails.add(user.uid);
        return DeviceStandIn.obj("status", 200, "msg", "success");
    }

    private synchronized Object qualities() {
        return DeviceStandIn.obj("status", 200, "selectIndex", s.quality, "data", s.qualities);
    }

    private synchronized Object setQuality(String quality) {
        for (int i = 0; i < s.qualities.size(); i++) {
            if (s.qualities.get(i).quality.equals(quality)) {
                s.quality = i;
                return DeviceStandIn.ok();
            }
        }
        throw new DeviceStandIn.BadRequest("no quality " + quality);
    }

    private static Map<String, Object> userData(Account a) {
        return DeviceStandIn.obj("uid", a.uid, "username", a.username, "level", a.level,
                "password", a.passwd, "img", a.img);
    }

    // ---- playing ------------------------------------------------------------------------------

    private Object play(String chan, int plays) {
        playing = channel(chan);
        playsAt = plays;
        paused = false;
        position = 0;
        positionSince = System.currentTimeMillis();
        return DeviceStandIn.ok();
    }

    /** Whether a channel is on: it ends when the device plays a list after it. */
    private boolean on(DeviceStandIn d) {
        if (playing != null && d.plays() != playsAt) {
            playing = null;
        }
        return playing != null;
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

    /** MusicState with the channel's song as the playing music, at the device's volume. */
    private Object state(DeviceStandIn d) {
        Song song = playing.song;
        int state = paused ? STATE_PAUSED : STATE_PLAYING;
        Map<String, Object> music = DeviceStandIn.obj("id", Long.parseLong(song.songId), "type", MUSIC_TYPE_WEB,
                "title", song.title, "artist", song.artist, "album", song.album,
                "duration", song.duration, "sourceType", SOURCE_RADIO_PARADISE,
                "rpChannel", Integer.parseInt(playing.chan), "rpSongId", song.songId);
        long position = position();
        Quality stream = s.qualities.get(s.quality);
        return DeviceStandIn.obj("state", state, "position", position, "duration", song.duration,
                "trackIndex", 0, "hasPlayMode", false, "hasPlayQueue", false, "hasFavor", false,
                "volumeData", d.volumeData(), "playingMusic", music,
                "zalnoRelPlayInfo", DeviceStandIn.obj("currentPosition", position, "duration", song.duration,
                        "playStatus", state, "playType", PLAY_TYPE_LOCAL, "playTypeSub", 0,
                        "isCanChangePlayStatus", true, "isCanLastPlay", false, "isCanNextPlay", false,
                        "isCanSeek", false, "isCanShowSeekBar", true, "iShowAlbumIcon", true,
                        "iShowCurrentPosition", true, "iShowDuration", true,
                        "zalnoRelPlayAudioInfo", DeviceStandIn.obj("songId", song.songId, "songName", song.title,
                                "artistName", song.artist, "albumName", song.album),
                        // the stream in the quality the device uses, decoded
                        "zalnoRelPlayOutputInfo", DeviceStandIn.obj("outPutDecodec", "PCM", "outPutSampleRate", stream.sampleRate,
                                "outPutBits", stream.bits, "outPutChannels", 2)));
    }

    // ---- channels, histories, songs and comments (the site's, through the device) -------------

    private Object channels() {
        List<Object> list = new ArrayList<>();
        for (Channel c : s.channels) {
            list.add(DeviceStandIn.obj("chan", c.chan, "title", c.title));
        }
        return DeviceStandIn.obj("status", 200, "data", list);
    }

    /** The channel's songs, newest first; an event id answers the songs played before it. */
    private Object history(String chan, String eventId) {
        channel(chan);
        List<RadioParadiseSiteStandIn.Event> events = site.history.getOrDefault(chan, new ArrayList<>());
        int from = 0;
        for (int i = 0; eventId != null && !eventId.isEmpty() && i < events.size(); i++) {
            if (events.get(i).event.equals(eventId)) {
                from = i + 1;
            }
        }
        List<Object> songs = new ArrayList<>();
        for (RadioParadiseSiteStandIn.Event e : events.subList(from, events.size())) {
            RadioParadiseSiteStandIn.Song song = siteSong(e.songId);
            songs.add(DeviceStandIn.obj("event", e.event, "song_id", song.songId, "play_time", e.playTime,
                    "rating", myRating(song.songId), "title", song.title, "artist", song.artist, "album", song.album,
                    "duration", song.duration, "year", song.year, "chan", Integer.parseInt(chan),
                    "listener_rating", Double.parseDouble(song.rating), "cover", "covers/l/" + song.songId + ".jpg"));
        }
        return DeviceStandIn.obj("status", 200, "data", DeviceStandIn.obj("chan", Integer.parseInt(chan),
                "mode", "history", "cover_base_url", "", "song", songs));
    }

    private Object songInfo(String songId) {
        RadioParadiseSiteStandIn.Song song = siteSong(songId);
        return DeviceStandIn.obj("status", 200, "data", DeviceStandIn.obj("title", song.title, "artist", song.artist,
                "album", song.album, "cover", "", "release_date", song.year, "length", song.duration,
                "avg_rating", song.rating, "ratings_num", String.valueOf(ratingsOf(songId)), "ratings_dist", ratingsDist(songId),
                "rating", String.valueOf(myRating(songId)), "wiki_html", song.wikiHtml, "lyrics", song.lyrics));
    }

    private Object comments(String songId, String offset, String limit, String order) {
        siteSong(songId);
        List<RadioParadiseSiteStandIn.Comment> all = new ArrayList<>(site.comments.getOrDefault(songId, new ArrayList<>()));
        // the page's choices: by votes (up less down) or by the time posted; any other order as stored
        Comparator<RadioParadiseSiteStandIn.Comment> votes = Comparator.comparingInt(c -> c.upvotes - c.downvotes);
        Comparator<RadioParadiseSiteStandIn.Comment> posted = Comparator.comparing(c -> c.postedTime);
        if ("most_popular".equals(order)) {
            all.sort(votes.reversed());
        } else if ("least_popular".equals(order)) {
            all.sort(votes);
        } else if ("newest".equals(order)) {
            all.sort(posted.reversed());
        } else if ("oldest".equals(order)) {
            all.sort(posted);
        }
        List<Object> page = new ArrayList<>();
        for (RadioParadiseSiteStandIn.Comment c : DeviceStandIn.page(all, number(offset), number(limit))) {
            page.add(comment(c));
        }
        return DeviceStandIn.obj("status", 200, "data", DeviceStandIn.obj("total_comments", String.valueOf(all.size()),
                "comments", page));
    }

    private Map<String, Object> comment(RadioParadiseSiteStandIn.Comment c) {
        int mine = user == null ? 0 : votes.getOrDefault(c.cid, Map.of()).getOrDefault(user.uid, 0);
        return DeviceStandIn.obj("cid", c.cid, "username", c.username, "message", c.message, "posted", c.postedTime,
                "upvotes", c.upvotes, "downvotes", c.downvotes, "userupvotes", mine > 0 ? 1 : 0, "userdownvotes", mine < 0 ? 1 : 0);
    }

    /** A signed-in account's vote up or down on a comment, or its cancel; the counts follow. */
    private Object like(String cid, boolean up, boolean cancel) {
        if (user == null || user.level <= LEVEL_ANONYMOUS) {
            throw new DeviceStandIn.BadRequest("sign in to vote on comments");
        }
        for (List<RadioParadiseSiteStandIn.Comment> list : site.comments.values()) {
            for (RadioParadiseSiteStandIn.Comment c : list) {
                if (c.cid.equals(cid)) {
                    Map<String, Integer> byUser = votes.computeIfAbsent(cid, k -> new HashMap<>());
                    int before = byUser.getOrDefault(user.uid, 0);
                    int after = cancel ? 0 : up ? 1 : -1;
                    c.upvotes += (after > 0 ? 1 : 0) - (before > 0 ? 1 : 0);
                    c.downvotes += (after < 0 ? 1 : 0) - (before < 0 ? 1 : 0);
                    byUser.put(user.uid, after);
                    return DeviceStandIn.obj("status", 200, "data", comment(c));
                }
            }
        }
        throw new DeviceStandIn.BadRequest("no comment " + cid);
    }

    private int myRating(String songId) {
        return user == null ? 0 : ratings.getOrDefault(user.uid, Map.of()).getOrDefault(songId, 0);
    }

    private int ratingsOf(String songId) {
        int n = 0;
        for (Map<String, Integer> mine : ratings.values()) {
            n += mine.containsKey(songId) ? 1 : 0;
        }
        return n;
    }

    /** How many accounts gave the song each score, 1 to 10. */
    private List<Integer> ratingsDist(String songId) {
        List<Integer> dist = new ArrayList<>();
        for (int score = 1; score <= 10; score++) {
            int n = 0;
            for (Map<String, Integer> mine : ratings.values()) {
                n += Integer.valueOf(score).equals(mine.get(songId)) ? 1 : 0;
            }
            dist.add(n);
        }
        return dist;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new DeviceStandIn.BadRequest("not a number: " + text);
        }
    }

    private RadioParadiseSiteStandIn.Song siteSong(String songId) {
        for (RadioParadiseSiteStandIn.Song song : site.songs) {
            if (song.songId.equals(songId)) {
                return song;
            }
        }
        throw new DeviceStandIn.BadRequest("no song " + songId);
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
        siteSong(songId);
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

    static class Sample {
        Account defaultAccount;
        List<Account> accounts = new ArrayList<>();
        List<Channel> channels = new ArrayList<>();
        /** the stream qualities the device offers for Radio Paradise, and the index of the one it uses */
        List<Quality> qualities = new ArrayList<>();
        int quality;
    }

    static class Quality {
        String quality, title;
        int sampleRate, bits;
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
