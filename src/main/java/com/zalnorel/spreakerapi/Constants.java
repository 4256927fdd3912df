/*
 * Shared constants for the Spreaker client: integer list-type codes, the query keys used for
 * paging, the search type strings, and the string values for episode type, visibility, encoding
 * status and user gender.
 */
package com.zalnorel.spreakerapi;

public class Constants {

    /**
     * The list-type codes 1 to 7 are all distinct, so a caller can switch on them without overlap.
     */
    public static final int USER_SHOWS = 2;
    public static final int FOLLOWING_SHOWS = 3;
    public static final int FOLLOWING_EPISODES = 4;
    public static final int LIKE_EPISODES = 5;
    public static final int EXPLORE_SHOWS = 1;
    public static final int SHOWS = 6;
    public static final int EPISODES = 7;

    public static final String USER_GENDER_MALE = "MALE";
    public static final String USER_GENDER_FEMALE = "FEMALE";

    public static final String LIMIT = "limit";
    public static final String OFFSET = "offset";
    /**
     * LAST_ID is the query key SpreakerApi reads from a page's next URL to learn where the
     * following page starts.
     */
    public static final String LAST_ID = "last_id";

    public static final String EXPLORE_TYPE_SHOWS = "shows";

    /**
     * SEARCH_SHOWS has the same value as EXPLORE_TYPE_SHOWS; SpreakerApi.searchShow and
     * searchEpisode pass these two as the type argument of the search call.
     */
    public static final String SEARCH_SHOWS = "shows";
    public static final String SEARCH_EPISODE = "episodes";

    public static final String FORMAT_TIME_UTC = "YYYY-MM-DD HH:MM:SS";
    public static final String BIRTHDAY_FORMAT = "YYYY-MM-DD";

    public static final String EPISODE_TYPE_RECORDED = "RECORDED";
    public static final String EPISODE_TYPE_LIVE = "LIVE";
    public static final String EPISODE_TYPE_DRAFT = "DRAFT";
    public static final String EPISODE_TYPE_EXTERNAL = "EXTERNAL";

    public static final String EPISODE_VISIBILITY_PUBLIC = "PUBLIC";
    public static final String EPISODE_VISIBILITY_PRIVATE = "PRIVATE";
    public static final String EPISODE_VISIBILITY_LIMITED = "LIMITED";

    public static final String EPISODE_ENCODING_STATUS_READY = "READY";
    public static final String EPISODE_ENCODING_STATUS_PENDING = "PENDING";
    public static final String EPISODE_ENCODING_STATUS_PROCESSING = "PROCESSING";
    public static final String EPISODE_ENCODING_STATUS_ERROR = "ERROR";
}
