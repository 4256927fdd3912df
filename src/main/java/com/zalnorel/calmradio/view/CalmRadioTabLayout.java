/*
 * A TabLayout that remembers which child last held focus. When focus moves into the tab strip from
 * elsewhere, it offers only that child as a candidate, so D-pad or keyboard navigation lands back
 * on the previously focused tab.
 */
package com.zalnorel.calmradio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CalmRadioTabLayout extends TabLayout {
    public CalmRadioTabLayout(Context context) {
        super(context);
    }

    public CalmRadioTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalmRadioTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overwritten on every findFocus call. It keeps its value after focus leaves, which is what
     * addFocusables relies on when focus re-enters.
     */
    private View mLastFocusView;

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // When focus enters from outside, offer only the last focused view so focus returns to it
        if (!hasFocus() && mLastFocusView != null && mLastFocusView.getVisibility() == View.VISIBLE && mLastFocusView.isFocusable()) {
            views.add(mLastFocusView);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public View findFocus() {
        // Caching here means any framework or caller lookup of the focused child refreshes the
        // remembered view.
        mLastFocusView = super.findFocus();
        return mLastFocusView;
    }
}
