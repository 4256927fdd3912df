/*
 * A RecyclerView for key (D-pad) navigation that keeps the focused item centred along the scroll
 * axis and decides whether focus may leave the list at its edges. Whenever a child gains focus,
 * requestChildFocus and requestChildRectangleOnScreen recompute a centring offset as half of (free
 * space minus child size), and computeScrollOffset turns it into a scrollBy distance.
 * requestChildFocus also records the focused view and adapter position, which addFocusables uses
 * to send focus back to that item when focus enters from outside. focusSearch checks for a next
 * item inside the list and, failing that, either lets the parent's result through (optionally
 * notifying FocusLostListener) or returns null so focus stays. setSelectionWithSmooth drives the
 * inner TvSmoothScroller, which places the target item's start at the same centring offset.
 */
package com.selnolia.view.tv_recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.view.tv_recyclerview.utils.Loger;

import java.util.ArrayList;
import java.util.Objects;

public class TvRecyclerViewMain extends RecyclerView {

    //左右方向：此项为前方留的空间距离
    private int mSelectedItemOffsetStart = 0;
    //左右方向：此项为后方留的空间距离
    private int mSelectedItemOffsetEnd = 0;


    //垂直方向是否允许焦点移出
    private boolean mCanFocusOutVertical = false;
    //是否触发事件并将焦点传递出去
    private boolean mUpRemoveFocus = false;
    /**
     * These flags only decide whether focusSearch calls FocusLostListener for that direction;
     * whether focus actually leaves is decided by mCanFocusOutHorizontal and mCanFocusOutVertical.
     */
    private boolean mDownRemoveFocus = false;
    private boolean mLeftRemoveFocus = false;
    private boolean mRightRemoveFocus = false;

    //水平方向是否允许焦点移出
    private boolean mCanFocusOutHorizontal = true;

    private FocusLostListener mFocusLostListener;
    private FocusGainListener mFocusGainListener;

    //上次聚焦的view和position
    private int mLastFocusPosition = 0;
    /**
     * Only tested for null; the view handed back to focus is looked up again by
     * mLastFocusPosition, because the recorded view may have been recycled.
     */
    private View mLastFocusView = null;

    /**
     * Scratch rectangle reused by the scroll math and by TvSmoothScroller; each use overwrites it
     * with getDecoratedBoundsWithMargins before reading it.
     */
    private final Rect mTempRect = new Rect();

    public TvRecyclerViewMain(Context context) {
        super(context);
        init();
    }

