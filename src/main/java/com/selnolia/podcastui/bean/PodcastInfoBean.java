package com.selnolia.podcastui.bean;

import java.util.List;

/**
 * The directory's lookup of a top podcast: the podcasts it found.
 */
public class PodcastInfoBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * One podcast of the directory lookup.
     */
    public static class ResultsBean {

        private String feedUrl;
        private String trackName;
        private String artworkUrl600;

        public String getFeedUrl() {
            return feedUrl;
        }

        public String getTrackName() {
            return trackName;
        }

        public String getArtworkUrl600() {
            return artworkUrl600;
        }
    }

}