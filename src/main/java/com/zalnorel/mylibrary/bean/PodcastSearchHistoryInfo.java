package com.zalnorel.mylibrary.bean;

/**
 * One podcast search, stored by PodcastSearchHistoryInfoDao in PODCAST_SEARCH_HISTORY_INFO.
 */
public class PodcastSearchHistoryInfo {

    /**
     * Null until the row is inserted; the DAO then writes the new row id back.
     */
    private Long id;
    private String searchName;
    private long searchTime;

    public PodcastSearchHistoryInfo(Long id, String searchName, long searchTime) {
        this.id = id;
        this.searchName = searchName;
        this.searchTime = searchTime;
    }

    public PodcastSearchHistoryInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchName() {
        return this.searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public long getSearchTime() {
        return this.searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
