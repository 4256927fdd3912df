/*
 * Carries the data describing one episode for playback: ids of user, episode, show and author, the
 * titles, the author name, cover and original cover addresses, the play address and the duration.
 * It travels between Android components as a Parcelable and to or from JSON through Gson. The
 * parcel constructor and writeToParcel must handle the same fields in the same order, because a
 * Parcel holds values with no field names.
 */
package com.zalnorel.spreakerapi.selnolia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Each SerializedName repeats its field name, so the JSON keys stay fixed even if the Java fields
 * are renamed.
 */
public class SpreakerPlayInfo implements Parcelable {

    /** 用户ID */
    @SerializedName("userId")
    private Long userId;
    /** 集数ID */
    @SerializedName("episodeId")
    private long episodeId;
    /** 节目ID */
    @SerializedName("showId")
    private long showId;
    /** 作者ID */
    @SerializedName("authorId")
    private long authorId;
    /** 集数名称 */
    @SerializedName("episodeTitle")
    private String episodeTitle;
    /** 节目名称 */
    @SerializedName("showTitle")
    private String showTitle;
    /** 作者名字 */
    @SerializedName("authorName")
    private String authorName;
    /** 封面图 */
    @SerializedName("coverUrl")
    private String coverUrl;
    /** 原始封面图 */
    @SerializedName("covertOriginalUrl")
    private String covertOriginalUrl;
    /** 播放地址 */
    @SerializedName("playUrl")
    private String playUrl;
    /** 单集时长 */
    @SerializedName("duration")
    private long duration;

    /**
     * Gson uses a no-argument constructor when one exists, and fields then start at null or zero
     * until they are set.
     */
    public SpreakerPlayInfo() {

    }

    protected SpreakerPlayInfo(Parcel in) {
        // userId is boxed and may be null, so it is read and written as a value that keeps a null
        // userId null in a copy rebuilt from a parcel.
        userId = (Long) in.readValue(Long.class.getClassLoader());
        // From here on, each read matches the write at the same position in writeToParcel. A new
        // field has to be added to both at the same place, or every later value is read shifted.
        episodeId = in.readLong();
        showId = in.readLong();
        authorId = in.readLong();
        episodeTitle = in.readString();
        showTitle = in.readString();
        authorName = in.readString();
        coverUrl = in.readString();
        covertOriginalUrl = in.readString();
        playUrl = in.readString();
        duration = in.readLong();
    }

    /**
     * Unlike the other ids, this one is boxed and may be null, so unboxing it into a long can
     * throw.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public long getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }

    public long getShowId() {
        return showId;
    }

    public void setShowId(long showId) {
        this.showId = showId;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCovertOriginalUrl() {
        return covertOriginalUrl;
    }

    public void setCovertOriginalUrl(String covertOriginalUrl) {
        this.covertOriginalUrl = covertOriginalUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Android rebuilds instances from a parcel through this static CREATOR. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<SpreakerPlayInfo> CREATOR = new Creator<SpreakerPlayInfo>() {
        @Override
        public SpreakerPlayInfo createFromParcel(Parcel in) {
            return new SpreakerPlayInfo(in);
        }

        @Override
        public SpreakerPlayInfo[] newArray(int size) {
            return new SpreakerPlayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId is written as a value, so a null userId is kept rather than unboxed.
        dest.writeValue(userId);
        dest.writeLong(episodeId);
        dest.writeLong(showId);
        dest.writeLong(authorId);
        dest.writeString(episodeTitle);
        dest.writeString(showTitle);
        dest.writeString(authorName);
        dest.writeString(coverUrl);
        dest.writeString(covertOriginalUrl);
        dest.writeString(playUrl);
        // Duration is written last, so it must stay the last read in the parcel constructor.
        dest.writeLong(duration);
    }
}
