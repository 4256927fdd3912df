package com.selnolia.lautfm.utils;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The pull-to-refresh header and load-more footer of the station lists.
 */
public class RefreshUtils {

    /** Classic header and footer: an arrow, a progress wheel and a line of text. */
    public static void setRefreshClassics(Context context, SmartRefreshLayout refreshLayout) {
        ClassicsHeader header = new ClassicsHeader(context);
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
    }
}
