/*
 * Holds one episode plus four flags, all false until set, for a dialog to read when choosing which
 * play and queue actions to offer. The class only stores values: nothing is checked, so a null
 * episode is kept as given and the flags are independent of each other.
 */
package com.zalnorel.spreaker.dialog;

import com.zalnorel.spreakerapi.bean.Episode;

public class SpreakerDialogInfo {
    private Episode episode;
    private boolean hideNowPlay;
    private boolean hideNextPlay;
    private boolean hideAddToPlayQueueEndPlay;
    /**
     * The only flag phrased as show rather than hide, so its false default leaves its action off
     * while the other three defaults leave theirs on.
     */
    private boolean showSpreakerAddToQueue;

    public Episode getEpisode() {
        return episode;
    }

    public void setEpisode(Episode episode) {
        this.episode = episode;
    }

    public boolean isHideNowPlay() {
        return hideNowPlay;
    }

    public void setHideNowPlay(boolean hideNowPlay) {
        this.hideNowPlay = hideNowPlay;
    }

    public boolean isHideNextPlay() {
        return hideNextPlay;
    }

    public void setHideNextPlay(boolean hideNextPlay) {
        this.hideNextPlay = hideNextPlay;
    }

    public boolean isHideAddToPlayQueueEndPlay() {
        return hideAddToPlayQueueEndPlay;
    }

    public void setHideAddToPlayQueueEndPlay(boolean hideAddToPlayQueueEndPlay) {
        this.hideAddToPlayQueueEndPlay = hideAddToPlayQueueEndPlay;
    }

    public boolean isShowSpreakerAddToQueue() {
        return showSpreakerAddToQueue;
    }

    public void setShowSpreakerAddToQueue(boolean showSpreakerAddToQueue) {
        this.showSpreakerAddToQueue = showSpreakerAddToQueue;
    }
}
