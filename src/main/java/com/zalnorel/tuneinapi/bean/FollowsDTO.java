package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A pivot link: the URL of a list (the account's follows, a profile's contents).
 */
public class FollowsDTO implements Serializable {
    @SerializedName("Url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
