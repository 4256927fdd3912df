package com.zalnorel.spreakerapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A Spreaker show (podcast) as the API's show object gives it.
 */
public class Show {
    @SerializedName("show_id")
    private long showId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("image_original_url")
    private String imageOriginalUrl;
    @SerializedName("author")
    private User author;
    @SerializedName("category")
    private Category category;
    @SerializedName("category_2")
    private Category category2;
    @SerializedName("category_3")
    private Category category3;
    @SerializedName("website_url")
    private String websiteUrl;
    @SerializedName("email")
    private String email;

    public long getShowId() {
        return showId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageOriginalUrl() {
        return imageOriginalUrl;
    }

    public User getAuthor() {
        return author;
    }

    public Category getCategory() {
        return category;
    }

    public Category getCategory2() {
        return category2;
    }

    public Category getCategory3() {
        return category3;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getEmail() {
        return email;
    }
}
