package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

/**
 * Reply of the device's music service endpoints: status, message and the payload.
 */
public class SelnoliaResponse <T> implements Serializable {
    private int status;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
