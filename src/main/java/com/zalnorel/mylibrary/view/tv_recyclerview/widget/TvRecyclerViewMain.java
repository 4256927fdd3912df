/*
 * A RecyclerView for directional-key navigation that keeps the focused item centered and controls
 * whether focus may leave the list at its edges. When a child gains focus, requestChildFocus
 * records its view and adapter position and derives a centering offset.
 * requestChildRectangleOnScreen then scrolls at once, using computeScrollOffset to place the item
 * that far from the edge, except near the list's ends. When focus re-enters, addFocusables offers
 * the remembered item. focusSearch blocks or reports exits per direction through
 * FocusLostListener. setSelectionWithSmooth drives the inner scroller, which centers its target
 * with the same offset formula.
 */
package com.zalnorel.mylibrary.view.tv_recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.view.tv_recyclerview.utils.Loger;

import java.util.ArrayList;
import java.util.Objects;

public class TvRecyclerViewMain extends RecyclerView {
    /**
     * Gap kept between a focused item and the leading edge of the padded area. Every writer sets
     * it equal to mSelectedItemOffsetEnd, as half the space the item leaves free, so the item ends
     * up centered.
     */
    private int mSelectedItemOffsetStart = 0;//从头开始的偏移
    private int mSelectedItemOffsetEnd = 0;//从尾开始的偏移
    /**
     * Defaults to false, so up/down at the list's ends keeps focus inside unless enabled.
     * Horizontal exits default to allowed.
     */
    private boolean mCanFocusOutVertical = false;//是否可以上下回跳
    /**
     * Per-direction flags that only decide whether mFocusLostListener is told about an exit; they
     * do not block the exit itself.
     */
    private boolean mUpRemoveFocus = false;
    private boolean mDownRemoveFocus = false;
    private boolean mLeftRemoveFocus = false;
    private boolean mRightRemoveFocus = false;
    private boolean mCanFocusOutHorizontal = true;//是否可以左右回跳
    /**
     * Adapter position of the last focused direct child, used by addFocusables to send focus back
     * to that item when the list is re-entered.
     */
    private int mLastFocusPosition = 0;
    /**
     * Scratch rect filled by getDecoratedBoundsWithMargins before each read. It is shared by the
     * scroll methods and the inner scroller, so its contents hold only right after being filled.
     */
    private final Rect mTempRect = new Rect();
    /**
     * Only tested for null. Any requestChildFocus with a non-null child assigns it.
     */
    private View mLastFocusView = null;
    public TvRecyclerViewMain(Context context) {
        super(context);
        init();
    }

