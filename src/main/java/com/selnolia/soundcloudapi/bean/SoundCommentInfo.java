package com.selnolia.soundcloudapi.bean;

/**
 * The body of a new comment: {"comment": {"body": ..., "timestamp": ...}}.
 */
public class SoundCommentInfo {
    private Comment comment;

    public SoundCommentInfo(String body, long timestamp) {
        this.comment = new Comment();
        comment.body = body;
        comment.timestamp = timestamp;
    }

    public Comment getComment() {
        return comment;
    }

    public static class Comment {
        private String body;
        private long timestamp;

        public String getBody() {
            return body;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
