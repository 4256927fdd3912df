package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

/**
 * One choice of the online filter, sort and stream-quality lists.
 */
public class OnlineFilterBean implements Serializable {
    private String id;
    private String title;
    private String description;
    private String qualityIcon;
    private boolean support;
    private boolean isTitle;
    private boolean tryPlay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQualityIcon() {
        return qualityIcon;
    }

    public void setQualityIcon(String qualityIcon) {
        this.qualityIcon = qualityIcon;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public boolean isTryPlay() {
        return tryPlay;
    }

    public void setTryPlay(boolean tryPlay) {
        this.tryPlay = tryPlay;
    }

    public OnlineFilterBean() {
    }

    public OnlineFilterBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public OnlineFilterBean(String id, String title, boolean isTitle, String qualityIcon, String description, boolean support) {
        this.id = id;
        this.title = title;
        this.isTitle = isTitle;
        this.qualityIcon = qualityIcon;
        this.description = description;
        this.support = support;
    }
}
