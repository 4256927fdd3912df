package com.zalnorel.tuneinapi.bean.vo;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.MetadataDTO;
import java.io.Serializable;
import java.util.List;

/**
 * A directory page: its rows (items), the page's own item (a profile) and facts about its subject.
 */
public class CategoryRootVo implements Serializable {
    @SerializedName("Item")
    private ItemDTO item;
    @SerializedName("Items")
    private List<ItemDTO> items;
    @SerializedName("Metadata")
    private MetadataDTO metadata;

    public ItemDTO getItem() {
        return item;
    }

    public void setItem(ItemDTO item) {
        this.item = item;
    }

    public List<ItemDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemDTO> items) {
        this.items = items;
    }

    public MetadataDTO getMetadata() {
        return metadata;
    }

    public void setMetadata(MetadataDTO metadata) {
        this.metadata = metadata;
    }
}
