package com.selnolia.control.phone.module.favorite.bean;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;

import java.util.List;

/**
 * The device's answer listing its favourite artists (also album artists and composers), as Gson reads it: the items are in "array".
 */
public class LocalArtistResult {
    private List<ArtistInfo> array;

    public List<ArtistInfo> getArray() {
        return array;
    }

    public void setArray(List<ArtistInfo> array) {
        this.array = array;
    }
}
