package com.zalnorel.tuneinapi.bean;

/**
 * The TuneIn login the device holds (its getMusicServicePlatformLoginInfo data): the tokens and the location the directory is asked for.
 */
public class TuneinLoginResult {
    private String accessToken;
    private String refreshToken;
    private String latitude;
    private String longitude;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
