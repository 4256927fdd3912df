package com.selnolia.radioparadise;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.selnolia.radioparadise.api.RPClient;
import com.selnolia.radioparadise.api.RPDeviceApi;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Keeps the Radio Paradise tests on 127.0.0.1: the part's device calls go to the stand-in
 * (DeviceRule), its calls to Radio Paradise's own site go where siteUrl says (the site's stand-in,
 * or a closed local port that refuses them), its artwork too. Also waits for screen
 * states by idling the main looper.
 */
final class RpTestSupport {

    private RpTestSupport() {
    }

    static void localOnly(Context context, String siteUrl) throws Exception {
        // RPDeviceApi keeps the first device it is given; each test's stand-in has a port of its own
        RPDeviceApi.setNull();
        RPClient.setApiHost(siteUrl);
        RPClient.setImageHost(siteUrl + "/");
    }

    /** A site that refuses every call: a closed port of 127.0.0.1. */
    static String refusingSite() throws IOException {
        return "http://127.0.0.1:" + closedPort();
    }

    /** A port of 127.0.0.1 that nothing listens on: calls to it are refused. */
    static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }

    /** Lets about a second of calls and callbacks run. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Idles the main looper until the condition holds; fails after as long as Screens' waits. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + device.Screens.PATIENCE_MILLIS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The list's row as the window laid it out, once it lies on screen: shown, with a height, inside the window. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) throws InterruptedException {
        waitFor("row " + position + " on screen", () -> {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            android.graphics.Rect visible = new android.graphics.Rect();
            return holder != null && holder.itemView.isShown() && holder.itemView.getHeight() > 0
                    && holder.itemView.getGlobalVisibleRect(visible) && visible.height() > 0;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
