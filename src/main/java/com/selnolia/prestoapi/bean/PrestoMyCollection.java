package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoMyCollection {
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
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    /**
     * One item of a list: an album, playlist, article, composer, artist, label or work. The id is a
     * number for most items and a text for the user's own playlists, so it is kept as it comes.
     */
    public static class Data {
        private Object id;
        private int prestoCode;
        private int articleId;
        private String title;
        private String name;
        private String artists;
        private String image;
        private String articleImage;
        private String articleTitle;
        private String instrument;
        private String updatedDate;
        private String productLink;
        private boolean displayOnly;
        private boolean preRelease;
        private boolean hasAward;
        private boolean hasBooklet;
        private boolean isHighRes;

        public int getId() {
            return getIntegerId();
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * The id as a number; 0 when it is not one. Gson reads a JSON number into an Object as a Double.
         */
        public int getIntegerId() {
            if (id instanceof Number) {
                return ((Number) id).intValue();
            }
            try {
                return id == null ? 0 : Integer.parseInt(id.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * The id as text, a whole number without a fraction ("12", not "12.0").
         */
        public String getIdStr() {
            if (id instanceof Number) {
                return String.valueOf(((Number) id).longValue());
            }
            return id == null ? "" : id.toString();
        }

        public int getPrestoCode() {
            return prestoCode;
        }

        public void setPrestoCode(int prestoCode) {
            this.prestoCode = prestoCode;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArtists() {
            return artists;
        }

        public void setArtists(String artists) {
            this.artists = artists;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getArticleImage() {
            return articleImage;
        }

        public void setArticleImage(String articleImage) {
            this.articleImage = articleImage;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getInstrument() {
            return instrument;
        }

        public void setInstrument(String instrument) {
            this.instrument = instrument;
        }

        public String getUpdatedDate() {
            return updatedDate;
        }

        public void setUpdatedDate(String updatedDate) {
            this.updatedDate = updatedDate;
        }

        public String getProductLink() {
            return productLink;
        }

        public void setProductLink(String productLink) {
            this.productLink = productLink;
        }

        public boolean isDisplayOnly() {
            return displayOnly;
        }

        public void setDisplayOnly(boolean displayOnly) {
            this.displayOnly = displayOnly;
        }

        public boolean isPreRelease() {
            return preRelease;
        }

        public void setPreRelease(boolean preRelease) {
            this.preRelease = preRelease;
        }

        public boolean isHasAward() {
            return hasAward;
        }

        public void setHasAward(boolean hasAward) {
            this.hasAward = hasAward;
        }

        public boolean isHasBooklet() {
            return hasBooklet;
        }

        public void setHasBooklet(boolean hasBooklet) {
            this.hasBooklet = hasBooklet;
        }

        public boolean isIsHighRes() {
            return isHighRes;
        }

        public void setIsHighRes(boolean isHighRes) {
            this.isHighRes = isHighRes;
        }
    }
}
