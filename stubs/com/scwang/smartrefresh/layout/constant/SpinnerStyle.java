/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.constant), not served by
 * any registry here: the v1 spinner style enum, each value naming the served v2 style it stands
 * for (v1 ClassicsFooter.setSpinnerStyle hands that on). */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);

    public final com.scwang.smart.refresh.layout.constant.SpinnerStyle v2Style;

    SpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle v2Style) {
        this.v2Style = v2Style;
    }
}
