package com.zalnorel.spreakerapi.selnolia;

/**
 * The Spreaker login the device holds (getMusicServicePlatformLoginInfo / loginMusicServicePlatform
 * with tag spreakersdk): the OAuth token fields and the user id, sent and read as JSON.
 */
public class LoginInfo {
    private String accessToken;
    private long expiresIn;
    private String tokenType;
    private String scope;
    private String refreshToken;
    private long userId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
