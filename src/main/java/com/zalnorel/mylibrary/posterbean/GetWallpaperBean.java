package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * The wallpaper mode of the poster wall.
 */
public class GetWallpaperBean implements Serializable {
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
