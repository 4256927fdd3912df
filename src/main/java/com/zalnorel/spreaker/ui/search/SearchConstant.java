package com.zalnorel.spreaker.ui.search;

/**
 *
 * @Description:搜索常量
 */
public class SearchConstant {
    /**
     * 所有
     */
    public static final int TYPE_ALL = 1;
    /**
     * 播客
     */
    public static final int TYPE_PODCASTS = 2;
    /**
     * 集
     */
    public static final int TYPE_EPISODES = 3;

}
