/*
 * Scrolls a vertical list so that the item about to take focus from an up or down D-pad press
 * moves toward the list's vertical centre. It can also consume left, right or down presses at grid
 * edges so focus stays inside. Measure and layout record the height and window position, and
 * reLocationInWindow marks that position for a re-read on the next key-down. dispatchKeyEvent and
 * the public scrollY both measure the gap between the target's centre and the list's centre and
 * pass it to smoothScrollY. smoothScrollY uses the standard smooth scroll, or a per-frame drain of
 * mOffset while a key is held. Edge checks take the span count from a GridLayoutManager.
 */
package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向布局的RecyclerView,按方向键移动焦点时将下一个焦点项滚动到中央
 * 此外还能设置左右两侧及底部的停止滚动项
 */
public class CenterVerticalRecyclerView extends RecyclerView {
    private int mWidth = 0;
    private int mHeight = 0;
    private int[] mLocation = new int[2];
    /**
     * Set by reLocationInWindow and cleared once the next ACTION_DOWN re-reads mLocation, so
     * callers can refresh the stored position without a layout pass.
     */
    private boolean isReLayout = false;
    private boolean isDefaultAnimated = false;
    /**
     * True from a centring scroll on key-down until the next ACTION_UP; selects the accumulating
     * scroller for repeated key-downs.
     */
    private boolean isAnimation = false;
    /**
     * Pixels still owed to the per-frame scroller; shared by every runnable posted from
     * smoothScrollY.
     */
    private int mOffset = 0;

    /**
     * Edge-stop flags default to false here. Left and right stops take effect only with a
     * GridLayoutManager.
     */
    protected boolean isLeftStop = false;
    protected boolean isRightStop = false;
    protected boolean isDownStop = false;

    public void setLeftStop(boolean leftStop) {
        isLeftStop = leftStop;
    }

    public void setRightStop(boolean rightStop) {
        isRightStop = rightStop;
    }

    public void setDownStop(boolean downStop) {
        isDownStop = downStop;
    }

    public CenterVerticalRecyclerView(Context context) {
        this(context, null);
    }

