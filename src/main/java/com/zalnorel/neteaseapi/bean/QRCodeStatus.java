package com.zalnorel.neteaseapi.bean;

public class QRCodeStatus {
    private AccessToken accessToken;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
