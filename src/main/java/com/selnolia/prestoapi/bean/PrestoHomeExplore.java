package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoHomeExplore {
    private String status;
    private int code;
    private String message;
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Payload {
        private List<ExploreItem> composers;
        private List<ExploreItem> artists;
        private List<ExploreItem> labels;
        private List<ExploreItem> classicalGenres;
        private List<ExploreItem> jazzGenres;

        public List<ExploreItem> getComposers() {
            return composers;
        }

        public void setComposers(List<ExploreItem> composers) {
            this.composers = composers;
        }

        public List<ExploreItem> getArtists() {
            return artists;
        }

        public void setArtists(List<ExploreItem> artists) {
            this.artists = artists;
        }

        public List<ExploreItem> getLabels() {
            return labels;
        }

        public void setLabels(List<ExploreItem> labels) {
            this.labels = labels;
        }

        public List<ExploreItem> getClassicalGenres() {
            return classicalGenres;
        }

        public void setClassicalGenres(List<ExploreItem> classicalGenres) {
            this.classicalGenres = classicalGenres;
        }

        public List<ExploreItem> getJazzGenres() {
            return jazzGenres;
        }

        public void setJazzGenres(List<ExploreItem> jazzGenres) {
            this.jazzGenres = jazzGenres;
        }
    }

    /**
     * One entry of the explore lists (composer, artist, label, genre, award, index letter).
     */
    public static class ExploreItem {
        private int id;
        private String name;
        private String image;
        private String initials;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getInitials() {
            return initials;
        }

        public void setInitials(String initials) {
            this.initials = initials;
        }
    }
}
