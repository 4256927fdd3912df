package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The play action: the guide id the device plays, whether it can play and is live, and, for a stream of the user's own, its URL.
 */
public class PlayDTO implements Serializable {
    @SerializedName("GuideId")
    private String guideId;
    @SerializedName("NextGuideId")
    private String nextGuideId;
    @SerializedName("PlayUrl")
    private String playUrl;
    @SerializedName("CanPlay")
    private boolean canPlay;
    @SerializedName("IsLive")
    private boolean isLive;

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getNextGuideId() {
        return nextGuideId;
    }

    public void setNextGuideId(String nextGuideId) {
        this.nextGuideId = nextGuideId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public boolean isIsLive() {
        return isLive;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }
}
