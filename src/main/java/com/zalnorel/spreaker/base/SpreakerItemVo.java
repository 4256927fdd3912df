/*
 * Shared bundle keys and view-type codes for Spreaker list items. The codes are all distinct and
 * grouped in ranges: 1 to 4 for generic list and grid layouts, 101 to 111 for show and episode
 * layouts, 201 to 202 for search, and 500 to 503 for the main page, library, detail header and
 * empty state.
 */
package com.zalnorel.spreaker.base;

import com.zalnorel.mylibrary.adapter.common.NestedItemVo;

public abstract class SpreakerItemVo extends NestedItemVo {

    public static final String KEY_REFRESH_BUNDLES = "refreshBundles";
    public static final String KEY_REFRESH_POSITION = "refreshPosition";


    public static final int VIEW_TYPE_LIST_H = 1;

    public static final int VIEW_TYPE_LIST_V = 2;

    public static final int VIEW_TYPE_GRID_H = 3;

    public static final int VIEW_TYPE_GRID_V = 4;

    public static final int VIEW_TYPE_SHOW_LIST_H = 101;

    public static final int VIEW_TYPE_SHOW_GRID_V = 102;

    //节目
    public static final int VIEW_TYPE_EPISODE_LIST_V = 110;
    public static final int VIEW_TYPE_EPISODE_GRID_V = 111;

    //关键词
    public static final int VIEW_TYPE_KEYWORD = 201;

    //搜索结果item，点击查看节目列表
    public static final int VIEW_TYPE_SEARCH_RESULT_ITEM = 202;

    //首页分类data
    public static final int VIEW_TYPE_MAIN_CATEGORY_ITEM = 500;

    public static final int VIEW_TYPE_LIBRARY_ITEM = 501;
    public static final int VIEW_TYPE_DETAIL_HEADER = 502;
    public static final int VIEW_TYPE_EMPTY = 503;
}
