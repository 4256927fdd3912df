/*
 * Mutable view object that holds the display state for one list item: identifiers, cover and title
 * text, play-related flags and layout toggles, plus a reference to a DataDto. Each field is a
 * plain property with a getter and setter and no validation. Callers can fill it in any order and
 * can leave strings null and flags false. It extends BaseItemVo and overrides nothing, so
 * everything else it does comes from the base class.
 */
package com.zalnorel.applemusic.common.vo;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusicapi.bean.DataDto;

public class DataItemVo extends BaseItemVo {
    /**
     * Kept as a string exactly as set; nothing here parses it or checks its format.
     */
    private String releaseDate;


    public static final String REFRESH_PLAY_STATE = "refreshPlayState";
    private String id;
    private String type;
    private String coverUrl;
    private String title;
    /**
     * The play flags all start false and are independent of each other, so playAnim or
     * showPlayState can be true while playable is false.
     */
    private boolean playable;
    private String playId;
    private String playKind;
    private boolean showPlayState;
    private boolean playAnim;
    private String playDurationText;

    private boolean hideCover;
    private boolean roundCover;
    private String description;
    /**
     * The field is named isLibrary but the accessors are isLibrary() and setLibrary(), the bean
     * pattern for a boolean property called library.
     */
    private boolean isLibrary;
    private boolean showEnterIcon;
    private boolean showNumber;
    private boolean showMenu;
    /**
     * Defaults to 1 instead of Java's int default of 0; every other numeric and boolean field here
     * starts at 0 or false.
     */
    private int titleMaxLine = 1;
    /**
     * Stays 0 until set, and an explicit 0 looks the same as no value.
     */
    private int trackNumber;

    /**
     * Stored beside the separately set display fields; nothing in this class keeps those fields in
     * step with the DataDto.
     */
    private DataDto dataDto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPlayable() {
        return playable;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public String getPlayKind() {
        return playKind;
    }

    public void setPlayKind(String playKind) {
        this.playKind = playKind;
    }

    public boolean isShowPlayState() {
        return showPlayState;
    }

    public void setShowPlayState(boolean showPlayState) {
        this.showPlayState = showPlayState;
    }

    public boolean isPlayAnim() {
        return playAnim;
    }

    public void setPlayAnim(boolean playAnim) {
        this.playAnim = playAnim;
    }

    public String getPlayDurationText() {
        return playDurationText;
    }

    public void setPlayDurationText(String playDurationText) {
        this.playDurationText = playDurationText;
    }

    public boolean isHideCover() {
        return hideCover;
    }

    public void setHideCover(boolean hideCover) {
        this.hideCover = hideCover;
    }

    public boolean isRoundCover() {
        return roundCover;
    }

    public void setRoundCover(boolean roundCover) {
        this.roundCover = roundCover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLibrary() {
        return isLibrary;
    }

    /**
     * Assigns without this. because the parameter name, library, differs from the field name.
     */
    public void setLibrary(boolean library) {
        isLibrary = library;
    }

    public boolean isShowEnterIcon() {
        return showEnterIcon;
    }

    public void setShowEnterIcon(boolean showEnterIcon) {
        this.showEnterIcon = showEnterIcon;
    }

    public boolean isShowNumber() {
        return showNumber;
    }

    public void setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
    }

    public int getTitleMaxLine() {
        return titleMaxLine;
    }

    public void setTitleMaxLine(int titleMaxLine) {
        this.titleMaxLine = titleMaxLine;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    public DataDto getDataDto() {
        return dataDto;
    }

    /**
     * Stores the reference as given, with no null check.
     */
    public void setDataDto(DataDto dataDto) {
        this.dataDto = dataDto;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
