package com.zalnorel.spreaker;

import static device.Screens.idleUntil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalnorel.mylibrary.adapter.common.AbstractAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import device.DeviceRule;

/** Test helper: waiting for answers on the main looper, rows on screen, the device's own reports. */
final class Screens {

    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> items(RecyclerView list) {
        return (List<T>) ((AbstractAdapter<?, ?>) list.getAdapter()).getList();
    }

    /** The list's row at position, after asserting it lies on screen: shown, not empty, inside the window. */
    static View rowOnScreen(Activity activity, RecyclerView list, int position) {
        idleUntil("row " + position + " laid out", () -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.requestLayout();
                return false;
            }
            return true;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        onScreen(activity, row);
        return row;
    }

    static void onScreen(Activity activity, View view) {
        assertTrue("shown", view.isShown());
        assertTrue("has a height", view.getHeight() > 0 && view.getWidth() > 0);
        Rect rect = new Rect();
        assertTrue("visible in the window", view.getGlobalVisibleRect(rect));
        View window = activity.getWindow().getDecorView();
        assertTrue("inside the window " + rect, rect.top >= 0 && rect.bottom <= window.getHeight() && rect.left >= 0 && rect.right <= window.getWidth());
    }

    /** What the device reports (getState / getPlayQueue), asked as any client would. */
    static JsonObject deviceGet(DeviceRule device, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + device.standIn().port() + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static <T> T notNull(String what, T value) {
        assertNotNull(what, value);
        return value;
    }
}
