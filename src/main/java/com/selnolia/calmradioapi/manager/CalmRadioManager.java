/*
 * Lazily creates one shared manager that reads MusicManager's current MusicState to report which
 * channel is playing and the raw player state. Every method returns a neutral 0 rather than null
 * whenever state, music or id is missing.
 */
package com.selnolia.calmradioapi.manager;

import android.text.TextUtils;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;

public class CalmRadioManager {
    private static CalmRadioManager sInstance;

    public static CalmRadioManager getInstance() {
        if (sInstance == null) {
            sInstance = new CalmRadioManager();
        }
        return sInstance;
    }


    /**
     * Returns 0 when there is no state, no playing music, an empty id, or an id that fails to
     * parse; for example, "42" yields 42, while "abc" is swallowed by the catch and yields 0.
     */
    public long getPlayingId() {
        long channelId = 0;
        MusicState state = MusicManager.getInstance().getMusicState();
        if (state != null) {
            Music music = state.getPlayingMusic();
            if (music != null) {
                String id = music.getCalmRadioChannelId();
                if (!TextUtils.isEmpty(id)) {
                    try {
                        channelId = Long.parseLong(id);
                    } catch (Exception e) {

                    }
                }
            }
        }
        return channelId;
    }

    public int getCurrentMusicState() {
        MusicState state = MusicManager.getInstance().getMusicState();
        // A missing MusicState is reported as 0, which isPlaying treats as not playing.
        return state != null ? state.getState() : 0;
    }

    // state 3 means playing
    public static boolean isPlaying(int state) {
        return state == 3;
    }
}
