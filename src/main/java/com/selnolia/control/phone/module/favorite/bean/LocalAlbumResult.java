package com.selnolia.control.phone.module.favorite.bean;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;

import java.util.List;

/**
 * The device's answer listing its favourite albums, as Gson reads it: the items are in "array".
 */
public class LocalAlbumResult {
    private List<AlbumInfo> array;

    public List<AlbumInfo> getArray() {
        return array;
    }

    public void setArray(List<AlbumInfo> array) {
        this.array = array;
    }
}
