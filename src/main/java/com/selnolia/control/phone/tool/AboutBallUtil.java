package com.selnolia.control.phone.tool;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class AboutBallUtil {
    /**
     * 检测是否有悬浮窗权限
     *
     * @param context：上下文
     * @return：true:开启权限  false:关闭权限
     */
    public static Boolean isCanBallShow(Context context) {
        // Before M this always reports true. Only M and later ask Settings.canDrawOverlays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
