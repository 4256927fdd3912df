package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoAlbumReView {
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
        private List<Award> awards;
        private List<Review> reviews;

        public List<Award> getAwards() {
            return awards;
        }

        public void setAwards(List<Award> awards) {
            this.awards = awards;
        }

        public List<Review> getReviews() {
            return reviews;
        }

        public void setReviews(List<Review> reviews) {
            this.reviews = reviews;
        }
    }

    public static class Award {
        private String awardName;
        private String issueName;
        private String title;
        private String awardLogo;

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public String getIssueName() {
            return issueName;
        }

        public void setIssueName(String issueName) {
            this.issueName = issueName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAwardLogo() {
            return awardLogo;
        }

        public void setAwardLogo(String awardLogo) {
            this.awardLogo = awardLogo;
        }
    }

    public static class Rating {
        private String rating;
        private int ratingTotal;

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public int getRatingTotal() {
            return ratingTotal;
        }

        public void setRatingTotal(int ratingTotal) {
            this.ratingTotal = ratingTotal;
        }
    }

    public static class Review {
        private String author;
        private String issueName;
        private String reviewText;
        private String reviewerLogo;
        private List<Rating> ratings;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getIssueName() {
            return issueName;
        }

        public void setIssueName(String issueName) {
            this.issueName = issueName;
        }

        public String getReviewText() {
            return reviewText;
        }

        public void setReviewText(String reviewText) {
            this.reviewText = reviewText;
        }

        public String getReviewerLogo() {
            return reviewerLogo;
        }

        public void setReviewerLogo(String reviewerLogo) {
            this.reviewerLogo = reviewerLogo;
        }

        public List<Rating> getRatings() {
            return ratings;
        }

        public void setRatings(List<Rating> ratings) {
            this.ratings = ratings;
        }
    }
}
