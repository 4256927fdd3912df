package com.zalnorel.mylibrary.bean;

/**
 * One laut.fm station search, stored by LautSearchHistoryDao in LAUT_SEARCH_HISTORY.
 */
public class LautSearchHistory {

    /**
     * Null until the row is inserted; the DAO then writes the new row id back.
     */
    private Long id;
    private String keyword;
    private long searchTime;

    public LautSearchHistory(Long id, String keyword, long searchTime) {
        this.id = id;
        this.keyword = keyword;
        this.searchTime = searchTime;
    }

    public LautSearchHistory() {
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
