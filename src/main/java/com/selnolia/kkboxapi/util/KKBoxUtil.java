/*
 * Resolves a cover-image URL for a track, album or playlist: a track goes through its album, an
 * album or playlist through its image list. An empty string comes back whenever a link in that
 * chain is null or no image has a URL.
 */
package com.selnolia.kkboxapi.util;

import android.text.TextUtils;

import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxImage;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.bean.BoxTrack;

import java.util.List;

public class KKBoxUtil {
    public static String getImageUrl(BoxTrack item) {
        if (item == null) {
            return "";
        }
        return getImageUrl(item.getAlbum());
    }

    public static String getImageUrl(BoxAlbum item) {
        if (item == null) {
            return "";
        }
        return getImageUrl(item.getImages());
    }

    public static String getImageUrl(BoxPlaylist item) {
        if (item == null) {
            return "";
        }
        return getImageUrl(item.getImages());
    }

    public static String getImageUrl(List<BoxImage> images) {
        if (images == null || images.isEmpty()) {
            return "";
        }
        // Scans from the last image backwards, so the last entry with a non-empty URL wins. For
        // example, [a, "", ""] returns a after two decrements, and a list where every URL is empty
        // ends the loop at index -1 and falls through to "".
        for (int index = images.size() - 1; index >= 0; ) {
            BoxImage boxImage = images.get(index);
            if (!TextUtils.isEmpty(boxImage.getUrl())) {
                return boxImage.getUrl();
            } else {
                index--;
            }
        }
        return "";
    }
}
