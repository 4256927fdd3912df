/*
 * Maps a service tag to its display name through one exact-match string switch, returning an empty
 * string rather than null for any tag it does not know.
 */
package com.zalnorel.mylibrary.utils;

public class WebMusicUtils {

    /**
     * Matching is case-sensitive, so "TIDAL" as a tag gives "" while "tidal" gives "TIDAL". A null
     * tag throws NullPointerException, because a switch on a null String does.
     */
    public static String getWebPlatformNameByTag(String tag) {
        switch (tag) {
            case "internetradio":
                return "Internet Radio";
            case "tidal":
                return "TIDAL";
            case "qobuz":
                return "Qobuz";
            case "deezer":
                return "Deezer";
            case "applemusicsdks":
                return "Apple Music";
            case "highresaudio":
                return "HIGHRESAUDIO";
            case "kkboxmusic":
                return "KKBOX";
            case "soundcloud":
                return "SoundCloud";
            case "idagio":
                return "IDAGIO";
            case "amazon":
                return "Amazon Music";
            case "qqmusicsdk":
                return "QQ音乐";
            case "sonymusic":
                return "索尼精选Hi-Res音乐";
            case "neteasemusic":
                return "网易云音乐";
            case "jriversdk":
                return "JRiver";
            case "podcastsdk":
                return "Podcast";
            case "prestomusicsdk":
                return "Presto Music";
            // This tag keeps its uppercase I, so "tuneinradio" falls through to the default.
            case "tuneInradio":
                return "TuneIn Radio";
            case "aurumixsdk":
                return "KUGOU HiFi";
            case "navidromesdk":
                return "Navidrome";
            case "radioparadise":
                return "Radio Paradise";
            case "calmradio":
                return "Calm Radio";
            case "radio":
                return "Airable Radio";
            // No exception signals an unknown tag, so callers must test the result with isEmpty().
            default:
                return "";
        }
    }
}
