package com.zalnorel.tunein.bean;

import java.util.List;

/**
 * A titled row of common rows, one under the other; data is the row's item.
 */
public class VerticalListItemVo extends TuneinItemVo {
    private boolean showTitle;
    private String title;
    private boolean showMore;
    private List<CommonItemVo> commonItemVoList;
    private Object data;

    public VerticalListItemVo() {
        viewType = VIEW_TYPE_VERTICAL_LIST;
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

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public List<CommonItemVo> getCommonItemVoList() {
        return commonItemVoList;
    }

    public void setCommonItemVoList(List<CommonItemVo> commonItemVoList) {
        this.commonItemVoList = commonItemVoList;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
