package com.selnolia.control.phone.online.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a Radio Paradise song's comments (getRPSongComments).
 */
public class RPCommentBean extends BaseRespose {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The total count and this page's comments. */
    public static class DataBean implements Serializable {
        private String total_comments;
        private List<CommentsBean> comments;

        public String getTotal_comments() {
            return total_comments;
        }

        public void setTotal_comments(String total_comments) {
            this.total_comments = total_comments;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }


        /** One comment: who wrote it and when, its text (HTML) and its votes, the user's own among them. */
        public static class CommentsBean implements Serializable {
            private String cid;
            private String username;
            private String message;
            private String posted;
            private int upvotes;
            private int downvotes;
            private int userupvotes;
            private int userdownvotes;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getPosted() {
                return posted;
            }

            public void setPosted(String posted) {
                this.posted = posted;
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
}
