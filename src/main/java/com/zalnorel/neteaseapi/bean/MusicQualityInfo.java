package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * One row of the sound-quality setting: a section title, or a level with its name, description and the memberships that may use it.
 */
public class MusicQualityInfo {

    private boolean title;
    private String name;
    private String level;
    private String description;
    private List<String> vipTypes;

    public boolean isTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getVipTypes() {
        return vipTypes;
    }
}
