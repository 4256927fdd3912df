/*
 * Sets up a SmartRefreshLayout classic header so it starts invisible, sits at a given start inset,
 * uses a theme accent colour and fades in as it is pulled down.
 */
package com.zalnorel.qqmusic.util;

import android.content.Context;
import android.content.res.Resources;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class RefreshUtils {
    /**
     * 设置 Classics 刷新头
     *
     * @param refreshLayout       刷新控件
     * @param classicsHeader      刷新头
     * @param headerInsetStartPix 刷新位置
     */
    public static void setFavoriteClassicsHeader(final SmartRefreshLayout refreshLayout,
                                                 ClassicsHeader classicsHeader, int
                                                         headerInsetStartPix) {
        Context context = refreshLayout.getContext();
        Resources resources = context.getResources();
        classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(context,
                R.attr.play_item_subtitle_color));
        // setHeaderInsetStart takes dp, so the pixel value is divided by density: 90 px on a
        // density-3 screen gives 30 dp.
        float density = resources.getDisplayMetrics().density;
        float dp = headerInsetStartPix / density;
        classicsHeader.setEnableLastTime(false);
        classicsHeader.getView().setAlpha(0);
        refreshLayout.setHeaderInsetStart(dp);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent,
                                       int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight,
                        extendHeight);
                // The multiplication by 1F forces float division, so alpha follows the pulled
                // fraction of the header height: offset 30 of height 60 gives 0.5.
                float alpha = offset / (headerHeight * 1F);
                header.getView().setAlpha(alpha);
            }
        });
    }
}
