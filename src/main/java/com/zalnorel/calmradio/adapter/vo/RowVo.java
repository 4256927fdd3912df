package com.zalnorel.calmradio.adapter.vo;

import com.selnolia.calmradioapi.bean.CalmRadioChannelRow;

/**
 * Row tile of the home channel grid (span 1, VIEW_TYPE_ROW); obj keeps the source row.
 */
public class RowVo extends CalmRadioItemVo {
    private String coverUrl;
    private String title;
    private CalmRadioChannelRow obj;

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

    public CalmRadioChannelRow getObj() {
        return obj;
    }

    public void setObj(CalmRadioChannelRow obj) {
        this.obj = obj;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_ROW;
    }
}
