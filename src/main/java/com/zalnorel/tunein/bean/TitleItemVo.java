package com.zalnorel.tunein.bean;

/**
 * A section title inside a list.
 */
public class TitleItemVo extends TuneinItemVo {
    private String title;

    public TitleItemVo() {
        viewType = VIEW_TYPE_TITLE;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
