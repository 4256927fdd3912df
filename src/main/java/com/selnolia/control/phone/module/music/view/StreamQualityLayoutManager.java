/*
 * Steers up/down focus in a vertical list so it passes over rows whose list entry reports
 * isTitle(). onInterceptFocusSearch works out the neighbouring adapter position and checks it
 * against the list given to setList. When that row is a title, focus jumps one row further in the
 * same direction; everything else falls back to LinearLayoutManager's own search.
 */
package com.selnolia.control.phone.module.music.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;

import java.util.List;

public class StreamQualityLayoutManager extends LinearLayoutManager {

    public void setList(List<OnlineFilterBean> list) {
        this.list = list;
    }

    /**
     * Must be set through setList and match the adapter's order, because adapter positions index
     * straight into it; while it is null or empty no row is skipped.
     */
    private List<OnlineFilterBean> list;

    public StreamQualityLayoutManager(Context context) {
        super(context);
    }

    public StreamQualityLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public StreamQualityLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // 获取当前焦点数据position
        int position = getPosition(focused);
        if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
            // Only a single step: down gives position + 1 and up gives position - 1, and the range
            // check below keeps isTitle from reading outside the list.
            int nextFocusPosition = getNextFocusPosition(position, direction);
            //判断有效性
            if (list == null || list.isEmpty() || nextFocusPosition < 0 || nextFocusPosition > list.size() - 1) {
                return super.onInterceptFocusSearch(focused, direction);
            }
            //判断跳过不参与焦点
            if (shouldSkipItem(nextFocusPosition, direction)) {
                // Example: with titles at 0 and 3, focus on 2 pressing down reaches title 3 and
                // lands on 4. Focus on 1 pressing up reaches title 0, the next step is -1, so
                // focus stays on the current view. Only one title in a row is skipped.
                return getNextFocusPosition(nextFocusPosition, direction) != -1 ? findViewByPosition(getNextFocusPosition(nextFocusPosition, direction)) : focused;
            }
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    private boolean shouldSkipItem(int position, int direction) {
        // 需要跳过的条件：  根据数据自身数据来就行 position指向的是你要跳转的焦点数据
        return isTitle(position) && (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP);
    }

    private boolean isTitle(int p) {
        if (list == null || list.isEmpty()) return false;
        return list.get(p).isTitle();
    }

    private int getNextFocusPosition(int currentPosition, int direction) {
        if (direction == View.FOCUS_DOWN) {
            return currentPosition + 1;
        } else {
            return currentPosition - 1;
        }
    }
}
