package com.zalnorel.spreakerapi.bean;

/**
 * Spreaker用户数据发生变化的事件.
 */
public class SpreakerUserDataChangedEvent {

	/** 用户的节目 */
	public static final int DATA_USER_SHOW = 1;
	/** 用户的Favorite节目 */
	public static final int DATA_FAVORITE_SHOW = 2;
	/** 用户的Like单集 */
	public static final int DATA_LIKE_EPISODE = 3;

}
