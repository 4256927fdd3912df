/*
 * Extends DataItemVo with a separate block of fields for one related item: id, cover URL, group
 * title, release date, title, description and its own DataDto, plus a hasItem flag. Every accessor
 * is a plain getter or setter with no checks or conversion.
 */
package com.zalnorel.applemusic.ui.artistDetail;

import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusicapi.bean.DataDto;

public class ArtistDetailHeaderItemVo extends DataItemVo {

    /**
     * Defaults to false until setHasItem is called. The item fields below default to null
     * independently of this flag.
     */
    private boolean hasItem;
    private String itemId;
    private String itemCoverUrl;
    private String itemGroupTitle;
    /**
     * Kept as text exactly as set; nothing here parses or formats it.
     */
    private String itemReleaseDate;
    private String itemTitle;
    private String itemDescription;
    /**
     * Separate from the DataDto that DataItemVo itself holds through getDataDto.
     */
    private DataDto itemDataDto;

    public boolean hasItem() {
        return hasItem;
    }

    public void setHasItem(boolean hasItem) {
        this.hasItem = hasItem;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemCoverUrl() {
        return itemCoverUrl;
    }

    public void setItemCoverUrl(String itemCoverUrl) {
        this.itemCoverUrl = itemCoverUrl;
    }

    public String getItemGroupTitle() {
        return itemGroupTitle;
    }

    public void setItemGroupTitle(String itemGroupTitle) {
        this.itemGroupTitle = itemGroupTitle;
    }

    public String getItemReleaseDate() {
        return itemReleaseDate;
    }

    public void setItemReleaseDate(String itemReleaseDate) {
        this.itemReleaseDate = itemReleaseDate;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public DataDto getItemDataDto() {
        return itemDataDto;
    }

    public void setItemDataDto(DataDto itemDataDto) {
        this.itemDataDto = itemDataDto;
    }
}
