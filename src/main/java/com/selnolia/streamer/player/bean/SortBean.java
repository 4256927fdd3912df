package com.selnolia.streamer.player.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class SortBean implements Serializable {
    private int tag;
    private String name;

    public SortBean() {
    }

    /**
     * A sort choice: its name and the sort the device is asked for.
     */
    public SortBean(String name, int tag) {
        this.name = name;
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
