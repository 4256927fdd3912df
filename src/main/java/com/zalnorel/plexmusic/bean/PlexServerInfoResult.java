package com.zalnorel.plexmusic.bean;

/**
 * The device's answer to getPlexServerInfo: status 200 with data when it is signed in to Plex,
 * -2 when it is not.
 */
public class PlexServerInfoResult {
    private int status;
    private String msg;
    private PlexServerInfo data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public PlexServerInfo getData() {
        return data;
    }
}
