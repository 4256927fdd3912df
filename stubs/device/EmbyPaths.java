/* Emby / Jellyfin paths of the device stand-in (see DeviceStandIn): the device signs in to the
 * user's media server and browses it for the app (EmbyApi's /ZidooMusicControl/v2/*Emby* calls,
 * serverType "emby" or "jellyfit", each with a sign-in of its own). The server is reached over
 * HTTP with Emby's REST API (EmbyServerStandIn in the tests): the device finds the servers listed in
 * device-data.json's services.online.emby.servers (its discovery; a test puts its stand-in's address
 * there) and adds one the user pings by address. Its state is services.online.emby: servers, sign-ins by
 * serverType (server address, server, user, token), path mappings and recently played items, which
 * sign-in, sign-out, mapping and play calls change for later reads. After a play the device's
 * getState and getPlayQueue report the songs (playOnline); the video calls (films, series with
 * their seasons and episodes, box sets, actors) are read from the server the same way, and playing
 * a film, an episode or a box set's first film puts it on the device's player alike. A server that cannot be reached, a refused password or a call before signing in
 * answers the error shape. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EmbyPaths {

    private static final String TAG = "emby";
    /** the device's own player plays the server's stream (MusicState.isLocalMusic) */
    private static final int PLAY_TYPE = 5;
    /** Music.TYPE_AUDIO; WebMusicType.EMBY_MUSIC and JELLY_FIN_MUSIC as Music.sourceType */
    private static final int MUSIC_TYPE_AUDIO = 1, SOURCE_EMBY = 21, SOURCE_JELLYFIN = 23;
    private static final int MAX_RECENT = 50;

    private final DeviceStandIn d;

    private EmbyPaths(DeviceStandIn d) {
        this.d = d;
    }

    static void register(DeviceStandIn d) {
        EmbyPaths p = new EmbyPaths(d);
        d.music("getEmbyServer", (q, ex) -> p.servers());
        d.music("pingEmbyServer", (q, ex) -> p.ping(q.get("url")));
        d.music("getEmbyServerPublicUser", (q, ex) -> p.publicUsers(q.get("serverAddress")));
        d.music("loginEmbyUser", (q, ex) -> p.signIn(q));
        d.music("getEmbyCurrentUserInfo", (q, ex) -> p.currentUser(q));
        d.music("logoutEmbyUser", (q, ex) -> p.logout(q));
        d.music("getEmbyLibraryList", (q, ex) -> p.libraries(q));
        d.music("getEmbyQueryMusic", (q, ex) -> p.queryMusic(q));
        d.music("getEmbyLibraryRecentlyPlayed", (q, ex) -> p.recent(q));
        d.music("getEmbyItemInfo", (q, ex) -> p.itemInfo(q));
        d.music("likeEmbyItem", (q, ex) -> p.like(q));
        d.music("getEmbyMusicByArtistId", (q, ex) -> p.byArtist(q));
        d.music("getEmbyMusicByPlaylistId", (q, ex) -> p.playlistItems(q));
        d.music("searchEmbyItem", (q, ex) -> p.search(q));
        d.music("createEmbyPlaylist", (q, ex) -> p.createPlaylist(q));
        d.music("addEmbyPlaylist", (q, ex) -> p.addToPlaylist(q));
        d.music("deleteEmbyPlaylistItemId", (q, ex) -> p.removeFromPlaylist(q));
        d.music("deleteEmbyItem", (q, ex) -> p.deleteItem(q));
        d.music("getEmbyScreen", (q, ex) -> p.filters(q));
        d.music("getEmbyFavoriteCount", (q, ex) -> p.favoriteCount(q));
        d.music("getEmbyLibraryFolder", (q, ex) -> p.folders(q));
        d.music("getEmbyMapPathList", (q, ex) -> p.mapPaths(q));
        d.music("addEmbyMapPath", (q, ex) -> p.addMapPath(q));
        d.music("playEmbyMusic", (q, ex) -> p.play(q));
        d.music("getEmbyQueryMovie", (q, ex) -> p.queryMusic(q));
        d.music("getEmbyMovieGenre", (q, ex) -> p.movieGenres(q));
        d.music("getEmbyMovieInfo", (q, ex) -> p.itemInfo(q));
        d.music("getEmbyMovieSimilar", (q, ex) -> p.similar(q));
        d.music("playEmbyMovie", (q, ex) -> p.playVideo(q, id(q, "itemId")));
        d.music("getEmbyTelevisionInfo", (q, ex) -> p.itemInfo(q));
        d.music("getEmbyTelevisionSeasons", (q, ex) -> p.children(q, id(q, "itemId"), "Season"));
        d.music("getEmbyTelevisionEpisodes", (q, ex) -> p.children(q, id(q, "seasonId"), "Episode"));
        d.music("getEmbyTelevisionCurrentEpisode", (q, ex) -> p.currentEpisode(q));
        d.music("playEmbyTelevision", (q, ex) -> p.playVideo(q, id(q, "itemId")));
        d.music("getEmbyBoxsetMovies", (q, ex) -> p.children(q, id(q, "itemId"), "Movie"));
        d.music("playEmbyBoxsetMovies", (q, ex) -> p.playVideo(q, p.firstChild(q, id(q, "itemId"), "Movie")));
        d.music("getEmbyActorInfo", (q, ex) -> p.itemInfo(q));
        d.music("getEmbyActorMovies", (q, ex) -> p.actorItems(q));
    }

    private JsonObject state() {
        return state(d);
    }

    /** services.online.emby of a device stand-in, for tests: servers, sign-ins, mappings. */
    public static JsonObject state(DeviceStandIn d) {
        return d.service("online").getAsJsonObject(TAG);
    }

    // ---- servers and sign-in ----------------------------------------------------------------

    private Object servers() {
        return DeviceStandIn.obj("status", 200, "data", state().getAsJsonArray("servers"));
    }

    /** The user typed a server's address: the device asks it who it is and keeps it. */
    private Object ping(String url) {
        String address = address(url);
        JsonObject info = call("GET", address, "/System/Info/Public", null, null).getAsJsonObject();
        JsonArray servers = state().getAsJsonArray("servers");
        for (JsonElement s : servers) {
            if (address.equals(s.getAsJsonObject().get("ServerAddress").getAsString())) {
                return DeviceStandIn.ok();
            }
        }
        JsonObject server = new JsonObject();
        server.addProperty("Id", info.get("Id").getAsString());
        server.addProperty("Name", info.get("ServerName").getAsString());
        server.addProperty("ServerAddress", address);
        servers.add(server);
        return DeviceStandIn.ok();
    }

    private Object publicUsers(String serverAddress) {
        return DeviceStandIn.obj("status", 200, "data",
                call("GET", address(serverAddress), "/Users/Public", null, null));
    }

    private Object signIn(Map<String, String> q) {
        String address = address(q.get("serverAddress"));
        String user = q.getOrDefault("username", "").trim();
        if (user.isEmpty()) {
            throw new DeviceStandIn.BadRequest("user name is empty");
        }
        JsonObject body = new JsonObject();
        body.addProperty("Username", user);
        body.addProperty("Pw", q.getOrDefault("password", ""));
        JsonObject auth = call("POST", address, "/Users/AuthenticateByName", null, body).getAsJsonObject();
        JsonObject info = call("GET", address, "/System/Info/Public", null, null).getAsJsonObject();
        JsonObject login = new JsonObject();
        login.addProperty("serverIp", address);
        login.addProperty("serverName", info.get("ServerName").getAsString());
        login.addProperty("serverId", auth.get("ServerId").getAsString());
        login.addProperty("userId", auth.getAsJsonObject("User").get("Id").getAsString());
        login.addProperty("userName", auth.getAsJsonObject("User").get("Name").getAsString());
        login.addProperty("token", auth.get("AccessToken").getAsString());
        state().getAsJsonObject("logins").add(type(q), login);
        return DeviceStandIn.ok();
    }

    private Object currentUser(Map<String, String> q) {
        JsonObject login = state().getAsJsonObject("logins").getAsJsonObject(type(q));
        if (login == null) {
            return DeviceStandIn.obj("status", 401, "msg", "not signed in");
        }
        return DeviceStandIn.obj("status", 200, "data", login);
    }

    private Object logout(Map<String, String> q) {
        state().getAsJsonObject("logins").remove(type(q));
        return DeviceStandIn.ok();
    }

    // ---- browse -----------------------------------------------------------------------------

    private Object libraries(Map<String, String> q) {
        JsonObject login = login(q);
        JsonObject views = user(login, "/Views", "").getAsJsonObject();
        return DeviceStandIn.obj("status", 200, "data", views.getAsJsonArray("Items"));
    }

    private Object queryMusic(Map<String, String> q) {
        JsonObject login = login(q);
        StringBuilder params = new StringBuilder();
        // a genre's page asks for "GenreAudio" of the genre (itemId) in the library (studios): its songs;
        // Jellyfin's genre page asks for "GenreAlbum" of the genre: its albums
        boolean genreSongs = "GenreAudio".equals(q.get("type"));
        boolean genreAlbums = "GenreAlbum".equals(q.get("type"));
        param(params, "ParentId", genreSongs || genreAlbums ? q.get("studios") : q.get("itemId"));
        param(params, "Genres", genreSongs || genreAlbums ? q.get("itemId") : q.get("styles"));
        // the home's Artists and Album artists tabs ask for "Artist" and "AlbumArtist": Emby's artists;
        // its Genres tab asks for "Genre": Emby's music genres
        boolean artists = "Artist".equals(q.get("type")) || "AlbumArtist".equals(q.get("type"));
        param(params, "IncludeItemTypes", artists ? "MusicArtist" : "Genre".equals(q.get("type")) ? "MusicGenre"
                : genreSongs ? "Audio" : genreAlbums ? "MusicAlbum" : q.get("type"));
        param(params, "Recursive", genreSongs || genreAlbums ? "true" : q.get("recursive"));
        param(params, "StartIndex", q.get("startIndex"));
        param(params, "Limit", q.get("limit"));
        param(params, "SortBy", q.get("sortBy"));
        param(params, "SortOrder", q.get("sortOrder"));
        param(params, "Filters", q.get("filters"));
        param(params, "Years", q.get("years"));
        return page(user(login, "/Items", params.toString()));
    }

    private Object recent(Map<String, String> q) {
        JsonObject login = login(q);
        JsonArray recent = recentIds();
        if (recent.size() == 0) {
            return page(emptyPage());
        }
        StringBuilder ids = new StringBuilder();
        for (JsonElement id : recent) {
            ids.append(ids.length() == 0 ? "" : ",").append(id.getAsString());
        }
        StringBuilder params = new StringBuilder();
        param(params, "Ids", ids.toString());
        param(params, "IncludeItemTypes", q.getOrDefault("type", "Audio"));
        JsonObject found = user(login, "/Items", params.toString()).getAsJsonObject();
        // newest first, as the device played them
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement id : recent) {
            for (JsonElement item : found.getAsJsonArray("Items")) {
                if (id.getAsString().equals(item.getAsJsonObject().get("Id").getAsString())) {
                    items.add(item);
                }
            }
        }
        int start = q.containsKey("startIndex") ? DeviceStandIn.intParam(q, "startIndex") : 0;
        int limit = q.containsKey("limit") ? DeviceStandIn.intParam(q, "limit") : items.size();
        JsonArray pageItems = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + limit); i++) {
            pageItems.add(items.get(i));
        }
        return DeviceStandIn.obj("status", 200, "data", DeviceStandIn.obj("Items", pageItems, "TotalRecordCount", items.size()));
    }

    private Object itemInfo(Map<String, String> q) {
        return DeviceStandIn.obj("status", 200, "data", user(login(q), "/Items/" + id(q, "itemId"), ""));
    }

    private Object like(Map<String, String> q) {
        boolean like = Boolean.parseBoolean(q.get("like"));
        JsonObject login = login(q);
        call(like ? "POST" : "DELETE", login.get("serverIp").getAsString(),
                "/Users/" + login.get("userId").getAsString() + "/FavoriteItems/" + id(q, "itemId"), login, null);
        return DeviceStandIn.ok();
    }

    private Object byArtist(Map<String, String> q) {
        StringBuilder params = new StringBuilder();
        param(params, "ArtistIds", id(q, "itemId"));
        param(params, "IncludeItemTypes", q.get("type"));
        param(params, "Recursive", "true");
        param(params, "SortBy", q.get("sortBy"));
        param(params, "SortOrder", q.get("sortOrder"));
        param(params, "StartIndex", q.get("startIndex"));
        param(params, "Limit", q.get("limit"));
        return page(user(login(q), "/Items", params.toString()));
    }

    private Object playlistItems(Map<String, String> q) {
        JsonObject login = login(q);
        StringBuilder params = new StringBuilder("UserId=" + encode(login.get("userId").getAsString()));
        if (!Boolean.parseBoolean(q.get("isAll"))) {
            param(params, "StartIndex", q.get("startIndex"));
            param(params, "Limit", q.get("limit"));
        }
        return page(call("GET", login.get("serverIp").getAsString(), "/Playlists/" + id(q, "itemId") + "/Items?" + params, login, null));
    }

    private Object search(Map<String, String> q) {
        String text = q.getOrDefault("text", "").trim();
        if (text.isEmpty()) {
            throw new DeviceStandIn.BadRequest("search text is empty");
        }
        StringBuilder params = new StringBuilder();
        param(params, "SearchTerm", text);
        param(params, "IncludeItemTypes", q.get("type"));
        param(params, "Recursive", "true");
        param(params, "StartIndex", q.get("startIndex"));
        param(params, "Limit", q.get("limit"));
        return page(user(login(q), "/Items", params.toString()));
    }

    // ---- playlists --------------------------------------------------------------------------

    private Object createPlaylist(Map<String, String> q) {
        String name = q.getOrDefault("name", "").trim();
        if (name.isEmpty()) {
            throw new DeviceStandIn.BadRequest("playlist name is empty");
        }
        JsonObject login = login(q);
        StringBuilder params = new StringBuilder();
        param(params, "Name", name);
        param(params, "Ids", q.get("itemId"));
        param(params, "UserId", login.get("userId").getAsString());
        param(params, "MediaType", "Audio");
        call("POST", login.get("serverIp").getAsString(), "/Playlists?" + params, login, null);
        return DeviceStandIn.ok();
    }

    private Object addToPlaylist(Map<String, String> q) {
        JsonObject login = login(q);
        StringBuilder params = new StringBuilder();
        param(params, "Ids", id(q, "itemId"));
        param(params, "UserId", login.get("userId").getAsString());
        call("POST", login.get("serverIp").getAsString(), "/Playlists/" + id(q, "playlistId") + "/Items?" + params, login, null);
        return DeviceStandIn.ok();
    }

    private Object removeFromPlaylist(Map<String, String> q) {
        JsonObject login = login(q);
        call("DELETE", login.get("serverIp").getAsString(), "/Playlists/" + id(q, "itemId") + "/Items?EntryIds="
                + encode(id(q, "playlistItemId")), login, null);
        return DeviceStandIn.ok();
    }

    private Object deleteItem(Map<String, String> q) {
        JsonObject login = login(q);
        call("DELETE", login.get("serverIp").getAsString(), "/Items/" + id(q, "itemId"), login, null);
        return DeviceStandIn.ok();
    }

    /** The filters of a library: its genres ("styles") and years, read from its items. */
    private Object filters(Map<String, String> q) {
        StringBuilder params = new StringBuilder();
        param(params, "ParentId", id(q, "itemId"));
        param(params, "IncludeItemTypes", q.get("type"));
        param(params, "Recursive", "true");
        JsonArray items = user(login(q), "/Items", params.toString()).getAsJsonObject().getAsJsonArray("Items");
        List<String> genres = new ArrayList<>(), years = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("Genres")) {
                for (JsonElement g : item.getAsJsonArray("Genres")) {
                    if (!genres.contains(g.getAsString())) {
                        genres.add(g.getAsString());
                    }
                }
            }
            if (item.has("ProductionYear") && !years.contains(item.get("ProductionYear").getAsString())) {
                years.add(item.get("ProductionYear").getAsString());
            }
        }
        Collections.sort(genres);
        Collections.sort(years);
        return DeviceStandIn.obj("status", 200, "data", List.of(
                DeviceStandIn.obj("key", "styles", "name", "Genres", "items", named(genres)),
                DeviceStandIn.obj("key", "years", "name", "Years", "items", named(years))));
    }

    private Object favoriteCount(Map<String, String> q) {
        JsonObject login = login(q);
        Map<String, Object> counts = DeviceStandIn.obj("status", 200);
        for (String type : new String[]{"MusicArtist", "MusicAlbum", "Audio", "Playlist", "BoxSet", "Series", "Movie"}) {
            StringBuilder params = new StringBuilder();
            param(params, "ParentId", q.get("itemId"));
            param(params, "IncludeItemTypes", type);
            param(params, "Recursive", "true");
            param(params, "Filters", "IsFavorite");
            counts.put(type, user(login, "/Items", params.toString()).getAsJsonObject().get("TotalRecordCount").getAsInt());
        }
        counts.put("Played", playedCount(login, "Audio"));
        counts.put("MoviePlayed", playedCount(login, "Movie"));
        return counts;
    }

    // ---- path mapping -----------------------------------------------------------------------

    private Object folders(Map<String, String> q) {
        JsonObject login = login(q);
        JsonArray folders = call("GET", login.get("serverIp").getAsString(), "/Library/VirtualFolders", login, null).getAsJsonArray();
        List<Object> data = new ArrayList<>();
        for (JsonElement e : folders) {
            JsonObject f = e.getAsJsonObject();
            List<Object> subs = new ArrayList<>();
            int i = 0;
            for (JsonElement location : f.getAsJsonArray("Locations")) {
                String path = location.getAsString();
                subs.add(DeviceStandIn.obj("Id", f.get("ItemId").getAsString() + "-" + (i++), "Path", path,
                        "Name", path.substring(path.lastIndexOf('/') + 1)));
            }
            data.add(DeviceStandIn.obj("Id", f.get("ItemId").getAsString(), "Name", f.get("Name").getAsString(),
                    "ServerId", login.get("serverId").getAsString(), "SubFolders", subs));
        }
        return DeviceStandIn.obj("status", 200, "data", data);
    }

    private Object mapPaths(Map<String, String> q) {
        login(q);
        JsonArray mine = new JsonArray();
        for (JsonElement m : state().getAsJsonArray("mapPaths")) {
            if (type(q).equals(m.getAsJsonObject().get("serverType").getAsString())) {
                mine.add(m);
            }
        }
        return DeviceStandIn.obj("status", 200, "data", mine);
    }

    /** Maps a server folder (itemId; localPath is its path on the server) onto a path the device
     * reaches (mapPath); a folder mapped before is mapped anew. */
    private Object addMapPath(Map<String, String> q) {
        login(q);
        String itemId = id(q, "itemId");
        String mapPath = q.getOrDefault("mapPath", "").trim();
        if (mapPath.isEmpty()) {
            throw new DeviceStandIn.BadRequest("the path to map onto is empty");
        }
        JsonArray all = state().getAsJsonArray("mapPaths");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (itemId.equals(m.get("itemId").getAsString()) && type(q).equals(m.get("serverType").getAsString())) {
                all.remove(i);
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("serverType", type(q));
        m.addProperty("itemId", itemId);
        m.addProperty("serverId", q.getOrDefault("serverId", ""));
        m.addProperty("parentId", q.getOrDefault("parentId", ""));
        m.addProperty("mapPath", mapPath);
        m.addProperty("localPath", q.getOrDefault("localPath", ""));
        all.add(m);
        return DeviceStandIn.ok();
    }

    // ---- play -------------------------------------------------------------------------------

    /** Plays the songs of an album, playlist, artist or folder (or one song) from index on. */
    private Object play(Map<String, String> q) {
        JsonObject login = login(q);
        String itemId = id(q, "itemId");
        JsonObject item = user(login, "/Items/" + itemId, "").getAsJsonObject();
        String type = item.get("Type").getAsString();
        JsonArray songs;
        if ("Audio".equals(type)) {
            songs = listFrom(q.get("url"));
            if (songs == null) {
                songs = new JsonArray();
                songs.add(item);
            }
        } else if ("Playlist".equals(type)) {
            songs = call("GET", login.get("serverIp").getAsString(), "/Playlists/" + itemId + "/Items?UserId="
                    + encode(login.get("userId").getAsString()), login, null).getAsJsonObject().getAsJsonArray("Items");
        } else {
            StringBuilder params = new StringBuilder();
            param(params, "MusicArtist".equals(type) ? "ArtistIds" : "ParentId", itemId);
            param(params, "IncludeItemTypes", "Audio");
            param(params, "Recursive", "true");
            param(params, "SortBy", "Album,SortName");
            songs = user(login, "/Items", params.toString()).getAsJsonObject().getAsJsonArray("Items");
        }
        if (songs.size() == 0) {
            throw new DeviceStandIn.BadRequest("nothing to play in " + itemId);
        }
        List<Map<String, Object>> queue = new ArrayList<>();
        for (JsonElement e : songs) {
            queue.add(music(login, e.getAsJsonObject(), q));
        }
        int index = q.containsKey("index") ? DeviceStandIn.intParam(q, "index") : 0;
        if ("Audio".equals(type)) {
            // a song of a list plays with that list as the queue, from the song
            for (int i = 0; i < songs.size(); i++) {
                if (itemId.equals(songs.get(i).getAsJsonObject().get("Id").getAsString())) {
                    index = i;
                }
            }
        }
        if ("1".equals(q.get("isShuffle"))) {
            // shuffled, the queue still starts from the song asked for, wherever it lands
            Map<String, Object> asked = queue.get(index);
            Collections.shuffle(queue);
            index = queue.indexOf(asked);
        }
        d.playOnline(PLAY_TYPE, queue, index);
        played((String) queue.get(index).get("jellyfit".equals(type(q)) ? "jellyFinMusicId" : "embyMusicId"));
        return DeviceStandIn.ok();
    }

    /** The item played heads the device's recently played ones. */
    private void played(String played) {
        JsonArray recent = recentIds();
        recent.remove(new com.google.gson.JsonPrimitive(played));
        JsonArray newest = new JsonArray();
        newest.add(played);
        for (int i = 0; i < recent.size() && newest.size() < MAX_RECENT; i++) {
            newest.add(recent.get(i));
        }
        state().add("recent", newest);
    }

    // ---- films and series -------------------------------------------------------------------

    /** The genres of a library's films or series (type), with how many of each they hold. */
    private Object movieGenres(Map<String, String> q) {
        JsonObject login = login(q);
        StringBuilder params = new StringBuilder("UserId=" + encode(login.get("userId").getAsString()));
        param(params, "ParentId", q.get("itemId"));
        param(params, "IncludeItemTypes", q.get("type"));
        param(params, "Recursive", "true");
        param(params, "SortBy", q.get("sortBy"));
        param(params, "SortOrder", q.get("sortOrder"));
        return page(call("GET", login.get("serverIp").getAsString(), "/Genres?" + params, login, null));
    }

    private Object similar(Map<String, String> q) {
        JsonObject login = login(q);
        return page(call("GET", login.get("serverIp").getAsString(), "/Items/" + id(q, "itemId") + "/Similar?UserId="
                + encode(login.get("userId").getAsString()) + "&Limit=12", login, null));
    }

    /** A series' seasons, a season's episodes or a box set's films (type), in their order. */
    private Object children(Map<String, String> q, String parentId, String type) {
        return page(childItems(q, parentId, type));
    }

    private JsonElement childItems(Map<String, String> q, String parentId, String type) {
        StringBuilder params = new StringBuilder();
        param(params, "ParentId", parentId);
        param(params, "IncludeItemTypes", type);
        param(params, "SortBy", "Movie".equals(type) ? "ProductionYear" : "IndexNumber");
        return user(login(q), "/Items", params.toString());
    }

    private String firstChild(Map<String, String> q, String parentId, String type) {
        JsonArray items = childItems(q, parentId, type).getAsJsonObject().getAsJsonArray("Items");
        if (items.size() == 0) {
            throw new DeviceStandIn.BadRequest("nothing to play in " + parentId);
        }
        return items.get(0).getAsJsonObject().get("Id").getAsString();
    }

    /** The episode of a series to go on with: the last one the device played, else its first. */
    private Object currentEpisode(Map<String, String> q) {
        StringBuilder params = new StringBuilder();
        param(params, "ParentId", id(q, "itemId"));
        param(params, "IncludeItemTypes", "Episode");
        param(params, "Recursive", "true");
        param(params, "SortBy", "IndexNumber");
        JsonArray episodes = user(login(q), "/Items", params.toString()).getAsJsonObject().getAsJsonArray("Items");
        JsonArray current = new JsonArray();
        for (JsonElement id : recentIds()) {
            for (JsonElement e : episodes) {
                if (current.size() == 0 && id.equals(e.getAsJsonObject().get("Id"))) {
                    current.add(e);
                }
            }
        }
        if (current.size() == 0 && episodes.size() > 0) {
            current.add(episodes.get(0));
        }
        return DeviceStandIn.obj("status", 200, "data", DeviceStandIn.obj("Items", current, "TotalRecordCount", current.size()));
    }

    /** The films or series (type) an actor plays in. */
    private Object actorItems(Map<String, String> q) {
        StringBuilder params = new StringBuilder();
        param(params, "PersonIds", id(q, "itemId"));
        param(params, "IncludeItemTypes", q.get("type"));
        param(params, "Recursive", "true");
        param(params, "Limit", q.get("limit"));
        return page(user(login(q), "/Items", params.toString()));
    }

    /** Plays a film or an episode on the device's own player, from the server's stream. */
    private Object playVideo(Map<String, String> q, String itemId) {
        JsonObject login = login(q);
        Map<String, Object> video = music(login, user(login, "/Items/" + itemId, "").getAsJsonObject(), q);
        video.put("uri", login.get("serverIp").getAsString() + "/Videos/" + itemId + "/stream?static=true");
        d.playOnline(PLAY_TYPE, new ArrayList<>(List.of(video)), 0);
        played(itemId);
        return DeviceStandIn.ok();
    }

    /** How many of the device's recently played items are of the type. */
    private int playedCount(JsonObject login, String type) {
        if (recentIds().size() == 0) {
            return 0;
        }
        StringBuilder ids = new StringBuilder();
        for (JsonElement id : recentIds()) {
            ids.append(ids.length() == 0 ? "" : ",").append(id.getAsString());
        }
        StringBuilder params = new StringBuilder();
        param(params, "Ids", ids.toString());
        param(params, "IncludeItemTypes", type);
        return user(login, "/Items", params.toString()).getAsJsonObject().get("TotalRecordCount").getAsInt();
    }

    /**
     * The songs of the list a song was picked from: the app sends along the address of its own
     * call that loaded the list (URL-encoded once more), and the device reads that list again.
     * Null when the address names no list call.
     */
    private JsonArray listFrom(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (url.startsWith("http%3A")) {
            // the app URL-encodes the address itself before its client encodes the query
            url = java.net.URLDecoder.decode(url, StandardCharsets.UTF_8);
        }
        URI uri = URI.create(url);
        String path = uri.getPath();
        Map<String, String> p = DeviceStandIn.query(uri.getRawQuery());
        Object list;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "getEmbyQueryMusic": list = queryMusic(p); break;
            case "searchEmbyItem": list = search(p); break;
            case "getEmbyMusicByArtistId": list = byArtist(p); break;
            case "getEmbyMusicByPlaylistId": list = playlistItems(p); break;
            case "getEmbyLibraryRecentlyPlayed": list = recent(p); break;
            default: return null;
        }
        JsonArray songs = new JsonArray();
        for (JsonElement e : new Gson().toJsonTree(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("Items")) {
            if ("Audio".equals(e.getAsJsonObject().get("Type").getAsString())) {
                songs.add(e);
            }
        }
        return songs;
    }

    private Map<String, Object> music(JsonObject login, JsonObject song, Map<String, String> q) {
        String server = login.get("serverIp").getAsString();
        String id = song.get("Id").getAsString();
        long ticks = song.has("RunTimeTicks") ? song.get("RunTimeTicks").getAsLong() : 0;
        return DeviceStandIn.obj("id", (long) id.hashCode(), "type", MUSIC_TYPE_AUDIO,
                "sourceType", "jellyfit".equals(type(q)) ? SOURCE_JELLYFIN : SOURCE_EMBY,
                "title", song.get("Name").getAsString(),
                "artist", song.has("AlbumArtist") ? song.get("AlbumArtist").getAsString() : "",
                "album", song.has("Album") ? song.get("Album").getAsString() : "",
                "duration", ticks / 10000, "jellyfit".equals(type(q)) ? "jellyFinMusicId" : "embyMusicId", id,
                "uri", server + "/Audio/" + id + "/stream?static=true",
                "albumArt", server + "/Items/" + (song.has("AlbumId") ? song.get("AlbumId").getAsString() : id) + "/Images/Primary");
    }

    // ---- helpers ----------------------------------------------------------------------------

    private JsonArray recentIds() {
        if (!state().has("recent")) {
            state().add("recent", new JsonArray());
        }
        return state().getAsJsonArray("recent");
    }

    private static String type(Map<String, String> q) {
        String type = q.getOrDefault("serverType", "emby");
        return type.isEmpty() ? "emby" : type;
    }

    private JsonObject login(Map<String, String> q) {
        JsonObject login = state().getAsJsonObject("logins").getAsJsonObject(type(q));
        if (login == null) {
            throw new DeviceStandIn.BadRequest("not signed in to an " + type(q) + " server");
        }
        return login;
    }

    /** GET /Users/{the signed-in user}{path}?{params} on the signed-in server. */
    private JsonElement user(JsonObject login, String path, String params) {
        return call("GET", login.get("serverIp").getAsString(), "/Users/" + encode(login.get("userId").getAsString())
                + path + (params.isEmpty() ? "" : "?" + params), login, null);
    }

    private static Object page(JsonElement page) {
        return DeviceStandIn.obj("status", 200, "data", page);
    }

    private static JsonObject emptyPage() {
        JsonObject page = new JsonObject();
        page.add("Items", new JsonArray());
        page.addProperty("TotalRecordCount", 0);
        return page;
    }

    private static List<Object> named(List<String> names) {
        List<Object> items = new ArrayList<>();
        for (String name : names) {
            items.add(DeviceStandIn.obj("Id", name, "Name", name));
        }
        return items;
    }

    private static String id(Map<String, String> q, String name) {
        String value = q.getOrDefault(name, "").trim();
        if (value.isEmpty()) {
            throw new DeviceStandIn.BadRequest("parameter " + name + " is missing");
        }
        return value;
    }

    private static void param(StringBuilder params, String name, String value) {
        if (value != null && !value.isEmpty()) {
            params.append(params.length() == 0 ? "" : "&").append(name).append('=').append(encode(value));
        }
    }

    /** A server address as the user may type it: with or without http://, without a trailing /. */
    private static String address(String url) {
        String address = url == null ? "" : url.trim();
        if (address.contains("%3A") || address.contains("%3a")) {
            // the app URL-encodes the address itself before its client encodes the query
            address = java.net.URLDecoder.decode(address, StandardCharsets.UTF_8);
        }
        if (address.isEmpty()) {
            throw new DeviceStandIn.BadRequest("server address is empty");
        }
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        while (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        return address;
    }

    /** One call to the server; its error text (or "cannot reach") becomes the device's error. */
    private static JsonElement call(String method, String server, String path, JsonObject login, JsonObject body) {
        String host = URI.create(server).getHost();
        if (!"127.0.0.1".equals(host) && !"localhost".equals(host)) {
            // the stand-in reaches no host but this machine
            throw new DeviceStandIn.BadRequest("cannot reach server " + server);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) URI.create(server + path).toURL().openConnection(Proxy.NO_PROXY);
            c.setConnectTimeout(3000);
            c.setReadTimeout(5000);
            c.setRequestMethod(method);
            c.setRequestProperty("X-Emby-Authorization", "MediaBrowser Client=\"device\", Device=\"stand-in\", DeviceId=\"1\", Version=\"1\"");
            if (login != null) {
                c.setRequestProperty("X-Emby-Token", login.get("token").getAsString());
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (code >= 400) {
                    throw new DeviceStandIn.BadRequest(text.isEmpty() ? "server answered " + code : text);
                }
                return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new DeviceStandIn.BadRequest("cannot reach server " + server);
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
