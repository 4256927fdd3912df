package com.selnolia.control.file;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Test helper: waiting for answers on the main looper, the rows of a file list, toasts. */
final class FileScreens {

    private FileScreens() {
    }

    /** The names of a file list's rows, in order. */
    @SuppressWarnings("unchecked")
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        BaseRecyclerAdapter<FileItem, ?> adapter = (BaseRecyclerAdapter<FileItem, ?>) list.getAdapter();
        if (adapter != null && adapter.getList() != null) {
            for (FileItem item : adapter.getList()) {
                names.add(item.getName());
            }
        }
        return names;
    }

    /**
     * The row of the list showing name, asserted to lie on screen: shown, of some height, and
     * inside the window.
     */
    static View rowOnScreen(RecyclerView list, String name) {
        int position = names(list).indexOf(name);
        assertTrue(name + " is listed in " + names(list), position >= 0);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + name + " is laid out", holder);
        View row = holder.itemView;
        assertTrue(name + " is shown", row.isShown());
        assertTrue(name + " has a height", row.getHeight() > 0);
        Rect rect = new Rect();
        assertTrue(name + " is visible", row.getGlobalVisibleRect(rect));
        View window = row.getRootView();
        assertTrue(name + " lies inside the window: " + rect, rect.left >= 0 && rect.top >= 0
                && rect.right <= window.getWidth() && rect.bottom <= window.getHeight());
        return row;
    }

    /** Taps the row showing name (once it lies on screen). */
    static void tap(RecyclerView list, String name) {
        rowOnScreen(list, name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the device answers on one of its paths (GET, as JSON into type). */
    static <T> T ask(int port, String path, Class<T> type) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
        } finally {
            connection.disconnect();
        }
    }
}
