/* The account paths of the device's generic online sources (Airable: Qobuz, radio) in the device
 * stand-in (see DeviceStandIn): the stream quality the account screen picks per service and the
 * sign-in state the screens report after a sign-out. Its samples are device-data.json's
 * services.online.airable (the services the device holds, each one's quality and sign-in); both calls
 * change what later reads report. Quality and login state are told apart from the other services'
 * by the service's tag; other tags go on to the handler registered before. An unknown service or
 * quality answers the error shape. */
package device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AirableAccountPaths {

    private static final Map<DeviceStandIn, AirableAccountPaths> INSTANCES = new WeakHashMap<>();
    private static final List<String> QUALITIES = Arrays.asList("low", "medium", "high", "lossless", "highres");

    private final DeviceStandIn d;

    private AirableAccountPaths(DeviceStandIn d) {
        this.d = d;
    }

    static void register(DeviceStandIn d) {
        AirableAccountPaths p = new AirableAccountPaths(d);
        INSTANCES.put(d, p);
        p.shared("setAirAbleStreamQuality", "id", q -> p.setQuality(q.get("id"), q.get("quality")));
        p.shared("getAirAbleStreamQuality", "id", q -> DeviceStandIn.obj("status", 200, "quality", p.quality(q.get("id"))));
        p.shared("updateAirAbleLoginState", "sourceFrom", q -> p.setSignedIn(q.get("sourceFrom"), q.get("isLogin")));
    }

    /** The account side of a started stand-in. */
    public static AirableAccountPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** The stream quality the device holds for a service ("" when none was set). */
    public synchronized String quality(String service) {
        JsonElement q = state().getAsJsonObject("quality").get(service);
        return q == null ? "" : q.getAsString();
    }

    /** Whether the device takes the service as signed in. */
    public synchronized boolean signedIn(String service) {
        JsonElement s = state().getAsJsonObject("signedIn").get(service);
        return s != null && s.getAsBoolean();
    }

    private JsonObject state() {
        return d.service("online").getAsJsonObject("airable");
    }

    private boolean holds(String service) {
        for (JsonElement e : state().getAsJsonArray("services")) {
            if (e.getAsString().equals(service)) {
                return true;
            }
        }
        return false;
    }

    private synchronized Object setQuality(String service, String quality) {
        if (!QUALITIES.contains(quality)) {
            throw new DeviceStandIn.BadRequest("unknown quality " + quality);
        }
        state().getAsJsonObject("quality").addProperty(service, quality);
        return DeviceStandIn.obj("status", 200);
    }

    private synchronized Object setSignedIn(String service, String isLogin) {
        state().getAsJsonObject("signedIn").addProperty(service, Boolean.parseBoolean(isLogin));
        return DeviceStandIn.obj("status", 200);
    }

    private interface Answer {
        Object answer(Map<String, String> q);
    }

    /** Puts the handler under name for the services the device holds; other values go to the one before. */
    private void shared(String name, String key, Answer answer) {
        for (String prefix : new String[]{"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"}) {
            DeviceStandIn.Handler before = d.paths.get(prefix + name);
            d.paths.put(prefix + name, (q, ex) -> {
                if (holds(q.get(key))) {
                    return answer.answer(q);
                }
                if (before != null) {
                    return before.handle(q, ex);
                }
                throw new DeviceStandIn.BadRequest("unknown service " + q.get(key));
            });
        }
    }
}
