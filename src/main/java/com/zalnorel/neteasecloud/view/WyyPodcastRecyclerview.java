/*
 * Extends RecyclerView to keep D-pad focus from leaving a list at its edges. On each key press,
 * dispatchKeyEvent checks whether focus would leave the first grid column to the left, go past the
 * last item to the right, or go below the last row. When it would, the method returns true so the
 * event is consumed. Otherwise it hands the event to the default RecyclerView dispatch. The left
 * and right checks are switched by setLeftStop and setRightStop and are both on by default. The
 * down check depends on a flag that starts false.
 */
package com.zalnorel.neteasecloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WyyPodcastRecyclerview extends RecyclerView {
    /**
     * When true, a left press on a first-column item under a GridLayoutManager is swallowed.
     */
    private boolean isLeftStop = true;
    /**
     * When true, a right press on the adapter's last item is swallowed.
     */
    private boolean isRightStop = true;
    /**
     * Starts false, so the down-edge check below is skipped unless this value is changed.
     */
    private boolean isDownStop = false;

    public WyyPodcastRecyclerview(@NonNull Context context) {
        super(context);
    }

    public WyyPodcastRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WyyPodcastRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLeftStop(boolean isStop) {
        this.isLeftStop = isStop;
    }

    public void setRightStop(boolean isStop) {
        this.isRightStop = isStop;
    }


    /**
     * Each case first asks the framework whether there is a view in that direction, and the edge
     * stop applies only when such a view exists.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Only ACTION_DOWN events are inspected; key-up and every other action go straight to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    View v = findFocus();
                    View next = v.focusSearch(FOCUS_DOWN);
                    if (next != null && isDownStop) {
                        View view = getFocusedChild();
                        if (view != null) {
                            int position = getChildAdapterPosition(view);
                            int count = 1;
                            if (getLayoutManager() instanceof GridLayoutManager) {
                                count = ((GridLayoutManager) getLayoutManager()).getSpanCount();
                            }
                            // The last row is the final span-count positions. With 4 spans and 10
                            // items, positions 6 to 9 stop a down press, since 10 - 4 = 6. A
                            // non-grid manager keeps count at 1, so only the last item stops.
                            if (position >= (getAdapter().getItemCount() - count)) {
                                return true;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isLeftStop) {
                        View v1 = findFocus();
                        View next1 = v1.focusSearch(FOCUS_LEFT);
                        if (next1 != null) {
                            View view = getFocusedChild();
                            if (view != null) {
                                LayoutManager layoutManager = getLayoutManager();
                                if (layoutManager instanceof GridLayoutManager) {
                                    int count = ((GridLayoutManager) layoutManager).getSpanCount();
                                    int position = getChildAdapterPosition(view);
                                    // A remainder of 0 marks the first column. With 3 spans,
                                    // positions 0, 3 and 6 stop a left press. Non-grid managers
                                    // never stop here.
                                    if (position % count == 0) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The search result is not used, so an up press always continues to the
                    // default dispatch.
                    findFocus().focusSearch(FOCUS_UP);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    View v2 = findFocus();
                    View next2 = v2.focusSearch(FOCUS_RIGHT);
                    if (next2 != null && isRightStop) {
                        View view = getFocusedChild();
                        if (view != null) {
                            int position = getChildAdapterPosition(view);
                            // Only the last adapter position stops a right press; for 10 items
                            // that is position 9, whatever the layout manager.
                            if (position >= (getAdapter().getItemCount() - 1)) {
                                return true;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // Any event not consumed above, including every key other than the four arrows, gets
        // RecyclerView's normal focus handling.
        return super.dispatchKeyEvent(event);
    }
}
