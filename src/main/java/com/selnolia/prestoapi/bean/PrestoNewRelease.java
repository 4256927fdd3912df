package com.selnolia.prestoapi.bean;

public class PrestoNewRelease {
    private int prestoCode;
    private String title;
    private String artists;
    private String image;
    private boolean preRelease;
    private boolean hasAward;
    private boolean isHighRes;
    private boolean hasBooklet;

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

    public boolean isIsHighRes() {
        return isHighRes;
    }

    public void setIsHighRes(boolean isHighRes) {
        this.isHighRes = isHighRes;
    }

    public boolean isHasBooklet() {
        return hasBooklet;
    }

    public void setHasBooklet(boolean hasBooklet) {
        this.hasBooklet = hasBooklet;
    }
}
