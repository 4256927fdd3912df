package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoArticleInfo {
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
        private String title;
        private String date;
        private boolean isInCollection;
        private Author author;
        private List<Segment> segments;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isIsInCollection() {
            return isInCollection;
        }

        public void setIsInCollection(boolean isInCollection) {
            this.isInCollection = isInCollection;
        }

        public Author getAuthor() {
            return author;
        }

        public void setAuthor(Author author) {
            this.author = author;
        }

        public List<Segment> getSegments() {
            return segments;
        }

        public void setSegments(List<Segment> segments) {
            this.segments = segments;
        }
    }

    /**
     * One part of an article: "content" (HTML) or "track" (an album card).
     */
    public static class Segment {
        private String type;
        private String content;
        private int prestoCode;
        private String title;
        private String description;
        private String formatDescription;
        private String image;
        private String productLink;
        private boolean displayOnly;
        private boolean hasAward;
        private boolean hasBooklet;
        private boolean isInCollection;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFormatDescription() {
            return formatDescription;
        }

        public void setFormatDescription(String formatDescription) {
            this.formatDescription = formatDescription;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        public boolean isIsInCollection() {
            return isInCollection;
        }

        public void setIsInCollection(boolean isInCollection) {
            this.isInCollection = isInCollection;
        }
    }

    public static class Author {
        private String name;
        private String jobTitle;
        private String bio;
        private String image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
