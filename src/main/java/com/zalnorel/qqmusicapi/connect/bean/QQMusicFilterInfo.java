package com.zalnorel.qqmusicapi.connect.bean;

import java.util.List;

/**
 * One group of a filter (singer area, sex, genre, index letter; a long-audio category): its title
 * and the options it offers, each a key sent to the device and the name shown.
 */
public class QQMusicFilterInfo {

    private String title;
    // what the options filter: "area", "sex" or "genre"
    private String tag;
    private List<Item> childList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<Item> getChildList() {
        return childList;
    }

    public void setChildList(List<Item> childList) {
        this.childList = childList;
    }

    public static class Item {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
