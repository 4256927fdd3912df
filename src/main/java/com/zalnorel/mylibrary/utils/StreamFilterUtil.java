/*
 * Answers whether a source tag belongs to one of three fixed groups named by TagType. isValidTag
 * dispatches on the group to a private check that compares the tag with a hard-coded list using
 * exact, case-sensitive equals. A tag that differs only in letter case is rejected, and a tag is
 * accepted only by the group whose list contains it.
 */
package com.zalnorel.mylibrary.utils;

public class StreamFilterUtil {

    /**
     * tag must be non-null, because equals is called on it; a null tag throws
     * NullPointerException.
     */
    private static boolean isValidStream(String tag) {
        return tag.equals("spreakersdk") ||
                tag.equals("lautfmsdk") ||
                tag.equals("podcastsdk") ||
                tag.equals("prestomusicsdk") ||
                tag.equals("applemusicsdks") ||
                tag.equals("internetradio") ||
                tag.equals("sonymusic") ||
                tag.equals("tuneInradio") ||
                tag.equals("neteasemusic") ||
                tag.equals("radioparadise") ||
                tag.equals("idagio") ||
                tag.equals("deezer") ||
                tag.equals("amazon") ||
                tag.equals("highresaudio") ||
                tag.equals("qobuz") ||
                tag.equals("tidal") ||
                tag.equals("soundcloud") ||
                tag.equals("calmradio") ||
                tag.equals("hotmixsdk") ||
                tag.equals("kkboxmusic");
    }

    private static boolean isValidMusicStream(String tag) {
        return tag.equals("tidalconnect") ||
                tag.equals("roonready") ||
                tag.equals("spotifyconnect") ||
                tag.equals("qobuzconnect") ||
                tag.equals("airplay") ||
                tag.equals("dlna");
    }

    private static boolean isValidCloudDisk(String tag) {
        return tag.equals("upnp") ||
                tag.equals("webdav") ||
                tag.equals("baiducloud") ||
                tag.equals("aliyuncloud") ||
                tag.equals("everemby") ||
                tag.equals("onedrive") ||
                tag.equals("dropbox") ||
                tag.equals("everplex") ||
                tag.equals("115cloud") ||
                tag.equals("everjellyfin");
    }

    /**
     * A null tagType throws NullPointerException at the switch. None of the three current
     * constants reaches default, so a newly added constant returns false until it gets its own
     * case.
     */
    public static boolean isValidTag(TagType tagType, String tag) {
        switch (tagType) {
            case STREAM:
                return isValidStream(tag);
            case MUSIC_STREAM:
                return isValidMusicStream(tag);
            case CLOUD_DISK:
                return isValidCloudDisk(tag);
            default:
                return false;
        }
    }

    public enum TagType {
        /**
         *  流媒体
         */
        STREAM, 
        /**
         *  传入方式
         */
        MUSIC_STREAM, 
        /**
         *  云存储
         */
        CLOUD_DISK 
    }
}
