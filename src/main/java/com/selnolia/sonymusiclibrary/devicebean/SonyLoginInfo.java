package com.selnolia.sonymusiclibrary.devicebean;

import com.selnolia.sonymusiclibrary.bean.SonyOauthTokenBean;

import java.io.Serializable;

/**
 * The device's getMusicServicePlatformLoginInfo answer for tag "sonymusic": the token it holds
 * (null when signed out).
 */
public class SonyLoginInfo implements Serializable {
    private int status;
    private SonyOauthTokenBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SonyOauthTokenBean getData() {
        return data;
    }

    public void setData(SonyOauthTokenBean data) {
        this.data = data;
    }
}
