package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * An episode of a TV season on the poster wall.
 */
public class EpisodeInfo implements Serializable {
    private long id;
    private int episodeNumber;
    private Aggregation aggregation;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public Aggregation getAggregation() {
        return aggregation;
    }

    public void setAggregation(Aggregation aggregation) {
        this.aggregation = aggregation;
    }

    public static class Aggregation implements Serializable {
        private int episodeNumber;

        public int getEpisodeNumber() {
            return episodeNumber;
        }

        public void setEpisodeNumber(int episodeNumber) {
            this.episodeNumber = episodeNumber;
        }
    }
}
