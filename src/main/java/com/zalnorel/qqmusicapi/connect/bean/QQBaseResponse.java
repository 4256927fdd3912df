package com.zalnorel.qqmusicapi.connect.bean;

/**
 * The device's plain reply to a QQ Music command (play, queue, like): its HTTP-like status (200
 * when done) and a message.
 */
public class QQBaseResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
