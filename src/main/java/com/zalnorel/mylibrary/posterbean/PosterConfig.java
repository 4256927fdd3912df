package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * The poster wall settings of the device: scraping sources, language, rating display, background
 * and poster options, children protection.
 */
public class PosterConfig implements Serializable {
    private int displayRating;
    private int dynamicBackgroundShade;
    private int dynamicBackgroundVacuity;
    private boolean dynamicBackgroundEnable;
    private String language;
    private String languageDisplayName;
    private int nfoMode;
    private int posterLoadMode;
    private int posterSize;
    private int scrapSource;
    private int scrapSourceMovie;
    private int scrapSourceTv;
    private boolean hasScrapSourceTv;
    private boolean autoScan;
    private boolean autoUpdate;
    private boolean localImageSupport;
    private boolean protection;
    private boolean sortFilter;

    public int getDisplayRating() {
        return displayRating;
    }

    public void setDisplayRating(int displayRating) {
        this.displayRating = displayRating;
    }

    public int getDynamicBackgroundShade() {
        return dynamicBackgroundShade;
    }

    public void setDynamicBackgroundShade(int dynamicBackgroundShade) {
        this.dynamicBackgroundShade = dynamicBackgroundShade;
    }

    public int getDynamicBackgroundVacuity() {
        return dynamicBackgroundVacuity;
    }

    public void setDynamicBackgroundVacuity(int dynamicBackgroundVacuity) {
        this.dynamicBackgroundVacuity = dynamicBackgroundVacuity;
    }

    public boolean isDynamicBackgroundEnable() {
        return dynamicBackgroundEnable;
    }

    public void setDynamicBackgroundEnable(boolean dynamicBackgroundEnable) {
        this.dynamicBackgroundEnable = dynamicBackgroundEnable;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguageDisplayName() {
        return languageDisplayName;
    }

    public void setLanguageDisplayName(String languageDisplayName) {
        this.languageDisplayName = languageDisplayName;
    }

    public int getNfoMode() {
        return nfoMode;
    }

    public void setNfoMode(int nfoMode) {
        this.nfoMode = nfoMode;
    }

    public int getPosterLoadMode() {
        return posterLoadMode;
    }

    public void setPosterLoadMode(int posterLoadMode) {
        this.posterLoadMode = posterLoadMode;
    }

    public int getPosterSize() {
        return posterSize;
    }

    public void setPosterSize(int posterSize) {
        this.posterSize = posterSize;
    }

    public int getScrapSource() {
        return scrapSource;
    }

    public void setScrapSource(int scrapSource) {
        this.scrapSource = scrapSource;
    }

    public int getScrapSourceMovie() {
        return scrapSourceMovie;
    }

    public void setScrapSourceMovie(int scrapSourceMovie) {
        this.scrapSourceMovie = scrapSourceMovie;
    }

    public int getScrapSourceTv() {
        return scrapSourceTv;
    }

    public void setScrapSourceTv(int scrapSourceTv) {
        this.scrapSourceTv = scrapSourceTv;
    }

    public boolean isHasScrapSourceTv() {
        return hasScrapSourceTv;
    }

    public void setHasScrapSourceTv(boolean hasScrapSourceTv) {
        this.hasScrapSourceTv = hasScrapSourceTv;
    }

    public boolean isAutoScan() {
        return autoScan;
    }

    public void setAutoScan(boolean autoScan) {
        this.autoScan = autoScan;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public boolean isLocalImageSupport() {
        return localImageSupport;
    }

    public void setLocalImageSupport(boolean localImageSupport) {
        this.localImageSupport = localImageSupport;
    }

    public boolean isProtection() {
        return protection;
    }

    public void setProtection(boolean protection) {
        this.protection = protection;
    }

    public boolean isSortFilter() {
        return sortFilter;
    }

    public void setSortFilter(boolean sortFilter) {
        this.sortFilter = sortFilter;
    }
}
