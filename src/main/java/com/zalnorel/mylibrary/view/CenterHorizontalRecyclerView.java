/*
 * Scrolls a horizontal list so that the item about to take focus from a left or right D-pad press
 * moves toward the list's horizontal centre. It can also swallow presses on the first or last
 * spanCount items. onMeasure records the width and onLayout records the list's window position.
 * dispatchKeyEvent compares the next focus target's window position against these to get a scroll
 * distance. smoothScrollX then uses the standard smooth scroll on the first press, or a per-frame
 * drain of mOffset while a key is held, since isAnimation is set on key-down and cleared on
 * key-up. Item animators pass through only after setDefaultAnimated(true).
 */
package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向布局的RecyclerView,按方向键移动焦点时将下一个焦点项滚动到中央
 * 此外还能设置左右两侧的停止滚动项
 */
public class CenterHorizontalRecyclerView extends RecyclerView {
    /**
     * When true, a left press on an adapter position below spanCount is consumed so focus does not
     * move.
     */
    private boolean isLeftStop = true;
    /**
     * When true, a right press on one of the last spanCount adapter positions is consumed.
     */
    private boolean isRightStop = true;
    /**
     * Gate read by setItemAnimator; while false every animator passed in is replaced with null.
     */
    private boolean isDefaultAnimated = false;
    /**
     * Width from the last measure spec; half of it is the centre line that scroll distances are
     * measured against.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Window coordinates of this list from the last layout, subtracted from a child's window
     * coordinates to get its offset from the list's left edge.
     */
    private int[] mLocation = new int[2];
    private int spanCount = 1;
    /**
     * Set after a centring scroll and cleared on ACTION_UP, so auto-repeated key-downs from a held
     * key take the accumulating path in smoothScrollX.
     */
    private boolean isAnimation = false;
    /**
     * Pixels still owed to the per-frame scroller; new distances are added so overlapping presses
     * accumulate.
     */
    private int mOffset;

    public CenterHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public CenterHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // isDefaultAnimated is still false here, so the override passes null and the list starts
        // with no item animator.
        setItemAnimator(null);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        mWidth = MeasureSpec.getSize(widthSpec);
        mHeight = MeasureSpec.getSize(heightSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed on every layout so distances stay relative to the list's current position in
        // the window.
        getLocationInWindow(mLocation);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int d = 0;
        try {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Asks the focused view which view would receive focus to the right,
                        // before the framework moves focus.
                        View nextView = findFocus().focusSearch(View.FOCUS_RIGHT);
                        if (nextView != null) {
                            if (isRightStop) {
                                View currentView = getFocusedChild();
                                // Example: with 10 items and spanCount 2, positions 8 and 9
                                // satisfy >= 8, so the press is consumed and super never runs.
                                if (currentView != null && getChildAdapterPosition(currentView) >= getAdapter().getItemCount() - spanCount) {
                                    return true;
                                }
                            }
                            int[] loc = new int[2];
                            nextView.getLocationInWindow(loc);
                            int viewLeft = loc[0] - mLocation[0];
                            // Scrolls only if the target's centre lies right of the list's centre.
                            // Example: width 1000, target left 700 and width 200 give centre 800 >
                            // 500, so the list scrolls by 300.
                            if (viewLeft + nextView.getWidth() / 2 > mWidth / 2) {
                                smoothScrollX(viewLeft + nextView.getWidth() / 2 - mWidth / 2);
                                isAnimation = true;
                                // Returns false without calling super, so the event is reported
                                // unhandled to the caller.
                                return false;
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        View preview = findFocus().focusSearch(View.FOCUS_LEFT);
                        if (preview != null) {
                            if (isLeftStop) {
                                View currentView = getFocusedChild();
                                if (currentView != null && getChildAdapterPosition(currentView) < spanCount) {
                                    return true;
                                }
                            }
                            int[] loc = new int[2];
                            preview.getLocationInWindow(loc);
                            d = loc[0] - mLocation[0];

                            // Mirror of the right case. Example: width 1000, target left 100 and
                            // width 200 give centre 200 < 500, so the list scrolls by -300.
                            if (d + preview.getWidth() / 2 < mWidth / 2) {
                                smoothScrollX(d - mWidth / 2 + preview.getWidth() / 2);
                                isAnimation = true;
                                return false;
                            }
                        }
                        break;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                isAnimation = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchKeyEvent(event);
    }

    public void smoothScrollX(int d) {
        // While a key is held, distances are queued into mOffset and drained on animation frames
        // instead of restarting smoothScrollBy.
        if (isAnimation) {
            mOffset += d;
            postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    // 每帧滚动剩余距离的三分之一，至少1像素
                    int unitSize = Math.max(1, Math.abs(mOffset) / 3);
                    // unitSize never exceeds |mOffset| once it is at least 1, so this branch only
                    // ends the loop at 0. Example: 30 scrolls 10, then 6, 4, 3, 2, then 1 per
                    // frame down to 0.
                    if (Math.abs(mOffset) < unitSize) {
                        scrollBy(mOffset, 0);
                        mOffset = 0;
                    } else {
                        int scrollBy = unitSize * ((mOffset > 0) ? 1 : -1);
                        scrollBy(scrollBy, 0);
                        mOffset -= scrollBy;
                        postOnAnimation(this);
                    }
                }
            });
        } else {
            smoothScrollBy(d, 0);
        }
    }

    /**
     * 设置左侧是否停止滚动，默认是true
     *
     * @param f 是否第一项时停止滚动
     */
    public void setLeft(boolean f) {
        isLeftStop = f;
    }

    /**
     * 设置右侧是否停止滚动，默认是true
     *
     * @param f 是否最后一项时停止滚动
     */
    public void setRight(boolean f) {
        isRightStop = f;
    }

    /**
     * 设置span数，默认是1，用于判断首尾多少项时停止滚动
     *
     * @param spanCount span数
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * 控制是否默认动画，当子项要更新其它子项时建议开启
     *
     * @param isDefaultAnimated 是否需要默认动画
     */
    public void setDefaultAnimated(boolean isDefaultAnimated) {
        this.isDefaultAnimated = isDefaultAnimated;
        // The field is set first so the override lets the new DefaultItemAnimator through; false
        // clears the animator.
        setItemAnimator(isDefaultAnimated ? new DefaultItemAnimator() : null);
    }

    /**
     * 不开启动画，将无法强制开启动画，防止外部强制使用系统默认的动画
     *
     * @param animator 动画
     */
    @Override
    public void setItemAnimator(ItemAnimator animator) {
        super.setItemAnimator(isDefaultAnimated ? animator : null);
    }
}
