/* UPnP paths of the device stand-in (see DeviceStandIn): the device finds UPnP / DLNA media servers
 * on the network and browses them for the app's UPnP screens (netType 1 of the web-server file
 * calls under /SelnoliaMusicControl/v2/). Its discovery is device-data.json's
 * services.online.upnp.servers, each server's description address (a test puts UpnpServerStandIn's
 * location() there); it reads each server's name from that description and browses it with
 * ContentDirectory's Browse action over HTTP. A folder's address is "<description>#<object id>"
 * (the server's root is its description address). It lists the servers, a folder's folders and
 * files (paged by start and count), searches a folder's tree for a keyword, plays a folder's tracks
 * from the one chosen and queues one track or a whole folder now (type 3), next (1) or at the end
 * (2); getState and getPlayQueue then report them (playOnline). WebDAV (netType 5) lists and plays
 * the servers added on the device, a cloud drive (Dropbox 15, Aliyun 7, ...) the drives signed in at
 * the device (FilePaths). Another netType (a drive not signed in), an unknown folder or an empty
 * keyword answers the error shape. */
package device;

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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpnpPaths {

    private static final String TAG = "upnp";
    private static final int NET_TYPE_UPNP = 1, NET_TYPE_WEBDAV = 5;
    /** the device's own player plays the server's files (MusicState.isLocalMusic) */
    private static final int PLAY_TYPE = 5;
    /** Music.TYPE_AUDIO; WebMusicType.UPNP_MUSIC as Music.sourceType */
    private static final int MUSIC_TYPE_AUDIO = 1, SOURCE_UPNP = 1;
    private static final Pattern ENTRY = Pattern.compile("<(container|item) id=\"([^\"]*)\"[^>]*>(.*?)</\\1>", Pattern.DOTALL);

    private final DeviceStandIn d;
    private List<Map<String, Object>> queue = new ArrayList<>();
    private int index;

    private UpnpPaths(DeviceStandIn d) {
        this.d = d;
    }

    /** For tests: the device finds this server (its description address, UpnpServerStandIn.location()). */
    public static void addServer(DeviceStandIn d, String location) {
        d.service("online").getAsJsonObject(TAG).getAsJsonArray("servers").add(location);
    }

    static void register(DeviceStandIn d) {
        UpnpPaths p = new UpnpPaths(d);
        d.music("getWebServerFileInfoList", (q, ex) -> p.webDav(q) ? FilePaths.webServerFiles(d, q) : p.list(q));
        d.music("playWebServerMusicList", (q, ex) -> p.webDav(q) ? FilePaths.webServerPlay(d, q) : p.play(q));
        d.music("addWebServerMusicListToPlayQueue", (q, ex) -> p.addToQueue(q));
        d.music("isWebIsoMusicFile", (q, ex) -> {
            upnp(q);
            return DeviceStandIn.obj("status", 200, "isISOMusic", false);
        });
    }

    private boolean webDav(Map<String, String> q) {
        int netType = DeviceStandIn.intParam(q, "netType");
        return netType == NET_TYPE_WEBDAV || netType != NET_TYPE_UPNP && FilePaths.clouds(d, netType) != null;
    }

    private static void upnp(Map<String, String> q) {
        if (DeviceStandIn.intParam(q, "netType") != NET_TYPE_UPNP) {
            throw new DeviceStandIn.BadRequest("no web server of type " + q.get("netType"));
        }
    }

    private Object list(Map<String, String> q) {
        upnp(q);
        List<Map<String, Object>> files = new ArrayList<>();
        if ("true".equals(q.get("isRoot"))) {
            int id = 1;
            for (JsonElement s : d.service("online").getAsJsonObject(TAG).getAsJsonArray("servers")) {
                String location = s.getAsString();
                Matcher name = Pattern.compile("<friendlyName>([^<]*)</friendlyName>").matcher(http(location, null));
                files.add(DeviceStandIn.obj("id", id++, "name", name.find() ? unxml(name.group(1)) : location,
                        "url", location, "isDevice", true, "isDir", true, "netWorkType", NET_TYPE_UPNP, "supported", true));
            }
            return DeviceStandIn.obj("status", 200, "nextLink", "", "page", 0, "fileList", files);
        }
        String folder = q.getOrDefault("pathUrl", "");
        if ("true".equals(q.get("isSearchFile"))) {
            String keyword = q.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) {
                throw new DeviceStandIn.BadRequest("keyword is empty");
            }
            search(folder, keyword, files, 0);
        } else {
            files.addAll(browse(folder));
        }
        int start = q.containsKey("start") ? DeviceStandIn.intParam(q, "start") : 0;
        int count = q.containsKey("count") ? DeviceStandIn.intParam(q, "count") : files.size();
        return DeviceStandIn.obj("status", 200, "nextLink", "", "page", start / Math.max(count, 1),
                "fileList", DeviceStandIn.page(files, start, count));
    }

    private void search(String folder, String keyword, List<Map<String, Object>> found, int depth) {
        for (Map<String, Object> entry : browse(folder)) {
            if (((String) entry.get("name")).toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(entry);
            }
            if ((Boolean) entry.get("isDir") && depth < 8) {
                search((String) entry.get("url"), keyword, found, depth + 1);
            }
        }
    }

    /** Plays the folder's tracks, from the chosen one (playJson) on. */
    private Object play(Map<String, String> q) {
        upnp(q);
        List<Map<String, Object>> tracks = tracks(q.getOrDefault("pathUrl", ""));
        queue = new ArrayList<>();
        index = 0;
        String chosen = objectId(q.get("playJson"));
        for (Map<String, Object> t : tracks) {
            if (t.get("upnpObjectId").equals(chosen)) {
                index = queue.size();
            }
            queue.add(t);
        }
        if (queue.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no tracks to play in " + q.get("pathUrl"));
        }
        d.playOnline(PLAY_TYPE, queue, index);
        return DeviceStandIn.ok();
    }

    /** Queues one track (playJson) or, with isDirectory 1, the folder's tracks. */
    private Object addToQueue(Map<String, String> q) {
        upnp(q);
        List<Map<String, Object>> tracks = tracks(q.getOrDefault("pathUrl", ""));
        List<Map<String, Object>> songs = new ArrayList<>();
        String chosen = objectId(q.get("playJson"));
        for (Map<String, Object> t : tracks) {
            if ("1".equals(q.get("isDirectory")) || t.get("upnpObjectId").equals(chosen)) {
                songs.add(t);
            }
        }
        if (songs.isEmpty()) {
            throw new DeviceStandIn.BadRequest("no tracks to queue");
        }
        int type = DeviceStandIn.intParam(q, "type");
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
        d.playOnline(PLAY_TYPE, queue, index);
        return DeviceStandIn.ok();
    }

    /** A folder's audio files as the device's queue items. */
    private List<Map<String, Object>> tracks(String folder) {
        List<Map<String, Object>> tracks = new ArrayList<>();
        for (Map<String, Object> entry : browse(folder)) {
            if (Boolean.TRUE.equals(entry.get("audio"))) {
                tracks.add(DeviceStandIn.obj("id", entry.get("id"), "type", MUSIC_TYPE_AUDIO, "sourceType", SOURCE_UPNP,
                        "title", entry.get("name"), "artist", entry.get("artist"), "album", entry.get("album"),
                        "duration", entry.get("duration"), "uri", entry.get("url"), "path", entry.get("url"),
                        "albumArt", entry.get("albumArt"), "upnpObjectId", objectId((String) entry.get("playJson"))));
            }
        }
        return tracks;
    }

    /** The folder's children, as the web-server file list describes them. */
    private List<Map<String, Object>> browse(String folder) {
        if (folder.isEmpty()) {
            throw new DeviceStandIn.BadRequest("pathUrl is missing");
        }
        int hash = folder.indexOf('#');
        String location = hash < 0 ? folder : folder.substring(0, hash);
        String objectId = hash < 0 ? "0" : folder.substring(hash + 1);
        String description = http(location, null);
        Matcher control = Pattern.compile("<controlURL>([^<]*)</controlURL>").matcher(description);
        if (!control.find()) {
            throw new DeviceStandIn.BadRequest("no ContentDirectory at " + location);
        }
        URI base = URI.create(location);
        String soap = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:Browse xmlns:u=\""
                + UpnpServerStandIn.CONTENT_DIRECTORY + "\"><ObjectID>" + UpnpServerStandIn.xml(objectId) + "</ObjectID>"
                + "<BrowseFlag>BrowseDirectChildren</BrowseFlag><Filter>*</Filter><StartingIndex>0</StartingIndex>"
                + "<RequestedCount>0</RequestedCount><SortCriteria></SortCriteria></u:Browse></s:Body></s:Envelope>";
        String response = http(base.resolve(control.group(1)).toString(), soap);
        Matcher result = Pattern.compile("<Result>(.*)</Result>", Pattern.DOTALL).matcher(response);
        if (!result.find()) {
            throw new DeviceStandIn.BadRequest("no folder " + objectId + " on " + location);
        }
        String didl = unxml(result.group(1));
        List<Map<String, Object>> files = new ArrayList<>();
        Matcher m = ENTRY.matcher(didl);
        int number = 1;
        while (m.find()) {
            String body = m.group(3);
            String title = unxml(tag(body, "dc:title"));
            if (m.group(1).equals("container")) {
                files.add(DeviceStandIn.obj("id", number++, "name", title, "url", location + "#" + unxml(m.group(2)),
                        "parent", folder, "isDir", true, "netWorkType", NET_TYPE_UPNP, "supported", true));
                continue;
            }
            Matcher res = Pattern.compile("<res protocolInfo=\"http-get:\\*:([^:]*):[^\"]*\"([^>]*)>([^<]*)</res>").matcher(body);
            String mime = "", url = "", attributes = "";
            if (res.find()) {
                mime = res.group(1);
                attributes = res.group(2);
                url = unxml(res.group(3));
            }
            JsonObject playJson = new JsonObject();
            playJson.addProperty("location", location);
            playJson.addProperty("objectId", unxml(m.group(2)));
            playJson.addProperty("title", title);
            files.add(DeviceStandIn.obj("id", number++, "name", title, "url", url, "parent", folder, "isDir", false,
                    "audio", mime.startsWith("audio/"), "img", mime.startsWith("image/"), "video", mime.startsWith("video/"),
                    "supported", mime.startsWith("audio/"), "size", Long.parseLong(attr(attributes, "size", "0")),
                    "duration", millis(attr(attributes, "duration", "")), "albumArt", unxml(tag(body, "upnp:albumArtURI")),
                    "artist", unxml(tag(body, "upnp:artist")), "album", unxml(tag(body, "upnp:album")),
                    "netWorkType", NET_TYPE_UPNP, "playJson", playJson.toString()));
        }
        return files;
    }

    private static String objectId(String playJson) {
        if (playJson == null || playJson.isEmpty()) {
            return "";
        }
        JsonObject o = JsonParser.parseString(playJson).getAsJsonObject();
        return o.has("objectId") ? o.get("objectId").getAsString() : "";
    }

    private static String tag(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(body);
        return m.find() ? m.group(1) : "";
    }

    private static String attr(String attributes, String name, String otherwise) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(attributes);
        return m.find() ? m.group(1) : otherwise;
    }

    /** "h:mm:ss.fff" in milliseconds. */
    private static long millis(String duration) {
        if (duration.isEmpty()) {
            return 0;
        }
        String[] parts = duration.split(":");
        double seconds = 0;
        for (String part : parts) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return Math.round(seconds * 1000);
    }

    private static String unxml(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    /** GET (or POST of a SOAP Browse) to a server on this machine. */
    private static String http(String url, String soap) {
        String host = URI.create(url).getHost();
        if (!"127.0.0.1".equals(host) && !"localhost".equals(host)) {
            // the stand-in reaches no host but this machine
            throw new DeviceStandIn.BadRequest("cannot reach UPnP server " + url);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) URI.create(url).toURL().openConnection(Proxy.NO_PROXY);
            c.setConnectTimeout(3000);
            c.setReadTimeout(5000);
            if (soap != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
                c.setRequestProperty("SOAPACTION", "\"" + UpnpServerStandIn.CONTENT_DIRECTORY + "#Browse\"");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(soap.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (code >= 400) {
                    throw new DeviceStandIn.BadRequest("UPnP server answered " + code + " for " + url);
                }
                return text;
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new DeviceStandIn.BadRequest("cannot reach UPnP server " + url);
        }
    }
}
