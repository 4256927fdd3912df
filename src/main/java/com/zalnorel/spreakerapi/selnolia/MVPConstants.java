package com.zalnorel.spreakerapi.selnolia;

/**
 * <p>Spreaker相关常量.</p>
 */
public class MVPConstants {

    /** 用户的节目 */
    public static final int DATA_USER_SHOW = 1;
    /** 用户的Favorite节目 */
    public static final int DATA_FAVORITE_SHOW = 2;
    /** 用户的Like单集 */
    public static final int DATA_LIKE_EPISODE = 3;

    /** 添加 */
    public static final int ACTION_ADD = 1;
    /** 移除 */
    public static final int ACTION_REMOVE = 2;
}
