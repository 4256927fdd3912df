/* Podcast paths of the device stand-in (see DeviceStandIn): the device holds the podcast
 * directory, the subscriptions and the play history, and plays episodes. Answers come from
 * device-data.json's services.podcast ("podcasts": each podcast's feed, directory id (imId), title,
 * description, artwork and episodes; "top": the directory's top list by imId; "subscribed": the
 * feeds subscribed online; "local": the feeds added by RSS or OPML, which the subscriptions'
 * list (getOnlineSubscribedPodcasts) names too, after the online ones; "history": episodes played,
 * newest first). Searches filter the podcasts by title and description; subscribe, unsubscribe,
 * RSS and OPML imports and plays change what later reads report. playPodcastMusic plays an episode
 * (singlePlay) or its feed from that episode on (no episode: from the first); addPodcastToPlayQueue
 * puts an episode or the feed (isList) now (type 3), next (1) or at the end (2); getState and
 * getPlayQueue then report it. UploadPodcast/UploadFile keeps a posted OPML file by name for
 * addOpmlPodcastList. The sample podcasts name their feeds at PodcastFeedStandIn's default address
 * (127.0.0.1:52197, where it runs by hand); setFeedHost points them at one on another port (tests).
 * The app reads a podcast's episodes from there. A feed address the device does not know yet
 * (addRssPodcast, an OPML outline) it reads itself, as RSS, from that address (127.0.0.1 only): a
 * feed it cannot read is answered as an error. */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PodcastPaths {

    /** MusicState's play type of an online service. */
    private static final int PLAY_TYPE_ONLINE = 16;
    private static final String ONLINE = "onlinePodcast", LOCAL = "localPodcast";
    /** The host the sample podcasts' feed addresses name: the feed stand-in run by hand. */
    private static final String SAMPLE_FEED_HOST = "http://127.0.0.1:" + PodcastFeedStandIn.DEFAULT_PORT;
    private static final Map<DeviceStandIn, PodcastPaths> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final DeviceStandIn d;
    private final JsonObject s;
    private final Map<String, String> uploads = new HashMap<>();
    private List<Map<String, Object>> queue = new ArrayList<>();
    private int index;

    private PodcastPaths(DeviceStandIn d) {
        this.d = d;
        this.s = d.service("podcast");
    }

    static void register(DeviceStandIn d) {
        PodcastPaths p = new PodcastPaths(d);
        INSTANCES.put(d, p);
        d.music("getTopPodcast", (q, ex) -> p.ok(p.top()));
        d.music("getTopPodcastInfo", (q, ex) -> p.ok(p.topInfo(q.get("id"))));
        // the Subscriptions grid: the feeds subscribed online and those added by RSS or OPML (each with its formTag)
        d.music("getOnlineSubscribedPodcasts", (q, ex) -> p.ok(p.subscribed(DeviceStandIn.intParam(q, "sort"), "subscribed", "local")));
        d.music("getLocalSubscribedPodcasts", (q, ex) -> p.ok(p.subscribed(DeviceStandIn.intParam(q, "sort"), "local")));
        d.music("getPodcastPlayHistory", (q, ex) -> p.ok(p.history()));
        d.music("getPodcastRecentlyUpdated", (q, ex) -> p.ok(p.recentlyUpdated()));
        d.music("getSearchPodcasts", (q, ex) -> p.ok(p.search(q.get("keyword"))));
        d.music("getSearchApplePodcasts", (q, ex) -> p.ok(p.search(q.get("keyword"))));
        d.music("getSearchFyydPodcasts", (q, ex) -> p.ok(p.search(q.get("keyword"))));
        d.music("getPodcastSubscriptionStatus", (q, ex) -> p.ok(DeviceStandIn.obj("subscriptionStatus",
                p.list(LOCAL.equals(q.get("formTag")) ? "local" : "subscribed").contains(new JsonPrimitive(p.feed(q.get("feedUrl")).get("feedUrl").getAsString())))));
        d.music("scribePodcast", (q, ex) -> p.subscribe(q.get("feedUrl"), q.get("title"), q.get("description"), q.get("artworkUrl")));
        d.music("unsubscribePodcast", (q, ex) -> p.unsubscribe(q.get("feedUrl"), q.get("formTag")));
        d.music("addRssPodcast", (q, ex) -> p.addLocal(q.get("feedUrl")));
        d.music("UploadPodcast/UploadFile", (q, ex) -> p.upload(q.get("fileName"), ex.getRequestBody()));
        d.music("addOpmlPodcastList", (q, ex) -> p.addOpml(q.get("fileName")));
        d.music("playPodcastMusic", (q, ex) -> p.play(q.get("feedUrl"), q.get("enclosureUrl"), Boolean.parseBoolean(q.get("singlePlay"))));
        d.music("addPodcastToPlayQueue", (q, ex) -> p.addToQueue(DeviceStandIn.intParam(q, "type"),
                Boolean.parseBoolean(q.get("isList")), q.get("enclosureUrl"), q.get("feedUrl")));
        d.music("deletePodcastRecord", (q, ex) -> p.deleteRecord(q.get("enclosureUrl")));
        d.music("setPodcastPlayStatus", (q, ex) -> p.togglePlayed(q.get("enclosureUrl")));
    }

    /** The podcast side of a started stand-in. */
    public static PodcastPaths of(DeviceStandIn d) {
        return INSTANCES.get(d);
    }

    /** For tests: the sample podcasts' feeds lie on this host (a PodcastFeedStandIn on 127.0.0.1). */
    public void setFeedHost(String host) {
        synchronized (d) {
            for (JsonElement e : podcasts()) {
                JsonObject p = e.getAsJsonObject();
                p.addProperty("feedUrl", str(p, "feedUrl").replace(SAMPLE_FEED_HOST, host));
            }
            for (String name : new String[]{"subscribed", "local"}) {
                JsonArray moved = new JsonArray();
                for (JsonElement url : list(name)) {
                    moved.add(url.getAsString().replace(SAMPLE_FEED_HOST, host));
                }
                s.add(name, moved);
            }
        }
    }

    private Map<String, Object> ok(Object data) {
        Map<String, Object> ok = DeviceStandIn.ok();
        ok.put("data", data);
        return ok;
    }

    private JsonArray podcasts() {
        return s.getAsJsonArray("podcasts");
    }

    private JsonArray list(String name) {
        return s.getAsJsonArray(name);
    }

    private JsonObject feed(String feedUrl) {
        for (JsonElement e : podcasts()) {
            if (e.getAsJsonObject().get("feedUrl").getAsString().equals(feedUrl)) {
                return e.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no podcast with feed " + feedUrl);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    private Object top() {
        List<Object> out = new ArrayList<>();
        for (JsonElement id : list("top")) {
            for (JsonElement e : podcasts()) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("imId") && p.get("imId").getAsInt() == id.getAsInt()) {
                    out.add(DeviceStandIn.obj("imId", id.getAsInt(), "title", str(p, "title"),
                            "description", str(p, "description"), "artworkUrl", str(p, "artworkUrl")));
                }
            }
        }
        return out;
    }

    private Object topInfo(String id) {
        List<Object> results = new ArrayList<>();
        for (JsonElement e : podcasts()) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("imId") && p.get("imId").getAsString().equals(id)) {
                results.add(DeviceStandIn.obj("feedUrl", str(p, "feedUrl"), "trackName", str(p, "title"), "artworkUrl600", str(p, "artworkUrl")));
            }
        }
        return DeviceStandIn.obj("resultCount", results.size(), "results", results);
    }

    /** The podcasts of the lists, each feed once ("local" ones tagged LOCAL); sort: 0 newest subscription first, 1 oldest first, 2 name A-Z, 3 name Z-A. */
    private Object subscribed(int sort, String... listNames) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String listName : listNames) {
            for (JsonElement url : list(listName)) {
                JsonObject p = feed(url.getAsString());
                if (out.stream().anyMatch(listed -> listed.get("feedUrl").equals(str(p, "feedUrl")))) {
                    continue;
                }
                out.add(DeviceStandIn.obj("feedUrl", str(p, "feedUrl"), "title", str(p, "title"),
                        "description", str(p, "description"), "artworkUrl", str(p, "artworkUrl"),
                        "formTag", "local".equals(listName) ? LOCAL : ONLINE));
            }
        }
        if (sort == 0) {
            java.util.Collections.reverse(out);
        } else if (sort == 2 || sort == 3) {
            Comparator<Map<String, Object>> byName = Comparator.comparing(m -> ((String) m.get("title")).toLowerCase(Locale.ROOT));
            out.sort(sort == 2 ? byName : byName.reversed());
        }
        return out;
    }

    private JsonObject episode(JsonObject podcast, String enclosureUrl) {
        for (JsonElement e : podcast.getAsJsonArray("episodes")) {
            if (str(e.getAsJsonObject(), "enclosureUrl").equals(enclosureUrl)) {
                return e.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no episode " + enclosureUrl);
    }

    private Map<String, Object> historyBean(JsonObject p, JsonObject e, int id) {
        return DeviceStandIn.obj("id", id, "feedUrl", str(p, "feedUrl"), "enclosureUrl", str(e, "enclosureUrl"),
                "title", str(e, "title"), "description", str(e, "description"), "artworkUrl", str(p, "artworkUrl"),
                "pubDate", str(e, "pubDate"), "isPlayed", e.has("played") && e.get("played").getAsBoolean(),
                "subscribed", list("subscribed").contains(new JsonPrimitive(str(p, "feedUrl"))), "formTag", ONLINE);
    }

    private JsonObject podcastOf(String enclosureUrl) {
        for (JsonElement e : podcasts()) {
            for (JsonElement ep : e.getAsJsonObject().getAsJsonArray("episodes")) {
                if (str(ep.getAsJsonObject(), "enclosureUrl").equals(enclosureUrl)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new DeviceStandIn.BadRequest("no episode " + enclosureUrl);
    }

    private Object history() {
        List<Object> out = new ArrayList<>();
        int id = 1;
        for (JsonElement url : list("history")) {
            JsonObject p = podcastOf(url.getAsString());
            out.add(historyBean(p, episode(p, url.getAsString()), id++));
        }
        return out;
    }

    /** The episodes of the subscribed podcasts, oldest first (pubDate is yyyy-MM-dd); the screens turn the list round. */
    private Object recentlyUpdated() {
        List<Map<String, Object>> out = new ArrayList<>();
        int id = 1;
        for (JsonElement url : list("subscribed")) {
            JsonObject p = feed(url.getAsString());
            for (JsonElement e : p.getAsJsonArray("episodes")) {
                out.add(historyBean(p, e.getAsJsonObject(), id++));
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("pubDate")));
        return out;
    }

    private Object search(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new DeviceStandIn.BadRequest("keyword is empty");
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : podcasts()) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "title").toLowerCase(Locale.ROOT).contains(k) || str(p, "description").toLowerCase(Locale.ROOT).contains(k)) {
                out.add(DeviceStandIn.obj("feedUrl", str(p, "feedUrl"), "title", str(p, "title"), "subtitle", str(p, "author"),
                        "description", str(p, "description"), "artworkUrl", str(p, "artworkUrl"),
                        "subscribed", list("subscribed").contains(new JsonPrimitive(str(p, "feedUrl")))));
            }
        }
        return out;
    }

    private Object subscribe(String feedUrl, String title, String description, String artworkUrl) {
        JsonObject p;
        try {
            p = feed(feedUrl);
        } catch (DeviceStandIn.BadRequest unknown) {
            // a feed the device did not know yet: it keeps what the app sent
            p = new JsonObject();
            p.addProperty("feedUrl", feedUrl);
            p.addProperty("title", title);
            p.addProperty("description", description);
            p.addProperty("artworkUrl", artworkUrl);
            p.add("episodes", new JsonArray());
            podcasts().add(p);
        }
        JsonPrimitive url = new JsonPrimitive(feedUrl);
        if (!list("subscribed").contains(url)) {
            list("subscribed").add(url);
        }
        return ok(null);
    }

    private Object unsubscribe(String feedUrl, String formTag) {
        JsonArray from = list(LOCAL.equals(formTag) ? "local" : "subscribed");
        if (!from.remove(new JsonPrimitive(String.valueOf(feedUrl)))) {
            throw new DeviceStandIn.BadRequest("not subscribed: " + feedUrl);
        }
        return ok(null);
    }

    /** An RSS address: one of the device's podcasts' feeds, or a feed it reads from the address. */
    private Object addLocal(String feedUrl) {
        JsonObject p;
        try {
            p = feed(feedUrl);
        } catch (DeviceStandIn.BadRequest unknown) {
            p = readFeed(feedUrl);
            podcasts().add(p);
        }
        JsonPrimitive url = new JsonPrimitive(str(p, "feedUrl"));
        if (!list("local").contains(url)) {
            list("local").add(url);
        }
        return ok(null);
    }

    /** The podcast of an RSS feed at a 127.0.0.1 address, with its episodes. */
    private static JsonObject readFeed(String feedUrl) {
        try {
            URL url = new URL(feedUrl);
            if (!"127.0.0.1".equals(url.getHost())) {
                throw new DeviceStandIn.BadRequest("cannot read the feed " + feedUrl);
            }
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            if (c.getResponseCode() != 200) {
                throw new DeviceStandIn.BadRequest("cannot read the feed " + feedUrl);
            }
            Element channel;
            try (InputStream in = c.getInputStream()) {
                channel = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                        .getElementsByTagName("channel").item(0);
            }
            JsonObject p = new JsonObject();
            p.addProperty("feedUrl", feedUrl);
            p.addProperty("title", text(channel, "title"));
            p.addProperty("description", text(channel, "description"));
            NodeList image = channel.getElementsByTagName("itunes:image");
            p.addProperty("artworkUrl", image.getLength() > 0 ? ((Element) image.item(0)).getAttribute("href") : "");
            JsonArray episodes = new JsonArray();
            NodeList items = channel.getElementsByTagName("item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                JsonObject e = new JsonObject();
                e.addProperty("title", text(item, "title"));
                e.addProperty("enclosureUrl", ((Element) item.getElementsByTagName("enclosure").item(0)).getAttribute("url"));
                e.addProperty("description", text(item, "description"));
                e.addProperty("pubDate", text(item, "pubDate"));
                episodes.add(e);
            }
            p.add("episodes", episodes);
            return p;
        } catch (DeviceStandIn.BadRequest e) {
            throw e;
        } catch (Exception e) {
            throw new DeviceStandIn.BadRequest("cannot read the feed " + feedUrl);
        }
    }

    private static String text(Element parent, String tag) {
        NodeList found = parent.getElementsByTagName(tag);
        return found.getLength() > 0 ? found.item(0).getTextContent().trim() : "";
    }

    private Object upload(String fileName, InputStream body) {
        try {
            uploads.put(fileName, new String(body.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ok(null);
    }

    /** Adds each outline's xmlUrl of the uploaded OPML file to the local podcasts. */
    private Object addOpml(String fileName) {
        String opml = uploads.get(fileName);
        if (opml == null) {
            throw new DeviceStandIn.BadRequest("no uploaded file " + fileName);
        }
        Matcher m = Pattern.compile("xmlUrl=\"([^\"]+)\"").matcher(opml);
        int added = 0;
        while (m.find()) {
            addLocal(m.group(1).replace("&amp;", "&"));
            added++;
        }
        if (added == 0) {
            throw new DeviceStandIn.BadRequest("no podcast in " + fileName);
        }
        return ok(null);
    }

    private Map<String, Object> song(JsonObject p, JsonObject e) {
        return DeviceStandIn.obj("id", Math.abs(str(e, "enclosureUrl").hashCode()), "title", str(e, "title"),
                "artist", str(p, "author"), "album", str(p, "title"), "duration", e.has("duration") ? e.get("duration").getAsInt() : 0,
                "uri", str(e, "enclosureUrl"), "feedUrl", str(p, "feedUrl"));
    }

    private void played(String enclosureUrl) {
        JsonPrimitive url = new JsonPrimitive(enclosureUrl);
        list("history").remove(url);
        JsonArray history = new JsonArray();
        history.add(url);
        history.addAll(list("history"));
        s.add("history", history);
    }

    private Object play(String feedUrl, String enclosureUrl, boolean singlePlay) {
        JsonObject p = feed(feedUrl);
        // no episode: the whole feed from its first episode (play all)
        JsonObject start = enclosureUrl == null || enclosureUrl.isEmpty()
                ? p.getAsJsonArray("episodes").get(0).getAsJsonObject() : episode(p, enclosureUrl);
        queue = new ArrayList<>();
        index = 0;
        for (JsonElement e : p.getAsJsonArray("episodes")) {
            if (singlePlay && e.getAsJsonObject() != start) {
                continue;
            }
            if (e.getAsJsonObject() == start) {
                index = queue.size();
            }
            queue.add(song(p, e.getAsJsonObject()));
        }
        d.playOnline(PLAY_TYPE_ONLINE, queue, index);
        played(str(start, "enclosureUrl"));
        return ok(null);
    }

    /** type 3 plays now, 1 next, 2 at the end; isList takes the whole feed. */
    private Object addToQueue(int type, boolean isList, String enclosureUrl, String feedUrl) {
        JsonObject p = feed(feedUrl);
        List<Map<String, Object>> songs = new ArrayList<>();
        if (isList) {
            for (JsonElement e : p.getAsJsonArray("episodes")) {
                songs.add(song(p, e.getAsJsonObject()));
            }
        } else {
            songs.add(song(p, episode(p, enclosureUrl)));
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
        return ok(null);
    }

    private Object deleteRecord(String enclosureUrl) {
        if (!list("history").remove(new JsonPrimitive(String.valueOf(enclosureUrl)))) {
            throw new DeviceStandIn.BadRequest("no record " + enclosureUrl);
        }
        return ok(null);
    }

    private Object togglePlayed(String enclosureUrl) {
        JsonObject e = episode(podcastOf(enclosureUrl), enclosureUrl);
        e.addProperty("played", !(e.has("played") && e.get("played").getAsBoolean()));
        return ok(null);
    }
}
