package device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Test helper for every part's screens: waits for answers on the main looper, finds views and tells whether they lie on screen. */
public final class Screens {
    private Screens() {
    }

    /** How long a wait lasts before it fails: far past what an answer takes on a loaded machine. */
    public static final long PATIENCE_MILLIS = 120_000;

    /** Idles the main looper until the condition holds (network answers are posted there). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + PATIENCE_MILLIS;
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

    /** Lets pending answers arrive for a while (for checking that nothing changes). */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The list's row as the window laid it out, once it lies on screen. */
    public static View row(RecyclerView list, int position) {
        idleUntil("row " + position + " on screen", () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && onScreen(holder.itemView);
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every view of a type under root (depth first). */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** Whether some TextView under root shows exactly text on screen, as the window laid it out. */
    public static boolean shows(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && onScreen(view)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the view lies on the screen as the window laid it out: shown, with a height, inside the window. */
    public static boolean onScreen(View view) {
        android.graphics.Rect visible = new android.graphics.Rect();
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(visible) && visible.height() > 0;
    }

    /** The TextView under root that shows exactly text, as the window laid it out, or null. */
    public static TextView shown(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The first list under root whose adapter has rows, or null. */
    public static RecyclerView filledList(View root) {
        for (RecyclerView list : all(root, RecyclerView.class)) {
            if (count(list) > 0) {
                return list;
            }
        }
        return null;
    }

    /** The text of the latest toast (the app's toasts carry a view of their own). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            List<TextView> texts = all(toast.getView(), TextView.class);
            return texts.isEmpty() ? null : String.valueOf(texts.get(0).getText());
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view as a finger would: a touch down and up at its centre, sent to its window's root (so whatever lies on top there takes it). */
    public static void tap(View view) {
        tap(view, 0);
    }

    /** Taps the view as tap(View) does, dy pixels below its centre. */
    public static void tap(View view, float dy) {
        if (!onScreen(view)) {
            throw new AssertionError("not on screen, can't be touched: " + view);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f + dy;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
