package com.selnolia.navidrome_music;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: waiting for answers that arrive on the main looper, rows on screen, toasts. */
final class Nav {

    private Nav() {
    }

    /** Idles the main looper until the condition holds; network answers come back there. */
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

    /** Lets pending answers and layout passes run for a moment. */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The row of the list at that position as the screen lays it out: shown, of some height, and
     * inside the activity's window.
     */
    static View rowOnScreen(Activity activity, RecyclerView list, int position) {
        idleUntil("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.getHeight() > 0);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertTrue("row " + position + " is shown", row.isShown());
        assertTrue("row " + position + " lies in the window: " + at[0] + "," + at[1] + " of "
                        + window.getWidth() + "x" + window.getHeight(),
                at[0] >= 0 && at[1] >= 0 && at[0] < window.getWidth() && at[1] + row.getHeight() / 2 < window.getHeight());
        return row;
    }

    /** Taps a row of a list that no activity lays out (a dialog's): lays it out first. */
    static void tapRow(RecyclerView list, int position) {
        idleUntil("list filled", () -> count(list) > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        holder.itemView.performClick();
    }

    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        assertNotNull(view);
        return String.valueOf(view.getText());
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
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
