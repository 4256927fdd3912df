package com.zalnorel.mylibrary.bean;

/**
 * The web login page of an online service.
 */
public class OnlineWebLoginUrlBean extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
