/*
 * Integer codes for a playback request, in two separate ranges. Action codes 0 to 3 say how to
 * start playback, and data types 0 and 1001 to 1003 say what kind of data is played.
 */
package com.zalnorel.spreakerapi.selnolia;

public class SpreakerPlayType {
    //播放动作

    /** 进入播放界面 */
    public static final int ACTION_TYPE_PLAY = 0;
    /** 播放 */
    public static final int ACTION_TYPE_PLAY_NOW = 1;
    /** 下一首播放 */
    public static final int ACTION_TYPE_NEXT_PLAY = 2;
    /** 添加到播放列表末尾 */
    public static final int ACTION_TYPE_ADD_TO_PLAY_QUEUE_END = 3;

    //播放数据类型，可能是一个集数，一个节目等

    /** 空 */
    public static final int DATA_TYPE_NONE = 0;
    /** 集数 */
    public static final int DATA_TYPE_EPISODE = 1001;
    /** 节目的集数 */
    public static final int DATA_TYPE_SHOW_EPISODES = 1002;
    /** 用户喜欢的集数 */
    public static final int DATA_TYPE_USER_LIKE_EPISODES = 1003;
}
