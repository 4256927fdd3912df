package com.selnolia.prestoapi.bean;

public class PrestoTrackInfo {
    private String status;
    private int code;
    private String message;
    private PrestoTrack payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PrestoTrack getPayload() {
        return payload;
    }

    public void setPayload(PrestoTrack payload) {
        this.payload = payload;
    }
}
