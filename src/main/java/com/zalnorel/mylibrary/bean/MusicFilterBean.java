package com.zalnorel.mylibrary.bean;

import com.zalnorel.mylibrary.musicbean.GenreInfo;
import java.io.Serializable;
import java.util.List;

/**
 * One filter group of the device's music library (key, e.g. "genres") and its values.
 */
public class MusicFilterBean implements Serializable {
    private String key;
    private String name;
    private List<GenreInfo> data;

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

    public List<GenreInfo> getData() {
        return data;
    }

    public void setData(List<GenreInfo> data) {
        this.data = data;
    }
}
