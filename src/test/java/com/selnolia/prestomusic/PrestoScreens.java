package com.selnolia.prestomusic;

import static device.Screens.idleUntil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the Presto screens: waiting for answers, finding rows, checking they lie on screen. */
final class PrestoScreens {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private PrestoScreens() {
    }

    /** Opens a screen with an intent, as startActivity would; closeAll() closes it after the test. */
    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /**
     * Closes the screens a test opened, so that none of them stays attached to the app-wide
     * MusicManager and answers the next test's device.
     */
    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is already gone
            }
        }
        OPEN.clear();
    }

    /** The row at position as the screen lays it out (scrolled to), asserted to lie on screen. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.getHeight() > 0);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // a list inside a scrolling page: the page scrolls the row into view, as a finger would
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertOnScreen(row);
        return row;
    }

    /** Shown, with a height, and inside the window (the activity's decor view). */
    static void assertOnScreen(View view) {
        assertTrue(name(view) + " is shown", view.isShown());
        assertTrue(name(view) + " has a height", view.getHeight() > 0);
        Rect visible = new Rect();
        assertTrue(name(view) + " lies inside the window", view.getGlobalVisibleRect(visible));
        View root = view.getRootView();
        assertTrue(name(view) + " within the window's bounds " + visible,
                visible.left >= 0 && visible.top >= 0 && visible.right <= root.getWidth() && visible.bottom <= root.getHeight());
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The texts of the TextViews under root, depth first. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The text of the latest toast (the app's toasts carry a view of their own). */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            List<String> texts = texts(toast.getView());
            return texts.isEmpty() ? null : texts.get(0);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the screen started last (and takes it off the list). */
    static Intent nextStarted(Activity from) {
        idleUntil("a started screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
