package com.selnolia.calmradioapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the Calm Radio login the device holds (getMusicServicePlatformLoginInfo?tag=calmradio).
 * An empty token means nobody is signed in. licenseCount: 1 VIP, 0 free account, -1 none.
 */
public class CalmRadioToken implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("token")
    private String token;

    @SerializedName("userName")
    private String userName;

    @SerializedName("licenseCount")
    private int licenseCount = -1;

    /**
     * ids of the favourite channels
     */
    @SerializedName("favorites")
    private List<String> favorites;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLicenseCount() {
        return licenseCount;
    }

    public void setLicenseCount(int licenseCount) {
        this.licenseCount = licenseCount;
    }

    public List<String> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<String> favorites) {
        this.favorites = favorites;
    }
}
