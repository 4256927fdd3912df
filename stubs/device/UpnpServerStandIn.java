/* Stand-in for a UPnP / DLNA media server on the user's network, which these machines lack; the
 * device browses it for the app's UPnP screens (UpnpPaths). A plain stand-in, not a rebuild: a small
 * HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, answering its device
 * description (/description.xml), ContentDirectory's Browse action (SOAP, BrowseDirectChildren
 * and BrowseMetadata, paged by StartingIndex / RequestedCount, the result as DIDL-Lite) and each
 * track's file and picture (a few bytes, a 1x1 PNG), from the sample tree of
 * /device/upnp-library.json. An unknown object answers UPnP error 701. Tests: new
 * UpnpServerStandIn().start(0), location(), stop(); by hand: main [port], default 52100. */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpnpServerStandIn {
    static final String CONTENT_DIRECTORY = "urn:schemas-upnp-org:service:ContentDirectory:1";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoYAAAAIIAgfTgkL8AAAAASUVORK5CYII=");

    private final JsonObject library;
    private HttpServer server;

    public UpnpServerStandIn() {
        library = DeviceStandIn.readJson("/device/upnp-library.json", JsonObject.class);
    }

    public static void main(String[] args) throws IOException {
        UpnpServerStandIn s = new UpnpServerStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 52100);
        System.out.println("UPnP media server stand-in at " + s.location());
    }

    public UpnpServerStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The address of its device description, as SSDP would announce it. */
    public String location() {
        return base() + "/description.xml";
    }

    public String friendlyName() {
        return library.get("friendlyName").getAsString();
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Matcher m;
        if (path.equals("/description.xml")) {
            send(ex, 200, "text/xml", "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                    + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                    + "<deviceType>urn:schemas-upnp-org:device:MediaServer:1</deviceType>"
                    + "<friendlyName>" + xml(friendlyName()) + "</friendlyName><UDN>" + library.get("udn").getAsString() + "</UDN>"
                    + "<serviceList><service><serviceType>" + CONTENT_DIRECTORY + "</serviceType>"
                    + "<serviceId>urn:upnp-org:serviceId:ContentDirectory</serviceId><controlURL>/cd/control</controlURL>"
                    + "</service></serviceList></device></root>");
        } else if (path.equals("/cd/control") && ex.getRequestMethod().equals("POST")) {
            browse(ex, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else if ((m = Pattern.compile("/art/([^/]+)\\.png").matcher(path)).matches() && object(m.group(1)) != null) {
            send(ex, 200, "image/png", PNG);
        } else if ((m = Pattern.compile("/media/([^/.]+)\\.[a-z0-9]+").matcher(path)).matches() && object(m.group(1)) != null) {
            send(ex, 200, object(m.group(1)).get("mime").getAsString(), new byte[16]);
        } else {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void browse(HttpExchange ex, String soap) throws IOException {
        String id = arg(soap, "ObjectID");
        JsonObject object = object(id);
        if (object == null) {
            send(ex, 500, "text/xml", "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<s:Body><s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                    + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>701</errorCode>"
                    + "<errorDescription>No such object</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>");
            return;
        }
        List<JsonObject> found = new ArrayList<>();
        if ("BrowseMetadata".equals(arg(soap, "BrowseFlag"))) {
            found.add(object);
        } else {
            for (JsonElement e : library.getAsJsonArray("objects")) {
                if (id.equals(e.getAsJsonObject().get("parent").getAsString())) {
                    found.add(e.getAsJsonObject());
                }
            }
        }
        int start = number(arg(soap, "StartingIndex"), 0);
        int count = number(arg(soap, "RequestedCount"), 0);
        int from = Math.min(start, found.size());
        int to = count == 0 ? found.size() : Math.min(found.size(), from + count);
        StringBuilder didl = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
                + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
        for (JsonObject o : found.subList(from, to)) {
            didl.append(didl(o));
        }
        didl.append("</DIDL-Lite>");
        send(ex, 200, "text/xml; charset=\"utf-8\"", "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:BrowseResponse xmlns:u=\"" + CONTENT_DIRECTORY + "\">"
                + "<Result>" + xml(didl.toString()) + "</Result><NumberReturned>" + (to - from) + "</NumberReturned>"
                + "<TotalMatches>" + found.size() + "</TotalMatches><UpdateID>1</UpdateID></u:BrowseResponse></s:Body></s:Envelope>");
    }

    private String didl(JsonObject o) {
        String id = xml(o.get("id").getAsString()), parent = xml(o.get("parent").getAsString());
        if (o.has("container") && o.get("container").getAsBoolean()) {
            return "<container id=\"" + id + "\" parentID=\"" + parent + "\" restricted=\"1\"><dc:title>" + xml(o.get("title").getAsString())
                    + "</dc:title>" + (o.has("artist") ? "<upnp:artist>" + xml(o.get("artist").getAsString()) + "</upnp:artist>" : "")
                    + "<upnp:class>object.container</upnp:class></container>";
        }
        String mime = o.get("mime").getAsString();
        String cls = mime.startsWith("audio/") ? "object.item.audioItem.musicTrack" : "object.item.imageItem.photo";
        return "<item id=\"" + id + "\" parentID=\"" + parent + "\" restricted=\"1\"><dc:title>" + xml(o.get("title").getAsString()) + "</dc:title>"
                + (o.has("artist") ? "<upnp:artist>" + xml(o.get("artist").getAsString()) + "</upnp:artist>" : "")
                + (o.has("album") ? "<upnp:album>" + xml(o.get("album").getAsString()) + "</upnp:album>" : "")
                + "<upnp:albumArtURI>" + base() + "/art/" + id + ".png</upnp:albumArtURI><upnp:class>" + cls + "</upnp:class>"
                + "<res protocolInfo=\"http-get:*:" + mime + ":*\" size=\"" + o.get("size").getAsLong() + "\""
                + (o.has("duration") ? " duration=\"" + o.get("duration").getAsString() + ".000\"" : "") + ">"
                + base() + "/media/" + id + "." + o.get("ext").getAsString() + "</res></item>";
    }

    private JsonObject object(String id) {
        for (JsonElement e : library.getAsJsonArray("objects")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String arg(String soap, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(soap);
        return m.find() ? m.group(1).trim() : "";
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
