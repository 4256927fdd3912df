package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * Suggestions for what was typed, and recommended words.
 */
public class SearchSuggestResult {

    private List<SearchSuggestKeyword> suggests;
    private List<SearchSuggestKeyword> recs;

    public List<SearchSuggestKeyword> getSuggests() {
        return suggests;
    }

    public List<SearchSuggestKeyword> getRecs() {
        return recs;
    }
}
