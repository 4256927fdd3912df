package com.zalnorel.neteaseapi.bean;

/**
 * One suggested search word, its highlight (JSON list of segments) and tag icon.
 */
public class SearchSuggestKeyword {

    private String keyword;
    private String highLightInfo;
    private String tagUrl;

    public String getKeyword() {
        return keyword;
    }

    public String getHighLightInfo() {
        return highLightInfo;
    }

    public String getTagUrl() {
        return tagUrl;
    }
}
