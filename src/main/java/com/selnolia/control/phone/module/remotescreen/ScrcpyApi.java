package com.selnolia.control.phone.module.remotescreen;

import android.content.Context;

import com.zalnorel.mylibrary.utils.SPUtil;

public class ScrcpyApi {
    public static int version = 2;
    public static String getStartUrl(Context context, String ip) {
        boolean castScreenMode = SPUtil.getCastScreenMode(context);
        return "http://" + ip + ":9529/SelnoliaControlCenter/setcastmode?mode=1&version=" + (castScreenMode?2:1);
    }

    public static String getStopUrl(String ip, int port) {
        return "http://" + ip + ":9529/SelnoliaControlCenter/setcastmode?mode=0&port=" + port;
    }
}
