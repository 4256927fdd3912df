/* The device stand-in's file paths (part of the device stand-in, see DeviceStandIn): the device's
 * file service (/SelnoliaFileControl/v2/ and, for the edit calls, /ZidooFileControl/v2/), which
 * lists the device's storage, the network shares it reaches (SMB, NFS, UPnP, WebDAV) and their
 * folders, opens (plays) a file on the device and copies, moves, renames and deletes; and the
 * music service's addWebDavServer and, for its WebDAV page (netType 5, handed here by UpnpPaths),
 * the web-server file list (the added servers, then their folders), play, and its server menu's
 * updateWebDavServer and deleteWebDavServer; the same list and play for the cloud drives signed in
 * at the device (netType 15, 7, ...). A plain stand-in: no disk and no network behind it, only the
 * sample tree in device-data.json's services.file, which these calls read and change:
 *   "roots"      the root listing (storage, and the SMB / NFS / UPnP entries),
 *   "webdavRoot" the WebDAV entry, listed only when the caller asks for WebDAV,
 *   "folders"    folder url -> its entries (FileItem fields; entries are type 18),
 *   "favorites"  urls of the favourite files and folders,
 *   "smb"        "saved" (shares with a saved login), "hosts" (what CIFS browsing finds),
 *                "logins" (host -> user and password the host asks for),
 *   "nfs"        addresses that answer as NFS servers,
 *   "upnp"       the UPnP media servers the device sees,
 *   "webdav"     the WebDAV servers added on the device,
 *   "clouds"     by netType, the drives of the cloud drive services signed in at the device (name, root
 *                folder url, driveId); their folders and files in "folders", listed and played as WebDAV's,
 *   "writable"   folder urls (and below) the device may write.
 * openFile records "opened" {url, way}; a music file plays (DeviceStandIn.playOnline) with the
 * folder's music files as the queue, so getState and getPlayQueue report it. A folder's cover
 * (getDirectoryImage) is never there: the sample holds no images.
 * Tests read and change the sample through service(d).
 */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilePaths {

    private static final String[] FILE_PREFIXES = {"/SelnoliaFileControl/v2/", "/ZidooFileControl/v2/"};
    /** MusicState.isLocalMusic(): the device plays a file of its own. */
    private static final int PLAY_TYPE_LOCAL = 5;
    private static final int TYPE_FILE = 18, TYPE_WEBDAV_DEVICE = 24, TYPE_WEBDAV_ADD_DEVICE = 25;
    private static final int FILE_TYPE_DIR = 0, FILE_TYPE_MUSIC = 1, FILE_TYPE_VIDEO = 2, FILE_TYPE_IMAGE = 3;
    private static final int NET_TYPE_WEBDAV = 5;
    /** setDirOrFileWay's ways (FilePasteDialog): 1 merge / replace, 2 skip, 3 keep both. */
    private static final int WAY_REPLACE = 1, WAY_SKIP = 2, WAY_KEEP_BOTH = 3;

    private static final Gson GSON = new Gson();

    static void register(DeviceStandIn d) {
        Edits edits = new Edits();
        file(d, "getFiles", (q, ex) -> getFiles(d, required(q, "url"), DeviceStandIn.intParam(q, "startIndex"),
                DeviceStandIn.intParam(q, "requestCount"), Boolean.parseBoolean(q.get("isWebDavEnable"))));
        file(d, "openFile", (q, ex) -> openFile(d, required(q, "url"), DeviceStandIn.intParam(q, "way")));
        file(d, "getFavorites", (q, ex) -> list(favorites(d)));
        file(d, "getSavedSmbDevices", (q, ex) -> list(smb(d).getAsJsonArray("saved")));
        file(d, "getSmbDevicesByCifs", (q, ex) -> list(smb(d).getAsJsonArray("hosts")));
        file(d, "isNfsConnect", (q, ex) -> DeviceStandIn.obj("code", 0,
                "data", service(d).getAsJsonArray("nfs").contains(GSON.toJsonTree(required(q, "ip")))));
        file(d, "searchUpnp", (q, ex) -> searchUpnp(d));
        file(d, "getUpnpDevices", (q, ex) -> list(service(d).getAsJsonArray("upnp")));
        // edits (FileEditViewModel)
        file(d, "createFolder", (q, ex) -> createFolder(d, required(q, "url"), required(q, "name")));
        file(d, "rename", (q, ex) -> rename(d, required(q, "url"), required(q, "name")));
        file(d, "deleteFolder", (q, ex) -> delete(d, edits, List.of(required(q, "url"))));
        file(d, "delete", (q, ex) -> delete(d, edits, urls(required(q, "deleteFiles"))));
        file(d, "deleteState", (q, ex) -> success("data", DeviceStandIn.obj("nameValuePairs", edits.deleteState)));
        file(d, "cancelDelete", (q, ex) -> success());
        file(d, "copy", (q, ex) -> copy(d, edits, urls(required(q, "copyFiles")), required(q, "srcDir"),
                Boolean.parseBoolean(q.get("isCut"))));
        file(d, "copyState", (q, ex) -> success("data", DeviceStandIn.obj("nameValuePairs", edits.copyState())));
        file(d, "setDirOrFileWay", (q, ex) -> setWay(d, edits, Boolean.parseBoolean(q.get("isDir")) ? q.get("dirWay") : q.get("fileWay"),
                Boolean.parseBoolean(Boolean.parseBoolean(q.get("isDir")) ? q.get("keepDir") : q.get("keepFile"))));
        file(d, "cancelCopy", (q, ex) -> cancelCopy(edits));
        // AddWebDavServerDialog
        d.music("addWebDavServer", (q, ex) -> addWebDavServer(d, q));
        // the WebDAV page's server menu: Edit and Delete (a server's id is its place in the list, from 1)
        d.music("updateWebDavServer", (q, ex) -> updateWebDavServer(d, q));
        d.music("deleteWebDavServer", (q, ex) -> deleteWebDavServer(d, DeviceStandIn.intParam(q, "id")));
        // FileAdapter asks for a folder's cover; the sample folders have none, so the themed
        // folder icon stays
        d.music("getDirectoryImage", (q, ex) -> {
            throw new DeviceStandIn.BadRequest("no cover image for " + q.get("path"));
        });
    }

    /** services.file of this device. */
    public static JsonObject service(DeviceStandIn d) {
        return d.service("file");
    }

    private static void file(DeviceStandIn d, String name, DeviceStandIn.Handler handler) {
        for (String prefix : FILE_PREFIXES) {
            d.paths.put(prefix + name, handler);
        }
    }

    // ---- listings ---------------------------------------------------------------------------

    private static Object getFiles(DeviceStandIn d, String url, int start, int count, boolean webDav) {
        JsonObject file = service(d);
        String path = path(url);
        JsonArray entries;
        if (path.equals("/")) {
            entries = file.getAsJsonArray("roots").deepCopy();
            if (webDav) {
                entries.add(file.getAsJsonObject("webdavRoot").deepCopy());
            }
        } else if (path.equals(file.getAsJsonObject("webdavRoot").get("url").getAsString())) {
            entries = webDavServers(d);
        } else {
            if (path.startsWith("smb://") && !loggedIn(d, url)) {
                return DeviceStandIn.obj("code", 401, "msg", "login needed for " + host(path));
            }
            JsonArray folder = file.getAsJsonObject("folders").getAsJsonArray(path);
            if (folder == null) {
                return DeviceStandIn.obj("code", 404, "msg", "no such folder: " + path);
            }
            entries = new JsonArray();
            String query = url.length() > path.length() ? url.substring(path.length()) : "";
            for (JsonElement e : folder) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                // a share's folders carry the login of the url they were listed with
                entry.addProperty("url", entry.get("url").getAsString() + query);
                entries.add(entry);
            }
        }
        if (start < 0 || count < 0) {
            throw new DeviceStandIn.BadRequest("bad page: " + start + "/" + count);
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < entries.size() && i < start + count; i++) {
            page.add(entries.get(i));
        }
        return success("data", DeviceStandIn.obj("list", page, "canRead", true, "canWrite", writable(d, path)));
    }

    private static JsonArray webDavServers(DeviceStandIn d) {
        JsonArray entries = new JsonArray();
        for (JsonElement e : service(d).getAsJsonArray("webdav")) {
            JsonObject server = e.getAsJsonObject();
            entries.add(entry(TYPE_WEBDAV_DEVICE, server.get("serverName").getAsString(),
                    "webdav://" + server.get("serverAddress").getAsString(), FILE_TYPE_DIR));
        }
        entries.add(entry(TYPE_WEBDAV_ADD_DEVICE, "Add WebDAV server", "webdav://add", FILE_TYPE_DIR));
        return entries;
    }

    private static JsonArray favorites(DeviceStandIn d) {
        JsonArray list = new JsonArray();
        for (JsonElement url : service(d).getAsJsonArray("favorites")) {
            JsonObject entry = find(d, url.getAsString());
            if (entry != null) {
                list.add(entry.deepCopy());
            }
        }
        return list;
    }

    private static Object searchUpnp(DeviceStandIn d) {
        JsonObject file = service(d);
        int searches = file.has("upnpSearches") ? file.get("upnpSearches").getAsInt() : 0;
        file.addProperty("upnpSearches", searches + 1);
        return success();
    }

    // ---- open / play ------------------------------------------------------------------------

    private static Object openFile(DeviceStandIn d, String url, int way) {
        String path = path(url);
        JsonObject entry = find(d, path);
        if (entry == null) {
            throw new DeviceStandIn.BadRequest("no such file: " + path);
        }
        JsonObject opened = new JsonObject();
        opened.addProperty("url", path);
        opened.addProperty("way", way);
        service(d).add("opened", opened);
        if (entry.get("fileType").getAsInt() == FILE_TYPE_MUSIC) {
            playFolder(d, parent(path), path);
        }
        return success();
    }

    /** Plays the folder's music files, from the one at path on. */
    private static void playFolder(DeviceStandIn d, String folder, String path) {
        List<Map<String, Object>> queue = new ArrayList<>();
        int index = -1;
        for (JsonElement e : folder(d, folder)) {
            JsonObject song = e.getAsJsonObject();
            if (song.get("fileType").getAsInt() != FILE_TYPE_MUSIC) {
                continue;
            }
            if (song.get("url").getAsString().equals(path)) {
                index = queue.size();
            }
            queue.add(music(song, queue.size()));
        }
        if (index < 0) {
            throw new DeviceStandIn.BadRequest("no music file " + path + " in " + folder);
        }
        d.playOnline(PLAY_TYPE_LOCAL, queue, index);
    }

    /** A music file as the fields of com.zalnorel.mylibrary.musicbean.Music. */
    private static Map<String, Object> music(JsonObject song, int number) {
        String name = song.get("name").getAsString();
        int dot = name.lastIndexOf('.');
        Map<String, Object> music = new LinkedHashMap<>();
        music.put("id", (long) song.get("url").getAsString().hashCode() & 0xffffffffL);
        music.put("type", 1);
        music.put("uri", song.get("url").getAsString());
        music.put("title", song.has("title") ? song.get("title").getAsString() : dot == -1 ? name : name.substring(0, dot));
        music.put("artist", song.has("artist") ? song.get("artist").getAsString() : "");
        music.put("album", song.has("album") ? song.get("album").getAsString() : "");
        music.put("duration", song.has("duration") ? song.get("duration").getAsInt() : 0);
        music.put("number", number + 1);
        music.put("extension", dot == -1 ? "" : name.substring(dot + 1));
        return music;
    }

    // ---- edits ------------------------------------------------------------------------------

    /** Progress of the last delete and of the copy under way (one at a time, like the device). */
    private static class Edits {
        Map<String, Object> deleteState = DeviceStandIn.obj("deleteTotalCount", 0, "deleteCurrentCount", 0, "deleteEndState", 0);
        List<String> copyQueue = new ArrayList<>();
        String copyTo;
        boolean cut;
        int total, done;
        /** The source url that clashes with an item of the same name in copyTo, while the user decides. */
        String clash;
        /** The way chosen for all further clashes ("for all" ticked), 0 for none. */
        int fileWayForAll, dirWayForAll;
        String message;

        Map<String, Object> copyState() {
            Map<String, Object> state = DeviceStandIn.obj("mCurrentSize", done, "mTotalSize", total, "copyEndState", 0,
                    "showFileExistsDialog", false, "showDirExistsDialog", false);
            if (clash != null) {
                state.put(clash.endsWith("/") ? "showDirExistsDialog" : "showFileExistsDialog", true);
                state.put("srcName", clash);
                state.put("desName", copyTo + "/" + name(clash));
            }
            if (message != null) {
                state.put("msg", message);
            }
            return state;
        }
    }

    private static Object createFolder(DeviceStandIn d, String url, String name) {
        JsonArray folder = service(d).getAsJsonObject("folders").getAsJsonArray(url);
        if (folder == null) {
            throw new DeviceStandIn.BadRequest("no such folder: " + url);
        }
        if (!writable(d, url)) {
            return DeviceStandIn.obj("code", 3, "msg", "read only: " + url);
        }
        if (named(folder, name) != null) {
            return DeviceStandIn.obj("code", 2, "msg", "exists: " + name);
        }
        String newUrl = url + "/" + name;
        JsonObject entry = entry(TYPE_FILE, name, newUrl, FILE_TYPE_DIR);
        entry.addProperty("date", System.currentTimeMillis());
        folder.add(entry);
        service(d).getAsJsonObject("folders").add(newUrl, new JsonArray());
        return success();
    }

    private static Object rename(DeviceStandIn d, String url, String name) {
        JsonObject entry = find(d, url);
        if (entry == null) {
            throw new DeviceStandIn.BadRequest("no such file: " + url);
        }
        if (name.isEmpty() || name.contains("/")) {
            throw new DeviceStandIn.BadRequest("bad name: " + name);
        }
        if (named(folder(d, parent(url)), name) != null) {
            return DeviceStandIn.obj("code", 2, "msg", "exists: " + name);
        }
        String newUrl = parent(url) + "/" + name;
        entry.addProperty("name", name);
        entry.addProperty("url", newUrl);
        moveTree(d, url, newUrl);
        return success();
    }

    private static Object delete(DeviceStandIn d, Edits edits, List<String> urls) {
        int deleted = 0;
        for (String url : urls) {
            JsonObject entry = find(d, path(url));
            if (entry == null) {
                continue;
            }
            folder(d, parent(path(url))).remove(entry);
            removeTree(d, path(url));
            deleted++;
        }
        edits.deleteState = DeviceStandIn.obj("deleteTotalCount", urls.size(), "deleteCurrentCount", deleted,
                "deleteEndState", deleted == urls.size() ? 0 : 1);
        return success();
    }

    private static Object copy(DeviceStandIn d, Edits edits, List<String> urls, String to, boolean cut) {
        if (service(d).getAsJsonObject("folders").getAsJsonArray(to) == null) {
            throw new DeviceStandIn.BadRequest("no such folder: " + to);
        }
        edits.copyQueue = new ArrayList<>(urls);
        edits.copyTo = to;
        edits.cut = cut;
        edits.total = urls.size();
        edits.done = 0;
        edits.clash = null;
        edits.fileWayForAll = edits.dirWayForAll = 0;
        edits.message = null;
        copyOn(d, edits, 0);
        return success();
    }

    private static Object setWay(DeviceStandIn d, Edits edits, String way, boolean forAll) {
        if (edits.clash == null) {
            throw new DeviceStandIn.BadRequest("no name clash to settle");
        }
        int w;
        try {
            w = Integer.parseInt(way);
        } catch (NumberFormatException e) {
            throw new DeviceStandIn.BadRequest("bad way: " + way);
        }
        if (forAll) {
            if (isDir(d, edits.clash)) {
                edits.dirWayForAll = w;
            } else {
                edits.fileWayForAll = w;
            }
        }
        edits.clash = null;
        copyOn(d, edits, w);
        return success();
    }

    private static Object cancelCopy(Edits edits) {
        edits.copyQueue.clear();
        edits.clash = null;
        edits.message = "Cancelled";
        return success();
    }

    /** Copies the queued items in order until one clashes with a name in the destination. */
    private static void copyOn(DeviceStandIn d, Edits edits, int wayForFirst) {
        int way = wayForFirst;
        while (!edits.copyQueue.isEmpty()) {
            String from = path(edits.copyQueue.get(0));
            JsonObject source = find(d, from);
            if (source == null) {
                edits.message = "No such file: " + from;
                edits.copyQueue.clear();
                return;
            }
            JsonArray target = folder(d, edits.copyTo);
            String name = source.get("name").getAsString();
            JsonObject existing = named(target, name);
            boolean dir = source.get("fileType").getAsInt() == FILE_TYPE_DIR;
            if (existing != null && way == 0) {
                way = dir ? edits.dirWayForAll : edits.fileWayForAll;
            }
            if (existing != null && way == 0) {
                edits.clash = dir ? from + "/" : from;
                return;
            }
            edits.copyQueue.remove(0);
            if (existing != null && way == WAY_SKIP) {
                edits.done++;
                way = 0;
                continue;
            }
            if (existing != null && way == WAY_KEEP_BOTH) {
                name = freeName(target, name);
            } else if (existing != null) {
                target.remove(existing);
                if (!dir) {
                    removeTree(d, existing.get("url").getAsString());
                }
            }
            String to = edits.copyTo + "/" + name;
            JsonObject copy = source.deepCopy();
            copy.addProperty("name", name);
            copy.addProperty("url", to);
            target.add(copy);
            copyTree(d, from, to);
            if (edits.cut) {
                folder(d, parent(from)).remove(source);
                removeTree(d, from);
            }
            edits.done++;
            way = 0;
        }
    }

    // ---- WebDAV -----------------------------------------------------------------------------

    private static Object addWebDavServer(DeviceStandIn d, Map<String, String> q) {
        JsonObject server = webDavServer(d, q);
        if (server == null) {
            return DeviceStandIn.obj("status", 400, "msg", "not a server address: " + q.get("serverAddress"));
        }
        service(d).getAsJsonArray("webdav").add(server);
        return DeviceStandIn.obj("status", 200, "msg", "success");
    }

    /** The server of that id takes the fields sent; the reply's data is the server as the list shows it. */
    private static Object updateWebDavServer(DeviceStandIn d, Map<String, String> q) {
        JsonArray servers = service(d).getAsJsonArray("webdav");
        int id = DeviceStandIn.intParam(q, "id");
        if (id < 1 || id > servers.size()) {
            return DeviceStandIn.obj("status", 404, "msg", "no WebDAV server " + id);
        }
        JsonObject server = webDavServer(d, q);
        if (server == null) {
            return DeviceStandIn.obj("status", 400, "msg", "not a server address: " + q.get("serverAddress"));
        }
        servers.set(id - 1, server);
        return DeviceStandIn.obj("status", 200, "msg", "success", "data", listed(server, id));
    }

    private static Object deleteWebDavServer(DeviceStandIn d, int id) {
        JsonArray servers = service(d).getAsJsonArray("webdav");
        if (id < 1 || id > servers.size()) {
            return DeviceStandIn.obj("status", 404, "msg", "no WebDAV server " + id);
        }
        servers.remove(id - 1);
        return DeviceStandIn.obj("status", 200, "msg", "success");
    }

    /** A server from the fields sent (its folders start empty if the sample has none), null for a bad address or port. */
    private static JsonObject webDavServer(DeviceStandIn d, Map<String, String> q) {
        String address = q.getOrDefault("serverAddress", "").trim().replaceFirst("^https?://", "");
        String port = q.getOrDefault("port", "").trim();
        boolean goodPort = port.isEmpty() || port.matches("\\d{1,5}") && Integer.parseInt(port) >= 1 && Integer.parseInt(port) <= 65535;
        if (!address.matches("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*(:\\d{1,5})?(/\\S*)?") || !goodPort) {
            return null;
        }
        JsonObject server = new JsonObject();
        server.addProperty("serverName", q.getOrDefault("serverName", address));
        server.addProperty("serverAddress", address);
        server.addProperty("port", port);
        server.addProperty("userName", q.getOrDefault("userName", ""));
        server.addProperty("passWord", q.getOrDefault("passWord", ""));
        server.addProperty("isHttps", Boolean.parseBoolean(q.get("isHttps")));
        JsonObject folders = service(d).getAsJsonObject("folders");
        if (!folders.has("webdav://" + address)) {
            folders.add("webdav://" + address, new JsonArray());
        }
        return server;
    }

    /** The WebDAV page's list: the added servers (isRoot=true; a cloud drive's: its drives) or a folder's (pathUrl) entries, a music file's url as its playJson. */
    static Object webServerFiles(DeviceStandIn d, Map<String, String> q) {
        List<Map<String, Object>> files = new ArrayList<>();
        int netType = DeviceStandIn.intParam(q, "netType");
        if ("true".equals(q.get("isRoot")) && netType != NET_TYPE_WEBDAV) {
            for (JsonElement e : clouds(d, netType)) {
                JsonObject drive = e.getAsJsonObject();
                files.add(DeviceStandIn.obj("id", files.size() + 1, "name", drive.get("name").getAsString(), "url", drive.get("url").getAsString(),
                        "driveId", drive.get("driveId").getAsString(), "isDevice", true, "isDir", true, "supported", true, "netWorkType", netType));
            }
        } else if ("true".equals(q.get("isRoot"))) {
            for (JsonElement e : service(d).getAsJsonArray("webdav")) {
                files.add(listed(e.getAsJsonObject(), files.size() + 1));
            }
        } else {
            String folder = required(q, "pathUrl");
            for (JsonElement e : folder(d, folder)) {
                JsonObject f = e.getAsJsonObject();
                int type = f.get("fileType").getAsInt();
                files.add(DeviceStandIn.obj("id", files.size() + 1, "name", f.get("name").getAsString(), "url", f.get("url").getAsString(),
                        "parent", folder, "isDir", type == FILE_TYPE_DIR, "audio", type == FILE_TYPE_MUSIC, "video", type == FILE_TYPE_VIDEO,
                        "img", type == FILE_TYPE_IMAGE, "supported", type == FILE_TYPE_DIR || type == FILE_TYPE_MUSIC,
                        "size", f.has("size") ? f.get("size").getAsLong() : 0L, "netWorkType", netType,
                        "playJson", type == FILE_TYPE_MUSIC ? f.get("url").getAsString() : ""));
            }
        }
        return DeviceStandIn.obj("status", 200, "nextLink", "", "page", 0, "fileList",
                DeviceStandIn.page(files, DeviceStandIn.intParam(q, "start"), DeviceStandIn.intParam(q, "count")));
    }

    /** The drives of a cloud drive service (netType) signed in at the device; null for a service not signed in. */
    static JsonArray clouds(DeviceStandIn d, int netType) {
        return service(d).getAsJsonObject("clouds").getAsJsonArray(String.valueOf(netType));
    }

    /** An added server as the WebDAV page lists it. */
    private static Map<String, Object> listed(JsonObject s, int id) {
        return DeviceStandIn.obj("id", id, "name", s.get("serverName").getAsString(),
                "url", "webdav://" + s.get("serverAddress").getAsString(), "isDevice", true, "isDir", true, "supported", true,
                "netWorkType", NET_TYPE_WEBDAV, "serverAddress", s.get("serverAddress").getAsString(), "port", s.get("port").getAsString(),
                "accountName", s.get("userName").getAsString(), "password", s.get("passWord").getAsString(), "https", s.get("isHttps").getAsBoolean());
    }

    /** The WebDAV page's play: the folder's (pathUrl) music files from the chosen one (playJson) on. */
    static Object webServerPlay(DeviceStandIn d, Map<String, String> q) {
        playFolder(d, required(q, "pathUrl"), required(q, "playJson"));
        return DeviceStandIn.ok();
    }

    // ---- the tree ---------------------------------------------------------------------------

    private static JsonObject smb(DeviceStandIn d) {
        return service(d).getAsJsonObject("smb");
    }

    /** An smb url opens when its host asks for no login or the url carries that login. */
    private static boolean loggedIn(DeviceStandIn d, String url) {
        JsonObject login = smb(d).getAsJsonObject("logins").getAsJsonObject(host(path(url)));
        if (login == null) {
            return true;
        }
        Map<String, String> q = DeviceStandIn.query(url.contains("?") ? url.substring(url.indexOf('?') + 1) : null);
        return login.get("user").getAsString().equals(q.get("user"))
                && login.get("password").getAsString().equals(q.get("password"));
    }

    private static boolean writable(DeviceStandIn d, String path) {
        for (JsonElement e : service(d).getAsJsonArray("writable")) {
            String root = e.getAsString();
            if (path.equals(root) || path.startsWith(root + "/")) {
                return true;
            }
        }
        return false;
    }

    /** The entry of url in its parent folder (or among the roots), null for none. */
    private static JsonObject find(DeviceStandIn d, String url) {
        JsonArray folder = service(d).getAsJsonObject("folders").getAsJsonArray(parent(url));
        JsonObject entry = folder == null ? null : byUrl(folder, url);
        return entry != null ? entry : byUrl(service(d).getAsJsonArray("roots"), url);
    }

    private static JsonArray folder(DeviceStandIn d, String url) {
        JsonArray folder = service(d).getAsJsonObject("folders").getAsJsonArray(url);
        if (folder == null) {
            throw new DeviceStandIn.BadRequest("no such folder: " + url);
        }
        return folder;
    }

    private static boolean isDir(DeviceStandIn d, String url) {
        return service(d).getAsJsonObject("folders").has(path(url).replaceAll("/$", ""));
    }

    private static JsonObject byUrl(JsonArray list, String url) {
        for (JsonElement e : list) {
            if (url.equals(e.getAsJsonObject().get("url").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject named(JsonArray list, String name) {
        for (JsonElement e : list) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "name (1).ext", "name (2).ext", ... : the first not in the folder. */
    private static String freeName(JsonArray folder, String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            String candidate = base + " (" + i + ")" + ext;
            if (named(folder, candidate) == null) {
                return candidate;
            }
        }
    }

    /** Renames the folder url and everything below it in "folders" and "favorites". */
    private static void moveTree(DeviceStandIn d, String from, String to) {
        copyTree(d, from, to);
        removeTree(d, from);
        JsonArray favorites = service(d).getAsJsonArray("favorites");
        for (int i = 0; i < favorites.size(); i++) {
            String url = favorites.get(i).getAsString();
            if (url.equals(from) || url.startsWith(from + "/")) {
                favorites.set(i, GSON.toJsonTree(to + url.substring(from.length())));
            }
        }
    }

    private static void copyTree(DeviceStandIn d, String from, String to) {
        JsonObject folders = service(d).getAsJsonObject("folders");
        for (String key : new ArrayList<>(folders.keySet())) {
            if (key.equals(from) || key.startsWith(from + "/")) {
                JsonArray moved = new JsonArray();
                for (JsonElement e : folders.getAsJsonArray(key)) {
                    JsonObject entry = e.getAsJsonObject().deepCopy();
                    entry.addProperty("url", to + entry.get("url").getAsString().substring(from.length()));
                    moved.add(entry);
                }
                folders.add(to + key.substring(from.length()), moved);
            }
        }
    }

    private static void removeTree(DeviceStandIn d, String url) {
        JsonObject folders = service(d).getAsJsonObject("folders");
        for (String key : new ArrayList<>(folders.keySet())) {
            if (key.equals(url) || key.startsWith(url + "/")) {
                folders.remove(key);
            }
        }
    }

    private static JsonObject entry(int type, String name, String url, int fileType) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("name", name);
        entry.addProperty("url", url);
        entry.addProperty("fileType", fileType);
        return entry;
    }

    /** The url without its query. */
    private static String path(String url) {
        int q = url.indexOf('?');
        return q == -1 ? url : url.substring(0, q);
    }

    private static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? "/" : path.substring(0, slash);
    }

    private static String name(String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    private static String host(String smbPath) {
        String rest = smbPath.substring("smb://".length());
        int slash = rest.indexOf('/');
        return slash == -1 ? rest : rest.substring(0, slash);
    }

    private static List<String> urls(String json) {
        try {
            List<String> urls = GSON.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            if (urls == null) {
                throw new DeviceStandIn.BadRequest("no file list");
            }
            return urls;
        } catch (RuntimeException e) {
            throw new DeviceStandIn.BadRequest("not a list of files: " + json);
        }
    }

    private static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null) {
            throw new DeviceStandIn.BadRequest("missing parameter " + name);
        }
        return value;
    }

    private static Map<String, Object> list(JsonArray list) {
        return success("data", DeviceStandIn.obj("list", list));
    }

    private static Map<String, Object> success(Object... more) {
        Map<String, Object> reply = DeviceStandIn.obj("code", 0, "msg", "Success");
        reply.putAll(DeviceStandIn.obj(more));
        return reply;
    }
}
