/*
 * Holds what one channel cell needs in order to draw: a cover URL, a title, two play-indicator
 * flags and the source channel record, all filled through plain setters. It always takes one
 * column and reports VIEW_TYPE_CHANNEL, so code that dispatches on getViewType sends it to the
 * channel branch.
 */
package com.zalnorel.calmradio.adapter.vo;

import com.selnolia.calmradioapi.bean.CalmRadioChannel;

public class ChannelVo extends CalmRadioItemVo {

    private String coverUrl;
    private String title;
    private boolean showPlayState;
    private boolean playAnim;
    /**
     * The channel this cell was built from, kept next to the display fields; it stays null until
     * setObj is called.
     */
    private CalmRadioChannel obj;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowPlayState() {
        return showPlayState;
    }

    public void setShowPlayState(boolean showPlayState) {
        this.showPlayState = showPlayState;
    }

    public boolean isPlayAnim() {
        return playAnim;
    }

    public void setPlayAnim(boolean playAnim) {
        this.playAnim = playAnim;
    }

    public CalmRadioChannel getObj() {
        return obj;
    }

    public void setObj(CalmRadioChannel obj) {
        this.obj = obj;
    }

    @Override
    public int getSpanSize() {
        // One column per cell, whatever the grid's total span.
        return 1;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_CHANNEL;
    }
}
