package com.zalnorel.neteaseapi.bean;

/**
 * One page of the Hi-Fi banner (second style): two images side by side, each with its title.
 */
public class HiFiBannerImage {

    private String background1;
    private String background2;
    private String title1;
    private String title2;

    public String getBackground1() {
        return background1;
    }

    public String getBackground2() {
        return background2;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setBackground1(String background1) {
        this.background1 = background1;
    }

    public void setBackground2(String background2) {
        this.background2 = background2;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
}
