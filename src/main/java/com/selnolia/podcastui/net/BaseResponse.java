package com.selnolia.podcastui.net;

/**
 * The device's answer to a podcast call: status 200 means success, data holds the result and msg
 * tells why it failed otherwise.
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return status == 200;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
