package com.zalnorel.tunein.bean;

import com.zalnorel.tuneinapi.bean.ItemDTO;

/**
 * One tab of the search results: its title and the result group it shows.
 */
public class TabItemVo {
    private String title;
    private ItemDTO itemDTO;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemDTO getItemDTO() {
        return itemDTO;
    }

    public void setItemDTO(ItemDTO itemDTO) {
        this.itemDTO = itemDTO;
    }
}
