/*
 * Holds one display string that Gson reads from the JSON key stringForDisplay, exposed through a
 * plain getter and setter.
 */
package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

public class TitleDto {
    @SerializedName("stringForDisplay")
    private String stringForDisplay;

    public String getStringForDisplay() {
        return stringForDisplay;
    }

    public void setStringForDisplay(String stringForDisplay) {
        this.stringForDisplay = stringForDisplay;
    }

}
