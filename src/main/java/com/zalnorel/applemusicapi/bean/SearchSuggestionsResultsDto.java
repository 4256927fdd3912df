/*
 * Holds the suggestions array of a suggestions response as a list of SuggestionsDto, filled by
 * Gson.
 */
package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSuggestionsResultsDto {

    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("suggestions")
    private List<SuggestionsDto> suggestions;

    public List<SuggestionsDto> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<SuggestionsDto> suggestions) {
        this.suggestions = suggestions;
    }
}
