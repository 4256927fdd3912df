/*
 * Holds the path and request-name constants for the online API, plus a mutable base URL that
 * getRequest prefixes to relative paths.
 */
package com.zalnorel.mylibrary.api;

import android.content.Context;

import com.zalnorel.mylibrary.utils.SPUtil;

public class OnlineConstant {
    public static final String ONLINE_LOGIN = "/authenticate";

    public static final String REQUEST_LOGIN = "login";
    public static final String REQUEST_GET_ALBUM = "getAlbum";
    public static final String REQUEST_GET_MORE_ALBUM = "getMoreAlbum";
    public static final String REQUEST_CLICK_BUTTON = "clickButton";
    public static final String REQUEST_GET_ACCOUNT = "getAccount";
    public static final String REQUEST_GET_LOGIN_WEB_URL = "getLoginWebUrl";
    public static final String REQUEST_GET_DIRECTORY_CONTENT = "getDirectoryContent";
    public static final String REQUEST_GET_DIRECTORY_MORE_CONTENT = "getDirectoryMoreContent";
    public static final String REQUEST_GET_HOME_DIRECTORY_CONTENT = "getHomeDirectoryContent";
    public static final String REQUEST_GET_MUSIC = "getMusic";



    public static String ROOT = "/";
    /**
     * Empty until assigned, and while empty, getRequest leaves relative paths unchanged.
     */
    public static String baseUrl = "";

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The key is "online_stream_format" followed by the id, so each id keeps its own setting; the
     * default is "medium".
     */
    public static String getOnlineStreamFormat(Context context,String id){
        return   SPUtil.getString(context, "config", "online_stream_format"+id, "medium");
    }
}
