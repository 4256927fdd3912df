/*
 * Steers focus entering this RelativeLayout from outside. It first returns focus to the last
 * focused descendant; if that view is gone and priority is enabled, it uses a child that the XML
 * gave a focus priority. While children are inflated, generateLayoutParams records each child's id
 * and priority in mMap, which addFocusables and requestFocus read through findPriorityView.
 * findFocus refreshes the remembered view each time it is queried. focusSearch can keep focus from
 * leaving through edges chosen by flag bits.
 */
package com.selnolia.view.focus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.collection.SparseArrayCompat;

import com.selnolia.library.R;

import java.util.ArrayList;

/**
 * 自持矫正寻焦点逻辑的RelativeLayout优化版本
 */
public class FocusNavRelativeLayout extends RelativeLayout {
    private static final String TAG = "FocusNavRelativeLayout";

    /**
     * Bits combined into mFlags from the interceptRelativeLayoutEdge attribute; for example
     * LEFT|RIGHT gives 5 and blocks both horizontal edges.
     */
    public static final int FLAG_INTERCEPT_EDGE_LEFT = 1;
    public static final int FLAG_INTERCEPT_EDGE_TOP = 1 << 1;
    public static final int FLAG_INTERCEPT_EDGE_RIGHT = 1 << 2;
    public static final int FLAG_INTERCEPT_EDGE_BOTTOM = 1 << 3;

    /**
     * Refreshed on every findFocus call and can go stale, so isValidFocusView checks it before
     * each use.
     */
    private View mLastFocusView;
    /**
     * Maps a child's view id to its priority, which is always 0 or more. It is filled only from
     * XML attributes in generateLayoutParams, so a child needs an android:id to be recorded.
     */
    private final SparseArrayCompat<Integer> mMap = new SparseArrayCompat<>();
    private boolean mEnableFocusPriority;
    private int mFlags;

    public FocusNavRelativeLayout(Context context) {
        super(context);
    }

    public FocusNavRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.FocusNavRelativeLayout);
            mEnableFocusPriority = ta.getBoolean(R.styleable.FocusNavRelativeLayout_enableRelativeLayoutFocusPriority, false);
            mFlags = ta.getInt(R.styleable.FocusNavRelativeLayout_interceptRelativeLayoutEdge, 0);
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        TypedArray ta = null;
        int priority;
        try {
            ta = getContext().obtainStyledAttributes(attrs, R.styleable.FocusNavRelativeLayout_Layout);
            // The default of -1 means no priority was set; only non-negative values are stored.
            priority = ta.getInt(R.styleable.FocusNavRelativeLayout_Layout_relativeLayoutFocusPriority, -1);
            if (priority >= 0) {
                TypedArray arr = null;
                try {
                    arr = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.id});
                    int id = arr.getResourceId(0, -1);
                    if (id != -1) {
                        mMap.put(id, priority);
                    }
                } finally {
                    if (arr != null) {
                        arr.recycle();
                    }
                }
            }
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return super.generateLayoutParams(attrs);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Redirects only when focus comes from outside; once a descendant holds focus, normal
        // collection lets focus move among the children.
        if (!hasFocus()) {
            boolean validLastFocused = isValidFocusView(mLastFocusView);
            // A valid remembered view wins over priority; priority is the fallback for the first
            // entry or after the remembered view has gone.
            if (!validLastFocused && mEnableFocusPriority && mMap.size() > 0) {
                View priorityFound = findPriorityView();
                if (priorityFound != null) {
                    // Returning after adding a single view makes it the only candidate inside this
                    // layout.
                    views.add(priorityFound);
                    return;
                }
            }
            if (validLastFocused) {
                views.add(mLastFocusView);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Uses the same order as addFocusables, but does not check whether a descendant already
        // has focus.
        boolean validLastFocused = isValidFocusView(mLastFocusView);
        if (!validLastFocused && mEnableFocusPriority && mMap.size() > 0) {
            View priorityView = findPriorityView();
            if (priorityView != null) {
                priorityView.requestFocus(direction);
                return true;
            }
        }
        if (validLastFocused) {
            mLastFocusView.requestFocus(direction);
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Returns the last child that has a priority set and can currently take focus.
     */
    private View findPriorityView() {
        // Keeps overwriting while it scans, so the last matching child in child order wins. The
        // priority number itself is not compared: priorities 5 then 1 return the child with 1.
        View priorityFound = null;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int id = child.getId();
            Integer priority = mMap.get(id);
            if (priority != null && priority > -1 &&
                    child.isShown() && child.hasFocusable()) {
                priorityFound = child;
            }
        }
        return priorityFound;
    }


    @Override
    public View focusSearch(View focused, int direction) {
        // For a blocked edge, searches only inside this layout; if nothing is found there,
        // returning null keeps focus from leaving through that edge.
        if (direction == View.FOCUS_LEFT && mask(FLAG_INTERCEPT_EDGE_LEFT)) {
            View v = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (v == null) {
                return null;
            }
        } else if (direction == View.FOCUS_UP && mask(FLAG_INTERCEPT_EDGE_TOP)) {
            View v = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (v == null) {
                return null;
            }
        } else if (direction == View.FOCUS_RIGHT && mask(FLAG_INTERCEPT_EDGE_RIGHT)) {
            View v = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (v == null) {
                return null;
            }
        } else if (direction == View.FOCUS_DOWN && mask(FLAG_INTERCEPT_EDGE_BOTTOM)) {
            View v = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (v == null) {
                return null;
            }
        }
        // An IllegalArgumentException thrown by the parent search is logged and treated as having
        // no next view.
        try {
            return super.focusSearch(focused, direction);
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "focusSearch: ", ex);
            return null;
        }
    }

    private boolean isValidFocusView(View v) {
        if (v == null) {
            return false;
        }
        // if child is dirty, must check visible state.
        if (v.isDirty()) {
            if (!v.isShown()) {
                return false;
            }
        } else if (!v.isAttachedToWindow()) {
            return false;
        }
        if (!v.hasFocusable()) {
            return false;
        }
        // Walks up the parents to confirm the view still sits under this layout; a view moved into
        // another container fails.
        ViewParent vp = v.getParent();
        while (vp != null) {
            if (vp == this) {
                return true;
            }
            vp = vp.getParent();
        }
        return false;
    }

    private boolean mask(int flag) {
        // For example, mFlags 5 ANDed with FLAG_INTERCEPT_EDGE_RIGHT (4) gives 4, so the check is
        // true.
        return (flag & mFlags) != 0;
    }

    @Override
    public View findFocus() {
        // The cached view stays until the next findFocus call, and addFocusables and requestFocus
        // read it later.
        mLastFocusView = super.findFocus();
        return mLastFocusView;
    }
}
