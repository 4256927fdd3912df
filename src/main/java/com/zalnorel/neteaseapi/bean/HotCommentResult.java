package com.zalnorel.neteaseapi.bean;

import java.util.List;

public class HotCommentResult {
    private List<CommentsDTO> comments;

    public List<CommentsDTO> getComments() {
        return comments;
    }

    public void setComments(List<CommentsDTO> comments) {
        this.comments = comments;
    }
}
