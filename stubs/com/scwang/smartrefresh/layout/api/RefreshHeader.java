/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api), not served by any
 * registry here: the v1 header interface, the served v2 interface under its v1 name (getView()
 * comes from v2's RefreshComponent). The v1 ClassicsHeader implements it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
