package com.zalnorel.applemusic.common.vo;

import com.zalnorel.applemusic.base.BaseItemVo;

/**
 * A "see more" row of the given view type, with the id and title of the list it opens.
 */
public class SeeMoreVo extends BaseItemVo {
    private String id;
    private String title;

    public SeeMoreVo(int viewType) {
        mViewType = viewType;
    }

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
}
