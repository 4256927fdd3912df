package com.zalnorel.applemusicapi.bean;

import java.util.List;

/**
 * Terms of a search-hints answer.
 */
public class SearchHintsResultsDto {
    private List<String> terms;

    public List<String> getTerms() {
        return terms;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }
}
