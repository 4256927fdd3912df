/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.listener), not served by
 * any registry here: the served v2 SimpleMultiListener with the v1 header callback. v2 reports the
 * header's movement with its header, which is a v1 RefreshHeader when the v1 ClassicsHeader is
 * set, and that call is passed on to the v1 onHeaderMoving. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener extends SimpleMultiListener {

    @Override
    public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging,
                               float percent, int offset, int headerHeight, int maxDragHeight) {
        if (header instanceof RefreshHeader) {
            onHeaderMoving((RefreshHeader) header, isDragging, percent, offset, headerHeight, maxDragHeight);
        }
    }

    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                               int headerHeight, int maxDragHeight) {
    }
}
