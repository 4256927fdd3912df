package com.selnolia.control.phone.module.favorite.adapter.vo;

/**
 * A track row of a favourites group.
 */
public class FavoriteTrackVo extends FavoriteVo {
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

    /**
     * Whether the row shows the playing marker (it is the item playing now), and whether the
     * marker animates (the device is playing, not paused).
     */
    private boolean showPlayAnim;
    private boolean playAnim;
    private int playAnimResId;

    public boolean showPlayAnim() {
        return showPlayAnim;
    }

    public void setShowPlayAnim(boolean showPlayAnim) {
        this.showPlayAnim = showPlayAnim;
    }

    public boolean isPlayAnim() {
        return playAnim;
    }

    public void setPlayAnim(boolean playAnim) {
        this.playAnim = playAnim;
    }

    public int getPlayAnimResId() {
        return playAnimResId;
    }

    public void setPlayAnimResId(int playAnimResId) {
        this.playAnimResId = playAnimResId;
    }

    public FavoriteTrackVo() {
        super();
        viewType = VIEW_TYPE_TRACK;
    }
}
