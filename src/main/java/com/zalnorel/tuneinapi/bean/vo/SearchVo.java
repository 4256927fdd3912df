package com.zalnorel.tuneinapi.bean.vo;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import java.io.Serializable;
import java.util.List;

/**
 * Search results, one row per kind (stations, shows, ...).
 */
public class SearchVo implements Serializable {
    @SerializedName("Items")
    private List<ItemDTO> items;

    public List<ItemDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemDTO> items) {
        this.items = items;
    }
}
