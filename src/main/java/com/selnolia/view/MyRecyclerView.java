/*
 * Extends RecyclerView so that D-pad navigation keeps the focused item inside pixel margins (the
 * snap values), or centred when a margin pair is unset. dispatchKeyEvent intercepts arrow keys for
 * grid and linear layout managers. If the target item is laid out it is focused directly;
 * otherwise the list smooth-scrolls by one item and the target position is parked in AutoFocus,
 * which draw retries after every frame until that view exists. Focus changes among children
 * (through requestChildFocus and AutoSnap) and returns to the idle scroll state both end in
 * snapToView. requestSnapFocus separately picks which visible child takes focus when focus enters
 * from a direction.
 */
package com.selnolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.library.R;

public class MyRecyclerView extends RecyclerView {

    /**
     * Pending-focus slot written by the key handlers and read after each draw.
     */
    private AutoFocus mAutoFocus = new AutoFocus();
    /**
     * Remembers the child last snapped on focus, so repeated focus requests inside the same item
     * do not restart scrolling.
     */
    private AutoSnap mAutoSnap = new AutoSnap();
    /**
     * Pixel margins kept between the focused item and the list edges. -1 means unset; if either
     * margin of the scrolling axis is -1, snapToView centres the item instead. The focus-entry
     * searches also fall back to centre picking when the relevant side is -1.
     */
    private int mLeftSnap = -1, mRightSnap = -1, mTopSnap = -1, mBottomSnap = -1;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The list is not focusable itself, so key focus rests on child views and every move
        // reaches requestChildFocus.
        setFocusable(false);
        addOnScrollListener(new OnScrollListener() {
            // Starts at 0, the value of SCROLL_STATE_IDLE, so the listener reacts only when the
            // state really changes.
            private int lastState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (lastState != newState) {
                    lastState = newState;
                    // When a drag or fling settles, the focused child is snapped again, since the
                    // scroll may have left it outside the margins or off centre.
                    // getLayoutManager() must be non-null by then.
                    if (newState == SCROLL_STATE_IDLE) {
                        View view = getLayoutManager().getFocusedChild();
                        if (view != null) {
                            snapToView(view);
                        }
                    }
                }
            }
        });
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRecyclerView, defStyle, 0);
            // A single snap attribute seeds all four sides, and each side attribute read below
            // overrides it. Example: snap 16px with snapLeft 0 gives left 0 and top, right and
            // bottom 16.
            int snap = a.getDimensionPixelOffset(R.styleable.MyRecyclerView_snap, -1);
            if (snap != -1) {
                mLeftSnap = mTopSnap = mRightSnap = mBottomSnap = snap;
            }
            mLeftSnap = a.getDimensionPixelOffset(R.styleable.MyRecyclerView_snapLeft, mLeftSnap);
            mRightSnap = a.getDimensionPixelOffset(R.styleable.MyRecyclerView_snapRight, mRightSnap);
            mTopSnap = a.getDimensionPixelOffset(R.styleable.MyRecyclerView_snapTop, mTopSnap);
            mBottomSnap = a.getDimensionPixelOffset(R.styleable.MyRecyclerView_snapBottom, mBottomSnap);
            a.recycle();
        }
    }

    /**
     * Values are pixels. Passing -1 for either side of the scrolling axis switches snapping on
     * that axis to centring. The change is used on the next snap; nothing scrolls here.
     */
    public void setSnap(int left, int top, int right, int bottom) {
        mLeftSnap = left;
        mTopSnap = top;
        mRightSnap = right;
        mBottomSnap = bottom;
    }

    public int getSnapLeft() {
        return mLeftSnap;
    }

    public int getSnapTop() {
        return mTopSnap;
    }

    public int getSnapRight() {
        return mRightSnap;
    }

    public int getSnapBottom() {
        return mBottomSnap;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // super runs first so the layout manager's focused child is already updated when AutoSnap
        // reads it.
        super.requestChildFocus(child, focused);
        mAutoSnap.snap();
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        // Runs after each frame so a position parked by lastRow, nextRow, last or next gets focus
        // as soon as the smooth scroll has attached its view.
        mAutoFocus.tryFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of arrow keys along the layout's axis is handled here. Keys the helpers
        // do not consume, and all other keys, go to the normal RecyclerView dispatch.
        // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager.
        final LayoutManager lm = getLayoutManager();
        if (lm != null) {
            // Grids handle only up and down, by whole rows, whatever their orientation; left and
            // right go to the default focus search.
            if (lm instanceof GridLayoutManager) {
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    switch (event.getKeyCode()) {
                        // The raw codes 19 to 22 are KeyEvent.KEYCODE_DPAD_UP, DOWN, LEFT and
                        // RIGHT.
                        case 19://up
                            if (lastRow((GridLayoutManager) lm)) {
                                return true;
                            }
                            break;
                        case 20://down
                            if (nextRow((GridLayoutManager) lm)) {
                                return true;
                            }
                            break;
                    }
                }
            } else if(lm instanceof LinearLayoutManager){
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                // Horizontal lists step with left and right, vertical lists with up and down; keys
                // across the axis are not intercepted.
                if(llm.getOrientation() == OrientationHelper.HORIZONTAL){
                    if(event.getAction() == KeyEvent.ACTION_DOWN){
                        switch (event.getKeyCode()) {
                            case 21://left
                                if (last(llm, event)) {
                                    return true;
                                }
                                break;
                            case 22://right
                                if (next(llm, event)) {
                                    return true;
                                }
                                break;
                        }
                    }
                } else {
                    if(event.getAction() == KeyEvent.ACTION_DOWN){
                        switch (event.getKeyCode()) {
                            case 19://up
                                if (last(llm, event)) {
                                    return true;
                                }
                                break;
                            case 20://down
                                if (next(llm, event)) {
                                    return true;
                                }
                                break;
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Moves focus one row up, treating position minus spanCount as the item directly above, which
     * holds when every item spans one column. Example: spanCount 4 and position 9 give index 5.
     * Returns false in the first row or with no focused child, so the default search may carry
     * focus out of the list. Returns true whenever it has to scroll.
     */
    private boolean lastRow(GridLayoutManager grid) {
        final View view = grid.getFocusedChild();
        if (view != null) {
            final int position = grid.getPosition(view);
            final int spanCount = grid.getSpanCount();
            if (position >= spanCount) {
                final int index = position - spanCount;
                final View getView = grid.findViewByPosition(index);
                if (getView != null) {
                    return getView.requestFocus(FOCUS_UP);
                } else {
                    // The scroll starts only from rest, so holding the key does not queue one
                    // smooth scroll per repeat. The target is still recorded either way.
                    if (getScrollState() == SCROLL_STATE_IDLE) {
                        final OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper(grid);
                        // One row is taken as the focused item's decorated height, margins
                        // included.
                        final int count = orientationHelper.getDecoratedMeasurement(view);
                        smoothScrollBy(0, -count);
                    }
                    // Focus is requested from draw once the view at index is attached. This
                    // replaces any earlier pending position.
                    mAutoFocus.focus(index);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares row numbers by integer division, so a move is allowed only when a later row exists.
     * The target is clamped to the last item when the final row is short. Example: 10 items,
     * spanCount 3, position 7 is in row 2, before row 3, so index = min(10, 9) = 9. Position 9 is
     * already in row 3 and returns false.
     */
    private boolean nextRow(GridLayoutManager grid) {
        final View view = grid.getFocusedChild();
        if (view != null) {
            final int position = grid.getPosition(view);
            final int spanCount = grid.getSpanCount();
            // Requires an adapter to be set; an empty adapter makes lastposition -1.
            final int lastposition = getAdapter().getItemCount() - 1;
            if ((position / spanCount) < (lastposition / spanCount)) {
                final int index = Math.min(position + spanCount, lastposition);
                final View getView = grid.findViewByPosition(index);
                if (getView != null) {
                    return getView.requestFocus(FOCUS_DOWN);
                } else {
                    if (getScrollState() == SCROLL_STATE_IDLE) {
                        final OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper(grid);
                        final int count = orientationHelper.getDecoratedMeasurement(view);
                        smoothScrollBy(0, count);
                    }
                    mAutoFocus.focus(index);
                    return true;
                }

            }
        } else {
            // With no focused child the down key is consumed here, whereas lastRow returns false
            // in the same case.
            return true;
        }
        return false;
    }

    /**
     * Moves focus to the previous adapter position along whichever axis the list scrolls. Returns
     * false at position 0 or with no focused child, leaving the key to the default search.
     */
    private boolean last(LinearLayoutManager list, KeyEvent event) {
        View view = list.getFocusedChild();
        if (view != null) {
            int position = list.getPosition(view);
            if (position > 0) {
                final int index = position - 1;
                final View getView = list.findViewByPosition(index);
                if (getView != null) {
                    // Before leaving the current item, the key is offered to each direct child of
                    // that item that is a MyRecyclerView, so a nested list of this type can move
                    // within itself first. The cast requires the focused item's root view to be a
                    // ViewGroup.
                    ViewGroup vg = (ViewGroup) view;
                    for (int i = 0; i < vg.getChildCount(); i++) {
                        View temp = vg.getChildAt(i);
                        if (temp instanceof MyRecyclerView && ((MyRecyclerView) temp).dispatchKeyEvent(event)) {
                            return true;
                        }
                    }
                    // The FOCUS_UP hint is passed for horizontal lists too.
                    return getView.requestFocus(FOCUS_UP);
                } else {
                    if (getScrollState() == SCROLL_STATE_IDLE) {
                        // The scroll runs along the list's axis by one item. In the horizontal
                        // branch, the vertical helper's measurement in the other direction is the
                        // item's decorated width including margins.
                        if (list.canScrollVertically()) {
                            final OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper(list);
                            final int count = orientationHelper.getDecoratedMeasurement(view);
                            smoothScrollBy(0, -count);
                        } else {
                            final OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper(list);
                            final int count = orientationHelper.getDecoratedMeasurementInOther(view);
                            // A negative x scrolls content toward the start, bringing earlier
                            // items in from the left.
                            smoothScrollBy(-count, 0);
                        }
                    }
                    // The nested-list hand-off above is skipped on this path; the target is only
                    // parked.
                    mAutoFocus.focus(index);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirror of last that targets position + 1 and stops at the final adapter item. With no
     * focused child it consumes the key instead of passing it on.
     */
    private boolean next(LinearLayoutManager list, KeyEvent event) {
        View view = list.getFocusedChild();
        if (view != null) {
            final int position = list.getPosition(view);
            // Requires an adapter to be set.
            final int lastposition = getAdapter().getItemCount() - 1;
            if (position < lastposition) {
                final int index = position + 1;
                final View getView = list.findViewByPosition(index);
                if (getView != null) {
                    // Same nested-list hand-off as in last, so an inner MyRecyclerView gets the
                    // first chance to move.
                    ViewGroup vg = (ViewGroup) view;
                    for (int i = 0; i < vg.getChildCount(); i++) {
                        View temp = vg.getChildAt(i);
                        if (temp instanceof MyRecyclerView) {
                            if (((MyRecyclerView) temp).dispatchKeyEvent(event)) {
                                return true;
                            }
                        }
                    }
                    // FOCUS_DOWN is passed as the hint for horizontal lists as well.
                    return getView.requestFocus(FOCUS_DOWN);
                } else {
                    if (getScrollState() == SCROLL_STATE_IDLE) {
                        if (list.canScrollVertically()) {
                            final OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper(list);
                            final int count = orientationHelper.getDecoratedMeasurement(view);
                            smoothScrollBy(0, count);
                        } else {
                            final OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper(list);
                            final int count = orientationHelper.getDecoratedMeasurementInOther(view);
                            smoothScrollBy(count, 0);
                        }
                    }
                    mAutoFocus.focus(index);
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Filters focus notifications so snapping happens only when the focused direct child of the
     * list changes. Moving focus between descendants of one item keeps the same focused child and
     * does not scroll again.
     */
    private class AutoSnap {
        private View lastFocus = null;

        private void snap() {
            final View view = getLayoutManager().getFocusedChild();
            // The focused child can be null when focus has left the list; in that case nothing is
            // remembered or snapped.
            if (view != null && !view.equals(lastFocus)) {
                lastFocus = view;
                snapToView(view);
            }
        }
    }

    /**
     * -1 means nothing is pending. focus overwrites the slot, so only the newest target survives.
     */
    private class AutoFocus {

        private int position = -1;

        private void focus(int pos) {
            position = pos;
        }

        /**
         * If the pending view is not attached yet, the position stays pending and is tried again
         * on the next draw. A target that never scrolls into view stays pending until a later
         * focus call replaces it.
         */
        private void tryFocus() {
            if (position != -1) {
                final LayoutManager lm = getLayoutManager();
                final View view = lm.findViewByPosition(position);
                if (view != null) {
                    view.requestFocus();
                    // Snapping here too keeps alignment when requestChildFocus skips its snap
                    // because AutoSnap has already seen this child.
                    snapToView(view);
                    position = -1;
                }
            }
        }
    }

    /**
     * Uses the vertical path when the layout manager scrolls vertically and the horizontal path
     * otherwise. Margin mode needs both margins of that axis set.
     */
    private void snapToView(View view) {
        final LayoutManager lm = getLayoutManager();
        if (lm.canScrollVertically()) {
            if (mTopSnap == -1 || mBottomSnap == -1) {
                centerVerticalSnap(view, lm);
            } else {
                verticalSnap(view, lm);
            }
        } else {
            if (mLeftSnap == -1 || mRightSnap == -1) {
                centerHorizontalSnap(view, lm);
            } else {
                horizontalSnap(view, lm);
            }
        }
    }

    /**
     * Scrolls so the item's vertical centre meets the list's centre. It does not pull the first
     * item below the top edge or the last item above the end.
     */
    private void centerVerticalSnap(View view, LayoutManager lm) {
        final LayoutParams lp = (LayoutParams) view.getLayoutParams();
        final int top = lm.getDecoratedTop(view) + lp.topMargin;
        final OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper(lm);
        // Example: top 700 and decorated height 200 give dataCentre 800. With a 1000px list and no
        // padding viewCentre is 500, so count is 300 and the content scrolls up 300.
        final int dataCentre = top + (orientationHelper.getDecoratedMeasurement(view) / 2);
        final int viewCentre;
        if (lm.getClipToPadding()) {
            // With clipToPadding the centre of the padded area is used; otherwise half of
            // getEnd(), which is the full height.
            viewCentre = orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace() / 2;
        } else {
            viewCentre = orientationHelper.getEnd() / 2;
        }
        int count = dataCentre - viewCentre;
        if (count != 0) {
            if (count < 0) {
                // This clamp applies only while item 0 is attached: count can be no more negative
                // than its top. Example: count -300 with headTop -120 gives -120, which brings the
                // first item exactly to the top edge.
                final View head = lm.findViewByPosition(0);
                if (head != null) {
                    final int headTop = lm.getDecoratedTop(head);
                    count = Math.max(count, headTop);
                }
            } else {
                // Likewise, an attached last item limits a forward scroll to how far its bottom
                // sits past the end. Example: count 300, footBottom 1080 and end 1000 give 80.
                final int lastPos = lm.getItemCount() - 1;
                final View foot = lm.findViewByPosition(lastPos);
                if (foot != null) {
                    final int footBottom = lm.getDecoratedBottom(foot);
                    final int footFix = footBottom - orientationHelper.getEnd();
                    count = Math.min(count, footFix);
                }
            }
            smoothScrollBy(0, count);
        }
    }

    /**
     * Keeps the item at least mTopSnap below start and mBottomSnap above end, scrolling by the
     * amount just needed. Only one edge is corrected per call, and the top test comes first.
     */
    private void verticalSnap(View view, LayoutManager lm) {
        final LayoutParams lp = (LayoutParams) view.getLayoutParams();
        final int top = lm.getDecoratedTop(view) + lp.topMargin;
        int start, end;
        // start and end bound the visible area: inside the padding when clipToPadding is set,
        // otherwise the whole view.
        if (lm.getClipToPadding()) {
            start = getPaddingTop();
            end = getHeight() - getPaddingBottom();
        } else {
            start = 0;
            end = lm.getHeight();
        }
        if (top - mTopSnap < start) {
            // Example: start 0, mTopSnap 40 and top 10 give count 10 - 40 - 0 = -30, which moves
            // content down 30 so the item's top lands at 40. The head clamp below stops item 0
            // from moving past the top edge.
            int count = top - mTopSnap - start;
            final View head = lm.findViewByPosition(0);
            if (head != null) {
                final int headTop = lm.getDecoratedTop(head);
                count = Math.max(count, headTop);
            }
            smoothScrollBy(0, count);
        } else {
            // The lower edge is built from the raw bottom plus the bottom decoration and margin,
            // as the counterpart of top.
            final int bottom = view.getBottom() + lm.getBottomDecorationHeight(view) + lp.bottomMargin;
            if (bottom + mBottomSnap > end) {
                // Example: end 1000, mBottomSnap 40 and bottom 990 give count 30. An attached last
                // item can lower that to its own overhang.
                int count = bottom + mBottomSnap - end;
                final View foot = lm.findViewByPosition(lm.getItemCount() - 1);
                if (foot != null) {
                    final int footBottom = lm.getDecoratedBottom(foot);
                    final int footFix = footBottom - end;
                    count = Math.min(count, footFix);
                }
                smoothScrollBy(0, count);
            }
        }
    }

    /**
     * Horizontal counterpart of centerVerticalSnap. The item's width comes from the vertical
     * helper's measurement in the other direction.
     */
    private void centerHorizontalSnap(View view, LayoutManager lm) {
        final LayoutParams lp = (LayoutParams) view.getLayoutParams();
        final int left = lm.getDecoratedLeft(view) + lp.leftMargin;
        final OrientationHelper orientationHelper = OrientationHelper.createVerticalHelper(lm);
        final int x = left + (orientationHelper.getDecoratedMeasurementInOther(view) / 2);
        final int centre;
        if (lm.getClipToPadding()) {
            // Example: width 1000 with left padding 100 and right padding 0 gives centre 100 + 900
            // / 2 = 550.
            centre = lm.getPaddingLeft() + (lm.getWidth() - lm.getPaddingLeft() - lm.getPaddingRight()) / 2;
        } else {
            centre = lm.getWidth() / 2;
        }
        int count = x - centre;
        if (count != 0) {
            if (count < 0) {
                final View head = lm.findViewByPosition(0);
                if (head != null) {
                    final int headLeft = lm.getDecoratedLeft(head);
                    count = Math.max(count, headLeft);
                }
            } else {
                final View foot = lm.findViewByPosition(lm.getItemCount() - 1);
                if (foot != null) {
                    final int footRight = lm.getDecoratedRight(foot);
                    // Unlike the vertical version's getEnd, the limit here is the full width, not
                    // the padded end.
                    final int footFix = footRight - lm.getWidth();
                    count = Math.min(count, footFix);
                }
            }
            smoothScrollBy(count, 0);
        }
    }

    /**
     * Horizontal counterpart of verticalSnap using mLeftSnap and mRightSnap; the left test takes
     * precedence.
     */
    private void horizontalSnap(View view, LayoutManager lm) {
        final LayoutParams lp = (LayoutParams) view.getLayoutParams();
        final int left = lm.getDecoratedLeft(view) + lp.leftMargin;
        int start, end;
        if (lm.getClipToPadding()) {
            start = getPaddingLeft();
            end = getWidth() - getPaddingRight();
        } else {
            start = 0;
            end = getWidth();
        }
        if (left - mLeftSnap < start) {
            // Example: start 0, mLeftSnap 60 and left 20 give count -40, which moves content right
            // 40 so the item's left lands at 60.
            int count = left - mLeftSnap - start;
            final View head = lm.findViewByPosition(0);
            if (head != null) {
                final int headLeft = lm.getDecoratedLeft(head);
                count = Math.max(count, headLeft);
            }
            smoothScrollBy(count, 0);
        } else {
            // The right edge is the raw right plus the right decoration and margin. Example: end
            // 1000, mRightSnap 60 and right 970 give count 30.
            final int right = view.getRight() + lm.getRightDecorationWidth(view) + lp.rightMargin;
            if (right + mRightSnap > end) {
                int count = right + mRightSnap - end;
                final View foot = lm.findViewByPosition(lm.getItemCount() - 1);
                if (foot != null) {
                    final int footRight = lm.getDecoratedRight(foot);
                    final int footFix = footRight - end;
                    count = Math.min(count, footFix);
                }
                smoothScrollBy(count, 0);
            }
        }
    }

    /**
     * Focuses a visible child for focus entering from direction, with no previous view to align
     * to. getCenterX and getCenterY of null give 0, so alignment is to the list's left or top
     * edge.
     */
    public boolean requestSnapFocus(int direction) {
        return requestSnapFocus(direction, null);
    }

    @SuppressWarnings("RedundantIfStatement")
    public boolean requestSnapFocus(int direction, View focused) {
        // Returns false with no attached children or no layout manager. Otherwise it returns
        // whether the chosen child accepted focus. Layout managers other than grid or linear also
        // give false.
        if (getChildCount() == 0) {
            return false;
        }
        boolean result = false;
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            if (grid.canScrollHorizontally()) {
                result = snapFocusHorizontallyGrid(direction, focused);
            } else {
                result = snapFocusVerticalGrid(direction, focused);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager list = (LinearLayoutManager) layoutManager;
            if (list.canScrollHorizontally()) {
                result = snapFocusHorizontallyList(direction, focused);
            } else {
                result = snapFocusVerticalList(direction, focused);
            }
        }
        return result;
    }

    /**
     * FOCUS_DOWN, FOCUS_FORWARD and FOCUS_BACKWARD all pick through focusHorizontallyGridDown. Any
     * other direction leaves nextFocus null and returns false.
     */
    private boolean snapFocusHorizontallyGrid(int direction, View previouslyFocusedRect) {
        View nextFocus = null;
        switch (direction) {
            case FOCUS_LEFT:
                nextFocus = focusHorizontallyGridLeft(previouslyFocusedRect);
                break;
            case FOCUS_UP:
                nextFocus = focusHorizontallyGridUp(previouslyFocusedRect);
                break;
            case FOCUS_RIGHT:
                nextFocus = focusHorizontallyGridRight(previouslyFocusedRect);
                break;
            case FOCUS_DOWN:
            case FOCUS_FORWARD:
            case FOCUS_BACKWARD:
                nextFocus = focusHorizontallyGridDown(previouslyFocusedRect);
                break;
        }
        if (nextFocus != null && nextFocus.requestFocus()) {
            return true;
        }
        return false;
    }

    /**
     * Focus moving up arrives from below, so the lowest child (largest bottom) nearest
     * horizontally to centre is preferred. Children are scanned last to first. A child replaces
     * the current pick only if it is no farther in x and no higher, so the result depends on scan
     * order rather than one combined score.
     */
    private View focusHorizontallyGridUp(View previouslyFocusedRect) {
        final int centre;
        // Without both side margins the target is the list's middle; otherwise it is the previous
        // view's centre in this list's coordinates.
        if (mLeftSnap == -1 || mRightSnap == -1) {
            centre = getWidth() / 2;
        } else {
            centre = getCenterX(previouslyFocusedRect);
        }
        int lastX = Integer.MAX_VALUE;
        int lastY = Integer.MIN_VALUE;
        View result = null;
        final int lastIndex = getChildCount() - 1;
        final int width = getWidth();
        final int left = mLeftSnap;
        // Accepted band is fully within mLeftSnap .. width - mRightSnap. Example: width 1000 with
        // margins 50 gives 50..950.
        final int right = width - mRightSnap;
        final Adapter adapter = getAdapter();
        final int lastPos = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = lastIndex; i >= 0; i--) {
            View child = getChildAt(i);
            final int nowY = child.getBottom();
            final int selfLeft = child.getLeft();
            final int selfRight = child.getRight();
            final int selfCentre = (selfLeft + selfRight) / 2;
            final int nowX = Math.abs(selfCentre - centre);

            if (nowX <= lastX && nowY >= lastY) {
                boolean checkChild = false;
                if (selfLeft >= left && selfRight <= right) {
                    checkChild = true;
                } else {
                    final int pos = getChildAdapterPosition(child);
                    // Edge items that only breach the margin are accepted too: item 0 starting at
                    // x 0 or later, or the last adapter item ending within the width.
                    if ((selfLeft >= 0 && pos == 0) || (selfRight <= width && pos == lastPos)) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowX;
                    lastY = nowY;
                    result = child;
                }
            }
        }
        // With no eligible child the last attached child is returned.
        return result == null ? getChildAt(lastIndex) : result;
    }

    /**
     * Focus moving down arrives from above, so this prefers the smallest top. It scans first to
     * last with the same band and edge-item rules as focusHorizontallyGridUp, and falls back to
     * the first child.
     */
    private View focusHorizontallyGridDown(View previouslyFocusedRect) {
        final int centre;
        if (mLeftSnap == -1 || mRightSnap == -1) {
            centre = getWidth() / 2;
        } else {
            centre = getCenterX(previouslyFocusedRect);
        }
        int lastX = Integer.MAX_VALUE;
        int lastY = Integer.MAX_VALUE;
        View result = null;
        final int width = getWidth();
        final int left = mLeftSnap;
        final int right = width - mRightSnap;
        final Adapter adapter = getAdapter();
        final int lastPos = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int nowY = child.getTop();
            final int selfLeft = child.getLeft();
            final int selfRight = child.getRight();
            final int selfCentre = (selfLeft + selfRight) / 2;
            final int nowX = Math.abs(selfCentre - centre);

            if (nowX <= lastX && nowY <= lastY) {
                boolean checkChild = false;
                if (selfLeft >= left && selfRight <= right) {
                    checkChild = true;
                } else {
                    final int pos = getChildAdapterPosition(child);
                    if ((selfLeft >= 0 && pos == 0) || (selfRight <= width && pos == lastPos)) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowX;
                    lastY = nowY;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Focus moving left arrives from the right, so this prefers the largest right edge not beyond
     * width - mRightSnap that is nearest vertically to the previous view. Here lastX holds the
     * best vertical distance and lastY the best right edge.
     */
    private View focusHorizontallyGridLeft(View previouslyFocusedRect) {
        // Without a right margin, the child nearest the centre is chosen instead.
        if (mRightSnap == -1) {
            return focusCenterOfHorizontallyGrid(previouslyFocusedRect);
        }
        final int centre = getCenterY(previouslyFocusedRect);
        int lastX = Integer.MAX_VALUE;
        int lastY = Integer.MIN_VALUE;
        View result = null;
        final int lastIndex = getChildCount() - 1;
        final int width = getWidth();
        final int right = width - mRightSnap;
        final Adapter adapter = getAdapter();
        final int lastPos = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = lastIndex; i >= 0; i--) {
            View child = getChildAt(i);
            final int nowX = child.getRight();
            final int selfTop = child.getTop();
            final int selfBottom = child.getBottom();
            final int selfCentre = (selfTop + selfBottom) / 2;
            final int nowY = Math.abs(selfCentre - centre);

            if (nowY <= lastX && nowX >= lastY) {
                boolean checkChild = false;
                // A child past the margin but still within the width is accepted only if it is the
                // last adapter item.
                if (nowX <= right) {
                    checkChild = true;
                } else if (nowX <= width) {
                    final int pos = getChildAdapterPosition(child);
                    if (pos == lastPos) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowY;
                    lastY = nowX;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(lastIndex) : result;
    }

    /**
     * Focus moving right prefers the smallest left edge at or after mLeftSnap, or item 0 with its
     * left at 0 or later. lastX again holds the vertical distance and lastY the left edge.
     */
    private View focusHorizontallyGridRight(View previouslyFocusedRect) {
        if (mLeftSnap == -1) {
            return focusCenterOfHorizontallyGrid(previouslyFocusedRect);
        }
        final int centre = getCenterY(previouslyFocusedRect);
        int lastX = Integer.MAX_VALUE;
        int lastY = Integer.MAX_VALUE;
        View result = null;
        final int left = mLeftSnap;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int nowX = child.getLeft();
            final int selfTop = child.getTop();
            final int selfBottom = child.getBottom();
            final int selfCentre = (selfTop + selfBottom) / 2;
            final int nowY = Math.abs(selfCentre - centre);

            if (nowY <= lastX && nowX <= lastY) {
                boolean checkChild = false;
                if (nowX >= left) {
                    checkChild = true;
                } else if (nowX >= 0) {
                    final int pos = getChildAdapterPosition(child);
                    if (pos == 0) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowY;
                    lastY = nowX;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Picks the child whose centre is nearest both the list's horizontal middle and the previous
     * view's vertical centre. A child is taken only if neither distance is worse than the current
     * pick. With a null previous view centreY is 0, which favours the top row.
     */
    private View focusCenterOfHorizontallyGrid(View previouslyFocusedRect) {
        final int centreX = getWidth() / 2;
        final int centreY = getCenterY(previouslyFocusedRect);
        View result = null;
        int lastX = Integer.MAX_VALUE;
        int lastY = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int childLeft = child.getLeft();
            final int childRight = child.getRight();
            final int childTop = child.getTop();
            final int childBottom = child.getBottom();
            final int nowX = (childLeft + childRight) / 2;
            final int nowY = (childTop + childBottom) / 2;
            final int deltaX = Math.abs(nowX - centreX);
            final int deltaY = Math.abs(nowY - centreY);
            if (deltaX <= lastX && deltaY <= lastY) {
                result = child;
                lastX = deltaX;
                lastY = deltaY;
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Same direction dispatch as snapFocusHorizontallyGrid, for a vertically scrolling grid.
     */
    private boolean snapFocusVerticalGrid(int direction, View previouslyFocusedRect) {
        View nextFocus = null;
        switch (direction) {
            case FOCUS_LEFT:
                nextFocus = focusVerticalGridLeft(previouslyFocusedRect);
                break;
            case FOCUS_UP:
                nextFocus = focusVerticalGridUp(previouslyFocusedRect);
                break;
            case FOCUS_RIGHT:
                nextFocus = focusVerticalGridRight(previouslyFocusedRect);
                break;
            case FOCUS_DOWN:
            case FOCUS_FORWARD:
            case FOCUS_BACKWARD:
                nextFocus = focusVerticalGridDown(previouslyFocusedRect);
                break;
        }
        if (nextFocus != null && nextFocus.requestFocus()) {
            return true;
        }
        return false;
    }

    /**
     * Focus moving up arrives from below, so this prefers the largest bottom not below height -
     * mBottomSnap that is nearest in x to the previous view. The last adapter item may sit inside
     * the bottom margin if it still ends within the height.
     */
    private View focusVerticalGridUp(View previouslyFocusedRect) {
        if (mBottomSnap == -1) {
            return focusCenterOfVerticalGrid(previouslyFocusedRect);
        }
        final int centre = getCenterX(previouslyFocusedRect);
        int lastX = Integer.MAX_VALUE;
        int lastY = Integer.MIN_VALUE;
        View result = null;
        final int height = getHeight();
        final int bottom = height - mBottomSnap;
        final int lastIndex = getChildCount() - 1;
        final Adapter adapter = getAdapter();
        final int lastPos = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = lastIndex; i >= 0; i--) {
            View child = getChildAt(i);
            final int nowY = child.getBottom();
            final int selfLeft = child.getLeft();
            final int selfRight = child.getRight();
            final int selfCentre = (selfLeft + selfRight) / 2;
            final int nowX = Math.abs(selfCentre - centre);

            if (nowX <= lastX && nowY >= lastY) {
                boolean checkChild = false;
                if (nowY <= bottom) {
                    checkChild = true;
                } else if (nowY <= height) {
                    final int pos = getChildAdapterPosition(child);
                    if (pos == lastPos) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowX;
                    lastY = nowY;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(lastIndex) : result;
    }

    /**
     * Focus moving down prefers the smallest top at or below mTopSnap. Item 0 may sit inside the
     * top margin if its top is at least 0.
     */
    private View focusVerticalGridDown(View previouslyFocusedRect) {
        if (mTopSnap == -1) {
            return focusCenterOfVerticalGrid(previouslyFocusedRect);
        }
        final int centre = getCenterX(previouslyFocusedRect);
        int lastX = Integer.MAX_VALUE;
        int lastY = Integer.MAX_VALUE;
        View result = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int nowY = child.getTop();
            final int selfLeft = child.getLeft();
            final int selfRight = child.getRight();
            final int selfCentre = (selfLeft + selfRight) / 2;
            final int nowX = Math.abs(selfCentre - centre);

            if (nowX <= lastX && nowY <= lastY) {
                boolean checkChild = false;
                if (nowY >= mTopSnap) {
                    checkChild = true;
                } else if (nowY >= 0) {
                    final int pos = getChildAdapterPosition(child);
                    if (pos == 0) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowX;
                    lastY = nowY;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Focus moving left arrives from the right, so this prefers the largest right edge nearest
     * vertically to the target centre. Candidates must lie fully in mTopSnap .. height -
     * mBottomSnap, or be the first or last adapter item inside the view. lastX holds the distance
     * and lastY the right edge.
     */
    private View focusVerticalGridLeft(View previouslyFocusedRect) {
        final int centre;
        if (mTopSnap == -1 || mBottomSnap == -1) {
            centre = getHeight() / 2;
        } else {
            centre = getCenterY(previouslyFocusedRect);
        }
        int lastX = Integer.MAX_VALUE;
        int lastY = Integer.MIN_VALUE;
        View result = null;
        final int lastIndex = getChildCount() - 1;
        final int height = getHeight();
        final int top = mTopSnap;
        final int bottom = height - mBottomSnap;
        final Adapter adapter = getAdapter();
        final int lastPos = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = lastIndex; i >= 0; i--) {
            View child = getChildAt(i);
            final int nowX = child.getRight();
            final int selfTop = child.getTop();
            final int selfBottom = child.getBottom();
            final int selfCentre = (selfTop + selfBottom) / 2;
            final int nowY = Math.abs(selfCentre - centre);

            if (nowY <= lastX && nowX >= lastY) {
                boolean checkChild = false;
                if (selfTop >= top && selfBottom <= bottom) {
                    checkChild = true;
                } else {
                    final int pos = getChildAdapterPosition(child);
                    if ((selfTop >= 0 && pos == 0) || (selfBottom <= height && pos == lastPos)) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowY;
                    lastY = nowX;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(lastIndex) : result;
    }

    /**
     * Mirror of focusVerticalGridLeft: scans first to last and prefers the smallest left edge,
     * with the same band rules.
     */
    private View focusVerticalGridRight(View previouslyFocusedRect) {
        int centre;
        if (mTopSnap == -1 || mBottomSnap == -1) {
            centre = getHeight() / 2;
        } else {
            centre = getCenterY(previouslyFocusedRect);
        }
        int lastX = Integer.MAX_VALUE;
        int lastY = Integer.MAX_VALUE;
        View result = null;
        final int height = getHeight();
        final int top = mTopSnap;
        final int bottom = height - mBottomSnap;
        final Adapter adapter = getAdapter();
        final int lastPos = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int nowX = child.getLeft();
            final int selfTop = child.getTop();
            final int selfBottom = child.getBottom();
            final int selfCentre = (selfTop + selfBottom) / 2;
            final int nowY = Math.abs(selfCentre - centre);

            if (nowY <= lastX && nowX <= lastY) {
                boolean checkChild = false;
                if (selfTop >= top && selfBottom <= bottom) {
                    checkChild = true;
                } else {
                    final int pos = getChildAdapterPosition(child);
                    if ((selfTop >= 0 && pos == 0) || (selfBottom <= height && pos == lastPos)) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowY;
                    lastY = nowX;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Centre pick for a vertical grid: nearest the previous view's x-centre and the list's
     * vertical middle, with neither distance allowed to grow.
     */
    private View focusCenterOfVerticalGrid(View previouslyFocusedRect) {
        final int centreX = getCenterX(previouslyFocusedRect);
        final int centreY = getHeight() / 2;
        View result = null;
        int lastX = Integer.MAX_VALUE;
        int lastY = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int childLeft = child.getLeft();
            final int childRight = child.getRight();
            final int childTop = child.getTop();
            final int childBottom = child.getBottom();
            final int nowX = (childLeft + childRight) / 2;
            final int nowY = (childTop + childBottom) / 2;
            final int deltaX = Math.abs(nowX - centreX);
            final int deltaY = Math.abs(nowY - centreY);
            if (deltaX <= lastX && deltaY <= lastY) {
                result = child;
                lastX = deltaX;
                lastY = deltaY;
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Horizontal list: left and right pick an end column, and every other direction aligns with
     * the previous view's x-centre.
     */
    private boolean snapFocusHorizontallyList(int direction, View previouslyFocusedRect) {
        View nextFocus = null;
        switch (direction) {
            case FOCUS_LEFT:
                nextFocus = focusHorizontalListLeft();
                break;
            case FOCUS_UP:
            case FOCUS_DOWN:
            case FOCUS_FORWARD:
            case FOCUS_BACKWARD:
                nextFocus = focusHorizontalUpOrDown(previouslyFocusedRect);
                break;
            case FOCUS_RIGHT:
                nextFocus = focusHorizontalListRight();
                break;
        }
        if (nextFocus != null && nextFocus.requestFocus()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the eligible child whose x-centre is strictly nearest the previous view's; ties keep
     * the earlier child. Without both margins it defers to focusCenterOfHorizontalList.
     */
    private View focusHorizontalUpOrDown(View previouslyFocusedRect) {
        final int centre;
        if (mLeftSnap == -1 || mRightSnap == -1) {
            return focusCenterOfHorizontalList();
        }
        centre = getCenterX(previouslyFocusedRect);
        View result = null;
        int lastX = Integer.MAX_VALUE;
        final int width = getWidth();
        final int left = mLeftSnap;
        final int right = width - mRightSnap;
        final Adapter adapter = getAdapter();
        final int lastPos = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int selfLeft = child.getLeft();
            final int selfRight = child.getRight();
            final int selfCentre = (selfLeft + selfRight) / 2;
            final int nowX = Math.abs(selfCentre - centre);
            if (nowX < lastX) {
                boolean checkChild = false;
                if (selfLeft >= left && selfRight <= right) {
                    checkChild = true;
                } else {
                    final int pos = getChildAdapterPosition(child);
                    if ((selfLeft >= 0 && pos == 0) || (selfRight <= width && pos == lastPos)) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowX;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Arriving from the right: picks the largest right edge within width - mRightSnap, or the last
     * adapter item within the width. Falls back to the last attached child.
     */
    private View focusHorizontalListLeft() {
        if (mRightSnap == -1) {
            return focusCenterOfHorizontalList();
        }
        View result = null;
        int lastX = Integer.MIN_VALUE;
        final int width = getWidth();
        final int right = width - mRightSnap;
        final int lastIndex = getChildCount() - 1;
        final Adapter adapter = getAdapter();
        final int lastPos = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = lastIndex; i >= 0; i--) {
            View child = getChildAt(i);
            final int nowX = child.getRight();
            if (nowX > lastX) {
                boolean checkChild = false;
                if (nowX <= right) {
                    checkChild = true;
                } else if (nowX <= width) {
                    final int pos = getChildAdapterPosition(child);
                    if (pos == lastPos) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowX;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(lastIndex) : result;
    }

    /**
     * Arriving from the left: picks the smallest left edge at or after mLeftSnap, or item 0 with
     * left at 0 or later. Falls back to the first child.
     */
    private View focusHorizontalListRight() {
        if (mLeftSnap == -1) {
            return focusCenterOfHorizontalList();
        }
        View result = null;
        int lastX = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int nowX = child.getLeft();
            if (nowX < lastX) {
                boolean checkChild = false;
                if (nowX >= mLeftSnap) {
                    checkChild = true;
                } else if (nowX >= 0) {
                    final int pos = getChildAdapterPosition(child);
                    if (pos == 0) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastX = nowX;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Child whose centre is nearest the middle of the width. Strict < keeps the first of equally
     * near children.
     */
    private View focusCenterOfHorizontalList() {
        final int centre = getWidth() / 2;
        View result = null;
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int childLeft = child.getLeft();
            final int childRight = child.getRight();
            final int now = (childLeft + childRight) / 2;
            final int delta = Math.abs(centre - now);
            if (delta < last) {
                result = child;
                last = delta;
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Vertical list: left and right align with the previous view's y-centre, up picks the
     * bottom-most eligible child, and the other directions pick the top-most.
     */
    private boolean snapFocusVerticalList(int direction, View previouslyFocusedRect) {
        View nextFocus = null;
        switch (direction) {
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                nextFocus = focusVerticalListLeftOrRight(previouslyFocusedRect);
                break;
            case FOCUS_UP:
                nextFocus = focusVerticalListUp();
                break;
            case FOCUS_DOWN:
            case FOCUS_FORWARD:
            case FOCUS_BACKWARD:
                nextFocus = focusVerticalListDown();
                break;
        }
        if (nextFocus != null && nextFocus.requestFocus()) {
            return true;
        }
        return false;
    }

    /**
     * Arriving from below: picks the largest bottom within height - mBottomSnap, or the last
     * adapter item within the height. Without a bottom margin it uses the centre pick.
     */
    private View focusVerticalListUp() {
        if (mBottomSnap == -1) {
            return focusCenterOfVerticalList();
        }
        View result = null;
        int lastY = Integer.MIN_VALUE;
        final int height = getHeight();
        final int bottom = height - mBottomSnap;
        final int lastIndex = getChildCount() - 1;
        final Adapter adapter = getAdapter();
        final int lastPos = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = lastIndex; i >= 0; i--) {
            View child = getChildAt(i);
            final int nowY = child.getBottom();
            if (nowY > lastY) {
                boolean checkChild = false;
                if (nowY <= bottom) {
                    checkChild = true;
                } else if (nowY <= height) {
                    final int pos = getChildAdapterPosition(child);
                    if (pos == lastPos) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastY = nowY;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(lastIndex) : result;
    }

    /**
     * Arriving from above: picks the smallest top at or below mTopSnap, or item 0 with top at 0 or
     * lower. Without a top margin it uses the centre pick.
     */
    private View focusVerticalListDown() {
        if (mTopSnap == -1) {
            return focusCenterOfVerticalList();
        }
        View result = null;
        int lastY = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int nowY = child.getTop();
            if (nowY < lastY) {
                boolean checkChild = false;
                if (nowY >= mTopSnap) {
                    checkChild = true;
                } else if (nowY >= 0) {
                    final int pos = getChildAdapterPosition(child);
                    if (pos == 0) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastY = nowY;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Picks the eligible child whose y-centre is strictly nearest the target. The target is the
     * list's middle unless both vertical margins are set.
     */
    private View focusVerticalListLeftOrRight(View previouslyFocusedRect) {
        final int centre;
        if (mTopSnap == -1 || mBottomSnap == -1) {
            centre = getHeight() / 2;
        } else {
            centre = getCenterY(previouslyFocusedRect);
        }

        View result = null;
        int lastY = Integer.MAX_VALUE;
        final int height = getHeight();
        final int top = mTopSnap;
        final int bottom = height - mBottomSnap;
        final Adapter adapter = getAdapter();
        final int lastPos = adapter == null ? 0 : adapter.getItemCount() - 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int selfTop = child.getTop();
            final int selfBottom = child.getBottom();
            final int selfCentre = (selfTop + selfBottom) / 2;
            final int nowY = Math.abs(selfCentre - centre);

            if (nowY < lastY) {
                boolean checkChild = false;
                // Only the child's top edge must fall inside the band here, whereas the grid
                // versions require the whole child inside.
                if (selfTop >= top && selfTop <= bottom) {
                    checkChild = true;
                } else {
                    final int pos = getChildAdapterPosition(child);
                    if ((selfTop >= 0 && pos == 0) || (selfBottom <= height && pos == lastPos)) {
                        checkChild = true;
                    }
                }
                if (checkChild) {
                    lastY = nowY;
                    result = child;
                }
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Child whose centre is nearest the middle of the height; the first of equal candidates wins.
     */
    private View focusCenterOfVerticalList() {
        final int centre = getHeight() / 2;
        View result = null;
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            final int now = (child.getTop() + child.getBottom()) / 2;
            final int delta = Math.abs(centre - now);
            if (delta < last) {
                result = child;
                last = delta;
            }
        }
        return result == null ? getChildAt(0) : result;
    }

    /**
     * Centre x of view measured from this list's left edge, using both views' summed layout
     * positions. Example: list left 100 and view spanning 300..500 give (200 + 400) / 2 = 300.
     * null gives 0.
     */
    private int getCenterX(View view) {
        if (view == null) {
            return 0;
        } else {
            Rect parent = getBounds(this);
            Rect child = getBounds(view);
            return (child.left - parent.left + child.right - parent.left) / 2;
        }
    }

    /**
     * Same as getCenterX on the vertical axis, measured from this list's top edge; null gives 0.
     */
    private int getCenterY(View view) {
        if (view == null) {
            return 0;
        } else {
            Rect parent = getBounds(this);
            Rect child = getBounds(view);
            return (child.top - parent.top + child.bottom - parent.top) / 2;
        }
    }

    /**
     * Adds getLeft and getTop of the view and each ViewGroup ancestor, stopping at the first
     * parent that is not a ViewGroup. Scroll offsets and translations are not included, so the
     * rect is only meaningful when compared with another rect built the same way.
     */
    private Rect getBounds(View view) {
        int left = view.getLeft();
        int top = view.getTop();
        View tempView = view;
        while (tempView.getParent() instanceof ViewGroup) {
            tempView = (View) tempView.getParent();
            left += tempView.getLeft();
            top += tempView.getTop();
        }
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
