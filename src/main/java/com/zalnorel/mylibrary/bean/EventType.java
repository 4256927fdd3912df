/*
 * Carries a message string plus whatever payload one of eight constructors supplies: one or more
 * strings, a list, an int or a boolean. Fields a constructor does not set keep their defaults
 * (null, 0 or false). There are no setters, so no field is reassigned after construction. Several
 * getters read the same field under different names.
 */
package com.zalnorel.mylibrary.bean;

import java.util.List;

public class EventType {
    private  List<String> contentList;
    private  String  message;
    private  String  content;
    private  int position;
    private boolean flag;
    private String name;
    private String title;
    private String type;
    private String uuid;

    public EventType(String message, String name, String content) {
        this.name = name;
        this.content = content;
        this.message = message;
    }

    /**
     * The name argument is stored in title, not name. As a result, getTitle returns it while
     * getName and getTrackId return null.
     */
    public EventType(String message, String name, String content,String uuid) {
        this.title = name;
        this.content = content;
        this.uuid = uuid;
        this.message = message;
    }

    public EventType(String message, List<String> s) {
        this.contentList = s;
        this.message = message;
    }

    public EventType(String message, String content) {
        this.content = content;
        this.message = message;
    }

    public EventType(String message, int size) {
        this.position = size;
        this.message = message;

    }

    public EventType(String message, boolean content) {
        this.flag = content;
        this.message = message;

    }

    /**
     * The third argument is kept in content, so getContent, getAudioQuality and getMusicJson all
     * return it.
     */
    public EventType(String message, boolean content, String type) {
        this.flag = content;
        this.message = message;
        this.content = type;
    }

    public EventType(String message  ) {
        this.message = message;

    }


    public List<String> getContentList() {
        return contentList;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public int getPosition() {
        return position;
    }

    public boolean getFlag() {
        return flag;
    }

    /**
     * Reads the same field as getName.
     */
    public String getTrackId() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getAudioQuality() {
        return content;
    }

    public String getTitle() {
        return  title;
    }

    public String getType() {
        return type;
    }

    public String getMusicJson() {
        return content;
    }

    public String getUuid() {
        return uuid;
    }
}
