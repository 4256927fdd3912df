package com.zalnorel.tuneinapi.bean.vo;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import java.io.Serializable;

/**
 * What a station is playing now.
 */
public class NowPlayingVo implements Serializable {
    @SerializedName("Item")
    private ItemDTO item;

    public ItemDTO getItem() {
        return item;
    }

    public void setItem(ItemDTO item) {
        this.item = item;
    }
}
