package com.zalnorel.spreakerapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One explore list of GET /v2/explore/lists; its type tells what its items are ("shows").
 */
public class Explore {
    @SerializedName("list_id")
    private long listId;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;

    public long getListId() {
        return listId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
