/*
 * Holds two landscape image strings for a banner, set and read through plain accessors; each stays
 * null until its setter is called.
 */
package com.zalnorel.tunein.bean;

public class TuneinBannerImage {

    private String landscapeImage1;
    private String landscapeImage2;

    public String getLandscapeImage1() {
        return landscapeImage1;
    }

    public void setLandscapeImage1(String landscapeImage1) {
        this.landscapeImage1 = landscapeImage1;
    }

    public String getLandscapeImage2() {
        return landscapeImage2;
    }

    public void setLandscapeImage2(String landscapeImage2) {
        this.landscapeImage2 = landscapeImage2;
    }
}
