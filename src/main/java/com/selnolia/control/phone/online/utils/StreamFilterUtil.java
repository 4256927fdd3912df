/*
 * Holds only the TagType enum, whose four constants name kinds of tag.
 */
package com.selnolia.control.phone.online.utils;

public class StreamFilterUtil {

    public enum TagType {
        STREAM, MUSIC_STREAM, CLOUD_DISK, MUSIC_APP
    }

}
