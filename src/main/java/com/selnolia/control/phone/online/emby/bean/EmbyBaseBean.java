package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;

/** The device's plain answer to an Emby/Jellyfin command: a status (200 for success) and a message. */
public class EmbyBaseBean implements Serializable {
    private Integer status;
    private String msg;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
