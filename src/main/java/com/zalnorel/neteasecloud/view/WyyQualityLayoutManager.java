/*
 * A LinearLayoutManager that skips title rows when focus moves up or down through a list of
 * MusicQualityInfo entries. onInterceptFocusSearch works out the neighbouring position. If the
 * list marks that position as a title, it returns the view one step further in the same direction.
 * The list given to setList is indexed directly by adapter position, so it must stay in the
 * adapter's order. With no list set, every search goes to the default behaviour.
 */
package com.zalnorel.neteasecloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.bean.MusicQualityInfo;

import java.util.List;

public class WyyQualityLayoutManager extends LinearLayoutManager {
    /**
     * Indexed by adapter position to tell title rows apart; null or empty disables skipping.
     */
    private List<MusicQualityInfo> list;

    public void setList(List<MusicQualityInfo> list){
        this.list = list;
    }

    public WyyQualityLayoutManager(Context context) {
        super(context);
    }

    public WyyQualityLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WyyQualityLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        int position = getPosition(focused);
        // 处理向下或向上的焦点移动
        if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
            // Adjacent position in the move direction, e.g. 5 becomes 6 for down and 4 for up.
            int nextPosition = getNextFocusPosition(position, direction);

            // 检查 list 是否为空并且 nextPosition 是否在有效范围内
            if (list == null || list.isEmpty() || nextPosition < 0 || nextPosition > list.size() - 1) {
                return super.onInterceptFocusSearch(focused, direction);
            }

            // 如果下一个位置是标题，直接跳过
            if (shouldSkipItem(nextPosition, direction)) {
                // Skips over the title by moving two steps. Going up from 2 with a title at 1
                // targets 0. Going up from 1 with a title at 0 gives -1, which equals NO_POSITION,
                // so focus stays on the current view. findViewByPosition returns null for an item
                // that is not laid out.
                return getNextFocusPosition(nextPosition,direction) != RecyclerView.NO_POSITION ? findViewByPosition(getNextFocusPosition(nextPosition,direction)): focused;
            }
        }

        // 默认行为
        return super.onInterceptFocusSearch(focused, direction);
    }

    // 辅助方法：判断是否需要跳过该项
    private boolean shouldSkipItem(int position, int direction) {
        return isTitle(position) && (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP);
    }

    // 辅助方法：判断当前位置的 item 是否是标题
    private boolean isTitle(int position) {
        // Callers range-check position against the list first, so get does not go out of bounds
        // here.
        return list != null && !list.isEmpty() && list.get(position).isTitle();
    }

    // 辅助方法：根据方向获取下一个焦点位置
    private int getNextFocusPosition(int currentPosition, int direction) {
        // Any direction other than FOCUS_DOWN steps back by one, so this is only meaningful for up
        // and down.
        return direction == View.FOCUS_DOWN ? currentPosition + 1 : currentPosition - 1;
    }
}
