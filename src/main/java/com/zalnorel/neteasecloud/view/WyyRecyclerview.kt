/*
 * Extends a vertically centered RecyclerView with two behaviors read from XML attributes: a
 * load-more trigger and optional throttling of key-down events. The trigger fires once when
 * scrolling nears the end of a LinearLayoutManager list. The isLoadingMore flag is set by the
 * scroll listener, and the caller must clear it through setLoadingMore(false) before another load
 * can fire.
 */
package com.zalnorel.neteasecloud.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnorel.neteasecloud.R
import com.selnolia.view.CenterVerticalRecyclerView

class WyyRecyclerview : CenterVerticalRecyclerView {
    /**
     * Number of items before the end at which loading starts. It defaults to 3 and is overridden
     * by the wyy_loadPosition attribute.
     */
    private var preLoadPos = 3
    private var loadMoreListener: OnLoadMoreListener? = null
    private var isLoadingMore = false
    private var lowScroll = false
    private var lastTime = 0L

    /**
     * Built without attributes, init is skipped, so preLoadPos stays 3 and lowScroll stays false.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WyyRecyclerview)
        preLoadPos = ta.getInteger(R.styleable.WyyRecyclerview_wyy_loadPosition, 3)
        lowScroll = ta.getBoolean(R.styleable.WyyRecyclerview_wyy_lowScroll, false)
        ta.recycle()
        setLeftStop(true)
        setRightStop(true)
    }

    fun setLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager !is LinearLayoutManager) {
                    return
                }

                val llm = layoutManager as LinearLayoutManager
                val visibleItemCount = llm.childCount
                val totalItemCount = llm.itemCount
                val firstVisibleItemPosition = llm.findFirstVisibleItemPosition()
                // Example with preLoadPos 3: 20 items, first visible position 10 and 7 visible
                // children give 17 >= 17, so loading fires. A first position of -1, meaning no
                // visible item, is excluded.
                if (!isLoadingMore && visibleItemCount + firstVisibleItemPosition >= totalItemCount - preLoadPos && firstVisibleItemPosition >= 0) {
                    isLoadingMore = true
                    Log.d("233331--", "onScrolled: loadmore")
                    loadMoreListener?.onLoadMore()
                }
            }
        });
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // With slow scrolling, key presses closer than 300 ms apart are swallowed
            if (lowScroll && System.currentTimeMillis() - lastTime < 300) {
                return true
            }
            // Only accepted presses reset the timer, so with presses at 0, 200 and 310 ms the
            // first and third are delivered.
            lastTime = System.currentTimeMillis()
        }
        return super.dispatchKeyEvent(event)
    }

    fun setLoadingMore(isLoading: Boolean) {
        isLoadingMore = isLoading
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }
}
