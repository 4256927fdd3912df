/*
 * Turns the qq_area_enum string-array resource into filter items, one per entry, in resource
 * order. An entry written as key,name is split at the comma into key and display name, and an
 * entry with no comma serves as both.
 */
package com.zalnorel.qqmusicapi.connect.util;

import android.content.Context;

import com.zalnorel.qqmusicapi.R;
import com.zalnorel.qqmusicapi.connect.bean.QQMusicFilterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QQMusicAreaUtils {

    public static List<QQMusicFilterInfo.Item> getAreaCategoryList(Context context) {
        List<QQMusicFilterInfo.Item> areaList = new ArrayList<>();
        List<String> list = Arrays.asList(context.getResources().getStringArray(R.array.qq_area_enum));

        for (String s : list) {
            QQMusicFilterInfo.Item item = new QQMusicFilterInfo.Item();
            if (s.contains(",")) {
                // Only the first two parts are read, so "a,b,c" gives key a and name b;
                // String.split drops trailing empty parts, so a comma entry needs text after the
                // comma or split[1] does not exist.
                String[] split = s.split(",");
                item.setKey(split[0]);
                item.setName(split[1]);
            } else {
                item.setKey(s);
                item.setName(s);
            }
            areaList.add(item);
        }

        return areaList;
    }
}
