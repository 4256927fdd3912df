/*
 * Picks a cover image URL for a track, an album or a playlist. It returns an empty string instead
 * of null when the object or its icon holder is missing.
 */
package com.selnolia.sonymusiclibrary.utils;

import android.text.TextUtils;

import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;

public class SonyUtils {

    public static String getNormalCoverUrl(SonyTrackBean track) {
        if (track == null) {
            return "";
        }
        // A track without its own icon falls back to its album's normal-size icon, which may
        // itself come back as "".
        if (TextUtils.isEmpty(track.getIcon())) {
            return getNormalCoverUrl(track.getAlbum());
        } else {
            return track.getIcon();
        }
    }

    public static String getNormalCoverUrl(SonyAlbumBean.Album albums) {
        if (albums == null) {
            return "";
        }
        if (albums.getIcons() == null) {
            return "";
        }
        return albums.getIcons().getNormal();
    }

    public static String getNormalCoverUrl(SonyPlaylistBean playlist) {
        if (playlist == null) {
            return "";
        }
        if (!TextUtils.isEmpty(playlist.getIcon())) {
            return playlist.getIcon();
        }
        // Used only when icon is empty; iconUrl is returned as is, even if it is empty.
        return playlist.getIconUrl();
    }
}
