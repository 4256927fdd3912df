/*
 * Holds either a search result or a search keyword. Each constructor fills only one field, so the
 * other stays null unless its setter is called, and a reader must check which one is set.
 */
package com.selnolia.navidrome_music.bean;

import com.selnolia.navidrome_musicapi.bean.SearchResultBean;

public class SearchResultEvent {
    private SearchResultBean data;
    private String searchKeyword;

    public SearchResultEvent(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public SearchResultEvent(SearchResultBean data) {
        this.data = data;
    }

    public SearchResultBean getData() {
        return data;
    }

    public void setData(SearchResultBean data) {
        this.data = data;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
