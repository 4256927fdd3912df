/*
 * Describes one section of the long-audio page, and the value of type decides which of the fields
 * is filled. With the values the loader passes, 1 carries categoryList, 2 carries
 * rankCategoryList, 3 carries guessLikeList and 4 is one shelf with shelfId and hotLongAudioList.
 * The constructors set only the fields they take, so the rest stay 0 or null until a setter is
 * called. Readers should check type before picking a list, because the lists that do not match it
 * are null.
 */
package com.zalnorel.qqmusic.bean;

import com.tencent.qqmusic.openapisdk.model.Album;

import java.util.List;

public class LongAudioContentInfo {
    private int type;
    /**
     * Only the four-argument constructor or setModuleId sets this; the loader uses neither, so its
     * sections keep 0.
     */
    private int moduleId;
    private int shelfId;
    private String title;
    private List<Album> guessLikeList;
    private List<CategoryExtend> categoryList;
    private List<CategoryExtend> rankCategoryList;

    /**
     * Albums of one shelf; the loader sets it only on type 4 entries and only when it holds at
     * least one album.
     */
    private List<Album> hotLongAudioList;

    public LongAudioContentInfo(int type) {
        this.type = type;
    }

    public LongAudioContentInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public LongAudioContentInfo(int type, int shelfId, String title) {
        this.type = type;
        this.shelfId = shelfId;
        this.title = title;
    }

    /**
     * The order is shelfId and then moduleId, both ints, so swapped arguments still compile.
     */
    public LongAudioContentInfo(int type, int shelfId, int moduleId, String title) {
        this.type = type;
        this.shelfId = shelfId;
        this.moduleId = moduleId;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CategoryExtend> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryExtend> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryExtend> getRankCategoryList() {
        return rankCategoryList;
    }

    public void setRankCategoryList(List<CategoryExtend> rankCategoryList) {
        this.rankCategoryList = rankCategoryList;
    }

    public List<Album> getGuessLikeList() {
        return guessLikeList;
    }

    public void setGuessLikeList(List<Album> guessLikeList) {
        this.guessLikeList = guessLikeList;
    }

    public int getShelfId() {
        return shelfId;
    }

    public void setShelfId(int shelfId) {
        this.shelfId = shelfId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public List<Album> getHotLongAudioList() {
        return hotLongAudioList;
    }

    public void setHotLongAudioList(List<Album> hotLongAudioList) {
        this.hotLongAudioList = hotLongAudioList;
    }
}
