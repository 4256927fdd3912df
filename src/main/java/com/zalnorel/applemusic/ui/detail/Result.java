package com.zalnorel.applemusic.ui.detail;

import java.util.List;
import com.zalnorel.applemusic.base.BaseItemVo;

/**
 * Outcome of a detail load: rows, paging and the header's fields.
 */
public class Result {
    private boolean success;
    private List<BaseItemVo> list;
    private boolean appendData;
    private boolean hasNext;
    private int nextOffset;
    private String title;
    private String subTitle;
    private String coverUrl;
    private String description;
    private String albumId;
    private String artistId;
    private String catalogArtistId;
    private boolean chart;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<BaseItemVo> getList() {
        return list;
    }

    @SuppressWarnings("unchecked")
    public void setList(List list) {
        this.list = (List<BaseItemVo>) list;
    }

    public boolean isAppendData() {
        return appendData;
    }

    public void setAppendData(boolean appendData) {
        this.appendData = appendData;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getNextOffset() {
        return nextOffset;
    }

    public void setNextOffset(int nextOffset) {
        this.nextOffset = nextOffset;
    }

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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getCatalogArtistId() {
        return catalogArtistId;
    }

    public void setCatalogArtistId(String catalogArtistId) {
        this.catalogArtistId = catalogArtistId;
    }

    public boolean isChart() {
        return chart;
    }

    public void setChart(boolean chart) {
        this.chart = chart;
    }
}
