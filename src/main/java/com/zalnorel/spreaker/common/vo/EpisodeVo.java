/*
 * Mutable holder for one episode row: display text, a cover address, display flags and the source
 * Episode. Each setter stores its argument unchanged, with no checks. The boolean flags start
 * false and the object fields start null until set. getViewType is not overridden, so the row
 * reports whatever the base class returns.
 */
package com.zalnorel.spreaker.common.vo;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreakerapi.bean.Episode;

public class EpisodeVo extends SpreakerItemVo {

    public static final String REFRESH_PLAY_STATE = "refreshPlayState";

    private boolean hideCover;
    private String coverUrl;
    private String title;
    private String description;
    private boolean showMenu;
    private boolean showPlayState;
    private boolean playAnim;
    /**
     * The source Episode is held beside the display fields but is not linked to them: setting it
     * does not update title, description or coverUrl, so callers must keep the two in step.
     */
    private Episode episode;

    public boolean isHideCover() {
        return hideCover;
    }

    public void setHideCover(boolean hideCover) {
        this.hideCover = hideCover;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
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

    public Episode getEpisode() {
        return episode;
    }

    public void setEpisode(Episode episode) {
        this.episode = episode;
    }
}
