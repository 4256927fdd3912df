/*
 * Holds an account record parsed from JSON by Gson, with each field bound to its key through
 * @SerializedName and a nested HtssoDTO for the "htsso" object. Gson fills the fields directly by
 * reflection, so getter and setter names play no part in which key a field reads. Keys absent from
 * the JSON leave their fields null, including the numeric and flag ones, because every field uses
 * a wrapper or reference type. The setters only assign and do no checks.
 */
package com.selnolia.radioparadise.bean;

import com.google.gson.annotations.SerializedName;

public class AuthBean {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("post_ok")
    private String postOk;
    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;
    @SerializedName("level")
    private String level;
    @SerializedName("last_login")
    private String lastLogin;
    @SerializedName("last_refresh")
    private String lastRefresh;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("avatar")
    private String avatar;
    /**
     * This is a Boolean wrapper rather than a boolean, so a missing key yields null. Unboxing the
     * result of isPrivmsgNew into a boolean then throws NullPointerException.
     */
    @SerializedName("privmsg_new")
    private Boolean privmsgNew;
    @SerializedName("htsso")
    private HtssoDTO htsso;
    @SerializedName("passwd")
    private String passwd;
    /**
     * This Integer stays null when the key is missing, so callers doing arithmetic on it need a
     * null check first.
     */
    @SerializedName("support_meter_percent")
    private Integer supportMeterPercent;
    /**
     * It is kept as raw text, and the code applies no fixed set of values to it.
     */
    @SerializedName("status")
    private String status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPostOk() {
        return postOk;
    }

    public void setPostOk(String postOk) {
        this.postOk = postOk;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getLastRefresh() {
        return lastRefresh;
    }

    public void setLastRefresh(String lastRefresh) {
        this.lastRefresh = lastRefresh;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * It has an "is" prefix but returns the Boolean wrapper, so it can return null rather than
     * false.
     */
    public Boolean isPrivmsgNew() {
        return privmsgNew;
    }

    public void setPrivmsgNew(Boolean privmsgNew) {
        this.privmsgNew = privmsgNew;
    }

    public HtssoDTO getHtsso() {
        return htsso;
    }

    public void setHtsso(HtssoDTO htsso) {
        this.htsso = htsso;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public Integer getSupportMeterPercent() {
        return supportMeterPercent;
    }

    public void setSupportMeterPercent(Integer supportMeterPercent) {
        this.supportMeterPercent = supportMeterPercent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Being static, it can be created without an enclosing AuthBean instance, which is how Gson
     * builds it for the "htsso" object.
     */
    public static class HtssoDTO {
        @SerializedName("hash")
        private String hash;
        @SerializedName("userData")
        private String userData;
        /**
         * Both of these fields are typed Boolean despite their names, so they hold flags and no
         * URL text.
         */
        @SerializedName("loginURL")
        private Boolean loginURL;
        @SerializedName("signupURL")
        private Boolean signupURL;

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public String getUserData() {
            return userData;
        }

        public void setUserData(String userData) {
            this.userData = userData;
        }

        public Boolean isLoginURL() {
            return loginURL;
        }

        public void setLoginURL(Boolean loginURL) {
            this.loginURL = loginURL;
        }

        public Boolean isSignupURL() {
            return signupURL;
        }

        public void setSignupURL(Boolean signupURL) {
            this.signupURL = signupURL;
        }
    }
}
