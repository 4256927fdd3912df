/* Stand-in for Apple Music's catalogue API (api.music.apple.com), which these machines cannot
 * reach; the Apple Music screens read it through AppleMusicManager.setApiHost, which tests point
 * here. A plain stand-in, not a rebuild: a small HTTP server on the JDK's com.sun.net.httpserver,
 * bound to 127.0.0.1, answering only the charts path (the browse page) from the sample charts in
 * /device/applemusic-api.json. Each request wants "Authorization: Bearer <developer token>" and the
 * "Music-User-Token" of the sample sign-in (services.applemusic.login), else 401.
 * Tests: new AppleMusicServerStandIn().start(0), baseUrl(), stop(). */
package device;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AppleMusicServerStandIn {
    static final String DEVELOPER_TOKEN = "dev-token-1";
    static final String USER_TOKEN = "user-token-1";

    private final JsonObject sample;
    private HttpServer server;

    public AppleMusicServerStandIn() {
        sample = DeviceStandIn.readJson("/device/applemusic-api.json", JsonObject.class);
    }

    public AppleMusicServerStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code;
        String body;
        if (!("Bearer " + DEVELOPER_TOKEN).equals(ex.getRequestHeaders().getFirst("Authorization"))
                || !USER_TOKEN.equals(ex.getRequestHeaders().getFirst("Music-User-Token"))) {
            code = 401;
            body = "{\"errors\":[{\"status\":\"401\",\"title\":\"Unauthorized\"}]}";
        } else if (path.matches("/v1/catalog/[a-z]{2}/charts")) {
            code = 200;
            body = sample.get("charts").toString();
        } else {
            code = 404;
            body = "{\"errors\":[{\"status\":\"404\",\"title\":\"Not Found\"}]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
