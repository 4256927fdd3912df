/*
 * Path templates for the radio-station endpoints under a shared prefix, with their %s slots filled
 * in order by String.format. For example, formatting RB_DELETE_RB_STATION with "7" gives the
 * prefix followed by /deleteRBStation?id=7. Nothing here URL-encodes the inserted values.
 */
package com.zalnorel.mylibrary.api;

public class RBConstant {
    public static final String BASE_URL = "/ZidooMusicControl/v2";
    public static final String RB_GET_RB_HOME_LIST = BASE_URL+"/getRBHomeList";
    public static final String RB_GET_RB_STATIONS = BASE_URL+"/getRBStations?type=%s&offset=%s&limit=%s&sort=%s";
    public static final String RB_GET_RB_CATEGORY_STATIONS = BASE_URL+"/getRBCategoryStations?query=%s&type=%s&offset=%s&limit=%s";
    public static final String RB_SEARCH_RB_STATIONS = BASE_URL+"/searchRBStations?query=%s&offset=%s&limit=%s";
    public static final String RB_PLAY_RB_STATION = BASE_URL+"/playRBStation?type=%s&playType=%s&id=%s&index=%s&query=%s&sort=%s";
    public static final String RB_ADD_RB_STATIONS = BASE_URL+"/addRBStation?name=%s&addr=%s&iconAddr=%s";
    public static final String RB_DELETE_RB_STATION = BASE_URL+"/deleteRBStation?id=%s";
    public static final String RB_EDIT_RB_STATIONS = BASE_URL+"/editRBStation?id=%s&name=%s&addr=%s&iconAddr=%s";
    public static final String RB_FAVOR_RB_STATION = BASE_URL+"/favorRBStation?id=%s&favor=%s";
    public static final String RB_CUSTOM_SORT_STATIONS = BASE_URL+"/saveRBCustomSort?type=%s&offset=%s&limit=%s&fromIndex=%s&toIndex=%s";
}
