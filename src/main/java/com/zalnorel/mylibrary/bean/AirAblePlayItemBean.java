/*
 * Holds four strings, url, json, events and attributes, with three constructors for common
 * combinations. Any field a constructor does not take stays null until its setter is called; for
 * example, new AirAblePlayItemBean(u, a) leaves json and events null. Nothing is parsed or
 * validated here.
 */
package com.zalnorel.mylibrary.bean;

public class AirAblePlayItemBean {
    private String url;
    private String json;
    private String events;
    private String attributes;

    public AirAblePlayItemBean(String url, String attributes) {
        this.url=url;
        this.attributes=attributes;
    }

    public AirAblePlayItemBean(String url, String events, String attributes){
        this.url=url;
        this.events=events;
        this.attributes=attributes;
    }

    public AirAblePlayItemBean(String url,String json,String events, String attributes){
        this.url=url;
        this.json=json;
        this.events=events;
        this.attributes=attributes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }
}
