package com.selnolia.control.phone.module.remotescreen;

import android.content.Context;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.utils.SPUtil;

public class ScrcpyApi {
    public static int version = 2;
    private static int devicePort = App.ZCP_PORT;

    /**
     * The device's port the cast is started and stopped on (default 9529); tests point it at the
     * device stand-in.
     */
    public static void setDevicePort(int port) {
        devicePort = port;
    }

    public static String getStartUrl(Context context, String ip) {
        boolean castScreenMode = SPUtil.getCastScreenMode(context);
        return "http://" + ip + ":" + devicePort + "/SelnoliaControlCenter/setcastmode?mode=1&version=" + (castScreenMode?2:1);
    }

    public static String getStopUrl(String ip, int port) {
        return "http://" + ip + ":" + devicePort + "/SelnoliaControlCenter/setcastmode?mode=0&port=" + port;
    }
}
