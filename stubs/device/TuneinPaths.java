/* TuneIn paths of the device stand-in (see DeviceStandIn): the device holds the TuneIn login of
 * the app (tag "tuneInradio") and plays TuneIn stations and shows by guide id, or a stream of the
 * user's own by URL. Answers are computed from device-data.json's services.tunein: the login the
 * device holds (tokens and location), and the guide ids it can play (the same ids as the TuneIn
 * directory stand-in, TuneinServerStandIn). Login, sign-out and play calls change that state; a
 * play makes the device's getState and getPlayQueue report the station. The paths shared with other
 * services (login info, login, sign-out) answer for tag "tuneInradio" and hand any other tag on to
 * the handler registered before. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TuneinPaths {

    private static final Map<DeviceStandIn, TuneinPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final String TAG = "tuneInradio";
    private static final int PLAY_TYPE_ONLINE = 16;   // MusicState's playType of online music
    private static final int SOURCE_TYPE_TUNEIN = 28; // WebMusicType.TUNEIN_RADIO

    private final Sample s;
    /** What the device played last: a guide id, or the URL of a stream of the user's own. */
    private String playing;

    private TuneinPaths(JsonObject sample) {
        s = new Gson().fromJson(sample, Sample.class);
    }

    static void register(DeviceStandIn d) {
        TuneinPaths p = new TuneinPaths(d.service("tunein"));
        INSTANCES.put(d, p);
        shared(d, "getMusicServicePlatformLoginInfo", (q, ex) -> p.loginInfo());
        shared(d, "loginMusicServicePlatform", (q, ex) -> p.login(q.get("loginJson")));
        shared(d, "signOutMusicServicePlatform", (q, ex) -> p.signOut());
        d.music("playTuneinRadioMusic", (q, ex) -> p.play(d, q.get("guideId"),
                Boolean.parseBoolean(q.get("isCustomUrl")), q.get("playJson")));
    }

    /** The TuneIn side of a started stand-in. */
    public static TuneinPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** For tests: the access token the device holds, "" when it holds no TuneIn login. */
    public synchronized String accessToken() {
        return s.login.signedIn ? s.login.accessToken : "";
    }

    /** For tests: the guide id (or custom stream URL) the device played last, null before any play. */
    public synchronized String playing() {
        return playing;
    }

    /** Puts the handler under name for tag == "tuneInradio"; other tags go to the one before. */
    private static void shared(DeviceStandIn d, String name, DeviceStandIn.Handler handler) {
        for (String prefix : new String[]{"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"}) {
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

    // ---- login --------------------------------------------------------------------------------

    /** Signed in: status 200 with the tokens; signed out: another status, with the location only. */
    private Object loginInfo() {
        Map<String, Object> location = DeviceStandIn.obj("latitude", s.login.latitude, "longitude", s.login.longitude);
        if (!s.login.signedIn) {
            return DeviceStandIn.obj("status", 401, "msg", "not signed in to TuneIn", "data", location);
        }
        location.put("accessToken", s.login.accessToken);
        location.put("refreshToken", s.login.refreshToken);
        return DeviceStandIn.obj("status", 200, "msg", "success", "data", location);
    }

    /** loginJson: {"accessToken": ..., "refreshToken": ...}, both required. */
    private Object login(String loginJson) {
        Token token;
        try {
            token = new Gson().fromJson(loginJson, Token.class);
        } catch (JsonParseException e) {
            throw new DeviceStandIn.BadRequest("loginJson is not JSON: " + loginJson);
        }
        if (token == null || isEmpty(token.accessToken) || isEmpty(token.refreshToken)) {
            throw new DeviceStandIn.BadRequest("loginJson needs accessToken and refreshToken");
        }
        s.login.accessToken = token.accessToken;
        s.login.refreshToken = token.refreshToken;
        s.login.signedIn = true;
        return DeviceStandIn.ok();
    }

    private Object signOut() {
        s.login.signedIn = false;
        s.login.accessToken = "";
        s.login.refreshToken = "";
        return DeviceStandIn.ok();
    }

    // ---- play ---------------------------------------------------------------------------------

    /** By guide id (a station or show the device finds in TuneIn), or a custom stream by URL. */
    private Object play(DeviceStandIn d, String guideId, boolean customUrl, String playJson) {
        Map<String, Object> music;
        if (customUrl) {
            Stream stream;
            try {
                stream = new Gson().fromJson(playJson, Stream.class);
            } catch (JsonParseException e) {
                throw new DeviceStandIn.BadRequest("playJson is not JSON: " + playJson);
            }
            if (stream == null || isEmpty(stream.url)) {
                throw new DeviceStandIn.BadRequest("playJson needs a url");
            }
            music = DeviceStandIn.obj("id", Math.abs((long) stream.url.hashCode()), "title", stream.title, "artist", "TuneIn", "album", "",
                    "duration", 0, "sourceType", SOURCE_TYPE_TUNEIN, "streamUrl", stream.url, "tuneinGuideId", "");
            playing = stream.url;
        } else {
            if (!s.login.signedIn) {
                throw new DeviceStandIn.BadRequest("not signed in to TuneIn");
            }
            Station station = s.stations.get(guideId);
            if (station == null) {
                throw new DeviceStandIn.BadRequest("no TuneIn station or show " + guideId);
            }
            // the device reports the station as what it plays: Music's fields, sourceType 28 (TuneIn)
            // Music's id is a number: the digits of the guide id (s10001 -> 10001)
            music = DeviceStandIn.obj("id", Long.parseLong(guideId.replaceAll("\\D", "")), "title", station.title, "artist", station.subtitle,
                    "album", "", "duration", 0, "sourceType", SOURCE_TYPE_TUNEIN, "tuneinGuideId", guideId);
            playing = guideId;
        }
        d.playOnline(PLAY_TYPE_ONLINE, List.of(music), 0);
        return DeviceStandIn.ok();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- sample data (services.tunein) --------------------------------------------------------

    static class Sample {
        Login login;
        Map<String, Station> stations;
    }

    static class Login {
        boolean signedIn;
        String accessToken;
        String refreshToken;
        String latitude;
        String longitude;
    }

    static class Station {
        String title;
        String subtitle;
    }

    static class Token {
        String accessToken;
        String refreshToken;
    }

    static class Stream {
        String title;
        String image;
        String url;
    }
}
