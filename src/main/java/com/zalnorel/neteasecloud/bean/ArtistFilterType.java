package com.zalnorel.neteasecloud.bean;

/**
 * One choice of the artist filter: an area or a gender, by the id the API takes (-1 for all) and
 * the name shown.
 */
public class ArtistFilterType {

    private int typeId;
    private String name;

    public ArtistFilterType(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
