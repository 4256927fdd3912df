package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoSearchAlbum {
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
        private List<PrestoMyCollection.Data> albums;
        private boolean hasComposers;
        private boolean hasArtists;
        private boolean hasWorks;

        public List<PrestoMyCollection.Data> getAlbums() {
            return albums;
        }

        public void setAlbums(List<PrestoMyCollection.Data> albums) {
            this.albums = albums;
        }

        public boolean isHasComposers() {
            return hasComposers;
        }

        public void setHasComposers(boolean hasComposers) {
            this.hasComposers = hasComposers;
        }

        public boolean isHasArtists() {
            return hasArtists;
        }

        public void setHasArtists(boolean hasArtists) {
            this.hasArtists = hasArtists;
        }

        public boolean isHasWorks() {
            return hasWorks;
        }

        public void setHasWorks(boolean hasWorks) {
            this.hasWorks = hasWorks;
        }
    }
}
