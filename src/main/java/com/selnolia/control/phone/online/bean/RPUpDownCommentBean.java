package com.selnolia.control.phone.online.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;

import java.io.Serializable;

/**
 * The answer to a vote on a comment (likeRPComment): the comment's votes after it.
 */
public class RPUpDownCommentBean extends BaseRespose {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The comment voted on. */
    public static class DataBean implements Serializable {
        private String cid;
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
