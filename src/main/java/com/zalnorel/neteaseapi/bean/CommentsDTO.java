package com.zalnorel.neteaseapi.bean;

/**
 * One comment on a song: who wrote it, what, and how many liked it.
 */
public class CommentsDTO {

    private String commentId;
    private String nickName;
    private String avatarUrl;
    private String content;
    private long likedCount;
    private long time;

    public String getCommentId() {
        return commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public long getLikedCount() {
        return likedCount;
    }

    public long getTime() {
        return time;
    }
}
