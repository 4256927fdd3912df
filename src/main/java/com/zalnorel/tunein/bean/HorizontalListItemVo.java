package com.zalnorel.tunein.bean;

import java.util.List;

/**
 * A titled row of square tiles, with "more" when the row holds more than it shows; data is the row's item.
 */
public class HorizontalListItemVo extends TuneinItemVo {
    private boolean showTitle;
    private String title;
    private boolean showMore;
    private List<SquareItemVo> squareItemVoList;
    private Object data;

    public HorizontalListItemVo() {
        viewType = VIEW_TYPE_HORIZONTAL_LIST;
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

    public List<SquareItemVo> getSquareItemVoList() {
        return squareItemVoList;
    }

    public void setSquareItemVoList(List<SquareItemVo> squareItemVoList) {
        this.squareItemVoList = squareItemVoList;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
