/*
 * Holds a search-suggestions response as a single results field, which Gson decodes into
 * SearchSuggestionsResultsDto. The field stays null when the key is absent.
 */
package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

public class SearchSuggestionsDto {

    /**
     * results : {"suggestions":[{"searchTerm":"...","kind":"terms"},{"content":{"albumName":"...","id":"...","type":"songs"},"kind":"topResults","searchTerm":"..."}]}
     */

    @SerializedName("results")
    private SearchSuggestionsResultsDto results;

    public SearchSuggestionsResultsDto getResults() {
        return results;
    }

    public void setResults(SearchSuggestionsResultsDto results) {
        this.results = results;
    }
}
