package com.zalnorel.spreaker.common.vo;

import com.zalnorel.spreaker.base.SpreakerItemVo;

/**
 * One entry of the library list; the data type tells which list it opens.
 */
public class LibraryItemVo extends SpreakerItemVo {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