    public TvRecyclerViewMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TvRecyclerViewMain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from every constructor.
     */
    public void init() {

        //关闭默认的item动画
        setItemAnimator(null);
        //子view优先获取焦点，没有可聚焦的子view时才由自身获取焦点
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        setFocusable(true);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        Loger.i("lastFocusView = " + mLastFocusView + " mLastFocusPosition = " + mLastFocusPosition);
        // Only when focus is coming from outside this list: if the item at the last focused
        // position is still attached, it is offered as the sole candidate, so focus returns to it.
        // If that item is scrolled off, findViewByPosition gives null and the normal collection is
        // used. A missing layout manager throws here.
        View lastView = !hasFocus() && mLastFocusView != null
                ? Objects.requireNonNull(getLayoutManager()).findViewByPosition(mLastFocusPosition) : null;
        if (lastView != null) {
            views.add(lastView);
            Loger.i("views.add(lastFocusView)");
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // next is the ordinary search through the parent and may point outside the list; nextFocus
        // is searched only among this view's descendants, so null means no item lies in that
        // direction inside the list.
        View next = getParent() != null ? super.focusSearch(focused, direction) : null;
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        switch (direction) {
            case FOCUS_LEFT:
                if (nextFocus == null) {
                    if (mCanFocusOutHorizontal) {
                        if (mFocusLostListener != null && isLeftRemoveFocus()) {
                            mFocusLostListener.onFocusLost(focused, FOCUS_LEFT);
                            Loger.i("FOCUS_LEFT 失去焦点============== ");
                        }
                        return next;
                    }
                    return null;
                }
                break;
            case FOCUS_RIGHT:
                if (nextFocus == null) {
                    if (mCanFocusOutHorizontal) {
                        if (mFocusLostListener != null && isRightRemoveFocus()) {
                            mFocusLostListener.onFocusLost(focused, FOCUS_RIGHT);
                            Loger.i("FOCUS_RIGHT 失去焦点============== ");
                        }
                        return next;
                    }
                    return null;
                }
                break;
            case FOCUS_UP:
                // For vertical moves the edge rules apply only when the list cannot scroll further
                // that way; while it can, the case falls through to return next and leaves it to
                // normal search.
                if (nextFocus == null && !canScrollVertically(-1)) {
                    if (mCanFocusOutVertical) {
                        if (mFocusLostListener != null && isUpRemoveFocus()) {
                            mFocusLostListener.onFocusLost(focused, FOCUS_UP);
                            Loger.i("FOCUS_UP 失去焦点============== ");
                        }
                        return next;
                    }
                    // Returning null keeps focus on the current item.
                    return null;
                }
                break;
            case FOCUS_DOWN:
                if (nextFocus == null && !canScrollVertically(1)) {
                    if (mCanFocusOutVertical) {
                        if (mFocusLostListener != null && isDownRemoveFocus()) {
                            mFocusLostListener.onFocusLost(focused, FOCUS_DOWN);
                            Loger.i("FOCUS_DOWN 失去焦点============== ");
                        }
                        return next;
                    }
                    return null;
                }
                break;
        }
        return next;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (child != null) {
            Loger.i("nextchild = " + child + ",focused = " + focused);
            // Checked before super.requestChildFocus, because after that call hasFocus() is true,
            // so the gain listener fires only when focus enters the list from outside.
            if (!hasFocus() && mFocusGainListener != null) {
                mFocusGainListener.onFocusGain(child, focused);
            }
            super.requestChildFocus(child, focused);
            mLastFocusView = focused;
            mLastFocusPosition = getChildViewHolder(child).getAdapterPosition();
            Loger.i("focusPos = " + mLastFocusPosition);
            // Centring offset, e.g. free width 1920 and child width 300 give (1920 - 300) / 2 =
            // 810 on each side.
            int totalSpace = !isVertical() ? getFreeWidth() : getFreeHeight();
            int childSize = !isVertical() ? child.getWidth() : child.getHeight();
            mSelectedItemOffsetStart = (totalSpace - childSize) / 2;;
            mSelectedItemOffsetEnd = (totalSpace - childSize) / 2;
        }
        Loger.i("mSelectedItemOffsetStart = " + mSelectedItemOffsetStart);
        Loger.i("mSelectedItemOffsetEnd = " + mSelectedItemOffsetEnd);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // Recomputes the offsets from the decorated bounds (including decorations and margins),
        // then scrolls at once with scrollBy whatever the immediate flag says.
        if (child != null && getLayoutManager() !=null) {
            getDecoratedBoundsWithMargins(child, mTempRect);
            int totalSpace = getLayoutManager().canScrollHorizontally() ? getFreeWidth() : getFreeHeight();
            int childSize = getLayoutManager().canScrollHorizontally() ? mTempRect.width() : mTempRect.height();
            mSelectedItemOffsetStart = (totalSpace - childSize) / 2;;
            mSelectedItemOffsetEnd = (totalSpace - childSize) / 2;
            int[] scrollDistance = getChildRectangleOnScreenScrollAmount2(child, rect, mSelectedItemOffsetStart, mSelectedItemOffsetEnd);
            final int dx = scrollDistance[0];
            final int dy = scrollDistance[1];
            Loger.i("dx=" + dx + " dy=" + dy);
            scrollBy(dx, dy);
            // True tells the caller the list moved; otherwise only a redraw is posted.
            if (dx != 0 || dy != 0) {
                return true;
            } else {
                postInvalidate();
                return false;
            }
        }
        return false;
    }

    /**
     * For each axis the layout manager scrolls, start is the child's distance from the start
     * padding (negative when clipped) and end is how far child edge plus end padding runs past the
     * view size (positive when clipped).
     */
    private int[] getChildRectangleOnScreenScrollAmount2(View child, Rect rect, int offsetStart, int offsetEnd) {
        int dx = 0;
        int dy = 0;
        if (getLayoutManager() != null) {
            getDecoratedBoundsWithMargins(child, mTempRect);
            if (getLayoutManager().canScrollHorizontally()) {
                int right = mTempRect.right + getPaddingRight();
                int parentRight = getWidth();
                int left = mTempRect.left - getPaddingLeft();
                Loger.i("zsq left=" + left + " right=" + (right - parentRight));
                dx = computeScrollOffset(left, (right - parentRight), offsetStart, offsetEnd);
            }
            if (getLayoutManager().canScrollVertically()) {
                int bottom = mTempRect.bottom + getPaddingBottom();
                int parentBottom = getHeight();
                int top = mTempRect.top - getPaddingTop();
                Loger.i("zsq top=" + top + " bottom=" + (bottom - parentBottom));
                dy = computeScrollOffset(top, (bottom - parentBottom), offsetStart, offsetEnd);

            }
        }
        Loger.i("zsq dx=" + dx + " dy=" + dy);
        return new int[]{dx, dy};
    }

    /**
     * Example with offsets 810 on a 1920-wide list and a 300-wide child: end = 100 gives 910,
     * putting the child at 810..1110, centred; but when the last item is already visible only the
     * overflow 100 is scrolled. start = -50 gives -860, or -50 when item 0 is visible.
     */
    private int computeScrollOffset(int start, int end, int offsetStart, int offsetEnd) {
        Loger.i("zsq start=" + start + " end=" + end + " offsetStart=" + offsetStart + " offsetEnd=" + offsetEnd);
        Loger.i("zsq canScrollHorizontally( -1)=" + canScrollHorizontally(-1) + " canScrollVertically( -1)=" + canScrollVertically(-1));
        if (end > 0) {
            if (getLastVisiblePosition() != getItemCount() - 1) {
                end += offsetEnd;
            }
            return end;
        } else if (start < 0) {
            if (getFirstVisiblePosition() != 0) {
                start -= offsetStart;
            }
            return start;
        }else if(start>0 && start<offsetStart && (canScrollHorizontally(-1) || canScrollVertically( -1))){
            //Back off from the start bound if we would scroll
            return start - offsetStart;
        } else if(Math.abs(end)>0 && Math.abs(end)<offsetEnd && (canScrollHorizontally( 1) || canScrollVertically(1))){
            //Back off from the end bound if we would scroll
            return offsetEnd - Math.abs(end);
        }
        // Child already sits at least the offset away from both edges, or the list cannot scroll
        // that way.
        return 0;
    }

    /**
     * Zero when no adapter is set.
     */
    public int getItemCount() {
        if (getAdapter() != null) {
            return getAdapter().getItemCount();
        } else {
            return 0;
        }
    }

    /**
     * Zero when nothing is attached. LinearLayoutManager and its subclasses use their own lookup;
     * other layout managers use the adapter position of the child at index 0.
     */
    public int getFirstVisiblePosition() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return 0;
        } else {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            }
            final View child = getChildAt(0);
            return child != null ? getChildAdapterPosition(child) : 0;
        }
    }

    /**
     * Same rules as getFirstVisiblePosition, using the last attached child; with no children it
     * gives 0, not getItemCount() - 1.
     */
    public int getLastVisiblePosition() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return 0;
        } else {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            }
            final View child = getChildAt(childCount - 1);
            return child != null ? getChildAdapterPosition(child) : 0;
        }
    }

    /**
     * False without a layout manager, so the horizontal measurements are used then.
     */
    public boolean isVertical() {
        return getLayoutManager() != null && getLayoutManager().canScrollVertically();
    }

    /**
     * Space available to items once padding is removed; both helpers feed the centring offset.
     */
    private int getFreeWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getFreeHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public boolean isCanFocusOutVertical() {
        return mCanFocusOutVertical;
    }

    public void setLeftRemoveFocus(boolean leftRemoveFocus) {
        mLeftRemoveFocus = leftRemoveFocus;
    }

    public boolean isLeftRemoveFocus() {
        return mLeftRemoveFocus;
    }

    public void setRightRemoveFocus(boolean rightRemoveFocus) {
        mRightRemoveFocus = rightRemoveFocus;
    }

    public boolean isRightRemoveFocus() {
        return mRightRemoveFocus;
    }

    public void setUpRemoveFocus(boolean upRemoveFocus) {
        mUpRemoveFocus = upRemoveFocus;
    }

    public boolean isUpRemoveFocus() {
        return mUpRemoveFocus;
    }

    public void setDownRemoveFocus(boolean downRemoveFocus) {
        mDownRemoveFocus = downRemoveFocus;
    }

    public boolean isDownRemoveFocus() {
        return mDownRemoveFocus;
    }

    /**
     * Defaults to false, so vertical edges keep focus unless enabled.
     */
    public void setCanFocusOutVertical(boolean canFocusOutVertical) {
        this.mCanFocusOutVertical = canFocusOutVertical;
    }

    public boolean isCanFocusOutHorizontal() {
        return mCanFocusOutHorizontal;
    }

    /**
     * Defaults to true, so horizontal edges let focus out unless disabled.
     */
    public void setCanFocusOutHorizontal(boolean canFocusOutHorizontal) {
        this.mCanFocusOutHorizontal = canFocusOutHorizontal;
    }

    public void setFocusLostListener(FocusLostListener focusLostListener) {
        this.mFocusLostListener = focusLostListener;
    }

    /**
     * Receives the view that had focus when the search started and the View.FOCUS_* direction of
     * the move.
     */
    public interface FocusLostListener {
        void onFocusLost(View view, int direction);
    }

    /**
     * Called with the direct child of the list that now holds focus and the descendant that
     * actually took focus.
     */
    public interface FocusGainListener {
        void onFocusGain(View view, View oldView);
    }

    public void setGainFocusListener(FocusGainListener focusListener) {
        this.mFocusGainListener = focusListener;
    }

    /**
     * Out-of-range positions and a missing adapter are ignored. The scroller is built without
     * focus request and with the distance-based timing; the offset passed in is recomputed in
     * onTargetFound.
     */
    public void setSelectionWithSmooth(int position) {
        if (getAdapter() != null && position >= 0 && position < getItemCount())
        {
            final TvSmoothScroller scroller = new TvSmoothScroller(getContext(), false, false, mSelectedItemOffsetStart);
            scroller.setTargetPosition(position);
            Objects.requireNonNull(getLayoutManager()).startSmoothScroll(scroller);
        }
    }

    private class TvSmoothScroller extends LinearSmoothScroller {
        private final boolean mRequestFocus;
        private final boolean mIsSmooth;
        /**
         * Not final because onTargetFound replaces it with the target's own centring offset.
         */
        private int mOffset;

        public TvSmoothScroller(Context context,  boolean isRequestFocus, boolean isSmooth, int offset) {
            super(context);
            mRequestFocus = isRequestFocus;
            mIsSmooth = isSmooth;
            mOffset = offset;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            Loger.i("这里修改滚动速度==============calculateTimeForScrolling");
            // Smooth mode takes four times the default duration; otherwise ceil(|dx| * 100 /
            // densityDpi) ms, e.g. dx 960 at 320 dpi gives 300 ms.
            return mIsSmooth ? super.calculateTimeForScrolling(dx)*4 :
                    (int) Math.ceil(Math.abs(dx) * (100.0F / getContext().getResources().getDisplayMetrics().densityDpi));
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            if (getLayoutManager()!=null) {
                // Recomputed from the target's decorated size before super.onTargetFound, which
                // calls calculateDtToFit with this value.
                getDecoratedBoundsWithMargins(targetView, mTempRect);
                int totalSpace = getLayoutManager().canScrollHorizontally() ? getFreeWidth() : getFreeHeight();
                int childSize = getLayoutManager().canScrollHorizontally() ? mTempRect.width() : mTempRect.height();
                mOffset = (totalSpace - childSize) / 2;
            }
            Loger.i("zsq viewStart==============onTargetFound");
            super.onTargetFound(targetView, state, action);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            Loger.i("zsq viewStart=" + viewStart + " boxStart=" + boxStart + " mOffset=" + mOffset);
            // Ignores the end bounds and snap preference and places the view's start at boxStart +
            // mOffset. E.g. boxStart 0, viewStart 1500, mOffset 810 give dt = -690, so the list
            // scrolls forward 690 and the view starts at 810.
            int dt = boxStart - viewStart + mOffset;
            Loger.i("zsq dt=" + dt);
            return dt;
        }

        @Override
        protected void onStop() {
            Loger.i("zzssqq SmoothScroller onStop");
            if (mRequestFocus) {
                // Read before super.onStop and captured for the delayed task, which runs after 400
                // ms in smooth mode and 100 ms otherwise.
                int position = getTargetPosition();
                postDelayed(() -> {
                    View itemView = Objects.requireNonNull(TvRecyclerViewMain.this.getLayoutManager()).findViewByPosition(position);
                    if (itemView != null) {
                        Loger.i("zzssqq position=" + position);
                        if (!hasFocus()) {
                            // Marks the list itself as focused before the item takes focus, if it
                            // did not already hold focus.
                            onFocusChanged(true, FOCUS_DOWN, null);
                        }
                        itemView.requestFocus();
                    }else{
                        Loger.i("zzssqq itemView is null position=" + position);
                    }
                }, mIsSmooth ? 400 : 100);
            }
            super.onStop();
        }
    }

}
