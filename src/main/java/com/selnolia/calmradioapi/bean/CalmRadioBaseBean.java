package com.selnolia.calmradioapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of the device's plain answer: status 200 on success, msg, and for
 * isCalmRadioFavoriteChannel whether the channel is a favourite.
 */
public class CalmRadioBaseBean implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("isFavorite")
    private boolean favorite;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
