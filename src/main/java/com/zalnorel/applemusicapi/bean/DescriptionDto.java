/*
 * Carries a short and a standard text version of a description, filled by Gson.
 */
package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class DescriptionDto {
    @SerializedName("short")
    private String shortDescription;
    @SerializedName("standard")
    private String standard;

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
