package com.selnolia.navidrome_music;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnolia.navidrome_musicapi.api.ApiClient;
import com.selnolia.navidrome_musicapi.help.ApiConfig;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import device.DeviceRule;
import device.NavidromePaths;
import device.NavidromeServerStandIn;

/**
 * Test helper, inside a DeviceRule: starts the Navidrome server stand-in on a free port of
 * 127.0.0.1. The device client of the Navidrome screens (ApiClient) is an app-wide singleton that
 * takes the device's address once, when first used; it is pointed here at this test's device.
 */
public class NavidromeRule extends ExternalResource {

    private final DeviceRule device;
    private NavidromeServerStandIn server;

    public NavidromeRule(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        server = new NavidromeServerStandIn().start(0);
        ApiClient client = ApiClient.getInstance();
        set(client, "device", device.device());
        set(client, "baseUrl", "http://127.0.0.1:" + device.device().getPort() + "/");
        set(client, "mApiService", null);
    }

    @Override
    protected void after() {
        server.stop();
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    public NavidromeServerStandIn server() {
        return server;
    }

    /** services.navidrome of the device stand-in. */
    public JsonObject onDevice() {
        return NavidromePaths.service(device.standIn());
    }

    /**
     * The stand-in server saved on the device and logged in to, as after a tap on it in the
     * servers screen (NavidromeServersActivity.onItemClick): the device's login, then the app's
     * own calls for the chosen server.
     */
    public void signIn() {
        JsonObject saved = new JsonObject();
        saved.addProperty("id", 7);
        saved.addProperty("name", "Stand-in");
        saved.addProperty("userName", server.user());
        saved.addProperty("pwd", server.password());
        saved.addProperty("url", server.address());
        saved.addProperty("port", String.valueOf(server.port()));
        onDevice().getAsJsonArray("servers").add(saved);
        onDevice().addProperty("login", 7);
        ApiConfig.get().setServerInfo(RuntimeEnvironment.getApplication(), server.user(), server.password(),
                server.address(), String.valueOf(server.port()));
        NavidromeApiClient.getInstance().updateBaseUrl(server.address(), String.valueOf(server.port()));
    }

    /** The device's getState: what it plays now. */
    public JsonObject deviceState() throws IOException {
        return deviceGet("getState");
    }

    /** The device's play queue (its first 50 entries). */
    public JsonArray deviceQueue() throws IOException {
        return deviceGet("getPlayQueue?start=0&count=50").getAsJsonArray("array");
    }

    private JsonObject deviceGet(String path) throws IOException {
        URL url = new URL("http://127.0.0.1:" + device.device().getPort() + "/ZidooMusicControl/v2/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /** True when the server received a call of this name whose query holds the given text. */
    public boolean received(String call, String queryPart) {
        synchronized (server.received()) {
            for (String r : server.received()) {
                if ((r.equals(call) || r.startsWith(call + "?")) && r.contains(queryPart)) {
                    return true;
                }
            }
        }
        return false;
    }
}
