package com.zalnorel.neteaseapi.bean;

/**
 * One entry of the discover page's module row (private FM, scene radio, hot artists, audio books, Hi-Res).
 */
public class DiscoverModuleBean {

    private int type;
    private String title;
    private String subTitle;

    public DiscoverModuleBean() {
    }

    public DiscoverModuleBean(int type, String title, String subTitle) {
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
