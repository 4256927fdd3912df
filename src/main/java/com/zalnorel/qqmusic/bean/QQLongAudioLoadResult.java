/*
 * Holds the outcome of one QQMusicLongAudioDataLoader run as up to four sections, each left null
 * when its request gave nothing usable. The loader fills it in one pass and hands it back from
 * loadInBackground.
 */
package com.zalnorel.qqmusic.bean;

import java.util.List;

public class QQLongAudioLoadResult {
    /**
     * The loader always sets this to true, even when every request failed, so callers must test
     * each section for null.
     */
    private boolean success;
    /**
     * Echoes the loader's mType, where -1 means the full page was requested.
     */
    private int type;

    private LongAudioContentInfo categoryInfo;

    private LongAudioContentInfo rankCategory;

    private LongAudioContentInfo guessLikeInfo;

    /**
     * One entry per shelf that had albums; null when the category-page branch failed or found no
     * such shelf.
     */
    private List<LongAudioContentInfo> hotLongAudioInfoList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LongAudioContentInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(LongAudioContentInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public LongAudioContentInfo getRankCategory() {
        return rankCategory;
    }

    public void setRankCategory(LongAudioContentInfo rankCategory) {
        this.rankCategory = rankCategory;
    }

    public LongAudioContentInfo getGuessLikeInfo() {
        return guessLikeInfo;
    }

    public void setGuessLikeInfo(LongAudioContentInfo guessLikeInfo) {
        this.guessLikeInfo = guessLikeInfo;
    }

    public List<LongAudioContentInfo> getHotLongAudioInfoList() {
        return hotLongAudioInfoList;
    }

    public void setHotLongAudioInfoList(List<LongAudioContentInfo> hotLongAudioInfoList) {
        this.hotLongAudioInfoList = hotLongAudioInfoList;
    }
}
