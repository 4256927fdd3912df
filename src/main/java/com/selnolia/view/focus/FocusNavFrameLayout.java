/*
 * Extends FrameLayout so that focus entering the layout is steered to a single chosen child, and
 * so that leaving through selected edges can be stopped. Attributes read in the constructor switch
 * priority handling on and set the edge bits, and generateLayoutParams stores each inflated
 * child's priority by id. When focus comes in, addFocusables and requestFocus try the view
 * remembered by findFocus, then the priority child, then fall back to FrameLayout. focusSearch
 * yields null at a blocked edge.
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
import android.widget.FrameLayout;

import androidx.collection.SparseArrayCompat;

import com.selnolia.library.R;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class FocusNavFrameLayout extends FrameLayout {

    private final static String TAG = "FocusNavFrameLayout";
    /**
     * These values combine bitwise in mFlags; TOP|RIGHT is 6 and blocks upward and rightward exits
     * while left and down pass.
     */
    public static final int FLAG_INTERCEPT_EDGE_TOP = 2; // 0000 0010
    public static final int FLAG_INTERCEPT_EDGE_LEFT = 1; // 0000 0001
    public static final int FLAG_INTERCEPT_EDGE_BOTTOM = 8; // 0000 1000
    public static final int FLAG_INTERCEPT_EDGE_RIGHT = 4; // 0000 0100
    private boolean mEnableFocusPriority;
    /**
     * Holds the last findFocus result; it can go stale, so isValidFocusView is checked each time
     * before it is reused.
     */
    private View mLastFocusView;
    private int mFlags;
    /**
     * Child id to priority, written only by generateLayoutParams during XML inflation. Views added
     * from code are absent, and a duplicate id overwrites the earlier entry.
     */
    private final SparseArrayCompat<Integer> mMap = new SparseArrayCompat<>();

    public FocusNavFrameLayout(Context context) {
        super(context);
    }

    public FocusNavFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.FocusNavFrameLayout);
            mEnableFocusPriority = array.getBoolean(R.styleable.FocusNavFrameLayout_enableFrameLayoutFocusPriority, false);
            mFlags = array.getInt(R.styleable.FocusNavFrameLayout_interceptFrameLayoutEdge, 0);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    /**
     * For each child inflated from XML, a priority attribute of at least zero is recorded against
     * the child's android:id (index 0 of a one-element attribute array). Without an id, the
     * priority is dropped.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        TypedArray array = null;
        try {
            array = getContext().obtainStyledAttributes(attrs, R.styleable.FocusNavFrameLayout_Layout);
            int priority = array.getInt(R.styleable.FocusNavFrameLayout_Layout_frameLayoutFocusPriority, -1);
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
     * When this layout does not hold focus, the focus system gets just one candidate: the
     * remembered view if it is valid, otherwise the priority child if priority is enabled,
     * otherwise the normal list. Focus arriving from outside thus lands there.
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
     * Uses the same preference order as addFocusables, but gives focus straight to the chosen view
     * and returns true after doing so.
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
     * Walks the direct children in index order and returns the last one with a stored priority
     * that is shown and focusable. The numeric priorities do not rank children, so 5 at index 0
     * loses to 0 at index 2.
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
        // For an intercepted direction, FocusFinder looks only within this layout. A null result
        // means nothing lies that way inside, so returning null stops focus escaping; otherwise
        // the default search still chooses the view.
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
        // An IllegalArgumentException raised by the default search is logged and turned into null.
        try {
            return super.focusSearch(focused, direction);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "focusSearch: ", e);
            return null;
        }
    }

    /**
     * Valid means non-null, shown if it awaits redraw or attached otherwise, able to take focus
     * itself or through a child, and still nested under this layout.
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
        // Example: mFlags 12 (RIGHT|BOTTOM) gives mask(4) = 4 & 12 = 4, true, and mask(2) = 0,
        // false.
        return (flag & mFlags) != 0;
    }

    /**
     * Overwrites the remembered view on every call with the default lookup, which is null if no
     * descendant is focused.
     */
    @Override
    public View findFocus() {
        mLastFocusView = super.findFocus();
        return mLastFocusView;
    }
}
