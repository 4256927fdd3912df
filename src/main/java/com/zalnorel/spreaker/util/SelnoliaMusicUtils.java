package com.zalnorel.spreaker.util;

import com.valbedex.androidx.util.TidySelnoliaUtils;

/**
 * What the device reports it plays, as the Spreaker screens ask it: the playing episode's id and
 * the play state, read from the shared MusicManager state through TidySelnoliaUtils.
 */
public class SelnoliaMusicUtils {

    /**
     * The Spreaker episode id of the song the device plays, or "" when it plays none.
     */
    public static String getCurrentMusicPlayId() {
        return TidySelnoliaUtils.getCurrentSpreakerPlayId();
    }

    public static int getCurrentMusicState() {
        return TidySelnoliaUtils.getCurrentMusicState();
    }

    public static boolean isPlaying(int state) {
        return TidySelnoliaUtils.isPlaying(state);
    }
}
