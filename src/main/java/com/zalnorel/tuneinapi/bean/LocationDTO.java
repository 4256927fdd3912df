package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Where a station broadcasts from.
 */
public class LocationDTO implements Serializable {
    @SerializedName("DisplayName")
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
