/*
 * Abstract base for favorites-list entries. It holds an integer view type code, an untyped payload
 * object and a link to the owning FavoriteGroupVo. Subclasses fix the view type in their
 * constructors through the protected field, and setViewType can still change it later.
 */
package com.selnolia.control.phone.module.favorite.adapter.vo;

public abstract class FavoriteVo {

    /**
     * Same key string that EpisodeViewHolder checks in its payload bundles.
     */
    public static final String REFRESH_PLAY_STATE = "refreshPlayState";

    public static final int VIEW_TYPE_ANY = 0;
    public static final int VIEW_TYPE_ALBUM = 1;
    public static final int VIEW_TYPE_PLAYLIST = 2;
    public static final int VIEW_TYPE_ARTIST = 3;
    public static final int VIEW_TYPE_TRACK = 4;
    public static final int VIEW_TYPE_PODCAST = 5;
    public static final int VIEW_TYPE_PODCAST_FULL = 55;
    public static final int VIEW_TYPE_RADIO = 6;
    public static final int VIEW_TYPE_RADIO_FULL = 66;
    public static final int VIEW_TYPE_ADD = 100;
    public static final int VIEW_TYPE_VIEW_ALL = 101;
    public static final int VIEW_TYPE_VIEW_ALL_ARTIST = 102;
    public static final int VIEW_TYPE_VIEW_ALL_TRACK = 103;

    protected int viewType;
    /**
     * Untyped, so readers must cast it to whatever type its creator stored.
     */
    private Object obj;
    private FavoriteGroupVo groupVo;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public FavoriteGroupVo getGroupVo() {
        return groupVo;
    }

    public void setGroupVo(FavoriteGroupVo groupVo) {
        this.groupVo = groupVo;
    }
}