    public CenterVerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // isDefaultAnimated is still false at this point, so no item animator is installed.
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
        getLocationInWindow(mLocation);
    }

    /**
     * Only raises a flag; the re-read happens in dispatchKeyEvent on the next key-down, not in
     * scrollY.
     */
    public void reLocationInWindow() {
        isReLayout = true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isReLayout) {
                getLocationInWindow(mLocation);
                isReLayout = false;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    View preview = findFocus().focusSearch(View.FOCUS_UP);
                    if (preview != null) {
                        int[] loc = new int[2];
                        preview.getLocationInWindow(loc);
                        int d = loc[1] - mLocation[1];
                        // Example: height 1200, target top 100 and height 200 give centre 200 <
                        // 600, so the list scrolls by -400.
                        if (d + preview.getHeight() / 2 < mHeight / 2) {
                            smoothScrollY(d + preview.getHeight() / 2 - mHeight / 2);
                            isAnimation = true;
                            // Returns false without calling super, so the event is reported
                            // unhandled to the caller.
                            return false;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    View nextView = findFocus().focusSearch(View.FOCUS_DOWN);
                    if (nextView != null) {
                        if (isDownStop) {
                            View currentView = getFocusedChild();
                            if (currentView != null) {
                                int downMax = getChildAdapterPosition(currentView);
                                // Any layout manager other than GridLayoutManager is treated as a
                                // single column.
                                int spanCount = getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
                                // Example: 12 items with span 3 make positions 9, 10 and 11
                                // satisfy >= 9, so the press is consumed.
                                if (downMax >= getAdapter().getItemCount() - spanCount) {
                                    return true;
                                }
                            }
                        }
                        int[] loc = new int[2];
                        nextView.getLocationInWindow(loc);
                        int viewTop = loc[1] - mLocation[1];
                        // Scrolls only when the target's centre is below the list's centre.
                        // Example: height 1200, top 900 and height 200 give 1000 > 600, so the
                        // scroll is 400.
                        if (nextView.getHeight() / 2 + viewTop > mHeight / 2) {
                            int dis = viewTop + nextView.getHeight() / 2 - mHeight / 2;
                            smoothScrollY(dis);
                            isAnimation = true;
                            return false;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isLeftStop) {
                        View leftView = findFocus().focusSearch(View.FOCUS_LEFT);
                        if (leftView != null) {
                            View currentView = getFocusedChild();
                            if (currentView != null && getLayoutManager() instanceof GridLayoutManager) {
                                GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
                                int childAdapterPosition = getChildAdapterPosition(currentView);

                                // A position divisible by the span count is in the first column.
                                // Example: span 4 stops at 0, 4 and 8.
                                if (childAdapterPosition % layoutManager.getSpanCount() == 0) {
                                    return true;
                                }
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isRightStop) {
                        View leftView = findFocus().focusSearch(View.FOCUS_RIGHT);
                        if (leftView != null) {
                            View currentView = getFocusedChild();
                            if (currentView != null && getLayoutManager() instanceof GridLayoutManager) {
                                GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
                                int childAdapterPosition = getChildAdapterPosition(currentView);
                                int spanCount = layoutManager.getSpanCount();
                                int totalSize = layoutManager.getItemCount();

                                // Stops in the last column or on the last item. Example: span 4
                                // and 10 items stop at 3, 7 and 9.
                                if ((childAdapterPosition + 1) % spanCount == 0 || childAdapterPosition == totalSize - 1) {
                                    return true;
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Releasing the key ends held-key mode, so the next press starts a fresh
            // smoothScrollBy.
            isAnimation = false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs the same centring for a caller-supplied view and direction. It returns true when it
     * scrolled, or when the down-stop matched. It returns false when no target exists or no scroll
     * is needed. It never touches isAnimation or the isReLayout flag.
     */
    public boolean scrollY(View currentView, boolean isDown) {
        if (isDown) {
            View nextView = currentView.focusSearch(View.FOCUS_DOWN);
            if (nextView != null) {
                if (isDownStop) {
                    // The stop check reads the focused child, not currentView, and applies only
                    // with a GridLayoutManager.
                    View downMaxView = getFocusedChild();
                    if (downMaxView != null && getLayoutManager() instanceof GridLayoutManager) {
                        GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
                        int downMax = getChildAdapterPosition(downMaxView);
                        int spanCount = layoutManager.getSpanCount();
                        if (downMax >= getLayoutManager().getItemCount() - spanCount) {
                            return true;
                        }
                    }
                }
                int[] loc = new int[2];
                nextView.getLocationInWindow(loc);
                int viewTop = loc[1] - mLocation[1];
                if (nextView.getHeight() / 2 + viewTop > mHeight / 2) {
                    int dis = viewTop + nextView.getHeight() / 2 - mHeight / 2;
                    smoothScrollY(dis);
                    // Returns true here, unlike dispatchKeyEvent, which returns false after
                    // scrolling.
                    return true;
                }
            } else {
                return false;
            }
        } else {
            View nextView = currentView.focusSearch(View.FOCUS_UP);
            if (nextView == null) {
                return false;
            }
            int[] loc = new int[2];
            nextView.getLocationInWindow(loc);
            int viewTop = loc[1] - mLocation[1];
            // Only targets whose centre is above the list's centre trigger an upward scroll;
            // otherwise the method returns false.
            if (nextView.getHeight() / 2 + viewTop < mHeight / 2) {
                int dis = viewTop + nextView.getHeight() / 2 - mHeight / 2;
                smoothScrollY(dis);
                return true;
            }
            return false;
        }
        return false;
    }

    public void smoothScrollY(int d) {
        // While a key is held, distances are queued into mOffset and drained frame by frame
        // instead of restarting smoothScrollBy.
        if (isAnimation) {
            mOffset += d;
            postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    // 每帧滚动剩余距离的三分之一，至少1像素
                    int unitSize = Math.max(1, Math.abs(mOffset) / 3);
                    // True only once mOffset reaches 0. Example: -30 scrolls -10, then -6, -4, -3,
                    // -2, then -1 per frame to 0.
                    if (Math.abs(mOffset) < unitSize) {
                        scrollBy(0, mOffset);
                        mOffset = 0;
                    } else {
                        int scrollBy = unitSize * ((mOffset > 0) ? 1 : -1);
                        scrollBy(0, scrollBy);
                        mOffset -= scrollBy;
                        postOnAnimation(this);
                    }
                }
            });
        } else {
            smoothScrollBy(0, d);
        }
    }

    /**
     * 控制是否默认动画，当子项要更新其它子项时建议开启
     *
     * @param isDefaultAnimated 是否需要默认动画
     */
    public void setDefaultAnimated(boolean isDefaultAnimated) {
        this.isDefaultAnimated = isDefaultAnimated;
        // The field is set first so the override accepts the new DefaultItemAnimator; false clears
        // the animator.
        setItemAnimator(isDefaultAnimated ? new DefaultItemAnimator() : null);
    }

    /**
     * 不开启动画，将无法强制开启动画，防止外部强制使用系统默认的动画
     *
     * @param animator 动画
     */
    @Override
    public void setItemAnimator(ItemAnimator animator) {
        // Any animator is dropped to null unless setDefaultAnimated(true) was called first.
        super.setItemAnimator(isDefaultAnimated ? animator : null);
    }
}
