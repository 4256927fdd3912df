/*
 * Lazily created singleton that reads the shared MusicManager state, giving the playing track's
 * guide id or "" and the player state or 0 when nothing is available. The creation check is not
 * synchronized.
 */
package com.zalnorel.tuneinapi.manager;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;

public class TuneinManager {

    private static TuneinManager sInstance;

    public static TuneinManager getInstance() {
        if (sInstance == null) {
            sInstance = new TuneinManager();
        }
        return sInstance;
    }

    public String getPlayingId() {
        String id = "";
        MusicState music = MusicManager.getInstance().getMusicState();
        if (music != null) {
            Music playingMusic = music.getPlayingMusic();
            if (playingMusic != null && playingMusic.getTuneinGuideId() != null) {
                id = playingMusic.getTuneinGuideId();
            }
        }
        return id;
    }

    public int getCurrentMusicState() {
        int state = 0;
        MusicState music = MusicManager.getInstance().getMusicState();
        if (music != null) {
            state = music.getState();
        }
        return state;
    }

    /**
     * Only the value 3 counts as playing, so the 0 fallback from getCurrentMusicState reads as not
     * playing.
     */
    public static boolean isPlaying(int state) {
        return state == 3;
    }
}
