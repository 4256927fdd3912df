package com.zalnorel.spreaker.common.vo;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreakerapi.bean.Show;

/**
 * Row state for one show: its cover, title and description as shown, and the show itself.
 */
public class ShowVo extends SpreakerItemVo {
    private String coverUrl;
    private String title;
    private String description;
    private Show show;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Show getShow() {
        return show;
    }

    public void setShow(Show show) {
        this.show = show;
    }
}
