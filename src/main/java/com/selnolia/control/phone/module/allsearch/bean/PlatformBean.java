package com.selnolia.control.phone.module.allsearch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class PlatformBean implements Serializable {
    private List<MusicPlatformInfo> data;

    public List<MusicPlatformInfo> getData() {
        return data;
    }

    public void setData(List<MusicPlatformInfo> data) {
        this.data = data;
    }
}
