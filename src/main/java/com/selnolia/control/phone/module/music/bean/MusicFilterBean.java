package com.selnolia.control.phone.module.music.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MusicFilterBean implements Serializable {
    private String key;
    private String name;
    private List<FilterTypeInfo> data;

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

    public List<FilterTypeInfo> getData() {
        return data;
    }

    public void setData(List<FilterTypeInfo> data) {
        this.data = data;
    }
}
