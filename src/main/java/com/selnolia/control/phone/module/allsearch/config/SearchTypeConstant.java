package com.selnolia.control.phone.module.allsearch.config;

/**
 * The kinds of result a music search can ask for, by index (MusicSearchUtils.getAirableSearchTag
 * names 0 track, 1 artist, 2 album, 3 playlist, 4 mix, 5 podcast; 6 is listed for NetEase only).
 */
public class SearchTypeConstant {

    /**
     * Every kind: a platform not limited in MusicSearchUtils.isSupportSearchType supports them all.
     */
    public static final int[] types = {0, 1, 2, 3, 4, 5, 6};
}
