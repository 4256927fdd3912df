/*
 * Gson maps one content item from a JSON response onto this bean, with each field filled from the
 * key named in its @SerializedName. Besides plain accessors, several helpers walk the nested
 * Presentation, Pivots and Actions objects and return "" or false when a link in the chain is
 * absent, so callers can read a play URL or layout without null checks. isContainPrompt is the one
 * helper that inspects the children list.
 */
package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemDTO implements Serializable {

    /**
     * Gson leaves primitive fields at their defaults (0 here, false for the booleans below) when
     * the key is missing from the JSON.
     */
    @SerializedName("Index")
    private int index;
    @SerializedName("Type")
    private String type;
    @SerializedName("ContainerType")
    private String containerType;
    @SerializedName("Presentation")
    private PresentationDTO presentation;
    @SerializedName("AccessibilityTitle")
    private String accessibilityTitle;
    @SerializedName("Title")
    private String title;
    /**
     * May stay null when the JSON has no Children key; isContainPrompt needs it non-null whenever
     * containerType is "Undefined".
     */
    @SerializedName("Children")
    private List<ChildrenDTO> children;
    @SerializedName("IsTitleVisible")
    private boolean isTitleVisible;
    @SerializedName("IsSubtitleVisible")
    private boolean isSubtitleVisible;
    @SerializedName("IsDescriptionVisible")
    private boolean isDescriptionVisible;
    @SerializedName("Pivots")
    private PivotsDTO pivots;
    @SerializedName("GuideId")
    private String guideId;
    @SerializedName("Image")
    private String image;
    @SerializedName("Subtitle")
    private String subtitle;
    @SerializedName("Actions")
    private ActionsDTO actions;
    @SerializedName("Behaviors")
    private BehaviorsDTO behaviors;
    @SerializedName("Properties")
    private PropertiesDTO properties;
    @SerializedName("Context")
    private ContextDTO context;

    /**
     * The "" fallback covers only a missing Presentation object; the layout string itself is
     * passed through exactly as getLayout returns it.
     */
    public String getPresentationLayout() {
        PresentationDTO presentationDTO = getPresentation();
        if (presentationDTO != null) {
            return presentationDTO.getLayout();
        } else {
            return "";
        }
    }

    /**
     * Two-level walk, pivots then more; "" comes back when either level is missing, otherwise the
     * more URL as stored.
     */
    public String getPivotsMoreUrl() {
        PivotsDTO pivotsDTO = getPivots();
        if (pivotsDTO != null) {
            MoreDTO moreDTO = pivotsDTO.getMore();
            return moreDTO != null ? moreDTO.getUrl() : "";
        }
        return "";
    }

    /**
     * Same walk as getPivotsMoreUrl but through the contents entry, which is typed as FollowsDTO.
     */
    public String getPivotsContentUrl() {
        PivotsDTO pivotsDTO = getPivots();
        if (pivotsDTO != null) {
            FollowsDTO followsDTO = pivotsDTO.getContents();
            return followsDTO != null ? followsDTO.getUrl() : "";
        }
        return "";
    }

    /**
     * This helper and the three after it all read actions.play, so a response without Actions
     * yields "" or false from every one of them.
     */
    public String getPlayUrl() {
        ActionsDTO actionsDTO = getActions();
        if (actionsDTO != null) {
            PlayDTO playDTO = actionsDTO.getPlay();
            return playDTO != null ? playDTO.getPlayUrl() : "";
        }
        return "";
    }

    /**
     * True only when both Actions and Play exist and Play reports it can play; either link missing
     * gives false.
     */
    public boolean isCanPlay() {
        ActionsDTO actionsDTO = getActions();
        if (actionsDTO != null) {
            PlayDTO playDTO = actionsDTO.getPlay();
            return playDTO != null && playDTO.isCanPlay();
        }
        return false;
    }

    public boolean isLive() {
        ActionsDTO actionsDTO = getActions();
        if (actionsDTO != null) {
            PlayDTO playDTO = actionsDTO.getPlay();
            return playDTO != null && playDTO.isIsLive();
        }
        return false;
    }

    /**
     * Returns "" when Actions or Play is missing; otherwise the value from Play is returned
     * unchanged, even if it is null.
     */
    public String getNextGuideId() {
        ActionsDTO actionsDTO = getActions();
        if (actionsDTO != null) {
            PlayDTO playDTO = actionsDTO.getPlay();
            return playDTO != null ?  playDTO.getNextGuideId() : "";
        }
        return "";
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContainerType() {
        return containerType;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public PresentationDTO getPresentation() {
        return presentation;
    }

    public void setPresentation(PresentationDTO presentation) {
        this.presentation = presentation;
    }

    public String getAccessibilityTitle() {
        return accessibilityTitle;
    }

    public void setAccessibilityTitle(String accessibilityTitle) {
        this.accessibilityTitle = accessibilityTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    /**
     * Constant-first equals tolerates a null containerType. For containerType "Undefined" and
     * children typed ["Station", "Prompt"], the loop returns true on the second child; any other
     * container type returns false without reading children.
     */
    public boolean isContainPrompt() {
        if ("Undefined".equals(getContainerType())) {
            for (ChildrenDTO childrenDTO : getChildren()) {
                if ("Prompt".equals(childrenDTO.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    public boolean isIsTitleVisible() {
        return isTitleVisible;
    }

    public void setIsTitleVisible(boolean isTitleVisible) {
        this.isTitleVisible = isTitleVisible;
    }

    public boolean isIsSubtitleVisible() {
        return isSubtitleVisible;
    }

    public void setIsSubtitleVisible(boolean isSubtitleVisible) {
        this.isSubtitleVisible = isSubtitleVisible;
    }

    public boolean isIsDescriptionVisible() {
        return isDescriptionVisible;
    }

    public void setIsDescriptionVisible(boolean isDescriptionVisible) {
        this.isDescriptionVisible = isDescriptionVisible;
    }

    public PivotsDTO getPivots() {
        return pivots;
    }

    public void setPivots(PivotsDTO pivots) {
        this.pivots = pivots;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public ActionsDTO getActions() {
        return actions;
    }

    public void setActions(ActionsDTO actions) {
        this.actions = actions;
    }

    public BehaviorsDTO getBehaviors() {
        return behaviors;
    }

    public void setBehaviors(BehaviorsDTO behaviors) {
        this.behaviors = behaviors;
    }

    public PropertiesDTO getProperties() {
        return properties;
    }

    public void setProperties(PropertiesDTO properties) {
        this.properties = properties;
    }

    public ContextDTO getContext() {
        return context;
    }

    public void setContext(ContextDTO context) {
        this.context = context;
    }
}
