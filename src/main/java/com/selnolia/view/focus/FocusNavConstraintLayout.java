/*
 * Extends ConstraintLayout so that focus arriving from outside goes to one chosen child, and so
 * that focus can be held at chosen edges. The constructor reads the priority switch and the edge
 * bits, and generateLayoutParams records child priorities during inflation. addFocusables and
 * requestFocus prefer the view last returned by findFocus, then the priority child, then the
 * default behaviour. focusSearch returns null at a blocked edge.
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

import androidx.collection.SparseArrayCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnolia.library.R;

import java.util.ArrayList;

public class FocusNavConstraintLayout extends ConstraintLayout {

    private final static String TAG = "FocusNavConstraintLayou";
    /**
     * Edge bits are OR-ed together into mFlags; LEFT|BOTTOM gives 9, which blocks exits to the
     * left and downwards only.
     */
    public static final int FLAG_INTERCEPT_EDGE_TOP = 2; // 0000 0010
    public static final int FLAG_INTERCEPT_EDGE_LEFT = 1; // 0000 0001
    public static final int FLAG_INTERCEPT_EDGE_BOTTOM = 8; // 0000 1000
    public static final int FLAG_INTERCEPT_EDGE_RIGHT = 4; // 0000 0100
    private boolean mEnableFocusPriority;
    private int mFlags;
    /**
     * Maps child id to priority and is filled only while children are inflated from XML, so
     * children added from code never appear here; a repeated id keeps the last value.
     */
    private final SparseArrayCompat<Integer> mMap = new SparseArrayCompat<>();
    /**
     * Set by findFocus; the view may have been removed or hidden since then, so isValidFocusView
     * checks it before each use.
     */
    private View mLastFocusView;

    public FocusNavConstraintLayout(Context context) {
        super(context);
    }

    public FocusNavConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.FocusNavConstraintLayout);
            mEnableFocusPriority = array.getBoolean(R.styleable.FocusNavConstraintLayout_enableConstraintLayoutFocusPriority, false);
            mFlags = array.getInt(R.styleable.FocusNavConstraintLayout_interceptConstraintLayoutEdge, 0);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    /**
     * Runs once per inflated child. A priority of zero or more is stored under the child's
     * android:id, which is read through a one-element attribute array; a child without an id gets
     * no priority.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        TypedArray array = null;
        try {
            array = getContext().obtainStyledAttributes(attrs, R.styleable.FocusNavConstraintLayout_Layout);
            int priority = array.getInt(R.styleable.FocusNavConstraintLayout_Layout_constraintLayoutFocusPriority, -1);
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
     * While focus is outside this layout, it offers one candidate instead of all focusables. Focus
     * entering from outside therefore lands on the remembered view if it is still valid, else on
     * the priority child when priority is enabled, else on whatever the default search finds.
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
     * Makes the same choice as addFocusables, but hands focus to that view directly and reports
     * true once it has done so.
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
     * Keeps the last direct child, by index, that has a stored priority, is shown and can take
     * focus. Priority numbers are not compared, so A (5) at index 0 and B (0) at index 2 yields B.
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
        // At a blocked edge, FocusFinder searches only inside this layout. No candidate in that
        // direction returns null, which keeps focus from leaving; otherwise the default search
        // below still picks the target.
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
        // An IllegalArgumentException from the default search is logged and treated as no next
        // view.
        try {
            return super.focusSearch(focused, direction);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "focusSearch: ", e);
            return null;
        }
    }

    /**
     * Accepts the view only if it exists, is shown (when awaiting redraw) or attached (otherwise),
     * can take focus itself or through a child, and still has this layout as an ancestor.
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
        // With mFlags 10 (TOP|BOTTOM), mask(2) is 2 & 10 = 2, so true; mask(1) is 1 & 10 = 0, so
        // false.
        return (flag & mFlags) != 0;
    }

    /**
     * Each call replaces the remembered view with the default result, including null when no
     * descendant holds focus.
     */
    @Override
    public View findFocus() {
        mLastFocusView = super.findFocus();
        return mLastFocusView;
    }
}
