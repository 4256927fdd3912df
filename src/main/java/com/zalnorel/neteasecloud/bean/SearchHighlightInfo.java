package com.zalnorel.neteasecloud.bean;

/**
 * One segment of a search suggestion as the API's highLightInfo JSON gives it: its text and
 * whether it matches what was typed.
 */
public class SearchHighlightInfo {

    private String text;
    private boolean highLighted;

    public String getText() {
        return text;
    }

    public boolean isHighLighted() {
        return highLighted;
    }
}
