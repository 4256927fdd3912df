package com.selnolia.soundcloudapi.bean;

/**
 * The device's answer to getMusicServicePlatformLoginInfo: status 200 with the token it holds.
 */
public class SoundMusicServerLoginInfo {
    private int status;
    private String msg;
    private SoundLoginInfo data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public SoundLoginInfo getData() {
        return data;
    }
}
