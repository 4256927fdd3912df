package com.selnolia.control.phone.online.bean;

import com.zalnorel.mylibrary.bean.BaseRespose;

import java.io.Serializable;
import java.util.List;

/**
 * A Radio Paradise song's details as the device gives them (getRPSongInfo).
 */
public class RPSongInfo extends BaseRespose {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The song: its texts, its ratings (average, count, the count per score 1-10, the user's own) and the artist's and lyrics' HTML. */
    public static class DataBean implements Serializable {
        private String title;
        private String artist;
        private String album;
        private String cover;
        private String release_date;
        private String length;
        private String avg_rating;
        private String ratings_num;
        private List<Integer> ratings_dist;
        private String rating;
        private String wiki_html;
        private String lyrics;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getRelease_date() {
            return release_date;
        }

        public void setRelease_date(String release_date) {
            this.release_date = release_date;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getAvg_rating() {
            return avg_rating;
        }

        public void setAvg_rating(String avg_rating) {
            this.avg_rating = avg_rating;
        }

        public String getRatings_num() {
            return ratings_num;
        }

        public void setRatings_num(String ratings_num) {
            this.ratings_num = ratings_num;
        }

        public List<Integer> getRatings_dist() {
            return ratings_dist;
        }

        public void setRatings_dist(List<Integer> ratings_dist) {
            this.ratings_dist = ratings_dist;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getWiki_html() {
            return wiki_html;
        }

        public void setWiki_html(String wiki_html) {
            this.wiki_html = wiki_html;
        }

        public String getLyrics() {
            return lyrics;
        }

        public void setLyrics(String lyrics) {
            this.lyrics = lyrics;
        }

    }
}
