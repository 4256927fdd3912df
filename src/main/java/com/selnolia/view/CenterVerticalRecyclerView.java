/*
 * A RecyclerView that keeps the focused item near its vertical middle during D-pad navigation. On
 * each key-down it finds where focus would go next and measures that view's centre relative to the
 * list's window position. It then scrolls by the distance from that centre to half the measured
 * height. Optional stop flags consume left, right or down presses at the grid's edges.
 * smoothScrollY uses RecyclerView's own smooth scroll for a single press, but switches to a
 * per-frame drain of an accumulated offset while a key is held. Item animations stay off unless
 * setDefaultAnimated(true) is called.
 */
package com.selnolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterVerticalRecyclerView extends RecyclerView {
    /**
     * Scroll distance still owed to the per-frame drain in smoothScrollY; positive scrolls toward
     * later items, and every runnable posted there shares it.
     */
    private int mOffset = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Window coordinates of this list, read on each layout and, after reLocationInWindow, on the
     * next key-down; every centre calculation subtracts its y.
     */
    private int[] mLocation = new int[2];

    private boolean isReLayout = false;
    private boolean isDefaultAnimated = false;
    /**
     * True from the first up/down scroll until any key is released, so repeated or held presses
     * switch smoothScrollY to its accumulating mode.
     */
    private boolean isAnimation = false;
    /**
     * Edge-stop flags: when set, presses that would leave the grid at that side are consumed.
     */
    protected boolean isLeftStop = false;
    protected boolean isRightStop = false;
    protected boolean isDownStop = false;

    public CenterVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Clears the animator RecyclerView starts with; isDefaultAnimated is still false here, so
        // the override below passes null.
        setItemAnimator(null);
    }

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

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Stores the spec sizes, not the measured ones; mHeight / 2 is the line focused items are
        // centred on.
        mWidth = MeasureSpec.getSize(widthSpec);
        mHeight = MeasureSpec.getSize(heightSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        getLocationInWindow(mLocation);
    }

    /**
     * Marks mLocation stale so the next key-down re-reads the window position, for when the list
     * moves without a new layout.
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
                    // Looks up the UP target before focus moves, so the scroll can be based on
                    // where focus is going.
                    View upView = findFocus().focusSearch(View.FOCUS_UP);
                    if (upView == null) {
                        break;
                    }

                    int[] upLocation = new int[2];
                    upView.getLocationInWindow(upLocation);
                    // Centre of the target relative to this list's top: a list at window y 100 and
                    // a 100 px target at y 250 give 250 - 100 + 50 = 200.
                    int upY = upLocation[1] - mLocation[1] + upView.getHeight() / 2;//相对于RecyclerView的Y

                    // Scrolls only when the target centre is above the middle; with mHeight 1000
                    // the example scrolls by 200 - 500 = -300. The first such press uses
                    // smoothScrollBy, because isAnimation is set only afterwards.
                    if (upY < mHeight / 2) {
                        smoothScrollY(upY - mHeight / 2);
                        isAnimation = true;
                        // Returns without calling super, reporting the key as unhandled to the
                        // caller.
                        return false;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    View downView = findFocus().focusSearch(View.FOCUS_DOWN);
                    if(downView == null){
                        break;
                    }
                    // With down-stop on, a focused item among the last span-count adapter
                    // positions consumes the press; 12 items in 3 spans blocks positions 9 to 11.
                    // Non-grid managers count as one span, so only the last item is blocked.
                    if(isDownStop ) {
                        View focusedView = getFocusedChild();
                        if (focusedView != null) {
                            int index = getChildAdapterPosition(focusedView);
                            int count = getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
                            if (index >= getAdapter().getItemCount() - count) {
                                return true;
                            }
                        }
                    }

                    int[] downLocation = new int[2];
                    downView.getLocationInWindow(downLocation);
                    int downY = downLocation[1] - mLocation[1] + downView.getHeight() / 2;//相对于RecyclerView的Y

                    if (downY > mHeight / 2) {
                        smoothScrollY(downY - mHeight / 2);
                        isAnimation = true;
                        return false;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if(isLeftStop) {
                        View leftView = findFocus().focusSearch(View.FOCUS_LEFT);
                        if (leftView == null) {
                            break;
                        }
                        View focusedView =getFocusedChild();
                        if (focusedView != null && getLayoutManager() instanceof GridLayoutManager) {
                            GridLayoutManager lm = (GridLayoutManager) getLayoutManager();
                            int index = getChildAdapterPosition(focusedView);
                            int count = lm.getSpanCount();
                            // index % spanCount == 0 marks the first column when each item takes
                            // one span; the press is consumed so focus stays in place.
                            if (index % count == 0) {
                                return true;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:

                    if(isRightStop) {
                        View rightView = findFocus().focusSearch(View.FOCUS_RIGHT);
                        if (rightView == null) {
                            break;
                        }
                        View focusedView = getFocusedChild();
                        if (focusedView != null && getLayoutManager() instanceof GridLayoutManager) {
                            GridLayoutManager lm = (GridLayoutManager) getLayoutManager();
                            int index = getChildAdapterPosition(focusedView);
                            int count = lm.getSpanCount();
                            int dataCount = lm.getItemCount();
                            // The last column, or the last item of a partly filled final row, also
                            // ends rightward movement.
                            if ((index + 1) % count == 0 || index == dataCount - 1) {
                                return true;
                            }
                        }
                    }
                    break;

            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Releasing any key ends the accumulating scroll mode.
            isAnimation = false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Centres the view found from view in the given direction, in the same way as the key handler,
     * but leaves isAnimation alone. Returns true when it scrolled or when down-stop blocked the
     * move, and false when nothing was found or no scroll was needed.
     */
    public boolean scrollY(View view, boolean isDown) {
        View v = null;
        if (!isDown) {
            v = view.focusSearch(View.FOCUS_UP);
            if (v == null) {
                return false;
            }
            int[] upLocation = new int[2];
            v.getLocationInWindow(upLocation);
            int upY = upLocation[1] - mLocation[1] + v.getHeight() / 2;//相对于RecyclerView的Y
            if (upY < mHeight / 2) {
                smoothScrollY(upY - mHeight / 2);
                return true;
            }
        } else {
            v = view.focusSearch(View.FOCUS_DOWN);
            if(v ==null){
                return false;
            }
            // Unlike dispatchKeyEvent, the down-stop here applies only with a GridLayoutManager.
            if(isDownStop) {
                View focusedView= getFocusedChild();
                if (focusedView!= null && getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager lm = (GridLayoutManager) getLayoutManager();
                    int index = getChildAdapterPosition(focusedView);
                    int count = lm.getSpanCount();
                    if (index >= getLayoutManager().getItemCount() - count) {
                        return true;
                    }
                }
            }

            int[] downLocation = new int[2];
            v.getLocationInWindow(downLocation);
            int downY = downLocation[1] - mLocation[1] + v.getHeight() / 2;//相对于RecyclerView的Y
            if (downY > mHeight / 2) {
                smoothScrollY(downY - mHeight / 2);
                return true;
            }
        }
        return false;
    }


    /**
     * While isAnimation is true, dy is added to mOffset and a runnable drains it by a third of the
     * remainder per frame, at least 1 px: 30 px moves 10, 6, 4, 3, 2, then 1 per frame. Each call
     * posts another runnable, and all of them pull from the same mOffset.
     */
    public void smoothScrollY(int dy) {
        if (isAnimation) {
            mOffset += dy;//总偏移量累加
            postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    //这里对除数3进行调整可以修改每次滚动的快慢
                    int step = Math.abs(mOffset) / 3;
                    step = Math.max(1, step);
                    //如果剩余偏移量小于step，那么就直接偏移这些量
                    if (Math.abs(mOffset) < step) {
                        scrollBy(0, mOffset);
                        mOffset = 0;
                    } else {
                        //这里根据偏移量的方向确定step的正负
                        int realOffset = mOffset > 0 ? step : -step;
                        scrollBy(0, realOffset);
                        mOffset -= realOffset;
                        postOnAnimation(this);
                    }
                }
            });
        } else {
            smoothScrollBy(0, dy);
        }
    }

    @Override
    public void setItemAnimator(ItemAnimator animator) {
        // Any animator passed in is dropped unless default animation has been enabled.
        super.setItemAnimator(isDefaultAnimated ? animator : null);
    }

    public void setDefaultAnimated(boolean isAnimated) {
        // The flag is set first so the override lets the new DefaultItemAnimator through.
        isDefaultAnimated = isAnimated;
        setItemAnimator(isDefaultAnimated ? new DefaultItemAnimator() : null);
    }

}
