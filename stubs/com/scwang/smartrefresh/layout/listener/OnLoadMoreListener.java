/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.listener), not served by
 * any registry here. It is also the served v2 listener: v2 calls onLoadMore with its layout, and the
 * default method passes it on to the v1 callback as a v1 RefreshLayout (a v1 SmartRefreshLayout
 * is one; another layout is wrapped, see V1Layouts). */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore(V1Layouts.of(refreshLayout));
    }
}
