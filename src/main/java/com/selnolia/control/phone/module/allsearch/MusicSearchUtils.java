/*
 * Static helpers for the all-search screen: they save search history, work out which platform tags
 * to search from a comma-separated hidden-tag setting, and map platform tags and numeric search
 * types to supported type sets, integer from-type codes and type names. The methods keep no state
 * between calls; the hidden-tag setting comes in as a parameter and is written back only when it
 * would hide every platform.
 */
package com.selnolia.control.phone.module.allsearch;

import android.content.Context;
import android.text.TextUtils;

import com.selnolia.control.phone.module.allsearch.bean.MusicPlatformInfo;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.module.allsearch.config.SearchTypeConstant;
import com.selnolia.sonymusiclibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MusicSearchUtils {
    private String URL_GET_SEARCH_MUSIC_PLATFORM_LIST = "/ZidooMusicControl/v2/getSearchMusicPlatformList";
    private String URL_GET_SEARCH_CONTENT_TYPE_LIST = "/ZidooMusicControl/v2/getSearchContentTypeList";
    private String URL_SEARCH_PLATFORM_CONTENT_BY_TYPE = "/ZidooMusicControl/v2/searchPlatformContentByType";

    public static void saveMusicPlatformSearchHistory(Context context, String searchText) {
        SPUtil.saveAllSearchText(context, searchText);
    }


    /**
     * Joins, in list order, the tags of platforms absent from the hidden list; for platforms a, b,
     * c with hidden "b" the result is "a,c". When all are hidden it returns the first platform's
     * tag and unhides it in the stored setting, which needs a non-empty musicPlatformList.
     */
    public static String getMusicPlatformChooseTags(Context context, List<MusicPlatformInfo> musicPlatformList, String musicSearchHideTags) {
        String fromTags = "";
        String[] split = musicSearchHideTags.split(",");
        List<String> tags = new ArrayList<>(Arrays.asList(split));
        for (MusicPlatformInfo musicPlatformInfo : musicPlatformList) {
            String tag = musicPlatformInfo.getTag();
            if (!tags.contains(tag)) {
                if (TextUtils.isEmpty(fromTags)) {
                    fromTags = tag;
                } else {
                    fromTags = fromTags + "," + tag;
                }
            }
        }
        if (TextUtils.isEmpty(fromTags)) {
            // every platform is hidden: fall back to the first one and unhide it
            fromTags = musicPlatformList.get(0).getTag();
            // remove drops only the first matching entry; the remaining hidden tags are saved
            // rejoined with commas.
            tags.remove(fromTags);
            com.zalnorel.mylibrary.utils.SPUtil.setMusicSearchHideTags(context, String.join(",", tags));
        }
        return fromTags;
    }

    /**
     * Picks the supported type codes for the tag, falling back to SearchTypeConstant.types for any
     * tag without a case, then scans them for type. Example: tag "local" with type 3 gives false,
     * as its set is {0, 1, 2}.
     */
    public static boolean isSupportSearchType(String tag, int type) {
        int[] searchTypes = SearchTypeConstant.types;
        // A null tag makes the String switch throw NullPointerException.
        switch (tag) {
            case "neteasemusic":
                searchTypes = new int[]{0, 1, 2, 3, 5, 6};
                break;
            case "deezer":
                searchTypes = new int[]{0, 1, 2, 3, 4, 5};
                break;
            case "qobuz":
                searchTypes = new int[]{0, 1, 2, 3};
                break;
            case "tidal":
                searchTypes = new int[]{0, 1, 2, 3};
                break;
            case "amazon":
                searchTypes = new int[]{0, 1, 2, 3, 4};
                break;
            case "highresaudio":
                searchTypes = new int[]{2, 3};
                break;
            case "local":
                searchTypes = new int[]{0, 1, 2};
                break;
            case "idagio":
                searchTypes = new int[]{1, 2, 3};
                break;
        }
        for (int searchType : searchTypes) {
            if (searchType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tags without a case, "local" among them, give 0.
     */
    public static int getAirableFromTypeByTag(String tag) {
        int fromType = 0;
        switch (tag) {
            case "deezer":
                fromType = 17;
                break;
            case "qobuz":
                fromType = 10;
                break;
            case "tidal":
                fromType = 9;
                break;
            case "amazon":
                fromType = 11;
                break;
            case "highresaudio":
                fromType = 12;
                break;
            case "idagio":
                fromType = 20;
                break;

        }
        return fromType;
    }


    public static void onItemClick(String searchType, SearchContentBean.DataBean dataBean) {
        switch (searchType) {
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                break;
        }
    }

    /**
     * Codes 0 to 5 map to names; any other code, 6 included, returns the empty string.
     */
    public static String getAirableSearchTag(int type) {
        String tag = "";
        switch (type) {
            case 0:
                return "track";
            case 1:
                return "artist";
            case 2:
                return "album";
            case 3:
                return "playlist";
            case 4:
                return "mix";
            case 5:
                return "podcast";

        }
        return tag;
    }
}
