package com.zalnorel.tunein;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.config.TuneinConfig;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.TuneinServerStandIn;

/**
 * Test helper, inside a DeviceRule: starts the stand-in for TuneIn's servers on a free port of
 * 127.0.0.1 and points the app's TuneIn hosts (API, account, report) at it; the device gets the
 * MAC address the app sends TuneIn as its serial; the partner id and secret are stored as the
 * online-service list stores them (OnlineActivity), and no TuneIn login is
 * stored in the app yet. Also waits for answers on the main looper and reads the screens.
 */
public class TuneinScreens extends ExternalResource {

    private final DeviceRule device;
    private TuneinServerStandIn server;

    public TuneinScreens(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        server = new TuneinServerStandIn().start(0);
        TuneinApi.setApiHost(server.baseUrl());
        TuneinApi.setAuthHost(server.baseUrl());
        TuneinApi.setReportHost(server.baseUrl());
        device.device().setMac("AA:BB:CC:DD:EE:01");
        Context app = RuntimeEnvironment.getApplication();
        TuneinConfig.setTuneinEncryption(app, false);
        TuneinConfig.setTuneinClientId(app, server.partnerId());
        TuneinConfig.setTuneinClientSercret(app, server.partnerSecret());
        TuneinConfig.setTuneinAccessToken(app, "");
        TuneinConfig.setTuneinRefreshToken(app, "");
        TuneinConfig.setTuneinUsername(app, "");
    }

    @Override
    protected void after() {
        server.stop();
        TuneinApi.setApiHost("https://api.radiotime.com");
    }

    public TuneinServerStandIn server() {
        return server;
    }

    /** The requests the TuneIn stand-in received whose path starts so. */
    public List<String> requests(String pathPrefix) {
        List<String> found = new ArrayList<>();
        for (String r : server.requests()) {
            if (r.substring(r.indexOf(' ') + 1).startsWith(pathPrefix)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The row at position, laid out; asserts it lies on the activity's screen. */
    public static View row(Activity activity, RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        assertOnScreen(activity, holder.itemView);
        return holder.itemView;
    }

    /** Visible, of non-zero size and inside the window. */
    public static void assertOnScreen(Activity activity, View view) {
        assertTrue("shown", view.isShown());
        assertTrue("has a height", view.getHeight() > 0 && view.getWidth() > 0);
        Rect window = new Rect();
        activity.getWindow().getDecorView().getGlobalVisibleRect(window);
        Rect r = new Rect();
        assertTrue("on screen", view.getGlobalVisibleRect(r) && window.contains(r.centerX(), r.centerY()));
    }

    /** The texts of every TextView with this id under root, depth first. */
    public static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
