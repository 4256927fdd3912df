/*
 * Keeps D-pad focus inside the list at its ends: an upward search from position 0 or a downward
 * search from the last position returns the focused view itself, so focus stays where it is.
 */
package com.selnolia.streamer.player.view;

import android.content.Context;
import android.view.View;

public class SettingLinearLayoutManager extends FocusLinearLayoutManager {


    public SettingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        if (direction == View.FOCUS_UP) {
            if (getPosition(focused) == 0) {
                return focused;
            }
        } else if (direction == View.FOCUS_DOWN) {
            if (getPosition(focused) == getItemCount() - 1) {
                return focused;
            }
        }
        // Middle items, and left or right moves at any position, fall through to
        // FocusLinearLayoutManager's own handling.
        return super.onInterceptFocusSearch(focused, direction);
    }
}
