package com.selnolia.view.tv_recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The D-pad list of the TV screens: {@link TvRecyclerViewMain} (focus gain/loss listeners, rules
 * for focus leaving the list, focused item kept in the middle) plus:
 * <ul>
 * <li>Border keys: when a D-pad key finds no next item inside the list, the
 * {@link OnInBorderKeyEventListener} is asked first; true consumes the key, false lets focus
 * leave the list as usual.</li>
 * <li>Focus memory ({@link #setMemoryFocus(boolean)}): focus coming back into the list lands on
 * the item that had it last; {@link #clearFocusMemory()} forgets it.</li>
 * <li>Menu mode ({@link #setMenu(boolean)}): the last focused item stays selected
 * ({@code setSelected(true)}) while focus is elsewhere.</li>
 * <li>Centring ({@link #setSelectedItemAtCentered(boolean)}, on unless switched off): a focused
 * item is scrolled to the middle, instantly or, with {@link #setSmoothScrollBy(boolean)},
 * smoothly; switched off, the list only scrolls as far as needed to show it.</li>
 * <li>Spacing ({@link #setSpacingWithMargins(int, int)}): gaps in pixels between items.</li>
 * <li>Load more: once the last visible item is within the beforehand count of the end, the
 * {@link OnLoadMoreListener} is called, and not again until {@link #finishLoadMore()}.</li>
 * </ul>
 */
public class TvRecyclerView extends TvRecyclerViewMain {
    private OnInBorderKeyEventListener mInBorderKeyEventListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mIsLoadingMore = false;
    private int mLoadMoreBeforehandCount = 4;
    private boolean mMemoryFocus = false;
    private boolean mIsMenu = false;
    private boolean mSelectedItemCentered = true;
    private boolean mInFocusScroll = false;
    private boolean mSmoothScroll = false;
    private int mFocusPosition = NO_POSITION;
    private View mSelectedView;
    private SpacingDecoration mSpacing;

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setOnInBorderKeyEventListener(OnInBorderKeyEventListener listener) {
        mInBorderKeyEventListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreBeforehandCount(int count) {
        mLoadMoreBeforehandCount = Math.max(0, count);
    }

    /** Allows the next load-more call. */
    public void finishLoadMore() {
        mIsLoadingMore = false;
    }

    public void setMemoryFocus(boolean memoryFocus) {
        mMemoryFocus = memoryFocus;
    }

    public void clearFocusMemory() {
        mFocusPosition = NO_POSITION;
        if (mSelectedView != null) {
            mSelectedView.setSelected(false);
            mSelectedView = null;
        }
    }

    public void setMenu(boolean isMenu) {
        mIsMenu = isMenu;
        // Menu mode only makes sense with the focused item remembered.
        if (isMenu) mMemoryFocus = true;
    }

    public void setSelectedItemAtCentered(boolean centered) {
        mSelectedItemCentered = centered;
    }

    public void setSmoothScrollBy(boolean smooth) {
        mSmoothScroll = smooth;
    }

    /**
     * @param verticalSpacing   gap between rows, in pixels
     * @param horizontalSpacing gap between columns, in pixels
     */
    public void setSpacingWithMargins(int verticalSpacing, int horizontalSpacing) {
        if (mSpacing != null) {
            removeItemDecoration(mSpacing);
        }
        mSpacing = new SpacingDecoration(verticalSpacing, horizontalSpacing);
        addItemDecoration(mSpacing);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && mInBorderKeyEventListener != null) {
            int direction = directionOf(event.getKeyCode());
            View focused = findFocus();
            if (direction != 0 && focused != null) {
                View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
                if (next == null && isAtBorder(direction)
                        && mInBorderKeyEventListener.onInBorderKeyEvent(direction, focused)) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** At the border unless the list can still scroll that way (more items not laid out yet). */
    private boolean isAtBorder(int direction) {
        switch (direction) {
            case FOCUS_UP:
                return !canScrollVertically(-1);
            case FOCUS_DOWN:
                return !canScrollVertically(1);
            case FOCUS_LEFT:
                return !canScrollHorizontally(-1);
            case FOCUS_RIGHT:
                return !canScrollHorizontally(1);
            default:
                return true;
        }
    }

    private static int directionOf(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return FOCUS_RIGHT;
            default:
                return 0;
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (mMemoryFocus && !hasFocus() && mFocusPosition != NO_POSITION && getLayoutManager() != null) {
            View remembered = getLayoutManager().findViewByPosition(mFocusPosition);
            if (remembered != null && remembered.isFocusable()) {
                views.add(remembered);
                return;
            }
        }
        // The plain list behaviour: every focusable item (the memory of the parent class is not
        // used, so clearFocusMemory and setMemoryFocus(false) take effect).
        if (getLayoutManager() != null && getLayoutManager().onAddFocusables(this, views, direction, focusableMode)) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.addFocusables(views, direction, focusableMode);
            }
        }
        if (views.isEmpty() && isFocusable()) {
            views.add(this);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child == null) return;
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            mFocusPosition = position;
        }
        if (mIsMenu) {
            if (mSelectedView != null && mSelectedView != child) {
                mSelectedView.setSelected(false);
            }
            child.setSelected(true);
            mSelectedView = child;
        }
        checkLoadMore();
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        if (!mSelectedItemCentered) {
            return getLayoutManager() != null
                    && getLayoutManager().requestChildRectangleOnScreen(this, child, rect, immediate);
        }
        // The parent class centres the item with scrollBy; scrollBy below turns that into a
        // smooth scroll when asked to.
        mInFocusScroll = !immediate;
        try {
            return super.requestChildRectangleOnScreen(child, rect, immediate);
        } finally {
            mInFocusScroll = false;
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mInFocusScroll && mSmoothScroll) {
            smoothScrollBy(x, y);
        } else {
            super.scrollBy(x, y);
        }
    }

    private void checkLoadMore() {
        if (mOnLoadMoreListener == null || mIsLoadingMore || getAdapter() == null) return;
        int count = getAdapter().getItemCount();
        if (count == 0) return;
        int last = NO_POSITION;
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (getChildCount() > 0) {
            last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        }
        if (last != NO_POSITION && last >= count - 1 - mLoadMoreBeforehandCount) {
            mIsLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /** Half a gap on each side of every item, so two neighbours are a whole gap apart. */
    private static class SpacingDecoration extends ItemDecoration {
        private final int vertical;
        private final int horizontal;

        SpacingDecoration(int vertical, int horizontal) {
            this.vertical = vertical;
            this.horizontal = horizontal;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int h = horizontal / 2;
            int v = vertical / 2;
            outRect.set(h, v, horizontal - h, vertical - v);
        }
    }

    public interface OnInBorderKeyEventListener {
        /**
         * @param direction View.FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT or FOCUS_RIGHT
         * @return true to consume the key
         */
        boolean onInBorderKeyEvent(int direction, View focused);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
