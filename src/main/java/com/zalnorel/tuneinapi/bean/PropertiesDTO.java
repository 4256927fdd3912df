package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Facts about an item: its genre, its location, and for the account's profile the user.
 */
public class PropertiesDTO implements Serializable {
    @SerializedName("Classification")
    private ClassificationDTO classification;
    @SerializedName("Location")
    private LocationDTO location;
    @SerializedName("UserInfo")
    private UserInfoDTO userInfo;

    public ClassificationDTO getClassification() {
        return classification;
    }

    public void setClassification(ClassificationDTO classification) {
        this.classification = classification;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoDTO userInfo) {
        this.userInfo = userInfo;
    }
}
