package com.zalnorel.tunein.bean;

/**
 * A poster tile: image and title; data is the item it stands for.
 */
public class PosterItemVo extends TuneinItemVo {
    private String imageUrl;
    private String title;
    private Object data;

    public PosterItemVo() {
        viewType = VIEW_TYPE_POSTER;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
