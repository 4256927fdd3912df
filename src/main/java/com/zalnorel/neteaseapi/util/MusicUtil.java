package com.zalnorel.neteaseapi.util;

import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers on Netease songs: the artist line shown under a title and the ids of a list.
 */
public class MusicUtil {

    /**
     * The artists' names joined by "/", in list order; "" for no artists.
     */
    public static String getArtistName(List<Artist> artists) {
        StringBuilder builder = new StringBuilder();
        if (artists != null) {
            for (Artist artist : artists) {
                if (artist == null || artist.getName() == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append("/");
                }
                builder.append(artist.getName());
            }
        }
        return builder.toString();
    }

    public static List<String> getMusicIdList(List<MusicInfo> musicInfos) {
        List<String> ids = new ArrayList<>();
        if (musicInfos != null) {
            for (MusicInfo info : musicInfos) {
                ids.add(info.getId());
            }
        }
        return ids;
    }
}
