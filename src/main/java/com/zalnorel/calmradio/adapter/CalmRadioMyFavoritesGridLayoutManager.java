/*
 * Lets focus leave the grid when the user moves up from its top cells. For an upward move, the
 * manager reads the focused child's adapter position and compares it with the span count. If the
 * position is within that limit, the platform FocusFinder searches from the highest ViewGroup
 * ancestor instead of only inside the grid. Every other move, and the case where no such ancestor
 * is found, goes to the inherited focus search.
 */
package com.zalnorel.calmradio.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.valbedex.androidx.view.FocusGridLayoutManager;

public class CalmRadioMyFavoritesGridLayoutManager extends FocusGridLayoutManager {
    public CalmRadioMyFavoritesGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CalmRadioMyFavoritesGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CalmRadioMyFavoritesGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        int spanCount = getSpanCount();
        // Adapter position of the focused child, used only to decide whether it sits in the top
        // band of cells.
        int position = getPosition(focused);
        // Moving up from the top rows: search for focus in the whole view hierarchy
        if (direction == View.FOCUS_UP && position <= spanCount){
            ViewGroup rootView = findRootViewGroup(focused);
            if (rootView != null){
                // Searching from the root lets views outside the grid, such as a toolbar above it,
                // receive focus.
                return FocusFinder.getInstance().findNextFocus(rootView, focused, direction);
            }else {
                return super.onInterceptFocusSearch(focused, direction);
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    /**
     * Climbs from the view's parent for as long as each next parent is a ViewGroup, and returns
     * the last ViewGroup reached. It stops at a non-ViewGroup parent, such as the view root at the
     * top of a window. It returns null when the view or its direct parent is null. The cast
     * assumes the direct parent is a ViewGroup.
     */
    private ViewGroup findRootViewGroup(View view){
        if (view == null) return null;
        ViewParent parent = view.getParent();
        if (parent == null) return null;
        ViewGroup rootView = (ViewGroup) parent;
        while (rootView.getParent() != null){
            if (rootView.getParent() instanceof ViewGroup){
                rootView = (ViewGroup) rootView.getParent();
            }else {
                break;
            }
        }
        return rootView;
    }
}
