package com.zalnorel.calmradio.adapter.vo;

/**
 * Category tile of the genre grid; it shares the row layout, so it reports VIEW_TYPE_ROW. obj keeps
 * the source category.
 */
public class CategoryVo extends CalmRadioItemVo {
    private String coverUrl;
    private String title;
    private Object obj;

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

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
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
