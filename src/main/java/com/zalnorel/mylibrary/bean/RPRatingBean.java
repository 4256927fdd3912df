package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

/**
 * The Radio Paradise rating of a song.
 */
public class RPRatingBean extends BaseRespose {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
