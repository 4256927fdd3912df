package com.selnolia.radioparadise.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to a comment vote (siteapi.php?file=comments::action): the voted
 * comment's counts after the vote.
 */
public class CommentUser {

    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("comment")
        private CommentDTO comment;

        public CommentDTO getComment() {
            return comment;
        }
    }

    public static class CommentDTO {
        @SerializedName("upvotes")
        private int upvotes;
        @SerializedName("downvotes")
        private int downvotes;
        @SerializedName("userupvotes")
        private int userupvotes;
        @SerializedName("userdownvotes")
        private int userdownvotes;

        public int getUpvotes() {
            return upvotes;
        }

        public int getDownvotes() {
            return downvotes;
        }

        public int getUserupvotes() {
            return userupvotes;
        }

        public int getUserdownvotes() {
            return userdownvotes;
        }
    }
}
