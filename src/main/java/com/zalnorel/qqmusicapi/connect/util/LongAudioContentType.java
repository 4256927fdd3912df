/*
 * Integer codes that name which long-audio detail screen to show; they are plain constants with no
 * behaviour.
 */
package com.zalnorel.qqmusicapi.connect.util;

/**
 * 长音频对应的详情界面类型
 */
public class LongAudioContentType {
    public static final  int  TYPE_CATEGORY = 1;//长音频分类
    public static final  int  TYPE_LONGAUDIO_RANK = 2;//长音频排行榜
    public static final  int  TYPE_GUESS_LIKE = 3;//猜你喜欢
    public static final  int  TYPE_LONGAUDIO_LIST = 4;//长音频列表-具体内容
}
