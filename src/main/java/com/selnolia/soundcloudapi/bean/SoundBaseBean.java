package com.selnolia.soundcloudapi.bean;

/**
 * The device's answer to a SoundCloud command (play, login, queue, favour): status 200 is done.
 */
public class SoundBaseBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
