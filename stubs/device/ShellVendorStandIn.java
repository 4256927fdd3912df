/* Stand-in for the device maker's hosts the shell reaches directly (the device models the app can
 * add, the app's update notice, the model pictures); these machines have no way out, and the
 * shell's Utils.setHost points each host the code names here. A plain stand-in on 127.0.0.1
 * answering only those paths, from /device/shell-vendor.json:
 * /dmp/config/devices_v3.txt the device models (name, picture, search animation, tag);
 * /dac/app/app_update_v2.txt and /dac/app/zalnorel_app_update_v2.txt the app's newest version
 * (offerUpdate(false) turns the notice off); /dmp/icon/device/<name>.png a plain square whose colour
 * tells the model; /dmp/instruction/<name>.pdf the help guide of that name ("guides": its title and
 * lines) as a small one-page PDF. Unknown paths get 404 and a line on System.err.
 * Tests: new ShellVendorStandIn().start(0), baseUrl(), requests(), offerUpdate(..), stop(). */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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

import javax.imageio.ImageIO;

public class ShellVendorStandIn {

    private final Gson gson = new Gson();
    private final Vendor vendor = DeviceStandIn.readJson("/device/shell-vendor.json", Vendor.class);
    private final List<String> requests = new ArrayList<>();
    private boolean updateOffered = true;
    private HttpServer server;

    /** Binds 127.0.0.1:port (0 = a free port) and starts answering. */
    public ShellVendorStandIn start(int port) throws IOException {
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

    /** Whether the update notice offers the newer version (default) or says there is none. */
    public synchronized void offerUpdate(boolean offered) {
        updateOffered = offered;
    }

    /** What was asked, as "path?query", oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String type = "text/plain; charset=utf-8";
        byte[] body;
        synchronized (this) {
            requests.add(path + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()));
            if (path.equals("/dmp/config/devices_v3.txt")) {
                JsonObject devices = vendor.devices.deepCopy();
                // the pictures are this stand-in's: the sample names them by path
                for (JsonElement item : devices.getAsJsonArray("data")) {
                    JsonObject model = item.getAsJsonObject();
                    model.addProperty("icon", baseUrl() + model.get("icon").getAsString());
                }
                body = gson.toJson(devices).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/dac/app/app_update_v2.txt") || path.equals("/dac/app/zalnorel_app_update_v2.txt")) {
                JsonObject update = vendor.appUpdate.deepCopy();
                update.addProperty("enble", updateOffered);
                update.addProperty("downloadUrl", baseUrl() + "/dac/app/update.apk");
                body = gson.toJson(update).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/dmp/icon/device/") && path.endsWith(".png")) {
                type = "image/png";
                body = picture(path.substring("/dmp/icon/device/".length()));
            } else if (path.startsWith("/dmp/instruction/") && vendor.guides.has(path.substring("/dmp/instruction/".length()))) {
                type = "application/pdf";
                body = pdf(vendor.guides.getAsJsonObject(path.substring("/dmp/instruction/".length())));
            } else {
                System.err.println("ShellVendorStandIn: no handler for " + exchange.getRequestURI() + " -> 404");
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

    /** A 48x48 square, its hue taken from the model's name. */
    private static byte[] picture(String name) throws IOException {
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 256f, 0.6f, 0.85f);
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

    /** A one-page PDF (A4, Helvetica) showing the guide's title and its lines, one under another. */
    private static byte[] pdf(JsonObject guide) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 56 780 Td (" + pdfText(guide.get("title").getAsString()) + ") Tj /F1 11 Tf");
        for (JsonElement line : guide.getAsJsonArray("lines")) {
            text.append(" 0 -22 Td (").append(pdfText(line.getAsString())).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Text as a PDF string: its brackets and backslashes escaped. */
    private static String pdfText(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    static class Vendor {
        JsonObject devices;
        JsonObject appUpdate;
        JsonObject guides;
    }
}
