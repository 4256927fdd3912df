package com.zalnorel.spreaker.ui.main;

import com.zalnorel.spreaker.common.Result;

/**
 * The library load: the list result plus the user's avatar, name and email.
 */
public class LibraryResult extends Result {
    private String userImageUrl;
    private String userName;
    private String email;

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
