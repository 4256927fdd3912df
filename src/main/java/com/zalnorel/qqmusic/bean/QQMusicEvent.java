/*
 * Carries a message string plus at most one payload, which the chosen constructor picks: a list, a
 * string, an index or a flag. Payloads that were not passed keep their defaults, which are null, 0
 * or false.
 */
package com.zalnorel.qqmusic.bean;

import java.util.List;

public class QQMusicEvent {
    private String message;
    /**
     * No constructor or setter assigns this, so getName always returns null.
     */
    private String name;
    private String content;
    private List<String> contentList;
    private int index;
    private boolean flag;


    public QQMusicEvent(String message) {
        this.message = message;
    }

    public QQMusicEvent(String message, List<String> contentList) {
        this.message = message;
        this.contentList = contentList;
    }

    public QQMusicEvent(String message, String content) {
        this.message = message;
        this.content = content;
    }

    /**
     * Since index defaults to 0, readers cannot tell an explicit 0 from an event built by another
     * constructor.
     */
    public QQMusicEvent(String message, int index) {
        this.message = message;
        this.index = index;
    }

    public QQMusicEvent(String message, boolean flag) {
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

    public int getIndex() {
        return index;
    }

    public boolean isFlag() {
        return flag;
    }
}
