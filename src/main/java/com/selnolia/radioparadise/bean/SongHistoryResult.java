/*
 * Models a song history response parsed by Gson: a few top-level fields about the channel and
 * player, plus a list of SongDTO entries that may each nest their own ChannelDTO. Fields bind to
 * JSON keys through @SerializedName and are set by reflection, so only the annotations decide the
 * mapping. Several keys that PlayInfo holds as numbers, such as duration and ratings_num, are
 * Strings here. chan is an Integer at two levels but a String inside ChannelDTO. Missing keys
 * leave their fields null.
 */
package com.selnolia.radioparadise.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SongHistoryResult {

    /**
     * This is an Integer, while the nested ChannelDTO keeps chan as a String.
     * Integer.valueOf(1).equals("1") is false, so comparing the two needs a conversion first.
     */
    @SerializedName("chan")
    private Integer chan;
    @SerializedName("player_id")
    private String playerId;
    @SerializedName("mode")
    private String mode;
    /**
     * A Double, so a fractional value such as 1.5 is kept intact.
     */
    @SerializedName("refresh")
    private Double refresh;
    @SerializedName("cover_base_url")
    private String coverBaseUrl;
    /**
     * The key name is singular but the field holds a list. It is null when the key is absent and
     * otherwise follows the JSON array's order.
     */
    @SerializedName("song")
    private List<SongDTO> song;

    public Integer getChan() {
        return chan;
    }

    public void setChan(Integer chan) {
        this.chan = chan;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Double getRefresh() {
        return refresh;
    }

    public void setRefresh(Double refresh) {
        this.refresh = refresh;
    }

    public String getCoverBaseUrl() {
        return coverBaseUrl;
    }

    public void setCoverBaseUrl(String coverBaseUrl) {
        this.coverBaseUrl = coverBaseUrl;
    }

    public List<SongDTO> getSong() {
        return song;
    }

    public void setSong(List<SongDTO> song) {
        this.song = song;
    }

    public static class SongDTO {
        @SerializedName("event")
        private String event;
        /**
         * A Long, so values beyond Integer.MAX_VALUE fit. A missing key gives null, not 0.
         */
        @SerializedName("play_time")
        private Long playTime;
        @SerializedName("song_id")
        private String songId;
        @SerializedName("title")
        private String title;
        @SerializedName("album")
        private String album;
        @SerializedName("artist")
        private String artist;
        /**
         * This is text, kept alongside the Double listenerRating, which comes from a separate key.
         * Callers needing a number must parse it and handle null or non-numeric text.
         */
        @SerializedName("rating")
        private String rating;
        @SerializedName("chan")
        private Integer chan;
        @SerializedName("asin")
        private String asin;
        /**
         * duration and ratingsNum are Strings here, while PlayInfo.SongsDTO types the same keys as
         * Integer. Integer.parseInt turns them into numbers but throws NumberFormatException on
         * non-numeric text.
         */
        @SerializedName("duration")
        private String duration;
        @SerializedName("ratings_num")
        private String ratingsNum;
        @SerializedName("listener_rating")
        private Double listenerRating;
        /**
         * Three cover keys map to three independent fields, and none is filled from another when
         * missing.
         */
        @SerializedName("cover")
        private String cover;
        @SerializedName("cover_med")
        private String coverMed;
        @SerializedName("cover_small")
        private String coverSmall;
        /**
         * This is a single String, where PlayInfo.SongsDTO reads slideshow as a List of String.
         */
        @SerializedName("slideshow")
        private String slideshow;
        @SerializedName("year")
        private String year;
        @SerializedName("ratings_dist")
        private List<Integer> ratingsDist;
        /**
         * This is the per-song channel object. A missing key leaves it null, so callers reading
         * getChannel().getChan() need a null check.
         */
        @SerializedName("channel")
        private ChannelDTO channel;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getSongId() {
            return songId;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public Long getPlayTime() {
            return playTime;
        }

        public void setPlayTime(Long playTime) {
            this.playTime = playTime;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCoverMed() {
            return coverMed;
        }

        public void setCoverMed(String coverMed) {
            this.coverMed = coverMed;
        }

        public String getCoverSmall() {
            return coverSmall;
        }

        public void setCoverSmall(String coverSmall) {
            this.coverSmall = coverSmall;
        }

        public ChannelDTO getChannel() {
            return channel;
        }

        public void setChannel(ChannelDTO channel) {
            this.channel = channel;
        }

        public Integer getChan() {
            return chan;
        }

        public void setChan(Integer chan) {
            this.chan = chan;
        }

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getAsin() {
            return asin;
        }

        public void setAsin(String asin) {
            this.asin = asin;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getRatingsNum() {
            return ratingsNum;
        }

        public void setRatingsNum(String ratingsNum) {
            this.ratingsNum = ratingsNum;
        }

        public Double getListenerRating() {
            return listenerRating;
        }

        public void setListenerRating(Double listenerRating) {
            this.listenerRating = listenerRating;
        }

        public String getSlideshow() {
            return slideshow;
        }

        public void setSlideshow(String slideshow) {
            this.slideshow = slideshow;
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

        public List<Integer> getRatingsDist() {
            return ratingsDist;
        }

        public void setRatingsDist(List<Integer> ratingsDist) {
            this.ratingsDist = ratingsDist;
        }

        /**
         * It reads the same three keys as PlayInfo.ChannelDTO but is a distinct class, so
         * instances of the two are not interchangeable.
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
    }
}
