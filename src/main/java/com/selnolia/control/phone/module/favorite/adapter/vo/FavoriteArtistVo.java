/*
 * Artist entry in the favorites list with its view type fixed to VIEW_TYPE_ARTIST. It holds a
 * cover URL, a placeholder resource id, a title, a description and a request flag. The static
 * refreshCover helpers build payload bundles that flag only the cover for redrawing.
 */
package com.selnolia.control.phone.module.favorite.adapter.vo;

import android.os.Bundle;

public class FavoriteArtistVo extends FavoriteVo {

    public static final String REFRESH_COVER = "refreshCover";

    public static Bundle refreshCover() {
        return refreshCover(new Bundle());
    }

    /**
     * Sets the flag on the given bundle and returns that same instance, so callers can combine it
     * with other flags in one payload.
     */
    public static Bundle refreshCover(Bundle bundle) {
        bundle.putBoolean(REFRESH_COVER, true);
        return bundle;
    }

    private boolean requestCoverUrl;
    private String coverUrl;
    private int placeholderResId;
    private String title;
    private String desc;

    public FavoriteArtistVo() {
        super();
        viewType = VIEW_TYPE_ARTIST;
    }

    public boolean isRequestCoverUrl() {
        return requestCoverUrl;
    }

    public void setRequestCoverUrl(boolean requestCoverUrl) {
        this.requestCoverUrl = requestCoverUrl;
    }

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
}
