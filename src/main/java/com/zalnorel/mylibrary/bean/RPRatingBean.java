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
        /** The user's rating of the song after the vote. */
        private String rating;

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }
    }
}
