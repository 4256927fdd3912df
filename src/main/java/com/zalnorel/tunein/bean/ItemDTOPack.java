package com.zalnorel.tunein.bean;

import com.zalnorel.tuneinapi.bean.ItemDTO;
import java.io.Serializable;
import java.util.List;

/**
 * The items of a detail page, packed so they travel in a fragment's arguments.
 */
public class ItemDTOPack implements Serializable {
    private List<ItemDTO> itemDTOList;

    public ItemDTOPack(List<ItemDTO> itemDTOList) {
        this.itemDTOList = itemDTOList;
    }

    public List<ItemDTO> getItemDTOList() {
        return itemDTOList;
    }

    public void setItemDTOList(List<ItemDTO> itemDTOList) {
        this.itemDTOList = itemDTOList;
    }
}
