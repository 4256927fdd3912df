/*
 * A CenterVerticalRecyclerView whose focus search first asks its WyyQualityLayoutManager for a
 * target, so that title rows are skipped. When the manager returns null, it falls back to the
 * parent's search.
 */
package com.zalnorel.neteasecloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnolia.view.CenterVerticalRecyclerView;

public class WyyQualityRecyclerView extends CenterVerticalRecyclerView {
    public WyyQualityRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WyyQualityRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WyyQualityRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The cast requires a WyyQualityLayoutManager; any other layout manager type throws
        // ClassCastException here.
        WyyQualityLayoutManager layoutManager = (WyyQualityLayoutManager) getLayoutManager();
        if (layoutManager != null) {
            View nextFocus = layoutManager.onInterceptFocusSearch(focused, direction);
            // A null answer, e.g. a target row that is not laid out, goes to the default search
            // below.
            if (nextFocus != null) {
                return nextFocus; // 如果布局管理器返回了一个有效的视图，则使用它作为下一个焦点视图
            }
        }
        return super.focusSearch(focused, direction); // 否则使用默认的焦点搜索逻辑
    }
}
