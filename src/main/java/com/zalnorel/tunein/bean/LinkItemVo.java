package com.zalnorel.tunein.bean;

/**
 * One link of a link list; data is the child item it opens.
 */
public class LinkItemVo extends TuneinItemVo {
    private String title;
    private String link;
    private Object data;

    public LinkItemVo() {
        viewType = VIEW_TYPE_LINK;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
