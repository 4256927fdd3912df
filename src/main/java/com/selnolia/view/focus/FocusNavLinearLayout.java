/*
 * Extends LinearLayout so that focus arriving from elsewhere is directed to one child, and so that
 * chosen edges can keep focus from leaving. The constructor loads the priority switch and the edge
 * bits, and generateLayoutParams collects per-child priorities as children inflate. On entry,
 * addFocusables and requestFocus use the view last captured by findFocus, then the priority child,
 * then the LinearLayout default. focusSearch answers null at an intercepted edge.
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
import android.widget.LinearLayout;

import androidx.collection.SparseArrayCompat;

import com.selnolia.library.R;

import java.util.ArrayList;

public class FocusNavLinearLayout extends LinearLayout {

    private final static String TAG = "FocusNavLinearLayout";
    /**
     * The flags are OR-ed into mFlags; LEFT|RIGHT is 5, which blocks horizontal exits only and
     * leaves vertical movement free.
     */
    public static final int FLAG_INTERCEPT_EDGE_TOP = 2; // 0000 0010
    public static final int FLAG_INTERCEPT_EDGE_LEFT = 1; // 0000 0001
    public static final int FLAG_INTERCEPT_EDGE_BOTTOM = 8; // 0000 1000
    public static final int FLAG_INTERCEPT_EDGE_RIGHT = 4; // 0000 0100
    private boolean mEnableFocusPriority;
    private int mFlags;
    /**
     * Stores priority by child id. It is filled only when children are inflated from XML, so views
     * added in code are missing, and a repeated id keeps its latest value.
     */
    private final SparseArrayCompat<Integer> mMap = new SparseArrayCompat<>();
    /**
     * Captured by findFocus and possibly stale, which is why isValidFocusView vets it before it is
     * used.
     */
    private View mLastFocusView;

    public FocusNavLinearLayout(Context context) {
        super(context);
    }

    public FocusNavLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.FocusNavLinearLayout);
            mEnableFocusPriority = array.getBoolean(R.styleable.FocusNavLinearLayout_enableLinearLayoutFocusPriority, false);
            mFlags = array.getInt(R.styleable.FocusNavLinearLayout_interceptLinearLayoutEdge, 0);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    /**
     * Called for every inflated child. When the priority attribute is zero or greater, it is saved
     * under the child's android:id, taken from index 0 of a one-element attribute array; children
     * without an id cannot have priority.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        TypedArray array = null;
        try {
            array = getContext().obtainStyledAttributes(attrs, R.styleable.FocusNavLinearLayout_Layout);
            int priority = array.getInt(R.styleable.FocusNavLinearLayout_Layout_linearLayoutFocusPriority, -1);
            if (priority >= 0) {
                TypedArray a = null;
                try {
                    a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.id});
                    final int id = a.getResourceId(0, -1);
                    if (id != -1) {
                        mMap.put(id, priority);
                    }
                } finally {
                    if (a != null) {
                        a.recycle();
                    }
                }
            }
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
        return super.generateLayoutParams(attrs);
    }

    /**
     * If focus is not already inside, only one view is offered, so focus moving in lands on it:
     * the remembered view when it is still valid, else the priority child when priority is
     * enabled, else whatever LinearLayout normally collects.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus()) {
            final boolean isValid = isValidFocusView(mLastFocusView);
            if (!isValid && mEnableFocusPriority && mMap.size() > 0) {
                View findPriority = findPriorityView();
                if (findPriority != null) {
                    views.add(findPriority);
                    return;
                }
            }
            if (isValid) {
                views.add(mLastFocusView);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    /**
     * Follows the same order as addFocusables, but requests focus on the chosen view itself and
     * returns true afterwards.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        final boolean isValid = isValidFocusView(mLastFocusView);
        if (!isValid && mEnableFocusPriority && mMap.size() > 0) {
            View findPriority = findPriorityView();
            if (findPriority != null) {
                findPriority.requestFocus(direction);
                return true;
            }
        }
        if (isValid) {
            mLastFocusView.requestFocus(direction);
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Returns the last direct child by index that has a stored priority, is shown and can take
     * focus. The priority values are never compared, so 5 at index 0 loses to 0 at index 2.
     */
    private View findPriorityView() {
        int count = getChildCount();
        View priorityView = null;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            final int id = child.getId();
            final Integer value = mMap.get(id);
            if (value != null && value > -1 && child.isShown() && child.hasFocusable()) {
                priorityView = child;
            }
        }
        return priorityView;
    }

    /**
     * Find the nearest view in the specified direction that can take focus.
     * This does not actually give focus to that view.
     *
     * @param focused   The view that currently has focus
     * @param direction One of FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, and FOCUS_RIGHT,
     *                  and FOCUS_FORWARD and FOCUS_BACKWARD.
     * @return The nearest focusable in the specified direction, or null if none
     * can be found.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        // When the edge is intercepted, FocusFinder searches inside this layout only. Finding
        // nothing there returns null, so focus stays put; otherwise the default search decides the
        // next view.
        if (direction == FOCUS_LEFT && mask(FLAG_INTERCEPT_EDGE_LEFT)) {
            final View value = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (value == null) return null;
        } else if (direction == FOCUS_UP && mask(FLAG_INTERCEPT_EDGE_TOP)) {
            final View value = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (value == null) return null;
        } else if (direction == FOCUS_RIGHT && mask(FLAG_INTERCEPT_EDGE_RIGHT)) {
            final View value = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (value == null) return null;
        } else if (direction == FOCUS_DOWN && mask(FLAG_INTERCEPT_EDGE_BOTTOM)) {
            final View value = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (value == null) return null;
        }
        // The default search may raise IllegalArgumentException here; it is logged and reported as
        // no next view.
        try {
            return super.focusSearch(focused, direction);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "focusSearch: ", e);
            return null;
        }
    }

    /**
     * The remembered view passes only if it is non-null, shown when awaiting redraw or attached
     * otherwise, focusable itself or through a child, and still a descendant of this layout.
     */
    private boolean isValidFocusView(View view) {
        if (view == null) {
            return false;
        }
        if (view.isDirty()) {
            if (!view.isShown()) {
                return false;
            }
        } else {
            if (!view.isAttachedToWindow()) {
                return false;
            }
        }
        if (!view.hasFocusable()) {
            return false;
        }
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断flag中是否有某一项
     *
     * @return true flag中存在某一项
     */
    private boolean mask(int flag) {
        // With mFlags 3 (LEFT|TOP), mask(2) is 2 & 3 = 2, so true, and mask(8) is 0, so false.
        return (flag & mFlags) != 0;
    }

    /**
     * Every call stores the default result as the remembered view, including null when no
     * descendant is focused.
     */
    @Override
    public View findFocus() {
        mLastFocusView = super.findFocus();
        return mLastFocusView;
    }
}
