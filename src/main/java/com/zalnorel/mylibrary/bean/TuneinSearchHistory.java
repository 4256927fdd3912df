package com.zalnorel.mylibrary.bean;

/**
 * One TuneIn search, stored by TuneinSearchHistoryDao in TUNEIN_SEARCH_HISTORY.
 */
public class TuneinSearchHistory {

    /**
     * Null until the row is inserted; the DAO then writes the new row id back.
     */
    private Long id;
    private String keyword;
    private long searchTime;

    public TuneinSearchHistory(Long id, String keyword, long searchTime) {
        this.id = id;
        this.keyword = keyword;
        this.searchTime = searchTime;
    }

    public TuneinSearchHistory() {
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
