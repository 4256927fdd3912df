package com.selnolia.radioparadise.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the site API's comment list (siteapi.php?file=comments::list). The total comes as
 * text, and more_offset is the offset of the next page.
 */
public class CommentResult {

    @SerializedName("total_comments")
    private String totalComments;
    @SerializedName("more_offset")
    private Integer moreOffset;
    @SerializedName("comments")
    private List<CommentsDTO> comments;

    public String getTotalComments() {
        return totalComments;
    }

    public Integer getMoreOffset() {
        return moreOffset;
    }

    public List<CommentsDTO> getComments() {
        return comments;
    }

    public static class CommentsDTO {
        @SerializedName("cid")
        private String cid;
        @SerializedName("username")
        private String username;
        @SerializedName("message")
        private String message;
        @SerializedName("posted_time")
        private String postedTime;
        @SerializedName("upvotes")
        private int upvotes;
        @SerializedName("downvotes")
        private int downvotes;
        /**
         * Non-zero when the signed-in user voted this comment up.
         */
        @SerializedName("userupvotes")
        private int userupvotes;
        @SerializedName("userdownvotes")
        private int userdownvotes;

        public String getCid() {
            return cid;
        }

        public String getUsername() {
            return username;
        }

        public String getMessage() {
            return message;
        }

        public String getPostedTime() {
            return postedTime;
        }

        public int getUpvotes() {
            return upvotes;
        }

        public void setUpvotes(int upvotes) {
            this.upvotes = upvotes;
        }

        public int getDownvotes() {
            return downvotes;
        }

        public void setDownvotes(int downvotes) {
            this.downvotes = downvotes;
        }

        public int getUserupvotes() {
            return userupvotes;
        }

        public void setUserupvotes(int userupvotes) {
            this.userupvotes = userupvotes;
        }

        public int getUserdownvotes() {
            return userdownvotes;
        }

        public void setUserdownvotes(int userdownvotes) {
            this.userdownvotes = userdownvotes;
        }
    }
}
