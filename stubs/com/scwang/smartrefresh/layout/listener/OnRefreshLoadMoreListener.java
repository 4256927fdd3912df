/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.listener), not served by
 * any registry here: both v1 callbacks in one listener, which is also the served v2 one, so v2's
 * setOnRefreshLoadMoreListener takes it. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
