/*
 * Holds the data for one entry in either an int-valued form (icon, background, localTitle) or a
 * string-valued form (iconUrl, onlineBackground, onlineTag). Both forms also carry tags that link
 * the entry to a parent, plus a uuid. Each constructor fills one of these forms and leaves the
 * other fields at their defaults. The bean is Serializable and has plain getters and setters, and
 * isMenu can be reached through two accessor pairs.
 */
package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

public class ModelBean implements Serializable {

    /**
     * Fixed at 1L so serialized copies stay readable after compatible field changes; an
     * incompatible change needs a new value.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private boolean isMenu;

    private int background;

    private int icon;

    private int sortIcon;

    private int subIcon;

    private int tag;

    private int p;

    private String title;

    private String uuid;

    private String parentTag;

    private String onlineTag;

    private int localTitle;

    private String iconUrl;

    private String onlineBackground;

    /**
     * Leaves uuid, parentTag, onlineTag, iconUrl, onlineBackground and localTitle unset, so the
     * reference fields are null and localTitle is 0.
     */
    public ModelBean(int tag, String title, int background, int icon, int subIcon, int sortIcon, boolean isMenu) {
        this.tag = tag;
        this.title = title;
        this.isMenu = isMenu;
        this.icon = icon;
        this.sortIcon = sortIcon;
        this.background = background;
        this.subIcon = subIcon;
    }

    /**
     * Sets localTitle and leaves title null, along with iconUrl and onlineBackground.
     */
    public ModelBean(int tag, int localTitle, int background, int icon, int subIcon, int sortIcon, String uuid, String onlineTag, boolean isMenu) {
        this.tag = tag;
        this.isMenu = isMenu;
        this.uuid = uuid;
        this.localTitle = localTitle;
        this.icon = icon;
        this.sortIcon = sortIcon;
        this.background = background;
        this.subIcon = subIcon;
        this.parentTag = onlineTag;
    }

    /**
     * Sets no int icon, background, sortIcon or localTitle, so all four stay 0.
     */
    public ModelBean(int tag, String onlineTag, String title, String onlineBackground, String iconUrl, int subIcon, String parentTag, String uuid, boolean isMenu) {
        this.onlineTag = onlineTag;
        this.tag = tag;
        this.uuid = uuid;
        this.parentTag = parentTag;
        this.title = title;
        this.iconUrl = iconUrl;
        this.onlineBackground = onlineBackground;
        this.subIcon = subIcon;
        this.isMenu = isMenu;
    }

    /**
     * Assigns every field, in the same order as the parameter list.
     */
    public ModelBean(Long id, int p, String uuid, String title, int localTitle, int icon, int tag, String parentTag, int background, String onlineBackground, int subIcon, String iconUrl, String onlineTag, boolean isMenu, int sortIcon) {
        this.id = id;
        this.p = p;
        this.uuid = uuid;
        this.title = title;
        this.localTitle = localTitle;
        this.icon = icon;
        this.tag = tag;
        this.parentTag = parentTag;
        this.background = background;
        this.onlineBackground = onlineBackground;
        this.subIcon = subIcon;
        this.iconUrl = iconUrl;
        this.onlineTag = onlineTag;
        this.isMenu = isMenu;
        this.sortIcon = sortIcon;
    }

    /**
     * Leaves all references null, all ints 0 and isMenu false; the fields are then filled through
     * the setters.
     */
    public ModelBean() {
    }

    public int getSubIcon() {
        return subIcon;
    }

    public void setSubIcon(int subIcon) {
        this.subIcon = subIcon;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getOnlineTag() {
        return onlineTag;
    }

    public void setOnlineTag(String onlineTag) {
        this.onlineTag = onlineTag;
    }

    /**
     * isMenu/setMenu and getIsMenu/setIsMenu read and write the same field, so either pair can be
     * used.
     */
    public boolean isMenu() {
        return isMenu;
    }

    public void setMenu(boolean menu) {
        isMenu = menu;
    }

    public String getParentTag() {
        return parentTag;
    }

    public void setParentTag(String parentTag) {
        this.parentTag = parentTag;
    }

    public int getSortIcon() {
        return sortIcon;
    }

    public void setSortIcon(int sortIcon) {
        this.sortIcon = sortIcon;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsMenu() {
        return this.isMenu;
    }

    public void setIsMenu(boolean isMenu) {
        this.isMenu = isMenu;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOnlineBackground() {
        return onlineBackground;
    }

    public void setOnlineBackground(String onlineBackground) {
        this.onlineBackground = onlineBackground;
    }

    public int getLocalTitle() {
        return localTitle;
    }

    public void setLocalTitle(int localTitle) {
        this.localTitle = localTitle;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

}
