/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served by any
 * registry here. The v1 layout is the served v2 layout (io.github.scwang90:refresh-layout-kernel
 * 2.1.0): this class extends it and adds the v1 names. The v1 listeners are v2 listeners too, so
 * v2's setOnRefreshListener / setOnLoadMoreListener / setOnRefreshLoadMoreListener take them, and
 * v2 hands this layout (a v1 RefreshLayout) to them. getState() gives v2 states; the v1
 * RefreshState constants are those same values. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** v1 name of v2's setOnMultiListener. */
    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        super.setOnMultiListener(listener);
        return this;
    }
}
