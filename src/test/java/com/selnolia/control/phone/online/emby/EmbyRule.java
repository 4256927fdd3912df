package com.selnolia.control.phone.online.emby;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnolia.control.phone.online.emby.api.EmbyApi;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import device.DeviceRule;
import device.Screens;
import device.EmbyPaths;
import device.EmbyServerStandIn;

/**
 * Test helper, inside a DeviceRule: starts the Emby server stand-in on a free port of 127.0.0.1 and
 * lets the device find it (services.online.emby.servers, the device's discovery). EmbyApi is an
 * app-wide singleton that takes the device's address when first made, and its server type is a
 * static field: both start afresh for each test.
 */
public class EmbyRule extends ExternalResource {

    public static final String USER = "anna", PASSWORD = "secret1";

    private final DeviceRule device;
    private EmbyServerStandIn server;

    public EmbyRule(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        server = new EmbyServerStandIn().start(0);
        Field api = EmbyApi.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        EmbyApi.setServerType("emby");
        onDevice().getAsJsonArray("servers").add(found("Living Room Emby", address()));
        // a second server the device finds on the network, which nobody answers for
        onDevice().getAsJsonArray("servers").add(found("Attic Jellyfin", "http://127.0.0.1:1"));
    }

    @Override
    protected void after() {
        server.stop();
    }

    private static JsonObject found(String name, String address) {
        JsonObject s = new JsonObject();
        s.addProperty("Id", "srv-" + name.length());
        s.addProperty("Name", name);
        s.addProperty("ServerAddress", address);
        return s;
    }

    public EmbyServerStandIn server() {
        return server;
    }

    /** The server's address as the device lists it. */
    public String address() {
        return server.baseUrl();
    }

    /** services.online.emby of the device stand-in. */
    public JsonObject onDevice() {
        return EmbyPaths.state(device.standIn());
    }

    /** The device signed in to the stand-in as USER (as EmbyLoginActivity's login does). */
    public void signIn() throws IOException {
        signIn("emby");
    }

    /** The same sign-in for a serverType: "emby", or Jellyfin's "jellyfit". */
    public void signIn(String serverType) throws IOException {
        deviceGet("loginEmbyUser?username=" + USER + "&password=" + PASSWORD + "&serverAddress="
                + URLEncoder.encode(address(), "UTF-8") + "&serverType=" + serverType);
    }

    /** The entries of a playlist on the server, by the playlist's name. */
    public JsonArray playlistEntries(String name) {
        synchronized (server) {
            for (JsonElement item : server.library().getAsJsonArray("items")) {
                JsonObject o = item.getAsJsonObject();
                if ("Playlist".equals(o.get("Type").getAsString()) && name.equals(o.get("Name").getAsString())) {
                    return o.getAsJsonArray("Entries");
                }
            }
        }
        return null;
    }

    /** The titles in the device's play queue (its getPlayQueue, first 50). */
    public java.util.List<String> deviceQueue() throws IOException {
        java.util.List<String> titles = new java.util.ArrayList<>();
        JsonObject queue = com.google.gson.JsonParser.parseString(deviceGet("getPlayQueue?start=0&count=50")).getAsJsonObject();
        for (JsonElement music : queue.getAsJsonArray("array")) {
            titles.add(music.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    /**
     * The list under root (a pager's pages) that shows a row with this text on screen: the page
     * the screen turned to, once its answer arrived.
     */
    public static androidx.recyclerview.widget.RecyclerView listShowing(android.view.View root, String text) {
        androidx.recyclerview.widget.RecyclerView[] found = new androidx.recyclerview.widget.RecyclerView[1];
        Screens.idleUntil("a list showing " + text, () -> {
            // the innermost such list: a ViewPager2 is a list of pages itself
            for (androidx.recyclerview.widget.RecyclerView list : Screens.all(root, androidx.recyclerview.widget.RecyclerView.class)) {
                if (Screens.onScreen(list) && Screens.shows(list, text)) {
                    found[0] = list;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private String deviceGet(String path) throws IOException {
        URL url = new URL("http://127.0.0.1:" + device.device().getPort() + "/ZidooMusicControl/v2/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
