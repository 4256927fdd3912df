/* Stand-in for the DAC maker's hosts that the Bluetooth part reaches directly (the model list, the
 * app's update notice, the firmware (OTA) check, the source icons); these machines have no way out,
 * and SelnoliaBluetoothUtils.setHost points each host the code names here. A plain stand-in on
 * 127.0.0.1 answering only those paths, from /device/bluetooth-vendor.json:
 * /dac/model.txt the model list; /dac/app/vendor_app_update_v2.txt the app's newest version;
 * /index.php?m=Ota&firmware=..&model=.. "update" with the newer firmware for a known model whose
 * firmware differs from the newest, else "noupdate"; /dac/icon/<name>.png a plain square whose
 * colour tells the source (the number in the name) and whose lightness tells selected ("s") from
 * not ("n"); /dac/<tag>_white.png and _black.png (the new UI's source rows) a square whose colour
 * tells the tag, white bright and black dim. Unknown paths get 404 and a line on System.err.
 * Tests: new BluetoothVendorStandIn().start(0), baseUrl(), requests(), stop(). */
package device;

import static device.DeviceStandIn.query;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BluetoothVendorStandIn {

    private static final Pattern ICON = Pattern.compile("/dac/icon/[A-Za-z]+?([sn])(\\d+)(_light)?\\.png");
    /** The new UI's source rows ask for the DAC's image address + tag + "_white.png" / "_black.png". */
    private static final Pattern TAG_ICON = Pattern.compile("/dac/([A-Za-z0-9]+)_(white|black)\\.png");

    private final Gson gson = new Gson();
    private final Vendor vendor = DeviceStandIn.readJson("/device/bluetooth-vendor.json", Vendor.class);
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public BluetoothVendorStandIn start(int port) throws IOException {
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

    /** What was asked, as "path?query", oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        int code = 200;
        String type = "text/plain; charset=utf-8";
        byte[] body;
        synchronized (this) {
            requests.add(path + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()));
            Matcher icon = ICON.matcher(path);
            Matcher tagIcon = TAG_ICON.matcher(path);
            if (path.equals("/dac/model.txt")) {
                body = vendor.models.getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/dac/app/vendor_app_update_v2.txt")) {
                JsonObject update = vendor.appUpdate.deepCopy();
                update.addProperty("downloadUrl", baseUrl() + "/dac/app/update.apk");
                body = gson.toJson(update).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/index.php") && "Ota".equals(q.get("m"))) {
                body = gson.toJson(ota(q.get("model"), q.get("firmware"))).getBytes(StandardCharsets.UTF_8);
            } else if (icon.matches()) {
                type = "image/png";
                body = icon(Integer.parseInt(icon.group(2)), "s".equals(icon.group(1)), icon.group(3) != null);
            } else if (tagIcon.matches()) {
                type = "image/png";
                body = icon(Math.abs(tagIcon.group(1).hashCode()), "white".equals(tagIcon.group(2)), false);
            } else {
                System.err.println("BluetoothVendorStandIn: no handler for " + exchange.getRequestURI() + " -> 404");
                code = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** UpdateBean: "update" with the newest firmware of a known model that runs another one. */
    private Object ota(String model, String firmware) {
        for (Firmware f : vendor.firmware) {
            if (f.model.equals(model) && !f.version.equals(firmware)) {
                return DeviceStandIn.obj("status", "update", "data",
                        DeviceStandIn.obj("popup", f.popup, "oversion", f.version, "info", f.info));
            }
        }
        return DeviceStandIn.obj("status", "noupdate");
    }

    /** A 48x48 square: the hue tells the source, selected is bright, not selected dim; light theme paler. */
    private static byte[] icon(int source, boolean selected, boolean light) throws IOException {
        float hue = (source % 8) / 8f;
        Color color = Color.getHSBColor(hue, light ? 0.45f : 0.8f, selected ? 1f : 0.45f);
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static class Vendor {
        String models;
        JsonObject appUpdate;
        List<Firmware> firmware;
    }

    static class Firmware {
        String model, version, popup, info;
    }
}
