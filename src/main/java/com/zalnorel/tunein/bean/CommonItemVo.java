package com.zalnorel.tunein.bean;

/**
 * A list row: cover, playing marks, live tag, title, subtitle and next arrow; data is the item it stands for.
 */
public class CommonItemVo extends TuneinItemVo {
    private boolean showImage;
    private boolean playable;
    private boolean showAnim;
    private boolean playingAnim;
    private String imageUrl;
    private boolean showLive;
    private String title;
    private boolean showSubTitle;
    private String subTitle;
    private boolean showNextIcon;
    private Object data;

    public CommonItemVo() {
        viewType = VIEW_TYPE_COMMON;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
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

    public boolean isShowLive() {
        return showLive;
    }

    public void setShowLive(boolean showLive) {
        this.showLive = showLive;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowSubTitle() {
        return showSubTitle;
    }

    public void setShowSubTitle(boolean showSubTitle) {
        this.showSubTitle = showSubTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isShowNextIcon() {
        return showNextIcon;
    }

    public void setShowNextIcon(boolean showNextIcon) {
        this.showNextIcon = showNextIcon;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
