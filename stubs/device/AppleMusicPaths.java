/* Apple Music paths of the device stand-in (see DeviceStandIn): the device holds the Apple Music
 * sign-in (done on the device itself) and hands the app its tokens through the login-info path;
 * the app signs out through signOutMusicServicePlatform. Both paths are shared with other
 * services: they answer for tag "applemusic" and hand other tags on to the handler registered
 * before. Answers come from device-data.json's services.applemusic; sign-out changes what the
 * next login-info read reports. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AppleMusicPaths {

    private static final Map<DeviceStandIn, AppleMusicPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final String TAG = "applemusic";

    private final Sample s;

    private AppleMusicPaths(JsonObject sample) {
        s = new Gson().fromJson(sample, Sample.class);
    }

    static void register(DeviceStandIn d) {
        AppleMusicPaths p = new AppleMusicPaths(d.service(TAG));
        INSTANCES.put(d, p);
        shared(d, "getMusicServicePlatformLoginInfo", (q, ex) -> p.loginInfo());
        shared(d, "signOutMusicServicePlatform", (q, ex) -> p.signOut());
    }

    /** The Apple Music side of a started stand-in. */
    public static AppleMusicPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** Whether the device holds an Apple Music sign-in. */
    public synchronized boolean isSignedIn() {
        return s.login.signedIn;
    }

    /** Puts the handler under name for tag == "applemusic"; other tags go to the one before. */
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

    private synchronized Object loginInfo() {
        Login l = s.login;
        Object root = l.signedIn
                ? DeviceStandIn.obj("isLogged", true, "isExpired", l.expired, "developerToken", l.developerToken,
                "appleMusicUserToken", l.userToken, "countryCode", l.countryCode,
                "defaultLanguageTag", l.defaultLanguageTag, "supportedLanguageTags", l.supportedLanguageTags)
                : DeviceStandIn.obj("isLogged", false, "isExpired", false);
        return DeviceStandIn.obj("status", 200, "root", root);
    }

    private synchronized Object signOut() {
        if (!s.login.signedIn) {
            throw new DeviceStandIn.BadRequest("not signed in to Apple Music");
        }
        s.login.signedIn = false;
        return DeviceStandIn.obj("status", 200);
    }

    private static class Sample {
        Login login;
    }

    private static class Login {
        boolean signedIn;
        boolean expired;
        String developerToken;
        String userToken;
        String countryCode;
        String defaultLanguageTag;
        List<String> supportedLanguageTags;
    }
}
