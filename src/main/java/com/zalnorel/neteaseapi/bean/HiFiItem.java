/*
 * Holds one titled group of items tagged with a view type code, generic over the item type. The
 * static lookup turns a resource type string into one of the TYPE_ constants.
 */
package com.zalnorel.neteaseapi.bean;

import java.util.List;

public class HiFiItem<T> {

    public static final String PLAYLIST = "PLAYLIST";
    public static final String LINK = "LINK";

    public static final int TYPE_BANNER = 0;
    public static final int TYPE_PLAYLIST = 1;
    public static final int TYPE_SONG = 2;
    public static final int TYPE_ALBUM = 3;

    private int viewType;
    private List<T> data;
    private String title;
    public HiFiItem(int viewType, List<T> data,String title) {
        this.viewType = viewType;
        this.data = data;
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public List<T> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Upper-cases the input before matching, so album gives TYPE_ALBUM (3); null or any unmatched
     * string, LINK included, gives -1.
     */
    public static int getViewTypeByResourceType(String resourceType){
        if(resourceType == null){
            return -1;
        }
        switch (resourceType.toUpperCase()){
            case "PLAYLIST":
                return  TYPE_PLAYLIST;
            case "BANNER":
                return  TYPE_BANNER;
            case "SONG":
                return  TYPE_SONG;
            case "ALBUM":
                return  TYPE_ALBUM;
        }
        return -1;
    }
}
