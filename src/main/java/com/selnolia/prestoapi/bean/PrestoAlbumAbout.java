package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoAlbumAbout {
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
        private String cat;
        private String label;
        private String releaseDate;
        private String salesblurb;
        private List<PrestoArticle> articles;

        public String getCat() {
            return cat;
        }

        public void setCat(String cat) {
            this.cat = cat;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getSalesblurb() {
            return salesblurb;
        }

        public void setSalesblurb(String salesblurb) {
            this.salesblurb = salesblurb;
        }

        public List<PrestoArticle> getArticles() {
            return articles;
        }

        public void setArticles(List<PrestoArticle> articles) {
            this.articles = articles;
        }
    }
}
