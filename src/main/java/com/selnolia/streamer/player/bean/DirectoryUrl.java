/*
 * Holds a folder URL and its display name in public fields.
 */
package com.selnolia.streamer.player.bean;

/**
 * 文件夹URL
 */
public class DirectoryUrl {
    public String url;
    public String name;

    public DirectoryUrl(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
