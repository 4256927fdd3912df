package com.zalnorel.applemusic.common.vo;

import com.zalnorel.applemusic.base.BaseItemVo;

/**
 * One keyword of the search history.
 */
public class SearchKeywordItemVo extends BaseItemVo {
    private String keyword;

    public SearchKeywordItemVo(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
