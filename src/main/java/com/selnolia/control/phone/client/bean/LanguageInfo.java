package com.selnolia.control.phone.client.bean;

/**
 * One language of the language setting: its code (as LocaleHelper stores it, "system" for the
 * phone's own) and the name shown.
 */
public class LanguageInfo {
    private String language;
    private String title;

    public LanguageInfo(String language, String title) {
        this.language = language;
        this.title = title;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }
}
