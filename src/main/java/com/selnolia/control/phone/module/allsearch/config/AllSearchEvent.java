/*
 * Bundles a message string with optional payload values. Each constructor sets the message and one
 * combination of payload fields. The remaining fields keep Java defaults (null, 0 or false), so a
 * receiver should read only the getters that match how the event was built. There are no setters,
 * so nothing changes after construction.
 */
package com.selnolia.control.phone.module.allsearch.config;

import java.util.List;

public class AllSearchEvent {

    /**
     * Every constructor sets this, so receivers can branch on it first.
     */
    private String message;
    private String name;
    private String content;
    private String tags;
    private int type;
    private List<String> contentList;
    private boolean flag;

    public AllSearchEvent(String message) {
        this.message = message;
    }

    public AllSearchEvent(String message, List<String> list) {
        this.message = message;
        this.contentList = list;
    }

    public AllSearchEvent(String message, String content) {
        this.message = message;
        this.content = content;
    }

    /**
     * This is the only constructor that sets tags, and it sets them together with content and
     * type.
     */
    public AllSearchEvent(String message, String tags, String content, int type) {
        this.message = message;
        this.tags = tags;
        this.content = content;
        this.type = type;
    }

    public AllSearchEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public AllSearchEvent(String message, boolean flag) {
        this.message = message;
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public int getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getTags() {
        return tags;
    }
}
