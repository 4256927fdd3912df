package com.selnolia.prestoapi.bean;

/**
 * The record of the week on the home page: an article about one album.
 */
public class PrestoROTW {
    private int articleId;
    private String articleTitle;
    private String articleCategory;
    private String articleSummary;
    private String articleImage;
    private String artistSummary;
    private String formatDescription;
    private int prestoCode;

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

    public int getPrestoCode() {
        return prestoCode;
    }

    public void setPrestoCode(int prestoCode) {
        this.prestoCode = prestoCode;
    }
}
