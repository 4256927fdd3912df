/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api), not served by any
 * registry here: the v1 layout interface, the served v2 interface under its v1 name. The v1
 * SmartRefreshLayout implements it and is what the v1 listeners receive. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
