package com.zalnorel.tuneinapi.bean.vo;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import java.io.Serializable;

/**
 * The signed-in account's profile.
 */
public class ProfileVo implements Serializable {
    @SerializedName("Item")
    private ItemDTO item;

    public ItemDTO getItem() {
        return item;
    }

    public void setItem(ItemDTO item) {
        this.item = item;
    }
}
