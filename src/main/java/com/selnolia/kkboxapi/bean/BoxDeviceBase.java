package com.selnolia.kkboxapi.bean;

import java.io.Serializable;

/**
 * The device's answer to a KKBox call: status 200 on success; isKKBoxFavorite answers isFavorite.
 */
public class BoxDeviceBase implements Serializable {
    private int status;
    private String msg;
    private boolean isFavorite;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isFavorite() {
        return isFavorite;
    }
}
