package com.selnolia.prestoapi.bean;

public class PrestoArticle {
    private int articleId;
    private String articleTitle;
    private String articleCategory;
    private String articleDate;
    private String articleSummary;
    private String articleImage;
    private boolean isInCollection;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleCategory() {
        return articleCategory;
    }

    public void setArticleCategory(String articleCategory) {
        this.articleCategory = articleCategory;
    }

    public String getArticleDate() {
        return articleDate;
    }

    public void setArticleDate(String articleDate) {
        this.articleDate = articleDate;
    }

    public String getArticleSummary() {
        return articleSummary;
    }

    public void setArticleSummary(String articleSummary) {
        this.articleSummary = articleSummary;
    }

    public String getArticleImage() {
        return articleImage;
    }

    public void setArticleImage(String articleImage) {
        this.articleImage = articleImage;
    }

    public boolean isIsInCollection() {
        return isInCollection;
    }

    public void setIsInCollection(boolean isInCollection) {
        this.isInCollection = isInCollection;
    }
}
