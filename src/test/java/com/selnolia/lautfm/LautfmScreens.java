package com.selnolia.lautfm;

import static device.Screens.count;
import static device.Screens.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnolia.lautfm.net.LAutFmApiUtils;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.LautfmServerStandIn;

/**
 * Test helper: the laut.fm stand-in as the app's laut.fm host for one test (inside a DeviceRule),
 * reading the device stand-in as the app would, and what a screen shows.
 */
final class LautfmScreens extends ExternalResource {

    private final DeviceRule device;
    private LautfmServerStandIn server;

    LautfmScreens(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        server = new LautfmServerStandIn().start(0);
        LAutFmApiUtils.setApiHost(server.baseUrl());
    }

    @Override
    protected void after() {
        LAutFmApiUtils.setApiHost(null);
        server.stop();
    }

    LautfmServerStandIn server() {
        return server;
    }

    /** A path of the device stand-in, as the app reads it. */
    JsonObject device(String path) {
        try (InputStream in = new URL("http://127.0.0.1:" + device.standIn().port() + "/SelnoliaMusicControl/v2/" + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The names of the stations the device keeps under this path (favourites or recently played). */
    List<String> deviceStations(String path) {
        List<String> names = new ArrayList<>();
        device(path).getAsJsonArray("data").forEach(e -> names.add(e.getAsJsonObject().get("name").getAsString()));
        return names;
    }

    /** The row as laid out in the window: shown, of some height and inside the window. */
    static View rowOnScreen(RecyclerView list, int position) {
        idleUntil("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue("row " + position + " shown", row.isShown());
        assertTrue("row " + position + " has a height", row.getHeight() > 0);
        Rect onScreen = new Rect();
        assertTrue("row " + position + " inside the window", row.getGlobalVisibleRect(onScreen));
        View root = row.getRootView();
        assertTrue("row " + position + " inside the window", onScreen.top >= 0 && onScreen.bottom <= root.getHeight());
        return row;
    }

    /** The texts of the rows' views with this id, in order. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i + " laid out", holder);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void assertShown(View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.isShown());
    }

}