    public TvRecyclerViewMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TvRecyclerViewMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setItemAnimator(null);
        // Children get the first chance at focus. The list takes focus itself only when no child
        // accepts it, which together with setFocusable(true) lets an empty list still hold focus.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        setFocusable(true);
    }

    /**
     * When focus arrives from outside and a child was focused before, the only candidate offered
     * is the view now laid out at mLastFocusPosition, so focus returns to that item rather than to
     * the nearest child. If that position has no view, findViewByPosition yields null and the
     * default collection runs. That branch throws if no layout manager is set.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        Loger.i("lastFocusView = " + mLastFocusView + " mLastFocusPosition = " + mLastFocusPosition);
        //当TvRecyclerViewMain没有获取焦点并且记录的lastFocusView不为null时，将指定View添加至views中，否则走原有逻辑
        View lastView = !hasFocus() && mLastFocusView != null
                ? Objects.requireNonNull(getLayoutManager()).findViewByPosition(mLastFocusPosition) : null;
        if (lastView != null) {
            views.add(lastView);
            Loger.i("views.add(lastFocusView)");
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    /**
     * 按方向查找下一个焦点；到达边缘时根据设置决定焦点能否移出，并通知焦点丢失监听
     */
    @Override
    public View focusSearch(View focused, int direction) {
        // Super is asked only while attached, because the parent chain decides where focus goes
        // once it leaves this list. Its answer is returned unless an exit is blocked below.
        View view = null;
        if (getParent() != null) {
            view = super.focusSearch(focused, direction);
        }
        // This search is confined to this list: a null result means no child lies further in that
        // direction, so focus is at an edge.
        View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        switch (direction) {
            // Left/right treat any edge as final. When exits are allowed, the listener runs only
            // if that side's flag is set; otherwise returning null keeps focus on the current
            // item.
            case FOCUS_LEFT:
                if (next == null) {
                    if (mCanFocusOutHorizontal) {
                        if (mFocusLostListener != null && isLeftRemoveFocus()) {
                            mFocusLostListener.onFocusLost(focused, direction);
                            Loger.i("FOCUS_LEFT 失去焦点============== ");
                        }
                    } else {
                        return null;
                    }
                }
                break;
            case FOCUS_UP:
                // Up and down also require that the list cannot scroll further, because items not
                // yet laid out could still take focus after a scroll.
                if (next == null && !canScrollVertically(-1)) {
                    if (mCanFocusOutVertical) {
                        if (mFocusLostListener != null && isUpRemoveFocus()) {
                            mFocusLostListener.onFocusLost(focused, direction);
                            Loger.i("FOCUS_UP 失去焦点============== ");
                        }
                    } else {
                        return null;
                    }
                }
                break;
            case FOCUS_RIGHT:
                if (next == null) {
                    if (mCanFocusOutHorizontal) {
                        if (mFocusLostListener != null && isRightRemoveFocus()) {
                            mFocusLostListener.onFocusLost(focused, direction);
                            Loger.i("FOCUS_RIGHT 失去焦点============== ");
                        }
                    } else {
                        return null;
                    }
                }
                break;
            case FOCUS_DOWN:
                if (next == null && !canScrollVertically(1)) {
                    if (mCanFocusOutVertical) {
                        if (mFocusLostListener != null && isDownRemoveFocus()) {
                            mFocusLostListener.onFocusLost(focused, direction);
                            Loger.i("FOCUS_DOWN 失去焦点============== ");
                        }

                    } else {
                        return null;
                    }
                }
                break;
        }
        // Null when not attached, which also leaves focus unchanged.
        return view;
    }

    /**
     * 当ViewGroup中有View requestFocus时，会先调用到其所有父View，直至导致这个结果的最底下的View。
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        // hasFocus() is read before super.requestChildFocus, so the gain listener fires only when
        // focus enters from outside, not when it moves between items.
        if (child != null) {
            Loger.i("nextchild = " + child + ",focused = " + focused);
            if (!hasFocus()) {
                if (mFocusGainListener != null) {
                    mFocusGainListener.onFocusGain(child, focused);
                }
            }
            super.requestChildFocus(child, focused);
            // child is the direct item view needed by getChildViewHolder; focused may be a view
            // nested inside it.
            mLastFocusView = focused;
            mLastFocusPosition = getChildViewHolder(child).getAdapterPosition();
            Loger.i("focusPos = " + mLastFocusPosition);
            // Centering offset from the item's plain size. For example, a 1920 px list with no
            // padding and a 400 px item gives (1920-400)/2 = 760.
            if (!isVertical()) {
                mSelectedItemOffsetStart = mSelectedItemOffsetEnd = (getFreeWidth() - child.getWidth()) / 2;
            } else {
                mSelectedItemOffsetStart = mSelectedItemOffsetEnd = (getFreeHeight() - child.getHeight()) / 2;
            }
        }
        Loger.i("mSelectedItemOffsetStart = " + mSelectedItemOffsetStart);
        Loger.i("mSelectedItemOffsetEnd = " + mSelectedItemOffsetEnd);
    }

    /**
     * 滚动列表，使获取焦点的子View尽量居中显示
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // The offsets are recomputed from decorated bounds with margins, so decorations count
        // toward the item size. The scroll is applied at once by scrollBy, whatever immediate
        // says.
        if (child == null || getLayoutManager() == null) {
            return false;
        }
        getDecoratedBoundsWithMargins(child, mTempRect);
        if (getLayoutManager().canScrollHorizontally()) {
            mSelectedItemOffsetStart = mSelectedItemOffsetEnd = (getFreeWidth() - mTempRect.width()) / 2;
        }else {
            mSelectedItemOffsetStart = mSelectedItemOffsetEnd = (getFreeHeight() - mTempRect.height()) / 2;
        }
        int[] scrollDistance = getChildRectangleOnScreenScrollAmount2(child, rect, mSelectedItemOffsetStart, mSelectedItemOffsetEnd);
        int dx = scrollDistance[0];
        int dy = scrollDistance[1];
        Loger.i("dx=" + dx + " dy=" + dy);
        scrollBy(dx, dy);
        // true tells the caller a scroll happened; with no movement the view is only redrawn.
        if (dx != 0 || dy != 0) {
            return true;
        }
        postInvalidate();
        return false;
    }

    /**
     * Returns {dx, dy}, with 0 on any axis the layout manager cannot scroll. mTempRect is in this
     * list's coordinates, so left/top are the gap to the padded start (negative when clipped) and
     * right/bottom are how far the item passes the end edge (positive when clipped).
     */
    private int[] getChildRectangleOnScreenScrollAmount2(View child, Rect rect, int mSelectedItemOffsetStart, int mSelectedItemOffsetEnd) {
        int dx = 0, dy = 0;
        if (getLayoutManager() != null) {
            getDecoratedBoundsWithMargins(child, mTempRect);
            if (getLayoutManager().canScrollHorizontally()) {
                int right = mTempRect.right + getPaddingRight() - getWidth();
                int left = mTempRect.left - getPaddingLeft();
                Loger.i("zsq left=" + left + " right=" + right);
                dx = computeScrollOffset(left, right, mSelectedItemOffsetStart, mSelectedItemOffsetEnd);
            }
            if (getLayoutManager().canScrollVertically()) {
                int bottom = mTempRect.bottom + getPaddingBottom() - getHeight();
                int top = mTempRect.top - getPaddingTop();
                Loger.i("zsq top=" + top + " bottom=" + bottom);
                dy = computeScrollOffset(top, bottom, mSelectedItemOffsetStart, mSelectedItemOffsetEnd);
            }
        }
        Loger.i("zsq dx=" + dx + " dy=" + dy);
        return new int[]{dx, dy};
    }

    private int computeScrollOffset(int start, int end, int mSelectedItemOffsetStart, int mSelectedItemOffsetEnd) {
        Loger.i("zsq start=" + start + " end=" + end + " offsetStart=" + mSelectedItemOffsetStart + " offsetEnd=" + mSelectedItemOffsetEnd);
        Loger.i("zsq canScrollHorizontally( -1)=" + canScrollHorizontally( -1) + " canScrollVertically( -1)=" + canScrollVertically( -1));
        // Item overflows the end: scroll by the overflow plus the end offset to center it, or by
        // the overflow alone once the last adapter item is visible. Example: free 1000, item 200,
        // offset 400 and overhang 100 give 500, placing the item at 400..600.
        if (end > 0) {
            if (getLastVisiblePosition() == getItemCount() - 1) {
                //已经到底了
            } else {
                end += mSelectedItemOffsetEnd;
            }
            return end;
        } else if (start < 0) {
            if (getFirstVisiblePosition() == 0) {
                //已经到头了
            } else {
                start -= mSelectedItemOffsetStart;
            }
            return start;
        } else {
            // Fully visible but closer to the start than the offset: scroll back, if possible, so
            // that the start gap becomes the offset. Start 100 with offset 400 gives -300.
            if (start > 0) {
                if (start < mSelectedItemOffsetStart) {
                    if (canScrollHorizontally(-1) || canScrollVertically(-1)) {
                        return start - mSelectedItemOffsetStart;
                    }
                }
            }
            // Here end is 0 or negative, so its absolute value is the gap to the end edge. A gap
            // of 100 with offset 400 scrolls forward 300. The start case is tried first.
            if (Math.abs(end) > 0) {
                if (Math.abs(end) < mSelectedItemOffsetEnd) {
                    if (canScrollHorizontally( 1) || canScrollVertically( 1)) {
                        return mSelectedItemOffsetEnd - Math.abs(end);
                    }
                }
            }
            // The item is at least the offset away from both edges, or the list cannot scroll that
            // way.
            return 0;
        }
    }

    /**
     * 0 without an adapter, so position range checks then reject every position.
     */
    public int getItemCount() {
        if (getAdapter() != null) {
            return getAdapter().getItemCount();
        }
        return 0;
    }

    /**
     * @return 第一个可见的item
     */
    public int getFirstVisiblePosition() {
        // An empty list reports 0, which computeScrollOffset reads as being at the start. A
        // LinearLayoutManager or one of its subclasses answers directly; other layout managers
        // fall back to the first attached child.
        if (getChildCount() == 0) {
            return 0;
        }
        if (getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else {
            return getChildAdapterPosition(getChildAt(0));
        }
    }

    /**
     * @return 最后一个可见的item
     */
    public int getLastVisiblePosition() {
        // Same rules as getFirstVisiblePosition, read from the last attached child.
        int count = getChildCount();
        if (count == 0) {
            return 0;
        }
        if (getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else {
            return getChildAdapterPosition(getChildAt(count - 1));
        }
    }

    /**
     * false when no layout manager is set, so requestChildFocus then centers along the width.
     */
    public boolean isVertical() {
        return getLayoutManager() != null && getLayoutManager().canScrollVertically();
    }

    private int getFreeWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getFreeHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Smooth scroller that lands its target centered and can move focus to the target once the
     * scroll stops.
     */
    private class TvSmoothScroller extends LinearSmoothScroller {
        private final boolean mRequestFocus;
        private final boolean mIsSmooth;
        /**
         * Seeded by the caller, then replaced with a centering value once the target view is laid
         * out.
         */
        private int mOffset;

        public TvSmoothScroller(Context context, boolean isRequestFocus, boolean isSmooth, int offset) {
            super(context);
            this.mRequestFocus = isRequestFocus;
            this.mIsSmooth = isSmooth;
            this.mOffset = offset;
        }

        /**
         * Smooth mode takes four times the default duration. Otherwise the duration grows by
         * 100/densityDpi ms per pixel, so 640 px at 320 dpi takes 200 ms.
         */
        @Override
        protected int calculateTimeForScrolling(int dx) {
            Loger.i("这里修改滚动速度==============calculateTimeForScrolling");
            return mIsSmooth ? super.calculateTimeForScrolling(dx) * 4 : (int) Math.ceil(Math.abs(dx) *
                    (100f / getContext().getResources().getDisplayMetrics().densityDpi));
        }

        /**
         * Runs once the target is laid out and before super asks calculateDtToFit for the
         * distance, so mOffset must be refreshed first. It uses the same formula as
         * requestChildRectangleOnScreen.
         */
        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            if (getLayoutManager() != null) {
                getDecoratedBoundsWithMargins(targetView, mTempRect);
                if (getLayoutManager().canScrollHorizontally()) {
                    mOffset = (getFreeWidth() - mTempRect.width()) / 2;
                } else {
                    mOffset = (getFreeHeight() - mTempRect.height()) / 2;
                }
            }
            Loger.i("zsq viewStart==============onTargetFound");
            super.onTargetFound(targetView, state, action);
        }

        /**
         * Ignores boxEnd and the snap preference: the shift moves the view's start to boxStart +
         * mOffset. boxStart 0, viewStart 1500 and mOffset 760 give -740.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            Loger.i("zsq viewStart=" + viewStart + " boxStart=" + boxStart + " mOffset=" + mOffset);
            int dt = boxStart - viewStart + mOffset;
            Loger.i("zsq dt=" + dt);
            return dt;
        }

        /**
         * The target position is captured now because the scroller resets it after stopping,
         * before the delayed lambda runs. The lambda waits 400 ms after a smooth scroll and 100 ms
         * otherwise. If the list lacks focus, onFocusChanged is called first so that the list
         * registers focus gain before the item requests focus.
         */
        @Override
        protected void onStop() {
            Loger.i("zzssqq SmoothScroller onStop");
            if (mRequestFocus) {
                final int position = getTargetPosition();
                postDelayed(() -> {
                    View targetView = Objects.requireNonNull(TvRecyclerViewMain.this.getLayoutManager()).findViewByPosition(position);
                    if (targetView != null) {
                        Loger.i("zzssqq position=" + position);
                        if (!hasFocus()) {
                            TvRecyclerViewMain.this.onFocusChanged(true, View.FOCUS_DOWN, null);
                        }
                        targetView.requestFocus();
                    } else {
                        Loger.i("zzssqq itemView is null position=" + position);
                    }
                }, mIsSmooth ? 400 : 100);
            }
            super.onStop();
        }
    }

    public boolean isCanFocusOutVertical() {
        return mCanFocusOutVertical;
    }

    public void setLeftRemoveFocus(boolean leftRemoveFocus) {
        this.mLeftRemoveFocus = leftRemoveFocus;
    }

    public boolean isLeftRemoveFocus() {
        return mLeftRemoveFocus;
    }

    public void setRightRemoveFocus(boolean rightRemoveFocus) {
        this.mRightRemoveFocus = rightRemoveFocus;
    }

    public boolean isRightRemoveFocus() {
        return mRightRemoveFocus;
    }

    public void setUpRemoveFocus(boolean upRemoveFocus) {
        this.mUpRemoveFocus = upRemoveFocus;
    }

    public boolean isUpRemoveFocus() {
        return mUpRemoveFocus;
    }

    public void setDownRemoveFocus(boolean downRemoveFocus) {
        this.mDownRemoveFocus = downRemoveFocus;
    }

    public boolean isDownRemoveFocus() {
        return mDownRemoveFocus;
    }

    /**
     * While this is false, focusSearch returns null for up/down once the list cannot scroll
     * further that way.
     */
    public void setCanFocusOutVertical(boolean canFocusOutVertical) {
        this.mCanFocusOutVertical = canFocusOutVertical;
    }

    public boolean isCanFocusOutHorizontal() {
        return mCanFocusOutHorizontal;
    }

    public void setCanFocusOutHorizontal(boolean canFocusOutHorizontal) {
        this.mCanFocusOutHorizontal = canFocusOutHorizontal;
    }

    /**
     * Called from focusSearch with the focused view and the FOCUS_* direction when focus leaves an
     * edge and that side's flag is set.
     */
    public interface FocusLostListener {
        void onFocusLost(View child, int direction);
    }

    /**
     * Called from requestChildFocus with the direct item view and the focused view when focus
     * enters from outside.
     */
    public interface FocusGainListener {
        void onFocusGain(View child, View focused);
    }

    private FocusLostListener mFocusLostListener;

    private FocusGainListener mFocusGainListener;

    public void setFocusLostListener(FocusLostListener focusLostListener) {
        this.mFocusLostListener = focusLostListener;
    }

    public void setGainFocusListener(FocusGainListener focusListener) {
        this.mFocusGainListener = focusListener;
    }

    /**
     * Ignores out-of-range positions and a missing adapter. It uses linear timing and no refocus;
     * the current offset only seeds the scroller, which recomputes it for the target. Throws if no
     * layout manager is set.
     */
    public void setSelectionWithSmooth(int position) {
        if (getAdapter() != null && position >= 0 && position < getItemCount()) {
            TvSmoothScroller smoothScroller = new TvSmoothScroller(getContext(), false, false, mSelectedItemOffsetStart);
            smoothScroller.setTargetPosition(position);
            Objects.requireNonNull(getLayoutManager()).startSmoothScroll(smoothScroller);
        }
    }
}
