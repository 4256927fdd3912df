/*
 * Converts objects between bean types by serializing the source to JSON with one shared Gson and
 * parsing that JSON as the target type, so fields carry over only where their serialized names
 * match and the rest are left unset.
 */
package com.selnolia.navidrome_musicapi.help;

import com.google.gson.Gson;
import com.selnolia.navidrome_musicapi.bean.NavidroSongBean;

import java.util.ArrayList;
import java.util.List;

public class MapperUtil {
    private static final Gson gson = new Gson();

    /**
     * 将任意对象转换为NavidroSongBean
     *
     * @param source 源对象
     * @return NavidroSongBean对象
     */
    public static <T> NavidroSongBean mapToNavidroSong(T source) {
        if (source == null) {
            return null;
        }
        String json = gson.toJson(source);
        return gson.fromJson(json, NavidroSongBean.class);
    }

    /**
     * 通用对象转换方法
     *
     * @param source      源对象
     * @param targetClass 目标类型
     */
    public static <T> T mapTo(Object source, Class<T> targetClass) {
        if (source == null) {
            return null;
        }
        String json = gson.toJson(source);
        return gson.fromJson(json, targetClass);
    }

    /**
     * 批量转换List
     *
     * @param sourceList 源列表
     * @return 目标对象列表
     */
    public static <T> List<NavidroSongBean> mapToNavidroSongList(List<T> sourceList) {
        List<NavidroSongBean> resultList = new ArrayList<>();
        // A null or empty source list yields a new empty list; a null element becomes a null
        // entry.
        if (sourceList != null && !sourceList.isEmpty()) {
            for (T item : sourceList) {
                resultList.add(mapToNavidroSong(item));
            }
        }
        return resultList;
    }
}
