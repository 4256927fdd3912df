package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Links to other views of an item: more of a row, the account's follows, a profile's contents.
 */
public class PivotsDTO implements Serializable {
    @SerializedName("More")
    private MoreDTO more;
    @SerializedName("Follows")
    private FollowsDTO follows;
    @SerializedName("Contents")
    private FollowsDTO contents;

    public MoreDTO getMore() {
        return more;
    }

    public void setMore(MoreDTO more) {
        this.more = more;
    }

    public FollowsDTO getFollows() {
        return follows;
    }

    public void setFollows(FollowsDTO follows) {
        this.follows = follows;
    }

    public FollowsDTO getContents() {
        return contents;
    }

    public void setContents(FollowsDTO contents) {
        this.contents = contents;
    }
}
