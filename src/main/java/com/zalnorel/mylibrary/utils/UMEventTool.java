package com.zalnorel.mylibrary.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UMEventTool {

    private static final String TAG = "zxs";


    /**
     * Does nothing when SPUtil.isSelnolia is true. Each event goes out on its own new thread, so
     * rapid events may arrive out of order. Every event below shares the keys home_type, start_tag
     * and start_name.
     */
    private static void sendEvent(Context mContext, String umEventName, String homeType, String startTag, String startName) {
        if (!SPUtil.isSelnolia(mContext)) {
            new Thread(() -> {
                Map<String, Object> map = new HashMap<>();
                map.put("home_type", homeType); //模块名称
                map.put("start_tag", startTag); //启动标记
                map.put("start_name", startName); //启动名称
                MobclickAgent.onEventObject(mContext, umEventName, map);
            }).start();
        }
    }

    /**
     * 发送友盟音乐服务事件
     */
    public static void sentUMEventMusicService(Context mContext, String startTag, String startName) {
        sendEvent(mContext, "open_music_service", "music_service", startTag, startName);
    }

    /**
     * 发送友盟功能事件
     */
    public static void sentUMEventFunction(Context mContext, String startTag, String startName) {
        sendEvent(mContext, "open_function", "function", startTag, startName);
    }

    /**
     * 发送友盟 app 事件
     */
    public static void sentUMEventApp(Context mContext, String startTag, String startName) {
        sendEvent(mContext, "open_app", "app", startTag, startName);
    }

    /**
     * 发送友盟 connect 事件
     */
    public static void sentUMEventConnect(Context mContext, String startTag, String startName) {
        sendEvent(mContext, "open_connect", "connect", startTag, startName);
    }

    /**
     * 发送友盟 云服务 事件
     */
    public static void sentUMEventCloud(Context mContext, String startTag, String startName) {
        sendEvent(mContext, "open_cloud", "cloud", startTag, startName);
    }

    /**
     * 发送友盟 本地音频 事件
     */
    public static void sentUMEventLocalMusic(Context mContext, String startTag, String startName) {
        sendEvent(mContext, "local_music", "library", startTag, startName);
    }

}
