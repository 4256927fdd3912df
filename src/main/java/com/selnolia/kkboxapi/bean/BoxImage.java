package com.selnolia.kkboxapi.bean;

import java.io.Serializable;

/**
 * One size of a cover or avatar picture.
 */
public class BoxImage implements Serializable {
    private int height;
    private int width;
    private String url;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
