package com.zalnorel.spreaker.common.vo;

import com.zalnorel.spreaker.base.SpreakerItemVo;

/**
 * One keyword of the search history.
 */
public class SearchKeywordItemVo extends SpreakerItemVo {
    private String keyword;

    public SearchKeywordItemVo(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
