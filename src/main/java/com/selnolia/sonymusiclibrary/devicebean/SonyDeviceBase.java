package com.selnolia.sonymusiclibrary.devicebean;

import java.io.Serializable;

/**
 * The device's answer to its Sony paths: status 200 on success, plus the favourite and success
 * flags of the favourite paths.
 */
public class SonyDeviceBase implements Serializable {
    private int status;
    private String message;
    private boolean isFavorite;
    private boolean isSuccess;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
