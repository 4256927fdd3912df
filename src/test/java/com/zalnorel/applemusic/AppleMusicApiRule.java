package com.zalnorel.applemusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.selnolia.SelnoliaManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import device.AppleMusicPaths;
import device.AppleMusicServerStandIn;
import device.DeviceRule;
import device.Screens;

/**
 * Test helper, inside a DeviceRule: starts the stand-in for Apple Music's API on a free port of
 * 127.0.0.1, points the app's API host (AppleMusicManager.setApiHost) and the device's
 * (AppleMusicPaths.setApiHost) at it, and holds the tokens and storefront the sign-in check takes
 * from the device (AuthLoader: AppleMusicApi.init, which also initialises SelnoliaManager).
 */
public class AppleMusicApiRule extends ExternalResource {

    private final DeviceRule device;
    private AppleMusicServerStandIn api;

    public AppleMusicApiRule(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        api = new AppleMusicServerStandIn().start(0);
        AppleMusicManager.setApiHost(api.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        AppleMusicManager manager = AppleMusicManager.getInstance();
        manager.init();
        manager.setDeveloperToken("dev-token-1");
        manager.setMusicUserToken("user-token-1");
        manager.setCountryCode("us");
        SelnoliaManager.getInstance().init(app);
        AppleMusicPaths.of(device.standIn()).setApiHost(api.baseUrl());
    }

    @Override
    protected void after() {
        api.stop();
        AppleMusicManager.setApiHost("https://api.music.apple.com");
    }

    public AppleMusicServerStandIn api() {
        return api;
    }

    /** Opens the screen a start method of the app starts from a screen of its own. */
    public static Activity open(Consumer<Context> start) {
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        start.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The adapter position of the list's row that shows text on screen (-1 if none). */
    public static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < Screens.count(list); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && Screens.shows(holder.itemView, text)) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks the entry of the menu dialog shown last that shows text. */
    public static void chooseInMenu(String text) {
        chooseIn(ShadowDialog.getLatestDialog(), text);
    }

    /** Clicks the entry of the dialog's list that shows text. */
    public static void chooseIn(Dialog menu, String text) {
        Screens.idleUntil("the menu entry " + text, () -> Screens.shows(menu.getWindow().getDecorView(), text));
        View item = Screens.shown(menu.getWindow().getDecorView(), text);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** The titles of the device's play queue (getPlayQueue), as the queue screen reads them. */
    public List<String> deviceQueue() throws IOException {
        URL url = new URL("http://127.0.0.1:" + device.device().getPort() + "/ZidooMusicControl/v2/getPlayQueue?start=0&count=50");
        List<String> titles = new ArrayList<>();
        try (InputStream in = url.openStream()) {
            JsonObject root = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            root.getAsJsonArray("array").forEach(e -> titles.add(e.getAsJsonObject().get("title").getAsString()));
        }
        return titles;
    }

    /** The requests the API stand-in received whose path starts so (each "METHOD path?query"). */
    public List<String> received(String pathPrefix) {
        List<String> found = new ArrayList<>();
        for (String r : api.requests()) {
            if (r.substring(r.indexOf(' ') + 1).startsWith(pathPrefix)) {
                found.add(r);
            }
        }
        return found;
    }
}
