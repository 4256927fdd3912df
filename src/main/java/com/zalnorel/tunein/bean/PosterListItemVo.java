package com.zalnorel.tunein.bean;

import java.util.List;

/**
 * A titled row of posters that remembers the poster focused last.
 */
public class PosterListItemVo extends TuneinItemVo {
    private boolean showTitle;
    private String title;
    private List<TuneinItemVo> tuneinItemVoList;
    private int lastFocusPosition;

    public PosterListItemVo() {
        viewType = VIEW_TYPE_POSTER_LIST;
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

    public List<TuneinItemVo> getTuneinItemVoList() {
        return tuneinItemVoList;
    }

    public void setTuneinItemVoList(List<TuneinItemVo> tuneinItemVoList) {
        this.tuneinItemVoList = tuneinItemVoList;
    }

    public int getLastFocusPosition() {
        return lastFocusPosition;
    }

    public void setLastFocusPosition(int lastFocusPosition) {
        this.lastFocusPosition = lastFocusPosition;
    }
}
