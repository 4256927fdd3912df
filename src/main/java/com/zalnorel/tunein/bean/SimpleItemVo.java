package com.zalnorel.tunein.bean;

/**
 * A plain titled row; data is the item it stands for.
 */
public class SimpleItemVo extends TuneinItemVo {
    private String title;
    private Object data;

    public SimpleItemVo() {
        viewType = VIEW_TYPE_SIMPLE;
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
