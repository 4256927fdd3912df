package com.zalnorel.spreaker.common.vo;

import com.zalnorel.spreaker.base.SpreakerItemVo;

/**
 * The signed-in user's row: avatar and name.
 */
public class UserVo extends SpreakerItemVo {
    private String avatarUrl;
    private String userName;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
