/*
 * Holds the login state that Gson parses from a device's Apple Music login-info reply. It covers
 * whether a user is logged in, whether that login has expired, the developer and user tokens, the
 * country code, and the default and supported language tags.
 */
package com.zalnorel.applemusicapi.selnolia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginInfoDto {
    /**
     * Gson writes these package-private fields directly under their SerializedName keys, so the
     * accessors take no part in parsing.
     */
    @SerializedName("isLogged")
    boolean isLogged;
    @SerializedName("isExpired")
    boolean isExpired;
    @SerializedName("developerToken")
    String developerToken;
    @SerializedName("appleMusicUserToken")
    String appleMusicUserToken;
    @SerializedName("countryCode")
    String countryCode;
    @SerializedName("defaultLanguageTag")
    String defaultLanguageTag;
    /**
     * Stays null when the JSON lacks this key, because Gson does not put in an empty list.
     */
    @SerializedName("supportedLanguageTags")
    List<String> supportedLanguageTags;

    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(boolean logged) {
        isLogged = logged;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public String getDeveloperToken() {
        return developerToken;
    }

    public void setDeveloperToken(String developerToken) {
        this.developerToken = developerToken;
    }

    public String getAppleMusicUserToken() {
        return appleMusicUserToken;
    }

    public void setAppleMusicUserToken(String appleMusicUserToken) {
        this.appleMusicUserToken = appleMusicUserToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDefaultLanguageTag() {
        return defaultLanguageTag;
    }

    public void setDefaultLanguageTag(String defaultLanguageTag) {
        this.defaultLanguageTag = defaultLanguageTag;
    }

    public List<String> getSupportedLanguageTags() {
        return supportedLanguageTags;
    }

    public void setSupportedLanguageTags(List<String> supportedLanguageTags) {
        this.supportedLanguageTags = supportedLanguageTags;
    }
}
