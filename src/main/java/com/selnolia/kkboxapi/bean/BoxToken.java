package com.selnolia.kkboxapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The service's OAuth token (also what the device keeps as its KKBox login).
 */
public class BoxToken implements Serializable {
    @SerializedName(value = "access_token", alternate = {"accessToken"})
    private String accessToken;
    @SerializedName(value = "token_type", alternate = {"tokenType"})
    private String tokenType;
    @SerializedName(value = "expires_in", alternate = {"expiresIn"})
    private long expiresIn;
    @SerializedName(value = "refresh_token", alternate = {"refreshToken"})
    private String refreshToken;
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }
}
