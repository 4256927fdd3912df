/*
 * Builds singer filter data from string-array resources. getSingerCategoryItemList makes one
 * filter group per title in qq_singer_filter_tags, and the title's position picks both the group's
 * tag and the array its options come from: 0 is area, 1 is sex, 2 is genre. getSingerIndexItemList
 * turns the singer index array into a flat item list. Both read entries the same way, with
 * key,name split at the comma and a comma-free entry used as both key and name.
 */
package com.zalnorel.qqmusicapi.connect.util;

import android.content.Context;

import com.zalnorel.qqmusicapi.R;
import com.zalnorel.qqmusicapi.connect.bean.QQMusicFilterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QQMusicSingerUtils {

    public static List<QQMusicFilterInfo> getSingerCategoryItemList(Context context) {
        List<QQMusicFilterInfo> qqMusicFilterInfoList = new ArrayList<>();

        List<String> singerTags = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_filter_tags));

        // The mapping goes by position only, so reordering qq_singer_filter_tags changes which
        // options each title shows.
        for (int i = 0; i < singerTags.size(); i++) {
            QQMusicFilterInfo qqMusicFilterInfo = new QQMusicFilterInfo();
            qqMusicFilterInfo.setTitle(singerTags.get(i));

            List<QQMusicFilterInfo.Item> childList = new ArrayList<>();
            // For a fourth or later title this stays empty and no tag is set, giving a group with
            // a title and an empty child list.
            List<String> list = new ArrayList<>();
            if (i == 0) {
                qqMusicFilterInfo.setTag("area");
                list = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_area_enum));
            } else if (i == 1) {
                qqMusicFilterInfo.setTag("sex");
                list = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_sex_enum));
            } else if (i == 2) {
                qqMusicFilterInfo.setTag("genre");
                list = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_genre_enum));
            }
            for (String s : list) {
                QQMusicFilterInfo.Item item = new QQMusicFilterInfo.Item();
                if (s.contains(",")) {
                    // As in the area list, only the first two parts are used and a comma entry
                    // needs text after its comma.
                    String[] split = s.split(",");
                    item.setKey(split[0]);
                    item.setName(split[1]);
                } else {
                    item.setKey(s);
                    item.setName(s);
                }
                childList.add(item);
            }
            qqMusicFilterInfo.setChildList(childList);
            qqMusicFilterInfoList.add(qqMusicFilterInfo);
        }
        return qqMusicFilterInfoList;
    }

    /**
     * Returns the index entries from qq_singer_Index_enum as items in resource order, with no
     * grouping.
     */
    public static List<QQMusicFilterInfo.Item> getSingerIndexItemList(Context context) {
        List<QQMusicFilterInfo.Item> singerIndexItemList = new ArrayList<>();
        List<String> localSingerIndexList = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_Index_enum));

        for (String s : localSingerIndexList) {
            QQMusicFilterInfo.Item item = new QQMusicFilterInfo.Item();
            if (s.contains(",")) {
                String[] split = s.split(",");
                item.setKey(split[0]);
                item.setName(split[1]);
            } else {
                item.setKey(s);
                item.setName(s);
            }
            singerIndexItemList.add(item);
        }

        return singerIndexItemList;
    }
}
