package com.zalnorel.mylibrary.musicbean;

import java.io.Serializable;

/**
 * A genre of the device's music library: typeID identifies it, realName is the name as tagged,
 * name the name shown.
 */
public class GenreInfo implements Serializable {
    private long typeID;
    private String name;
    private String realName;

    public long getTypeID() {
        return typeID;
    }

    public void setTypeID(long typeID) {
        this.typeID = typeID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
