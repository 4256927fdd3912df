package com.zalnorel.applemusicapi.selnolia;

/**
 * The device's answer: status (200 is success), a message and the payload under root.
 */
public class SelnoliaResult<T> {
    private int status;
    private String msg;
    private T root;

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

    public T getRoot() {
        return root;
    }

    public void setRoot(T root) {
        this.root = root;
    }
}
