/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.header), not served by any
 * registry here: the served v2 ClassicsHeader (io.github.scwang90:refresh-header-classics 2.1.0)
 * under its v1 name, a v1 RefreshHeader, with the setters the code chains returning this type. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** v2 has no style argument; defStyleAttr is not used. */
    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    public ClassicsHeader setEnableLastTime(boolean enable) {
        super.setEnableLastTime(enable);
        return this;
    }

    @Override
    public ClassicsHeader setAccentColor(int accentColor) {
        super.setAccentColor(accentColor);
        return this;
    }
}
