/* Netease Cloud Music paths of the device stand-in (see DeviceStandIn), under its music-control v2
 * prefixes: the Netease login the device holds (services.neteasemusic.login in device-data.json:
 * getNeteaseCloudLoginInfo answers status 200 with it, another status while there is none;
 * saveNeteaseCloudLoginInfo keeps the tokens the app signed in with; signOutNeteaseCloud drops
 * them), liking a song (favorNeteaseCloudSong: kept in the device's likedSongs), playing a list (playNeteaseCloudMusicList: playType 0 one song, 1 a playlist, 2 an album,
 * 3 an artist's songs, 6 the daily songs, from songId; 7 a podcast's episodes, from the one in voiceJson) and queueing one (addNeteaseCloudMusicList
 * ToPlayQueue: type 3 now, 1 next, 2 at the end, 4 into one of the device's own playlists). The
 * device knows the songs of a list from the Netease catalogue the open API stand-in serves
 * (netease-api.json, NeteaseServerStandIn). After a play or queue call the device's getState and
 * getPlayQueue report the songs (playOnline: online music, Music with sourceType 18). Without a
 * login, a list or song it does not know, or a playType it does not play, answers BadRequest.
 */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NeteasePaths {

    private static final String TAG = "neteasemusic";
    /** MusicState's playType of online music; WebMusicType.NETEASE_CLOUD_MUSIC as Music.sourceType */
    private static final int PLAY_TYPE_ONLINE = 16, SOURCE_NETEASE = 18;
    private static final int MUSIC_TYPE_WEB = 3;

    /** device-data.json services.neteasemusic */
    static class Sample {
        Map<String, String> login;
        List<LocalPlaylist> localPlaylists = new ArrayList<>();
        List<String> likedSongs = new ArrayList<>();
    }

    static class LocalPlaylist {
        int id;
        String name;
        List<String> songs = new ArrayList<>();
    }

    private final DeviceStandIn d;
    private final Sample s;
    private final NeteaseServerStandIn catalogue = new NeteaseServerStandIn();
    private List<Map<String, Object>> queue = new ArrayList<>();
    private int index;

    private NeteasePaths(DeviceStandIn d, JsonObject sample) {
        this.d = d;
        s = new Gson().fromJson(sample, Sample.class);
    }

    static void register(DeviceStandIn d) {
        NeteasePaths p = new NeteasePaths(d, d.service(TAG));
        d.music("getNeteaseCloudLoginInfo", (q, ex) -> p.loginInfo());
        d.music("saveNeteaseCloudLoginInfo", (q, ex) -> p.save(q.get("accessToken"), q.get("refreshToken")));
        d.music("signOutNeteaseCloud", (q, ex) -> p.signOut());
        d.music("playNeteaseCloudMusicList", (q, ex) -> p.play(q));
        d.music("addNeteaseCloudMusicListToPlayQueue", (q, ex) -> p.addToQueue(q));
        d.music("favorNeteaseCloudSong", (q, ex) -> p.favor(q.get("neteaseSongId"), q.get("favor")));
    }

    private Object loginInfo() {
        if (s.login == null) {
            return DeviceStandIn.obj("status", 201, "msg", "not signed in");
        }
        return DeviceStandIn.obj("status", 200, "data", s.login);
    }

    private Object save(String accessToken, String refreshToken) {
        if (empty(accessToken) || empty(refreshToken)) {
            throw new DeviceStandIn.BadRequest("accessToken and refreshToken are needed");
        }
        s.login = Map.of("accessToken", accessToken, "refreshToken", refreshToken);
        return DeviceStandIn.ok();
    }

    private Object signOut() {
        s.login = null;
        return DeviceStandIn.ok();
    }

    /** Likes (favor=true) or unlikes a catalogue song for the signed-in user. */
    private Object favor(String songId, String favor) {
        signedIn();
        try {
            NeteaseServerStandIn.record(catalogue.sample.songs, songId, "song");
        } catch (RuntimeException e) {
            throw new DeviceStandIn.BadRequest(e.getMessage());
        }
        if (!"true".equals(favor) && !"false".equals(favor)) {
            throw new DeviceStandIn.BadRequest("favor must be true or false");
        }
        s.likedSongs.remove(songId);
        if ("true".equals(favor)) {
            s.likedSongs.add(songId);
        }
        return DeviceStandIn.ok();
    }

    private Object play(Map<String, String> q) {
        signedIn();
        if (DeviceStandIn.intParam(q, "playType") == 7) {
            return playPodcast(q);
        }
        List<String> ids = songIds(DeviceStandIn.intParam(q, "playType"), q.get("listId"), q.get("songId"));
        queue = songs(ids);
        String songId = q.get("songId");
        index = Math.max(0, songId == null ? 0 : ids.indexOf(songId));
        d.playOnline(PLAY_TYPE_ONLINE, queue, index);
        return DeviceStandIn.ok();
    }

    /**
     * playType 7: a podcast's episodes (listId the podcast), in the order the screen shows them
     * (isAsc), from the tapped one (voiceJson, at listOffset).
     */
    @SuppressWarnings("unchecked")
    private Object playPodcast(Map<String, String> q) {
        Map<String, Object> voice = new Gson().fromJson(q.get("voiceJson"), Map.class);
        if (voice == null || voice.get("id") == null) {
            throw new DeviceStandIn.BadRequest("voiceJson names no episode");
        }
        String podcastId = q.get("listId");
        List<Map<String, Object>> episodes = new ArrayList<>();
        for (Map<String, Object> v : catalogue.sample.voices) {
            if (String.valueOf(((Number) v.get("podcastId")).longValue()).equals(podcastId)) {
                String id = String.valueOf(((Number) v.get("id")).longValue());
                episodes.add(DeviceStandIn.obj("id", Long.parseLong(id), "type", MUSIC_TYPE_WEB, "sourceType", SOURCE_NETEASE,
                        "title", v.get("name"), "album", "", "artist", "", "duration", ((Number) v.get("duration")).intValue(),
                        "neteaseVoiceId", id, "neteaseListId", podcastId, "neteasePlayType", 7,
                        "uri", "netease://voice/" + id, "path", "netease://voice/" + id,
                        "createTime", ((Number) v.get("createTime")).longValue()));
            }
        }
        if (episodes.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no podcast " + podcastId);
        }
        // as the API lists them: newest first, unless isAsc
        episodes.sort((a, b) -> Long.compare((Long) a.get("createTime"), (Long) b.get("createTime")));
        if (!"true".equals(q.get("isAsc"))) {
            java.util.Collections.reverse(episodes);
        }
        for (Map<String, Object> e : episodes) {
            e.remove("createTime");
        }
        String voiceId = String.valueOf(((Number) voice.get("id")).longValue());
        index = -1;
        for (int i = 0; i < episodes.size(); i++) {
            if (voiceId.equals(episodes.get(i).get("neteaseVoiceId"))) {
                index = i;
            }
        }
        if (index < 0) {
            throw new DeviceStandIn.BadRequest("episode " + voiceId + " is not in podcast " + podcastId);
        }
        queue = episodes;
        d.playOnline(PLAY_TYPE_ONLINE, queue, index);
        return DeviceStandIn.ok();
    }

    /** type 3 plays the list now, 1 puts it next, 2 at the end, 4 into device playlist playlistId. */
    private Object addToQueue(Map<String, String> q) {
        signedIn();
        List<Map<String, Object>> songs = songs(songIds(DeviceStandIn.intParam(q, "playType"), q.get("listId"), q.get("songId")));
        int type = DeviceStandIn.intParam(q, "type");
        if (type == 4) {
            LocalPlaylist target = null;
            int playlistId = DeviceStandIn.intParam(q, "playlistId");
            for (LocalPlaylist lp : s.localPlaylists) {
                if (lp.id == playlistId) {
                    target = lp;
                }
            }
            if (target == null) {
                throw new DeviceStandIn.BadRequest("no device playlist " + playlistId);
            }
            for (Map<String, Object> song : songs) {
                target.songs.add((String) song.get("neteaseSongId"));
            }
            return DeviceStandIn.ok();
        }
        if (type == 3 || queue.isEmpty()) {
            queue = songs;
            index = 0;
        } else if (type == 1) {
            queue.addAll(index + 1, songs);
        } else if (type == 2) {
            queue.addAll(songs);
        } else {
            throw new DeviceStandIn.BadRequest("unknown queue type " + type);
        }
        d.playOnline(PLAY_TYPE_ONLINE, queue, index);
        return DeviceStandIn.ok();
    }

    private void signedIn() {
        if (s.login == null) {
            throw new DeviceStandIn.BadRequest("Netease Cloud Music is not signed in on the device");
        }
    }

    /** The catalogue's songs of a list: 0 the song itself, 1 playlist, 2 album, 3 artist, 6 daily. */
    private List<String> songIds(int playType, String listId, String songId) {
        NeteaseServerStandIn.Sample c = catalogue.sample;
        try {
            switch (playType) {
                case 0:
                    NeteaseServerStandIn.record(c.songs, songId, "song");
                    return new ArrayList<>(List.of(songId));
                case 1:
                    return new ArrayList<>(NeteaseServerStandIn.trackIds(catalogue.playlistRecord(listId)));
                case 2:
                    return new ArrayList<>(NeteaseServerStandIn.trackIds(NeteaseServerStandIn.record(c.albums, listId, "album")));
                case 3:
                    return catalogue.songsOf(listId);
                case 6:
                    return new ArrayList<>(c.daily);
                default:
                    throw new DeviceStandIn.BadRequest("playType " + playType + " is not played here");
            }
        } catch (RuntimeException e) {
            if (e instanceof DeviceStandIn.BadRequest) {
                throw e;
            }
            throw new DeviceStandIn.BadRequest(e.getMessage());
        }
    }

    /** The songs as the device reports them: mylibrary's Music, a Netease web song. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> songs(List<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> song = catalogue.song(id);
            StringBuilder artist = new StringBuilder();
            for (Object a : (List<Object>) song.get("artists")) {
                artist.append(artist.length() == 0 ? "" : "/").append(((Map<String, Object>) a).get("name"));
            }
            list.add(DeviceStandIn.obj("id", Long.parseLong(id), "type", MUSIC_TYPE_WEB, "sourceType", SOURCE_NETEASE,
                    "title", song.get("name"), "artist", artist.toString(), "album", song.getOrDefault("albumName", ""),
                    "duration", ((Number) song.get("duration")).intValue(), "neteaseSongId", id, "neteasePlayType", 1,
                    "uri", "netease://song/" + id, "path", "netease://song/" + id));
        }
        return list;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
