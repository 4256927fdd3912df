/*
 * Two static hooks that the radio fragment calls when starting or reselecting a station.
 */
package com.selnolia.tv_kkbox.util;

public class PlaylistImageUtil {

    public static void startDetailActivity(){
    }

    public static void startDetailActivity2(){
    }
}
