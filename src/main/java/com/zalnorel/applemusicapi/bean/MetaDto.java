package com.zalnorel.applemusicapi.bean;

/**
 * Meta part of a response.
 */
public class MetaDto {
    private Object results;

    public Object getResults() {
        return results;
    }

    public void setResults(Object results) {
        this.results = results;
    }
}
