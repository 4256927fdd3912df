package com.selnolia.jriver;

import static device.Screens.idleUntil;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selnolia.jriver.activity.JRiverHomeActivity;
import com.selnolia.jriverapi.JRiverUserManager;
import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.api.JRiverDeviceApi;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.DeviceRule;
import device.JriverPaths;
import device.JriverServerStandIn;

/**
 * Test helper, inside a DeviceRule: starts the JRiver server stand-in on a free port of 127.0.0.1
 * and makes it the server the user has set up on the device (the device's JRiver login info).
 * The JRiver API objects are app-wide singletons that keep the device and server of an earlier
 * test; they are dropped here so the screens build them again.
 */
public class JRiverServerRule extends ExternalResource {

    private final DeviceRule device;
    private JriverServerStandIn server;

    public JRiverServerRule(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        server = new JriverServerStandIn().start(0);
        login().addProperty("baseUrl", server.baseUrl());
        JRiverApi.setApiNull();
        JRiverDeviceApi.setApiNull();
        // the manager keeps the preferences of the first application it saw; a new one takes this test's
        new JRiverUserManager(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Opens the JRiver home screen, as the program does before any other JRiver screen, and waits
     * until it has reached the server: it keeps the server's address, token and authorization.
     */
    public JRiverHomeActivity connect() {
        JRiverHomeActivity home = Robolectric.buildActivity(JRiverHomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        idleUntil("the library tabs", () -> tabs.getTabCount() == 4 && tabs.getVisibility() == View.VISIBLE);
        return home;
    }

    public JriverServerStandIn server() {
        return server;
    }

    /** The browse id of the child of parentId named name, as the server lists it. */
    public String browseId(String parentId, String name) throws IOException {
        URL url = new URL(server.baseUrl() + "/MCWS/v1/Browse/Children?Token=" + server.token() + "&ID=" + parentId);
        String xml;
        try (InputStream in = url.openStream()) {
            xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("<Item Name=\"" + Pattern.quote(name) + "\"[^>]*>(\\d+)</Item>").matcher(xml);
        if (!m.find()) {
            throw new AssertionError(name + " is not under " + parentId + ": " + xml);
        }
        return m.group(1);
    }

    /** The user's server setting on the device: isLogin, baseUrl, token, authorization. */
    public JsonObject login() {
        return JriverPaths.service(device.standIn()).getAsJsonObject("login");
    }

    /** The JRiver file keys queued on the device. */
    public String queue() {
        return String.valueOf(JriverPaths.service(device.standIn()).get("queue"));
    }

    /** The JRiver file key the device plays, or null. */
    public Integer playing() {
        return JriverPaths.service(device.standIn()).has("playing")
                ? JriverPaths.service(device.standIn()).get("playing").getAsInt() : null;
    }
}
