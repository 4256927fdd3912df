package com.zalnorel.spreaker.common.vo;

import com.zalnorel.spreaker.base.SpreakerItemVo;

import java.util.List;

/**
 * A titled row holding a nested list of items (a horizontal list of shows); id is the list's id
 * and showMore tells whether its "more" button shows.
 */
public class ListVo extends SpreakerItemVo {
    private long id;
    private String title;
    private boolean showMore;
    private List<SpreakerItemVo> itemVoList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public List<SpreakerItemVo> getItemVoList() {
        return itemVoList;
    }

    public void setItemVoList(List<SpreakerItemVo> itemVoList) {
        this.itemVoList = itemVoList;
    }
}
