package com.zalnorel.tunein.bean;

/**
 * A square tile of a horizontal row: cover, play marks and title; data is the item it stands for.
 */
public class SquareItemVo extends TuneinItemVo {
    private boolean playable;
    private boolean showAnim;
    private boolean playingAnim;
    private String imageUrl;
    private String title;
    private Object data;

    public SquareItemVo() {
        viewType = VIEW_TYPE_SQUARE;
    }

    public boolean isPlayable() {
        return playable;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public boolean isPlayingAnim() {
        return playingAnim;
    }

    public void setPlayingAnim(boolean playingAnim) {
        this.playingAnim = playingAnim;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
