package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** track_ranking_plus's body: per period, one track page per category. */
public class SonyChartBean implements Serializable {
    private List<Ranking> ranking;

    public List<Ranking> getRanking() {
        return ranking;
    }

    public void setRanking(List<Ranking> ranking) {
        this.ranking = ranking;
    }

    /** One period's ranking. */
    public static class Ranking implements Serializable {
        private String period;
        private List<Category> categoryList;

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public List<Category> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<Category> categoryList) {
            this.categoryList = categoryList;
        }

    }

    /** A category's chart. */
    public static class Category implements Serializable {
        private AlbumCatetory albumCatetory;
        private SonyTrackPage trackPage;

        public AlbumCatetory getAlbumCatetory() {
            return albumCatetory;
        }

        public void setAlbumCatetory(AlbumCatetory albumCatetory) {
            this.albumCatetory = albumCatetory;
        }

        public SonyTrackPage getTrackPage() {
            return trackPage;
        }

        public void setTrackPage(SonyTrackPage trackPage) {
            this.trackPage = trackPage;
        }

    }

    /** The category (the JSON spells it so). */
    public static class AlbumCatetory implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
