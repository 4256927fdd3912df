package com.selnolia.control.phone.module.favorite.bean;

import com.zalnorel.mylibrary.musicbean.Music;

import java.util.List;

/**
 * The device's answer listing its favourite songs, as Gson reads it: the items are in "array".
 */
public class LocalMusicResult {
    private List<Music> array;

    public List<Music> getArray() {
        return array;
    }

    public void setArray(List<Music> array) {
        this.array = array;
    }
}
