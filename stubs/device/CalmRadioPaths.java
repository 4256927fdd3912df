/* Calm Radio paths of the device stand-in (see DeviceStandIn): the device proxies Calm Radio under
 * its music-control v2 prefixes. Answers are computed from device-data.json's services.calmradio
 * (the login the device holds, rows -> categories -> channels, favourites, recently played, stream
 * qualities); play, favourite, quality and sign-out calls change that state. The paths shared with
 * other services (login info, login, quality, favour) answer for tag/id "calmradio" and hand any
 * other tag on to the handler registered before. The sample account holds no licence (a free
 * account); only a test's own call (setLicenseCount) makes it a paid one. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class CalmRadioPaths {

    private static final Map<DeviceStandIn, CalmRadioPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private static final String TAG = "calmradio";

    private final Sample s;

    private CalmRadioPaths(JsonObject sample) {
        s = new Gson().fromJson(sample, Sample.class);
    }

    static void register(DeviceStandIn d) {
        CalmRadioPaths p = new CalmRadioPaths(d.service(TAG));
        INSTANCES.put(d, p);
        // shared with other services, told apart by tag
        shared(d, "getMusicServicePlatformLoginInfo", "tag", (q, ex) -> p.loginInfo());
        shared(d, "loginMusicServicePlatform", "tag", (q, ex) -> p.login(q.get("loginJson")));
        shared(d, "getMusicStreamQuality", "id", (q, ex) -> p.qualities());
        shared(d, "setAirAbleStreamQuality", "id", (q, ex) -> p.setQuality(q.get("quality")));
        shared(d, "favorMusicServiceMusic", "tag", (q, ex) -> p.favorite(q.get("songId"), Boolean.parseBoolean(q.get("favor"))));
        // Calm Radio's own
        d.music("getCalmRadioMetadataRows", (q, ex) -> p.rows());
        d.music("getCalmRadioMetadataCategories", (q, ex) -> p.categories(DeviceStandIn.longParam(q, "id")));
        d.music("getCalmRadioMetadataChannels", (q, ex) -> p.channels(DeviceStandIn.longParam(q, "category")));
        d.music("getCalmRadioChannelInfo", (q, ex) -> p.signedIn().channel(DeviceStandIn.longParam(q, "id")));
        d.music("searchCalmRadioChannelInfo", (q, ex) -> p.search(q.get("searchText")));
        d.music("playCalmRadio", (q, ex) -> p.play(d, DeviceStandIn.longParam(q, "id")));
        d.music("getCalmRadioFavoriteChannels", (q, ex) -> p.signedIn().channelPage(p.s.favorites, q));
        d.music("getCalmRadioLastChannels", (q, ex) -> p.signedIn().channelPage(p.s.recent, q));
        d.music("isCalmRadioFavoriteChannel", (q, ex) -> p.isFavorite(DeviceStandIn.longParam(q, "id")));
        d.music("favoriteCalmRadioChannel", (q, ex) -> p.favorite(q.get("id"), Boolean.parseBoolean(q.get("isFavorite"))));
    }

    /** The Calm Radio side of a started stand-in. */
    public static CalmRadioPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** For tests: the licences of the account the device holds (more than 0 is a paid account). */
    public synchronized void setLicenseCount(int count) {
        s.login.licenseCount = count;
    }

    /** Puts the handler under name for parameter key == "calmradio"; other values go to the one before. */
    private static void shared(DeviceStandIn d, String name, String key, DeviceStandIn.Handler handler) {
        for (String prefix : new String[]{"/ZidooMusicControl/v2/", "/SelnoliaMusicControl/v2/"}) {
            DeviceStandIn.Handler before = d.paths.get(prefix + name);
            d.paths.put(prefix + name, (q, ex) -> {
                if (TAG.equals(q.get(key))) {
                    return handler.handle(q, ex);
                }
                if (before != null) {
                    return before.handle(q, ex);
                }
                throw new DeviceStandIn.BadRequest("unknown service " + q.get(key));
            });
        }
    }

    // ---- login --------------------------------------------------------------------------------

    private Object loginInfo() {
        if (!s.login.signedIn) {
            return DeviceStandIn.obj("status", 200, "token", "", "userName", "", "licenseCount", -1);
        }
        List<String> favorites = new ArrayList<>();
        for (Long id : s.favorites) {
            favorites.add(String.valueOf(id));
        }
        return DeviceStandIn.obj("status", 200, "token", s.login.token, "userName", s.login.userName,
                "licenseCount", s.login.licenseCount, "favorites", favorites);
    }

    /** Signing in happens on the device itself; the app only signs out ("logout"). */
    private Object login(String loginJson) {
        if (!"logout".equals(loginJson)) {
            throw new DeviceStandIn.BadRequest("sign in to Calm Radio on the device");
        }
        s.login.signedIn = false;
        return DeviceStandIn.ok();
    }

    private CalmRadioPaths signedIn() {
        if (!s.login.signedIn) {
            throw new DeviceStandIn.BadRequest("not signed in to Calm Radio");
        }
        return this;
    }

    private boolean vip() {
        return s.login.licenseCount > 0;
    }

    // ---- browse -------------------------------------------------------------------------------

    private Object rows() {
        signedIn();
        return s.rows;
    }

    private Object categories(long rowId) {
        signedIn();
        for (Row row : s.rows) {
            if (row.id == rowId) {
                List<Category> list = new ArrayList<>();
                for (Category c : s.categories) {
                    if (c.row == rowId) {
                        list.add(c);
                    }
                }
                return list;
            }
        }
        throw new DeviceStandIn.BadRequest("no row " + rowId);
    }

    private Object channels(long categoryId) {
        signedIn();
        for (Category c : s.categories) {
            if (c.id == categoryId) {
                List<Channel> list = new ArrayList<>();
                for (Channel ch : s.channels) {
                    if (ch.category == categoryId) {
                        list.add(ch);
                    }
                }
                return list;
            }
        }
        throw new DeviceStandIn.BadRequest("no category " + categoryId);
    }

    private Channel channel(long id) {
        for (Channel ch : s.channels) {
            if (ch.id == id) {
                return ch;
            }
        }
        throw new DeviceStandIn.BadRequest("no channel " + id);
    }

    /** Channels whose title or description holds the text, ignoring case. */
    private Object search(String text) {
        signedIn();
        String key = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<Channel> list = new ArrayList<>();
        if (key.isEmpty()) {
            return list;
        }
        for (Channel ch : s.channels) {
            if (ch.title.toLowerCase(Locale.ROOT).contains(key)
                    || (ch.description != null && ch.description.toLowerCase(Locale.ROOT).contains(key))) {
                list.add(ch);
            }
        }
        return list;
    }

    private Object channelPage(List<Long> ids, Map<String, String> q) {
        List<Channel> list = new ArrayList<>();
        for (Long id : ids) {
            list.add(channel(id));
        }
        return DeviceStandIn.page(list, DeviceStandIn.intParam(q, "offset"), DeviceStandIn.intParam(q, "limit"));
    }

    // ---- play, favourites, quality -------------------------------------------------------------

    /** A free account plays only channels with a free stream; the channel moves to the front of the recently played. */
    private Object play(DeviceStandIn d, long id) {
        signedIn();
        Channel ch = channel(id);
        if (!vip() && (ch.free == null || ch.free.isEmpty())) {
            throw new DeviceStandIn.BadRequest("channel " + id + " needs a VIP subscription");
        }
        s.recent.remove(id);
        s.recent.add(0, id);
        s.playing = id;
        // the device reports the channel as what it plays: Music's fields, sourceType 24 (WebMusicType.CALM_RADIO)
        d.playOnline(16, List.of(DeviceStandIn.obj("id", id, "title", ch.title, "artist", "Calm Radio",
                "album", "", "duration", 0, "sourceType", 24, "calmRadioChannelId", String.valueOf(id))), 0);
        return DeviceStandIn.ok();
    }

    private Object isFavorite(long id) {
        signedIn();
        channel(id);
        return DeviceStandIn.obj("status", 200, "isFavorite", s.favorites.contains(id));
    }

    /** Favourites are a VIP feature. */
    private Object favorite(String idText, boolean favorite) {
        signedIn();
        long id;
        try {
            id = Long.parseLong(idText);
        } catch (NumberFormatException e) {
            throw new DeviceStandIn.BadRequest("no channel " + idText);
        }
        channel(id);
        if (!vip()) {
            throw new DeviceStandIn.BadRequest("favourites need a VIP subscription");
        }
        s.favorites.remove(id);
        if (favorite) {
            s.favorites.add(0, id);
        }
        return DeviceStandIn.ok();
    }

    private Object qualities() {
        signedIn();
        return DeviceStandIn.obj("status", 200, "selectIndex", s.selectedQuality, "data", s.qualities);
    }

    private Object setQuality(String quality) {
        signedIn();
        for (int i = 0; i < s.qualities.size(); i++) {
            if (s.qualities.get(i).quality.equals(quality)) {
                s.selectedQuality = i;
                return DeviceStandIn.ok();
            }
        }
        throw new DeviceStandIn.BadRequest("no quality " + quality);
    }

    // ---- device-data.json services.calmradio --------------------------------------------------

    static class Sample {
        Login login;
        List<Quality> qualities;
        int selectedQuality;
        List<Row> rows;
        List<Category> categories;
        List<Channel> channels;
        List<Long> favorites;             // channel ids, newest first
        List<Long> recent;                // channel ids, most recent first
        transient long playing;
    }

    static class Login {
        boolean signedIn;
        String token, userName;
        int licenseCount;                 // 1 VIP, 0 free account
    }

    static class Quality {
        String title, quality;
    }

    static class Row {
        long id;
        String title;
        @SerializedName("background_art_url")
        String backgroundArtUrl;
    }

    static class Category {
        long id, row;                     // the row it belongs to
        String title;
        @SerializedName("background_art_url")
        String backgroundArtUrl;
    }

    static class Channel {
        long id, category;
        String title, description;
        @SerializedName("square_art_url")
        String squareArtUrl;
        @SerializedName("hd_square_art_url")
        String hdSquareArtUrl;
        List<Stream> free, vip;
    }

    static class Stream {
        String url;
    }
}
