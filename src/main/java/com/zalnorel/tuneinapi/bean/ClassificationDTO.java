package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The genre a station or show is filed under.
 */
public class ClassificationDTO implements Serializable {
    @SerializedName("PrimaryGenreName")
    private String primaryGenreName;

    public String getPrimaryGenreName() {
        return primaryGenreName;
    }

    public void setPrimaryGenreName(String primaryGenreName) {
        this.primaryGenreName = primaryGenreName;
    }
}
