package com.selnolia.podcastui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.DeviceRule;

/** Test helper: waiting for answers on the main looper, rows on screen, the device's own reports. */
final class Screens {

    private Screens() {
    }

    /** Idles the main looper until the condition holds; loaders and network answers come back there. */
    static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The text of the latest toast (the app's toasts carry a view of their own). */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = firstText(toast.getView());
            return text == null ? null : String.valueOf(text.getText());
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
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
