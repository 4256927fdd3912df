package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoAlbumBean {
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
        private int prestoCode;
        private String title;
        private String artistSummary;
        private String formatDescription;
        private String duration;
        private String releaseDate;
        private String booklet;
        private boolean isInCollection;
        private boolean preRelease;
        private List<Image> images;

        public int getPrestoCode() {
            return prestoCode;
        }

        public void setPrestoCode(int prestoCode) {
            this.prestoCode = prestoCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getArtistSummary() {
            return artistSummary;
        }

        public void setArtistSummary(String artistSummary) {
            this.artistSummary = artistSummary;
        }

        public String getFormatDescription() {
            return formatDescription;
        }

        public void setFormatDescription(String formatDescription) {
            this.formatDescription = formatDescription;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getBooklet() {
            return booklet;
        }

        public void setBooklet(String booklet) {
            this.booklet = booklet;
        }

        public boolean isIsInCollection() {
            return isInCollection;
        }

        public void setIsInCollection(boolean isInCollection) {
            this.isInCollection = isInCollection;
        }

        public boolean isPreRelease() {
            return preRelease;
        }

        public void setPreRelease(boolean preRelease) {
            this.preRelease = preRelease;
        }

        public List<Image> getImages() {
            return images;
        }

        public void setImages(List<Image> images) {
            this.images = images;
        }

        public static class Image {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
