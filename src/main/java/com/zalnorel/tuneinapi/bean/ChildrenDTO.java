package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a directory row: a station, a show, an episode, a category link, a prompt or a
 * stream of the user's own. What a tap does follows from its actions (browse, profile, play).
 */
public class ChildrenDTO implements Serializable {
    @SerializedName("Index")
    private int index;
    @SerializedName("Type")
    private String type;
    @SerializedName("GuideId")
    private String guideId;
    @SerializedName("Title")
    private String title;
    @SerializedName("AccessibilityTitle")
    private String accessibilityTitle;
    @SerializedName("Subtitle")
    private String subtitle;
    @SerializedName("Description")
    private String description;
    @SerializedName("Image")
    private String image;
    @SerializedName("LandscapeImage")
    private String landscapeImage;
    @SerializedName("Presentation")
    private PresentationDTO presentation;
    @SerializedName("Actions")
    private ActionsDTO actions;
    @SerializedName("Properties")
    private PropertiesDTO properties;

    /**
     * "" when the entry has no Presentation.
     */
    public String getPresentationLayout() {
        return presentation != null ? presentation.getLayout() : "";
    }

    /**
     * The URL of the entry's list (a category); null when it has none.
     */
    public String getBrowseUrl() {
        return actions != null && actions.getBrowse() != null ? actions.getBrowse().getUrl() : null;
    }

    /**
     * The URL of the entry's profile (a station's or show's detail page); null when it has none.
     */
    public String getProfileUrl() {
        return actions != null && actions.getProfile() != null ? actions.getProfile().getUrl() : null;
    }

    /**
     * The guide id the device plays; null when the entry cannot be played by id.
     */
    public String getPlayGuideId() {
        return actions != null && actions.getPlay() != null ? actions.getPlay().getGuideId() : null;
    }

    /**
     * The stream URL of an entry of type "Url"; null when it has none.
     */
    public String getStreamUrl() {
        return actions != null && actions.getPlay() != null ? actions.getPlay().getPlayUrl() : null;
    }

    /**
     * A missing Actions or Play counts as not live.
     */
    public boolean isLive() {
        return actions != null && actions.getPlay() != null && actions.getPlay().isIsLive();
    }

    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public String getGuideId() {
        return guideId;
    }

    public String getTitle() {
        return title;
    }

    public String getAccessibilityTitle() {
        return accessibilityTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLancscapeImage() {
        return landscapeImage;
    }

    public ActionsDTO getActions() {
        return actions;
    }

    public PropertiesDTO getProperties() {
        return properties;
    }
}
