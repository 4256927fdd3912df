package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * A user collection of the poster wall and its entries.
 */
public class CollectionInfo implements Serializable {
    private java.util.List<AggregationOfCollection> aggregations;

    public java.util.List<AggregationOfCollection> getAggregations() {
        return aggregations;
    }

    public static class AggregationOfCollection implements Serializable {
        private Aggregation aggregation;
        private String tvName;
        private String country;
        private String certification;
        private String genres;
        private int runtime;
        private int episodeCount;

        public Aggregation getAggregation() {
            return aggregation;
        }

        public void setAggregation(Aggregation aggregation) {
            this.aggregation = aggregation;
        }

        public String getTvName() {
            return tvName;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCertification() {
            return certification;
        }

        public void setCertification(String certification) {
            this.certification = certification;
        }

        public String getGenres() {
            return genres;
        }

        public void setGenres(String genres) {
            this.genres = genres;
        }

        public int getRuntime() {
            return runtime;
        }

        public void setRuntime(int runtime) {
            this.runtime = runtime;
        }

        public int getEpisodeCount() {
            return episodeCount;
        }

        public void setEpisodeCount(int episodeCount) {
            this.episodeCount = episodeCount;
        }
    }
}
