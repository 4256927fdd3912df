package com.zalnorel.applemusic.common.vo;

import java.util.List;
import com.zalnorel.applemusic.base.BaseItemVo;

/**
 * A titled row of items (horizontal or vertical list/grid), with an optional see-more button.
 */
public class DataListVo extends BaseItemVo {
    private String id;
    private String title;
    private boolean showMore;
    private List<BaseItemVo> itemVoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public List<BaseItemVo> getItemVoList() {
        return itemVoList;
    }

    public void setItemVoList(List<BaseItemVo> itemVoList) {
        this.itemVoList = itemVoList;
    }
}
