package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * How an item is laid out: "Carousel", "List", "Link", "Gallery" and so on.
 */
public class PresentationDTO implements Serializable {
    @SerializedName("Layout")
    private String layout;

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }
}
