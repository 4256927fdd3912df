package com.zalnorel.tunein.bean;

import java.util.List;

/**
 * A titled list of links; data is the row's item.
 */
public class LinkListItemVo extends TuneinItemVo {
    private boolean showTitle;
    private String title;
    private List<LinkItemVo> linkItemVos;
    private Object data;

    public LinkListItemVo() {
        viewType = VIEW_TYPE_LINK_LIST;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LinkItemVo> getLinkItemVos() {
        return linkItemVos;
    }

    public void setLinkItemVos(List<LinkItemVo> linkItemVos) {
        this.linkItemVos = linkItemVos;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
