/*
 * Holds one song's details as read from a JSON object by Gson, with every field bound to its JSON
 * key through @SerializedName, so Java fields can be renamed freely while the annotation strings
 * fix the wire format. The nested "links" object maps into LinksDTO and each element of the
 * "month_plays_chans" array into MonthPlaysChansDTO; JSON keys with no matching annotation are
 * skipped on reading. All fields are reference types, so a key missing from the JSON leaves its
 * field null rather than zero or false. Getters and setters only read and write fields, with no
 * validation, conversion or derived values.
 */
package com.selnolia.radioparadise.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson sets these fields directly by reflection rather than through the setters, so logic added to
 * a setter does not run while parsing.
 */
public class SongInfo {
    /**
     * Stored exactly as received; any HTML markup in it is neither parsed nor escaped here.
     */
    @SerializedName("wiki_html")
    private String wikiHtml;
    @SerializedName("wiki_wikipedia_timestamp")
    private String wikiWikipediaTimestamp;
    @SerializedName("artist_image")
    private String artistImage;
    @SerializedName("links")
    private LinksDTO links;
    /**
     * Integer, not int, so an absent "song_id" stays null, and unboxing it in arithmetic or in an
     * == comparison with an int then throws NullPointerException.
     */
    @SerializedName("song_id")
    private Integer songId;
    /**
     * artistId and albumId are Strings while songId is numeric, so matching ids across these
     * fields needs an explicit conversion.
     */
    @SerializedName("artist_id")
    private String artistId;
    @SerializedName("album_id")
    private String albumId;
    @SerializedName("asin")
    private String asin;
    @SerializedName("cover")
    private String cover;
    @SerializedName("title")
    private String title;
    @SerializedName("artist")
    private String artist;
    @SerializedName("album")
    private String album;
    /**
     * Kept as text, like ratingsNum, length and monthPlays below, so callers must parse it before
     * any arithmetic.
     */
    @SerializedName("rating")
    private String rating;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("ratings_num")
    private String ratingsNum;
    /**
     * avgRating and avgRatingRounded come from separate JSON keys and are stored independently;
     * nothing here derives one from the other, so setting one leaves the other unchanged.
     */
    @SerializedName("avg_rating")
    private Double avgRating;
    @SerializedName("avg_rating_rounded")
    private Integer avgRatingRounded;
    @SerializedName("length")
    private String length;
    @SerializedName("month_plays")
    private String monthPlays;
    @SerializedName("slideshow")
    private String slideshow;
    @SerializedName("album_release_year")
    private String albumReleaseYear;
    @SerializedName("rp_song_link")
    private String rpSongLink;
    @SerializedName("rp_artist_link")
    private String rpArtistLink;
    @SerializedName("rp_album_link")
    private String rpAlbumLink;
    @SerializedName("lyrics")
    private String lyrics;
    @SerializedName("total_comments")
    private Integer totalComments;
    /**
     * Holds the JSON array's elements in their received order and count; the class checks neither
     * size nor values.
     */
    @SerializedName("ratings_dist")
    private List<Integer> ratingsDist;
    /**
     * Each array element becomes a MonthPlaysChansDTO that keeps only its "label" key; any other
     * keys in the element are dropped.
     */
    @SerializedName("month_plays_chans")
    private List<MonthPlaysChansDTO> monthPlaysChans;

    /**
     * Mirrors the nested "links" object; getLinks returns null when that key is absent, so callers
     * check it before calling any link getter.
     */
    public static class LinksDTO {
        @SerializedName("facebook")
        private String facebook;
        @SerializedName("twitter")
        private String twitter;
        @SerializedName("wiki")
        private String wiki;
        @SerializedName("google")
        private String google;
        @SerializedName("website")
        private String website;
        @SerializedName("amg")
        private String amg;
        @SerializedName("amazon_cd")
        private String amazonCd;
        @SerializedName("amazon_mp3")
        private String amazonMp3;
        /**
         * Boxed Boolean: an absent key gives null, and using isAmazonSuccess() or
         * isItunesSuccess() directly as a condition then throws NullPointerException on unboxing.
         */
        @SerializedName("amazon_success")
        private Boolean amazonSuccess;
        @SerializedName("itunes_success")
        private Boolean itunesSuccess;

