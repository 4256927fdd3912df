/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.util), not served by any
 * registry here: dp to px with the system display density, handed on to the served v2 SmartUtil. */
package com.scwang.smartrefresh.layout.util;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class DensityUtil {
    public static int dp2px(float dpValue) {
        return SmartUtil.dp2px(dpValue);
    }
}
