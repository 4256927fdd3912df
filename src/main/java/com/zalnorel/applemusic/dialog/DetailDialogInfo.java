/*
 * Plain data holder for the item a detail-screen menu dialog acts on. It records the kind of menu
 * (one of the MENU_TYPE constants), whether the item comes from the library, its parent id and
 * loaded DataDto, the play type, and the title, description and cover URL. It contains no logic,
 * and every field stays 0, false or null until its setter is called.
 */
package com.zalnorel.applemusic.dialog;

import com.zalnorel.applemusicapi.bean.DataDto;

public class DetailDialogInfo {


    /**
     * Menu kinds for dialogMenuType, numbered 1 to 4, so the default value 0 matches none of them.
     */
    public static final int MENU_TYPE_ALBUM = 1;
    public static final int MENU_TYPE_PLAYLIST = 2;
    public static final int MENU_TYPE_ARTIST = 3;
    public static final int MENU_TYPE_SONGS = 4;

    private int dialogMenuType;
    private boolean isLibrary;
    private String parentId;
    private DataDto dataDto;
    // 播放方式
    private int playType;
    private String title;
    private String description;
    private String coverUrl;

    public int getDialogMenuType() {
        return dialogMenuType;
    }

    public void setDialogMenuType(int dialogMenuType) {
        this.dialogMenuType = dialogMenuType;
    }

    public boolean isLibrary() {
        return isLibrary;
    }

    public void setLibrary(boolean library) {
        isLibrary = library;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public DataDto getDataDto() {
        return dataDto;
    }

    public void setDataDto(DataDto dataDto) {
        this.dataDto = dataDto;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int palyType) {
        this.playType = palyType;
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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
