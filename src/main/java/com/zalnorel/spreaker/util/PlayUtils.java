package com.zalnorel.spreaker.util;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;
import com.valbedex.androidx.util.TidySelnoliaUtils;

/**
 * Play commands of the Spreaker screens, sent to the saved device through SelnoliaApi.
 */
public class PlayUtils {

    /** Plays one episode. */
    public static void playEpisode(Episode episode) {
        SelnoliaApi.playEpisode(TidySelnoliaUtils.getDevice(App.context), episode);
    }

    /** Plays the episode's show from this episode on. */
    public static void playShowEpisode(Episode episode) {
        SelnoliaApi.playShowEpisode(TidySelnoliaUtils.getDevice(App.context), episode);
    }

    /** Plays the user's liked episodes from this one on. */
    public static void playUserLikeEpisode(long userId, Episode episode) {
        SelnoliaApi.playUserLikeEpisode(TidySelnoliaUtils.getDevice(App.context), userId, episode);
    }

    public static void playNow(Episode episode) {
        SelnoliaApi.playNow(TidySelnoliaUtils.getDevice(App.context), episode);
    }

    public static void nextPlay(Episode episode) {
        SelnoliaApi.nextPlay(TidySelnoliaUtils.getDevice(App.context), episode);
    }

    public static void addToPlayQueueEnd(Episode episode) {
        SelnoliaApi.addToPlayQueueEnd(TidySelnoliaUtils.getDevice(App.context), episode);
    }

    /**
     * True while the device plays this episode.
     */
    public static boolean isPlaying(long episodeId) {
        return String.valueOf(episodeId).equals(SelnoliaMusicUtils.getCurrentMusicPlayId())
                && SelnoliaMusicUtils.isPlaying(SelnoliaMusicUtils.getCurrentMusicState());
    }

    /**
     * Pauses the device; the callers send it only while it plays.
     */
    public static void pause() {
        MusicManager.getAsync().playOrPause();
    }
}
