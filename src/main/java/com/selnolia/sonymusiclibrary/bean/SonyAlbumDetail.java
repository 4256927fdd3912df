package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** An album with its tracks (detail_plus, type album). */
public class SonyAlbumDetail implements Serializable {
    private SonyAlbumBean.Album resource;

    public SonyAlbumBean.Album getResource() {
        return resource;
    }

    public void setResource(SonyAlbumBean.Album resource) {
        this.resource = resource;
    }

}
