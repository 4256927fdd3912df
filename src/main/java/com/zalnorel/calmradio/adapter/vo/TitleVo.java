package com.zalnorel.calmradio.adapter.vo;

/**
 * Section title in the favourites grid: VIEW_TYPE_TITLE, spanning the whole row of the 5-column
 * grid.
 */
public class TitleVo extends CalmRadioItemVo {
    public static final int SPAN_SIZE = 5;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getSpanSize() {
        return SPAN_SIZE;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_TITLE;
    }
}
