/*
 * Defines integer codes for the kind of playback, such as wired inputs, Bluetooth, local, cast,
 * DLNA and online, plus a separate set of sub-type codes. Both sets use 0 for unknown. The main
 * codes run from -1 for DMP up to 8, so a test for unknown must compare with 0 rather than check
 * for values below 1.
 */
package com.zalnorel.mylibrary.constants;

/**
 * Holds only static final int fields, so each value is inlined into callers at compile time and
 * changing one means rebuilding them.
 */
public class ZalnoRelPlayContants {

    // 未知格式
    public static final int PLAY_TYPE_UNKNOWN = 0;
    // dmp
    public static final int PLAY_TYPE_INPUT_DMP = -1;
    // typec 输入
    public static final int PLAY_TYPE_INPUT_TYPE_C = 1;
    // 光纤输入
    public static final int PLAY_TYPE_INPUT_OPTICAL = 2;
    // 同轴输入
    public static final int PLAY_TYPE_INPUT_COAXIAL = 3;
    // 蓝牙
    public static final int PLAY_TYPE_INPUT_BT = 4;
    // 本地
    public static final int PLAY_TYPE_LOCAL = 5;
    // cast
    public static final int PLAY_TYPE_CAST = 6;
    // dlna
    public static final int PLAY_TYPE_DLNA = 7;
    // 在线
    public static final int PLAY_TYPE_ONLINE = 8;

    // 未知子格式
    public static final int PLAY_TYPE_SUB_UNKNOWN = 0;
    // roon
    public static final int PLAY_TYPE_SUB_ROON = 1;
    // tidal
    public static final int PLAY_TYPE_SUB_TIDAL = 2;
    // airplay
    public static final int PLAY_TYPE_SUB_AIRPLAY = 3;
    // spotify
    public static final int PLAY_TYPE_SUB_SPOTIFY = 4;
}
