package com.selnolia.control.phone.module.favorite.adapter.vo;

/**
 * An album tile of a favourites group. Fields stay null or 0 until set; a placeholderResId of 0 means none.
 */
public class FavoriteAlbumVo extends FavoriteVo {
    private String coverUrl;
    private int placeholderResId;
    private String title;
    private String desc;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    public FavoriteAlbumVo() {
        super();
        viewType = VIEW_TYPE_ALBUM;
    }
}
