/*
 * Holds one login flag that Gson fills from the JSON key hasLogin; it stays false until set.
 */
package com.zalnorel.qqmusicapi.connect.bean;

import com.google.gson.annotations.SerializedName;

public class QQLoginInfo {
    @SerializedName("hasLogin")
    private boolean hasLogin;

    public boolean isHasLogin() {
        return hasLogin;
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }
}
