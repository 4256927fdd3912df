package com.zalnorel.neteaseapi.bean;

/**
 * One hot search word.
 */
public class SearchHotRecord {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
