package com.zalnorel.spreakerapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A Spreaker episode as the API's episode object gives it; duration is in milliseconds and
 * published_at reads "yyyy-MM-dd HH:mm:ss" (UTC).
 */
public class Episode {
    @SerializedName("episode_id")
    private long episodeId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("duration")
    private long duration;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("image_original_url")
    private String imageOriginalUrl;
    @SerializedName("show_id")
    private long showId;
    @SerializedName("show")
    private Show show;
    @SerializedName("author_id")
    private long authorId;
    @SerializedName("author")
    private User author;
    @SerializedName("published_at")
    private String publishedAt;
    @SerializedName("playback_url")
    private String playbackUrl;
    @SerializedName("site_url")
    private String siteUrl;

    public long getEpisodeId() {
        return episodeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageOriginalUrl() {
        return imageOriginalUrl;
    }

    public long getShowId() {
        return showId;
    }

    public Show getShow() {
        return show;
    }

    public long getAuthorId() {
        return authorId;
    }

    public User getAuthor() {
        return author;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }
}
