package com.zalnorel.applemusicapi.bean;

/**
 * One search suggestion.
 */
public class SuggestionsDto {
    private String kind;
    private String searchTerm;
    private String displayTerm;
    private DataDto content;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getDisplayTerm() {
        return displayTerm;
    }

    public void setDisplayTerm(String displayTerm) {
        this.displayTerm = displayTerm;
    }

    public DataDto getContent() {
        return content;
    }

    public void setContent(DataDto content) {
        this.content = content;
    }
}
