package com.zalnorel.qqmusicapi.connect.bean;

import java.util.List;

/**
 * One group of the singer filter (area, sex, genre, index letter): its title and its options,
 * each a key sent to the device and the name shown.
 */
public class QQSingerFilterInfo {

    private String title;
    private List<Item> childList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
