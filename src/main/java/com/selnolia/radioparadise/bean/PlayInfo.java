/*
 * Models a playback response parsed by Gson: top-level stream details, one nested ChannelDTO for
 * the channel and a list of SongsDTO entries under the songs key. Each field is tied to its JSON
 * key by @SerializedName, and Gson sets the fields by reflection, so getter names don't decide the
 * mapping. Numbers use wrapper types, so any key the response omits leaves its field null rather
 * than zero. Nothing here orders, filters or checks the songs, and the list keeps the order of the
 * JSON array.
 */
package com.selnolia.radioparadise.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayInfo {

    @SerializedName("bitrate_title")
    private String bitrateTitle;
    @SerializedName("current_event_id")
    private String currentEventId;
    @SerializedName("max_gapless_event_id")
    private String maxGaplessEventId;
    /**
     * This is the top-level value. SongsDTO has its own field under the same key, read from each
     * song object, so the two can differ.
     */
    @SerializedName("timeout_millis")
    private Integer timeoutMillis;
    @SerializedName("extension")
    private String extension;
    /**
     * Two separate keys, "imgage_base" and "image_base", bind to two fields, and each is set only
     * when its own key appears. A response carrying just one of them leaves the other null, so
     * callers must check both.
     */
    @SerializedName("imgage_base")
    private String imgageBase;
    @SerializedName("image_base")
    private String imageBase;
    @SerializedName("slideshow_path")
    private String slideshowPath;
    @SerializedName("channel")
    private ChannelDTO channel;
    /**
     * Gson builds this as a List of SongsDTO in JSON order. It is null, not empty, when the key is
     * missing, and an empty array gives an empty list.
     */
    @SerializedName("songs")
    private List<SongsDTO> songs;

    public ChannelDTO getChannel() {
        return channel;
    }

    public void setChannel(ChannelDTO channel) {
        this.channel = channel;
    }

    public String getBitrateTitle() {
        return bitrateTitle;
    }

    public void setBitrateTitle(String bitrateTitle) {
        this.bitrateTitle = bitrateTitle;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getImgageBase() {
        return imgageBase;
    }

    public void setImgageBase(String imgageBase) {
        this.imgageBase = imgageBase;
    }

    public String getImageBase() {
        return imageBase;
    }

    public void setImageBase(String imageBase) {
        this.imageBase = imageBase;
    }

    public String getCurrentEventId() {
        return currentEventId;
    }

    public void setCurrentEventId(String currentEventId) {
        this.currentEventId = currentEventId;
    }

    public String getMaxGaplessEventId() {
        return maxGaplessEventId;
    }

    public void setMaxGaplessEventId(String maxGaplessEventId) {
        this.maxGaplessEventId = maxGaplessEventId;
    }

    public String getSlideshowPath() {
        return slideshowPath;
    }

    public void setSlideshowPath(String slideshowPath) {
        this.slideshowPath = slideshowPath;
    }

    public Integer getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(Integer timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public List<SongsDTO> getSongs() {
        return songs;
    }

    /**
     * The given list reference is stored as is, so later changes to that list show through
     * getSongs.
     */
    public void setSongs(List<SongsDTO> songs) {
        this.songs = songs;
    }

    /**
     * This static nested class maps the "channel" object. Unlike ChannelBean, it has no image
     * field and is not Serializable.
     */
    public static class ChannelDTO {

        @SerializedName("chan")
        private String chan;
        @SerializedName("title")
        private String title;
        @SerializedName("stream_name")
        private String streamName;

        public String getChan() {
            return chan;
        }

        public void setChan(String chan) {
            this.chan = chan;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStreamName() {
            return streamName;
        }

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }
    }

    /**
     * Holds one entry of the songs array. It mixes Integer, Long, Double and String fields, all
     * wrappers, so missing keys read as null.
     */
    public static class SongsDTO {
        @SerializedName("song_id")
        private String songId;
        @SerializedName("artist")
        private String artist;
        @SerializedName("title")
        private String title;
        @SerializedName("year")
        private String year;
        /**
         * This is an Integer, while SongHistoryResult.SongDTO stores duration as a String, so the
         * two cannot be compared without conversion.
         */
        @SerializedName("duration")
        private Integer duration;
        @SerializedName("album")
        private String album;
        /**
         * There are two distinct keys: user_rating as an Integer and rating as a Double. Nothing
         * here links them or derives one from the other.
         */
        @SerializedName("user_rating")
        private Integer userRating;
        @SerializedName("rating")
        private Double rating;
        @SerializedName("cover_art")
        private String coverArt;
        @SerializedName("event_id")
        private String eventId;
        @SerializedName("gapless_url")
        private String gaplessUrl;
        @SerializedName("cue")
        private Integer cue;
        @SerializedName("type")
        private String type;
        @SerializedName("timeout_millis")
        private Integer timeoutMillis;
        /**
         * A Long rather than an Integer, so values past Integer.MAX_VALUE (2147483647) parse
         * without overflow.
         */
        @SerializedName("sched_time_millis")
        private Long schedTimeMillis;
        @SerializedName("priority")
        private Integer priority;
        @SerializedName("ratings_num")
        private Integer ratingsNum;
        /**
         * Holds a list of plain strings, one per slideshow item in JSON order. The history bean
         * maps the same key to a single String.
         */
        @SerializedName("slideshow")
        private List<String> slideshow;
        /**
         * Integers are kept in the JSON array's order. Nothing here checks the list's length or
         * that its entries add up to ratingsNum.
         */
        @SerializedName("ratings_dist")
        private List<Integer> ratingsDist;

        public String getSongId() {
            return songId;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public Integer getUserRating() {
            return userRating;
        }

        public void setUserRating(Integer userRating) {
            this.userRating = userRating;
        }

        public Double getRating() {
            return rating;
        }

        public void setRating(Double rating) {
            this.rating = rating;
        }

        public String getCoverArt() {
            return coverArt;
        }

        public void setCoverArt(String coverArt) {
            this.coverArt = coverArt;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getGaplessUrl() {
            return gaplessUrl;
        }

        public void setGaplessUrl(String gaplessUrl) {
            this.gaplessUrl = gaplessUrl;
        }

        public Integer getCue() {
            return cue;
        }

        public void setCue(Integer cue) {
            this.cue = cue;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getTimeoutMillis() {
            return timeoutMillis;
        }

        public void setTimeoutMillis(Integer timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        public Long getSchedTimeMillis() {
            return schedTimeMillis;
        }

        public void setSchedTimeMillis(Long schedTimeMillis) {
            this.schedTimeMillis = schedTimeMillis;
        }

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Integer getRatingsNum() {
            return ratingsNum;
        }

        public void setRatingsNum(Integer ratingsNum) {
            this.ratingsNum = ratingsNum;
        }

        public List<String> getSlideshow() {
            return slideshow;
        }

        public void setSlideshow(List<String> slideshow) {
            this.slideshow = slideshow;
        }

        public List<Integer> getRatingsDist() {
            return ratingsDist;
        }

        public void setRatingsDist(List<Integer> ratingsDist) {
            this.ratingsDist = ratingsDist;
        }
    }
}
