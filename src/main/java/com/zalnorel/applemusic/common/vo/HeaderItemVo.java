package com.zalnorel.applemusic.common.vo;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusicapi.bean.DataDto;

/**
 * Header row of a detail page.
 */
public class HeaderItemVo extends BaseItemVo {
    private String title;
    private String subTitle;
    private String description;
    private String coverUrl;
    private String releaseDate;
    private boolean library;
    private DataDto dataDto;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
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

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public boolean isLibrary() {
        return library;
    }

    public void setLibrary(boolean library) {
        this.library = library;
    }

    public DataDto getDataDto() {
        return dataDto;
    }

    public void setDataDto(DataDto dataDto) {
        this.dataDto = dataDto;
    }
}
