/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.constant), not served by
 * any registry here. The v1 layout extends the served v2 layout, whose getState() returns v2's
 * RefreshState enum; so the v1 constants are those v2 values, and
 * `layout.getState() == RefreshState.Loading` compares like with like. */
package com.scwang.smartrefresh.layout.constant;

public final class RefreshState {
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Refreshing =
            com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing;
    public static final com.scwang.smart.refresh.layout.constant.RefreshState Loading =
            com.scwang.smart.refresh.layout.constant.RefreshState.Loading;

    private RefreshState() {
    }
}
