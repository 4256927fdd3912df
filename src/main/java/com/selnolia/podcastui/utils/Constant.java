/*
 * Shared string keys, event tags and numeric file-type codes for the podcast UI. ONLINE_TAG and
 * LOCAL_TAG hold the same strings the main fragment posts in RefreshPodcastEvent, and the two
 * PODCAST_*_SORT keys are the preference keys it uses for saved sorts.
 */
package com.selnolia.podcastui.utils;

public class Constant {
    public static final String INDEX = "index";
    public static final String SORT = "sort";
    public static final String ONLINE_TAG = "onlinePodcast";
    public static final String LOCAL_TAG = "localPodcast";
    /**
     * The only non-final field; it stays null until some code assigns it.
     */
    public static String USER_AGENT;
    public static final String PODCASTINDEX_API_KEY = "YOUR_PODCASTINDEX_API_KEY";
    public static final String PODCASTINDEX_API_SECRET = "YOUR_PODCASTINDEX_API_SECRET";
    public static final String XML = "xml";
    public static final String SORT_RSS = "sort_rss";
    public static final String AUDIO_VIDEO = "audio_video";
    public static final String LOCAL_SORT_TYPE = "local_sort_type";
    public static final int FILE_TYPE_XML = 25;
    public static final int FILE_TYPE_AUDIO = 26;
    public static final String PODCAST_ONLINE_SORT = "podcast_online";
    public static final String PODCAST_LOCAL_SORT = "podcast_local";
    public static final  String CURRENT_FRAGMENT = "currentFragment";
}
