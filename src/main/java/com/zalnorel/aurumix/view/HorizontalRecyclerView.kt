/*
 * Lets a RecyclerView inside a ViewPager2 keep gestures along the pager's axis while it can still
 * scroll. onInterceptTouchEvent finds the nearest ViewPager2 ancestor and records the touch-down
 * point. On each move it sets the parent's disallow-intercept flag from two checks: whether the
 * gesture is parallel to the pager, and whether this list or the pager can still scroll that way.
 * RecyclerView's own interception result is returned unchanged.
 */
package com.zalnorel.aurumix.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

open class HorizontalRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : RecyclerView(context, attrs) {

    /**
     * Holds the touch-down position that each ACTION_MOVE is measured against; it is only set when
     * a ViewPager2 ancestor exists.
     */
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Walks up the parent chain and returns the nearest ViewPager2, or null if there is none.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    /**
     * Uses the pager's orientation for both this view and the pager, and any orientation other
     * than HORIZONTAL or VERTICAL throws.
     */
    private fun canViewScroll(view: View?, @RecyclerView.Orientation orientation: Int, delta: Float): Boolean {
        // A finger moving by a positive delta pulls content toward the start, so the sign is
        // negated: dx=30 checks canScrollHorizontally(-1).
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            RecyclerView.HORIZONTAL -> view?.canScrollHorizontally(direction) == true
            RecyclerView.VERTICAL -> view?.canScrollVertically(direction) == true
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        getParentViewPager()?.let { viewpager ->
            val orientation: Int = viewpager.orientation
            // 先检查自身是否还可以滑动，如果两个方向都不能滑动就直接交给默认处理
            if (!canViewScroll(this, orientation, -1f) && !canViewScroll(this, orientation, 1f)) {
                return super.onInterceptTouchEvent(event)
            }
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = event.x
                    initialY = event.y
                    // Stops parents from intercepting until a move shows which way the gesture
                    // goes.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx: Float = event.x - initialX
                    val dy: Float = event.y - initialY
                    // Equal dx and dy count as perpendicular only for a vertical pager, because
                    // that check uses >=. In a horizontal pager, dx=30 with dy=10 is parallel.
                    val scaledDx: Boolean = orientation == RecyclerView.HORIZONTAL && Math.abs(dy) > Math.abs(dx)
                    val scaledDy: Boolean = orientation == RecyclerView.VERTICAL && Math.abs(dx) >= Math.abs(dy)
                    if (scaledDx || scaledDy) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canViewScroll(this, orientation,  if (orientation == RecyclerView.HORIZONTAL) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll: let parents intercept only if the ViewPager can still scroll that way
                            if (canViewScroll(getParentViewPager(), orientation, (if (orientation == RecyclerView.HORIZONTAL) dx else dy))) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // Neither this list nor the pager can move that way, so parents
                                // stay blocked.
                                parent.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                }
            }
        }
        // Only the parent's disallow flag is changed here; the intercept decision itself is left
        // to RecyclerView.
        return super.onInterceptTouchEvent(event)
    }
}
