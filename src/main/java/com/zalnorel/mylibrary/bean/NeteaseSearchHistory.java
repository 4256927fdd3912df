package com.zalnorel.mylibrary.bean;

/**
 * One NetEase Cloud Music search, stored by NeteaseSearchHistoryDao in NETEASE_SEARCH_HISTORY.
 */
public class NeteaseSearchHistory {

    /**
     * Null until the row is inserted; the DAO then writes the new row id back.
     */
    private Long id;
    private String keyword;
    private long searchTime;

    public NeteaseSearchHistory(Long id, String keyword, long searchTime) {
        this.id = id;
        this.keyword = keyword;
        this.searchTime = searchTime;
    }

    public NeteaseSearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getSearchTime() {
        return this.searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
