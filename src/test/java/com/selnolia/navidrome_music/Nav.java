package com.selnolia.navidrome_music;

import static device.Screens.count;
import static device.Screens.idleUntil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** Test helper: waiting for answers that arrive on the main looper, rows on screen, toasts. */
final class Nav {

    private Nav() {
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

}
