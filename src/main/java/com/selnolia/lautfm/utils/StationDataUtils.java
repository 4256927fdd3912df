/*
 * Turns three kinds of station records into the app's own LautStationBean list, and formats time
 * values as text for display. getStationList and getGenresStationList read the same fields from
 * two item types. Each of them builds its top-artists text with the matching getTopArtists
 * overload. getMineStationList copies records that already hold a flat image URL, station URL and
 * artist string. Every produced bean starts with favor set to false and a creation time taken when
 * it is built. extractTime and convertToMinuteSecondFormat are independent helpers that share no
 * state with the converters.
 */
package com.selnolia.lautfm.utils;

import android.text.TextUtils;

import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.StationGenresListBean;
import com.selnolia.lautfm.bean.StationRecordBean;
import com.selnolia.lautfm.bean.StationsBean;

import java.util.ArrayList;
import java.util.List;

public class StationDataUtils {

    /**
     * Builds one bean per item, in input order. The items list must not be null, and each item
     * needs non-null images and api_urls objects, because their getStation() values are read
     * without checks. Each bean gets its own System.currentTimeMillis() call, so items in one list
     * can carry slightly different creation times.
     */
    public static List<LautStationBean> getStationList(List<StationsBean.ItemsBean> items) {
        List<LautStationBean> lautStationBeans = new ArrayList<>();
        for (StationsBean.ItemsBean itemsBean :items){
            StringBuilder artists = getTopArtists(itemsBean);
            LautStationBean lautStationBean = new LautStationBean();
            lautStationBean.setFormat(itemsBean.getFormat());
            lautStationBean.setLocation(itemsBean.getLocation());
            lautStationBean.setName(itemsBean.getName());
            lautStationBean.setDisplay_name(itemsBean.getDisplay_name());
            lautStationBean.setImageUrl(itemsBean.getImages().getStation());
            lautStationBean.setStream_url(itemsBean.getStream_url());
            lautStationBean.setFavor(false);
            lautStationBean.setPage_url(itemsBean.getPage_url());
            lautStationBean.setDescription(itemsBean.getDescription());
            lautStationBean.setStationUrl(itemsBean.getApi_urls().getStation());
            lautStationBean.setTop_artists(artists.toString());
            lautStationBean.setCreateTime(System.currentTimeMillis());
            lautStationBeans.add(lautStationBean);
        }
        return lautStationBeans;
    }

    /**
     * Joins at most the first two artist names with a comma. For example, ["A","B","C"] gives
     * "A,B" and ["A",""] gives "A". A null or empty list gives an empty builder, which becomes ""
     * on the bean.
     */
    private static StringBuilder getTopArtists(StationsBean.ItemsBean itemsBean) {
        List<String> list = itemsBean.getTop_artists();
        StringBuilder artists = new StringBuilder();
        if (list != null && !list.isEmpty()){
            if (list.size() >= 2){
                String s = list.get(1);
                artists.append(list.get(0));
                if (!TextUtils.isEmpty(s)){
                    artists.append(",");
                    artists.append(list.get(1));
                }
            }else {
                artists.append(list.get(0));
            }
        }
        return artists;
    }

    /**
     * Same rule as the StationsBean overload, applied to genre list items, which are a separate
     * type.
     */
    private static StringBuilder getTopArtists(StationGenresListBean.ItemsBean itemsBean) {
        List<String> list = itemsBean.getTop_artists();
        StringBuilder artists = new StringBuilder();
        if (list != null && !list.isEmpty()){
            if (list.size() >= 2){
                String s = list.get(1);
                artists.append(list.get(0));
                if (!TextUtils.isEmpty(s)){
                    artists.append(",");
                    artists.append(list.get(1));
                }
            }else {
                artists.append(list.get(0));
            }
        }
        return artists;
    }

    /**
     * Same mapping as getStationList, for genre list items, with the same non-null needs for
     * images and api_urls.
     */
    public static List<LautStationBean> getGenresStationList(List<StationGenresListBean.ItemsBean> items) {
        List<LautStationBean> lautStationBeans = new ArrayList<>();
        for (StationGenresListBean.ItemsBean itemsBean :items){
            StringBuilder artists = getTopArtists(itemsBean);
            LautStationBean lautStationBean = new LautStationBean();
            lautStationBean.setFormat(itemsBean.getFormat());
            lautStationBean.setLocation(itemsBean.getLocation());
            lautStationBean.setName(itemsBean.getName());
            lautStationBean.setDisplay_name(itemsBean.getDisplay_name());
            lautStationBean.setImageUrl(itemsBean.getImages().getStation());
            lautStationBean.setStream_url(itemsBean.getStream_url());
            lautStationBean.setFavor(false);
            lautStationBean.setPage_url(itemsBean.getPage_url());
            lautStationBean.setStationUrl(itemsBean.getApi_urls().getStation());
            lautStationBean.setDescription(itemsBean.getDescription());
            lautStationBean.setTop_artists(artists.toString());
            lautStationBean.setCreateTime(System.currentTimeMillis());
            lautStationBeans.add(lautStationBean);
        }
        return lautStationBeans;
    }
    /**
     * These records already hold stored values, so the image URL, station URL and artist string
     * are copied as they are, with no two-artist trimming. Favor is still reset to false and the
     * creation time is set to now.
     */
    public static List<LautStationBean> getMineStationList(List<StationRecordBean.DataBean> items) {
        List<LautStationBean> lautStationBeans = new ArrayList<>();
        for (StationRecordBean.DataBean dataBean :items){
            LautStationBean lautStationBean = new LautStationBean();
            lautStationBean.setFormat(dataBean.getFormat());
            lautStationBean.setLocation(dataBean.getLocation());
            lautStationBean.setName(dataBean.getName());
            lautStationBean.setDisplay_name(dataBean.getDisplay_name());
            lautStationBean.setImageUrl(dataBean.getImageUrl());
            lautStationBean.setStream_url(dataBean.getStream_url());
            lautStationBean.setFavor(false);
            lautStationBean.setPage_url(dataBean.getPage_url());
            lautStationBean.setDescription(dataBean.getDescription());
            lautStationBean.setStationUrl(dataBean.getStationUrl());
            lautStationBean.setTop_artists(dataBean.getTop_artists());
            lautStationBean.setCreateTime(System.currentTimeMillis());
            lautStationBeans.add(lautStationBean);
        }
        return lautStationBeans;
    }


    /**
     * Returns the hour and minute of the second space-separated token. For example, "x 07:05:30"
     * gives "07:05". Empty or null input gives "", and so does input with no space or no colon in
     * that token.
     */
    public static String extractTime(String cars) {
        if (TextUtils.isEmpty(cars)) return "";
        try {
            String[] parts = cars.split(" ");
            if (parts.length < 2) return "";

            String[] timeParts = parts[1].split(":");
            if (timeParts.length < 2) return "";

            return timeParts[0] + ":" + timeParts[1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Despite the pattern, the output is hours then minutes, and seconds are dropped. For example,
     * 3725 gives hours 1 and minutes (3725 % 3600) / 60 = 2, so the result is "01:02".
     */
    public static String convertToMinuteSecondFormat(int totalSeconds){
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        return String.format("%02d:%02d", hours, minutes);
    }
}
