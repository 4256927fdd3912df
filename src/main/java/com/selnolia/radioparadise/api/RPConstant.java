/*
 * Holds request paths under a shared base path. Several are format strings whose %s slots are
 * filled in order: email then password for login, and song id then score for rating.
 */
package com.selnolia.radioparadise.api;

public class RPConstant {
    public static final String BASE_URL = "/ZidooMusicControl/v2";
    public static final String RP_LOGIN_RP = BASE_URL + "/loginRP?email=%s&password=%s";
    public static final String RP_GET_RP_DEFAULT_AUTH = BASE_URL + "/getRPDefaultAuth";
    public static final String RP_PLAY_RP_STATION = BASE_URL + "/playRPStation?channel=%s";
    public static final String RP_LOGOUT_RP = BASE_URL + "/logoutRP";
    public static final String RP_RATING_RP = BASE_URL + "/ratingRP?songid=%s&score=%s";
}
