/*
 * Wraps the results object of a search-hints response in a single SearchHintsResultsDto field,
 * which is null if the response lacks it.
 */
package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

public class SearchHintsDto {

    /**
     * results : {"hints":[...],"orgHint":"..."}
     */

    @SerializedName("results")
    private SearchHintsResultsDto results;

    public SearchHintsResultsDto getResults() {
        return results;
    }

    public void setResults(SearchHintsResultsDto results) {
        this.results = results;
    }
}
