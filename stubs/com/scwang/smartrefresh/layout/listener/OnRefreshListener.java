/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.listener), not served by
 * any registry here. It is also the served v2 listener: v2 calls onRefresh with its layout, and the
 * default method passes it on to the v1 callback as a v1 RefreshLayout (a v1 SmartRefreshLayout
 * is one; another layout is wrapped, see V1Layouts). */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh(V1Layouts.of(refreshLayout));
    }
}