        public String getFacebook() {
            return facebook;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public String getWiki() {
            return wiki;
        }

        public void setWiki(String wiki) {
            this.wiki = wiki;
        }

        public String getGoogle() {
            return google;
        }

        public void setGoogle(String google) {
            this.google = google;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getAmg() {
            return amg;
        }

        public void setAmg(String amg) {
            this.amg = amg;
        }

        public String getAmazonCd() {
            return amazonCd;
        }

        public void setAmazonCd(String amazonCd) {
            this.amazonCd = amazonCd;
        }

        public String getAmazonMp3() {
            return amazonMp3;
        }

        public void setAmazonMp3(String amazonMp3) {
            this.amazonMp3 = amazonMp3;
        }

        public Boolean isAmazonSuccess() {
            return amazonSuccess;
        }

        public void setAmazonSuccess(Boolean amazonSuccess) {
            this.amazonSuccess = amazonSuccess;
        }

        public Boolean isItunesSuccess() {
            return itunesSuccess;
        }

        public void setItunesSuccess(Boolean itunesSuccess) {
            this.itunesSuccess = itunesSuccess;
        }
    }

    public static class MonthPlaysChansDTO {
        @SerializedName("label")
        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    public String getWikiHtml() {
        return wikiHtml;
    }

    public void setWikiHtml(String wikiHtml) {
        this.wikiHtml = wikiHtml;
    }

    public String getWikiWikipediaTimestamp() {
        return wikiWikipediaTimestamp;
    }

    public void setWikiWikipediaTimestamp(String wikiWikipediaTimestamp) {
        this.wikiWikipediaTimestamp = wikiWikipediaTimestamp;
    }

    public String getArtistImage() {
        return artistImage;
    }

    public void setArtistImage(String artistImage) {
        this.artistImage = artistImage;
    }

    public LinksDTO getLinks() {
        return links;
    }

    public void setLinks(LinksDTO links) {
        this.links = links;
    }

    public Integer getSongId() {
        return songId;
    }

    public void setSongId(Integer songId) {
        this.songId = songId;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAsin() {
        return asin;
    }

    public void setAsin(String asin) {
        this.asin = asin;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getRatingsNum() {
        return ratingsNum;
    }

    public void setRatingsNum(String ratingsNum) {
        this.ratingsNum = ratingsNum;
    }

    public Double getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(Double avgRating) {
        this.avgRating = avgRating;
    }

    public Integer getAvgRatingRounded() {
        return avgRatingRounded;
    }

    public void setAvgRatingRounded(Integer avgRatingRounded) {
        this.avgRatingRounded = avgRatingRounded;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getMonthPlays() {
        return monthPlays;
    }

    public void setMonthPlays(String monthPlays) {
        this.monthPlays = monthPlays;
    }

    public String getSlideshow() {
        return slideshow;
    }

    public void setSlideshow(String slideshow) {
        this.slideshow = slideshow;
    }

    public String getAlbumReleaseYear() {
        return albumReleaseYear;
    }

    public void setAlbumReleaseYear(String albumReleaseYear) {
        this.albumReleaseYear = albumReleaseYear;
    }

    public String getRpSongLink() {
        return rpSongLink;
    }

    public void setRpSongLink(String rpSongLink) {
        this.rpSongLink = rpSongLink;
    }

    public String getRpArtistLink() {
        return rpArtistLink;
    }

    public void setRpArtistLink(String rpArtistLink) {
        this.rpArtistLink = rpArtistLink;
    }

    public String getRpAlbumLink() {
        return rpAlbumLink;
    }

    public void setRpAlbumLink(String rpAlbumLink) {
        this.rpAlbumLink = rpAlbumLink;
    }

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public Integer getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

    /**
     * Returns the held list itself, not a copy, as does getMonthPlaysChans, so changes made
     * through the result alter this object.
     */
    public List<Integer> getRatingsDist() {
        return ratingsDist;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getRatingsDist.
     */
    public void setRatingsDist(List<Integer> ratingsDist) {
        this.ratingsDist = ratingsDist;
    }

    public List<MonthPlaysChansDTO> getMonthPlaysChans() {
        return monthPlaysChans;
    }

    public void setMonthPlaysChans(List<MonthPlaysChansDTO> monthPlaysChans) {
        this.monthPlaysChans = monthPlaysChans;
    }
}
