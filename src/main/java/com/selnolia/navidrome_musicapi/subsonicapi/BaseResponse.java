package com.selnolia.navidrome_musicapi.subsonicapi;

import com.selnolia.navidrome_musicapi.bean.ErrorInfo;

/**
 * One "subsonic-response" of a Subsonic server, filled by SubsonicResponseAdapter: the
 * envelope's fields, the error of a failed call, and the payload (the envelope's one other key)
 * as data.
 */
public class BaseResponse<T> {
    public String status;
    public String version;
    public String type;
    public String serverVersion;
    public boolean openSubsonic;
    public ErrorInfo error;
    public T data;

    /**
     * The server answers status "ok" or "failed".
     */
    public boolean isSuccess() {
        return "ok".equals(status);
    }

    public ErrorInfo getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
