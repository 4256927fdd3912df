/* Laut.fm paths of the device stand-in (see DeviceStandIn): the device plays laut.fm stations and
 * keeps the user's favourite and recently played ones, under its music-control v2 prefixes. It
 * knows a station by the directory laut.fm serves (the sample stations of lautfm-stations.json,
 * which LautfmServerStandIn serves too); its favourites and recently played stations are
 * device-data.json's services.lautfm (station names, newest first). Play, favour and delete calls
 * change them for later reads; after a play the device's getState and getPlayQueue report the
 * station (playOnline). A station the directory lacks, or a stream URL that is not the named
 * station's, answers BadRequest. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class LautfmPaths {

    private static final String TAG = "lautfm";
    /** the device's own player plays the stream (MusicState.isLocalMusic) */
    private static final int PLAY_TYPE = 5;
    /** Music.TYPE_WEB, and WebMusicType.LAUT_FM_STATION as Music.sourceType */
    private static final int MUSIC_TYPE_WEB = 3, SOURCE_LAUT_FM = 34;
    /** where laut.fm's pictures are (the records name them; no run fetches them) */
    private static final String LAUT_FM_API = "https://api.laut.fm";

    /** device-data.json services.lautfm */
    static class Sample {
        List<String> favorites = new ArrayList<>();
        List<String> recent = new ArrayList<>();
    }

    private final DeviceStandIn d;
    private final Sample s;
    private final LautfmServerStandIn.Sample directory = LautfmServerStandIn.load();

    private LautfmPaths(DeviceStandIn d, JsonObject sample) {
        this.d = d;
        s = new Gson().fromJson(sample, Sample.class);
    }

    static void register(DeviceStandIn d) {
        LautfmPaths p = new LautfmPaths(d, d.service(TAG));
        d.music("playLautFmStation", (q, ex) -> p.play(q.get("url"), q.get("name")));
        d.music("favorLautFmStation", (q, ex) -> p.favor(q.get("url"), q.get("name")));
        d.music("isLautFmStationFavor", (q, ex) -> p.isFavor(q.get("url")));
        d.music("getLautFmFavoriteStations", (q, ex) -> p.records(p.s.favorites));
        d.music("getLautFmRecordStations", (q, ex) -> p.records(p.s.recent));
        d.music("deleteLautFmRecordStation", (q, ex) -> p.delete(q.get("url"), q.get("name")));
    }

    private Object play(String url, String name) {
        LautfmServerStandIn.Station st = station(url, name);
        s.recent.remove(st.name);
        s.recent.add(0, st.name);
        String stream = LautfmServerStandIn.streamUrl(st);
        Map<String, Object> music = DeviceStandIn.obj("id", (long) stream.hashCode(), "type", MUSIC_TYPE_WEB,
                "sourceType", SOURCE_LAUT_FM, "title", st.display_name, "artist", st.location, "album", st.format,
                "duration", 0, "uri", stream, "path", stream, "fmName", st.name, "isLive", true,
                "albumArt", image(st));
        d.playOnline(PLAY_TYPE, Collections.singletonList(music), 0);
        return DeviceStandIn.ok();
    }

    /** Favours the station, or takes it out of the favourites when it is one. */
    private Object favor(String url, String name) {
        LautfmServerStandIn.Station st = station(url, name);
        if (!s.favorites.remove(st.name)) {
            s.favorites.add(0, st.name);
        }
        return DeviceStandIn.ok();
    }

    private Object isFavor(String url) {
        LautfmServerStandIn.Station st = byStream(url);
        return DeviceStandIn.obj("status", 200, "data", DeviceStandIn.obj("favor", s.favorites.contains(st.name)));
    }

    private Object delete(String url, String name) {
        LautfmServerStandIn.Station st = station(url, name);
        if (!s.recent.remove(st.name)) {
            throw new DeviceStandIn.BadRequest(st.name + " is not among the recently played stations");
        }
        return DeviceStandIn.ok();
    }

    /** The stations in the shape the device keeps them (StationRecordBean). */
    private Object records(List<String> names) {
        List<Object> data = new ArrayList<>();
        for (String name : names) {
            LautfmServerStandIn.Station st = named(name);
            List<String> artists = new ArrayList<>();
            for (String a : st.top_artists.subList(0, Math.min(2, st.top_artists.size()))) {
                if (!a.isEmpty()) {
                    artists.add(a);
                }
            }
            data.add(DeviceStandIn.obj("name", st.name, "display_name", st.display_name,
                    "description", st.description, "format", st.format, "location", st.location,
                    "stream_url", LautfmServerStandIn.streamUrl(st), "page_url", "https://laut.fm/" + st.name,
                    "imageUrl", image(st), "stationUrl", LAUT_FM_API + "/station/" + st.name,
                    "top_artists", String.join(",", artists)));
        }
        return DeviceStandIn.obj("status", 200, "data", data);
    }

    private static String image(LautfmServerStandIn.Station st) {
        return LAUT_FM_API + "/images/" + st.name + ".png";
    }

    /** The named station, whose stream must be url. */
    private LautfmServerStandIn.Station station(String url, String name) {
        LautfmServerStandIn.Station st = named(name);
        if (!LautfmServerStandIn.streamUrl(st).equals(url)) {
            throw new DeviceStandIn.BadRequest("stream " + url + " is not the one of station " + name);
        }
        return st;
    }

    private LautfmServerStandIn.Station named(String name) {
        for (LautfmServerStandIn.Station st : directory.stations) {
            if (st.name.equals(name)) {
                return st;
            }
        }
        throw new DeviceStandIn.BadRequest("no laut.fm station " + name);
    }

    private LautfmServerStandIn.Station byStream(String url) {
        for (LautfmServerStandIn.Station st : directory.stations) {
            if (LautfmServerStandIn.streamUrl(st).equals(url)) {
                return st;
            }
        }
        throw new DeviceStandIn.BadRequest("no laut.fm station streams " + url);
    }
}
