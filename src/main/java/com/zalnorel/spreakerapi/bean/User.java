package com.zalnorel.spreakerapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A Spreaker user as the API's user object gives it (GET /v2/me, an episode's or show's author).
 */
public class User {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("fullname")
    private String fullName;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("email")
    private String email;
    @SerializedName("contact_email")
    private String contactEmail;

    public long getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getContactEmail() {
        return contactEmail;
    }
}
