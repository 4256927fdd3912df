package com.selnolia.navidrome_musicapi.api;

/**
 * The device's answer to its Navidrome calls: status 200 on success with the result in data,
 * another status with the reason in msg.
 */
public class ApiResponse<T> {
    private int status;
    private String msg;
    private T data;

    public boolean isSuccessful() {
        return status == 200;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
