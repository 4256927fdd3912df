/*
 * Decodes a search response whose results object maps each group name to a single ResultDto,
 * filled by Gson.
 */
package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SearchDto {

    @SerializedName("results")
    private Map<String, ResultDto> results;

    public Map<String, ResultDto> getResults() {
        return results;
    }

    public void setResults(Map<String, ResultDto> results) {
        this.results = results;
    }
}
