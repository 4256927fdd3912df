/*
 * A mutable holder that pairs an episode with four display flags for a dialog; it only stores
 * values and applies no rules of its own.
 */
package com.zalnorel.spreaker.dialog;

import com.zalnorel.spreakerapi.bean.Episode;

public class DialogInfo {
    private Episode episode;
    /**
     * All four flags default to false until a setter is called, so a fresh instance hides nothing
     * and does not enable the add-to-queue option.
     */
    private boolean hideNowPlay;
    private boolean hideNextPlay;
    private boolean hideAddToPlayQueueEndPlay;
    private boolean showSpreakerAddToQueue;


    public Episode getEpisode() {
        return episode;
    }

    /**
     * Stores the reference as given; null is accepted.
     */
    public void setEpisode(Episode episode) {
        this.episode = episode;
    }

    public boolean isHideNowPlay() {
        return hideNowPlay;
    }

    public void setHideNowPlay(boolean hiddenNowPlay) {
        this.hideNowPlay = hiddenNowPlay;
    }

    public boolean isHideNextPlay() {
        return hideNextPlay;
    }

    public void setHideNextPlay(boolean hiddenNextPlay) {
        this.hideNextPlay = hiddenNextPlay;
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
