/*
 * Shared constants for the podcast screens: list-type codes 0 to 3, the tags that tell local and
 * online podcasts apart, a request code for adding a podcast from search, and keys naming sort
 * settings.
 */
package com.selnolia.podcastui.utils;

public class PodcastConstant {

    //推荐
    public static final int PODCAST_TYPE_RECOMMEND = 0;
    //我的订阅
    public static final int PODCAST_TYPE_SUBSCRIBED = 1;
    //最近播放
    public static final int PODCAST_TYPE_PLAY_HISTORY = 2;
    //最近更新
    public static final int PODCAST_TYPE_RECENTLY_UPDATED = 3;

    /**
     * 本地和在线播客的分类
     */
    public static final String LOCAL_TAG = "localPodcast";
    public static final String ONLINE_TAG = "onlinePodcast";
    public static final String PODCAST_SEARCH_TYPE = "podcast_search_type";

    //搜索添加播客跳转标识
    public static final int REQUEST_CODE_ADD_PODCAST = 629145;

    public static final String PODCAST_LIST_SORT = "podcast_list_sort";
    public static final String PODCAST_DETAILS_MUSIC_SORT = "podcast_details_music_sort";
}
