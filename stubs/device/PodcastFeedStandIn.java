/* Stand-in for the podcasts' own feed hosts (each podcast's RSS address, which the Podcasts screens
 * read themselves to list a podcast's episodes, and which the device reads when one adds a feed by
 * its address), hosts no run or test may reach: a small HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1, that serves each sample feed of
 * /device/podcast-feeds.json at its path as RSS 2.0 with the iTunes tags podcast apps read
 * (channel title, description, itunes:image; items with title, enclosure, guid, pubDate,
 * description, itunes:duration). An unknown path gets 404 and a line on System.err. Read-only.
 * The device's sample podcasts name these feeds on this stand-in's default port; tests, which start
 * it on a free port, point them here with PodcastPaths.of(device).setFeedHost(baseUrl()).
 * Tests: new PodcastFeedStandIn().start(0), baseUrl(), requests(), stop(). By hand: main [port], default 52197.
 */
package device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PodcastFeedStandIn {

    public static final int DEFAULT_PORT = 52197;

    /** The sample file: the feeds, each at its path. */
    static class Sample {
        List<Feed> feeds;
    }

    static class Feed {
        String path, title, description, image;
        List<Item> items;
    }

    static class Item {
        String title, enclosure, pubDate, description, duration;
    }

    private final Sample sample = DeviceStandIn.readJson("/device/podcast-feeds.json", Sample.class);
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        PodcastFeedStandIn s = new PodcastFeedStandIn().start(port);
        System.out.println("podcast feeds stand-in at " + s.baseUrl() + " (Ctrl-C stops it)");
    }

    public PodcastFeedStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The paths asked so far, in order (for tests). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(path);
        int code = 404;
        String type = "text/plain; charset=utf-8";
        String body = "no feed at " + path;
        for (Feed feed : sample.feeds) {
            if (feed.path.equals(path)) {
                code = 200;
                type = "application/rss+xml; charset=utf-8";
                body = rss(feed);
            }
        }
        if (code == 404) {
            System.err.println("PodcastFeedStandIn: no feed at " + ex.getRequestURI() + " -> 404");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String rss(Feed feed) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<rss version=\"2.0\" xmlns:itunes=\"http://www.itunes.com/dtds/podcast-1.0.dtd\">\n<channel>\n")
                .append("  <title>").append(esc(feed.title)).append("</title>\n")
                .append("  <description>").append(esc(feed.description)).append("</description>\n")
                .append("  <itunes:image href=\"").append(esc(feed.image)).append("\"/>\n");
        for (Item item : feed.items) {
            b.append("  <item>\n")
                    .append("    <title>").append(esc(item.title)).append("</title>\n")
                    .append("    <enclosure url=\"").append(esc(item.enclosure)).append("\" type=\"audio/mpeg\"/>\n")
                    .append("    <guid>").append(esc(item.enclosure)).append("</guid>\n")
                    .append("    <pubDate>").append(esc(item.pubDate)).append("</pubDate>\n")
                    .append("    <description>").append(esc(item.description)).append("</description>\n")
                    .append("    <itunes:duration>").append(esc(item.duration)).append("</itunes:duration>\n")
                    .append("  </item>\n");
        }
        return b.append("</channel>\n</rss>\n").toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
