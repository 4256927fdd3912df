package com.zalnorel.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the online action and playlist choice lists: id (an url or name), title, images, the
 * kind of row and whether a divider follows.
 */
public class SelectBean implements Serializable {
    private String id;
    private String key;
    private String title;
    private int type;
    private boolean hasLine;
    private boolean selectable;
    private List<OnlineRootBean.ImagesBean> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public List<OnlineRootBean.ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<OnlineRootBean.ImagesBean> images) {
        this.images = images;
    }
}
