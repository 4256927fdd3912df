/*
 * Base activity that stays registered with the MusicManager singleton for its whole lifetime,
 * attaching in onCreate and detaching in onDestroy, and offers toast helpers. isNotChange lets
 * subclasses skip repeated playback updates. It keeps the last MusicState it saw and compares each
 * new state against it.
 */
package com.zalnorel.calmradio.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.evtool.ZalnorelTool;

public abstract class CalmRadioBaseActivity extends AppCompatActivity {

    private MusicState mMusicState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicManager.getInstance().attach(this);
    }

    protected void toast(int res) {
        ZalnorelTool.toast(this, getString(res));
    }

    protected void toast(String message) {
        ZalnorelTool.toast(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }


    /**
     * Returns true only when both the stored and the new state have a playing track with the same
     * channel id and the same state value. Every path stores the new state, so each call compares
     * against the previous call. The first call only records and returns false, and a missing
     * track on either side counts as a change. Example: channel A playing, then channel A playing
     * again, returns true; A then B returns false. musicState must be non-null once a state has
     * been stored, because its playing music is read. Being synchronized makes concurrent calls
     * compare and replace the stored state one at a time.
     */
    protected synchronized boolean isNotChange(MusicState musicState) {
        if (mMusicState == null) {
            mMusicState = musicState;
            return false;
        }
        Music music = mMusicState.getPlayingMusic();
        Music newMusic = musicState.getPlayingMusic();
        if (music != null && newMusic != null) {
            boolean sameChannel = TextUtils.equals(music.getCalmRadioChannelId(), newMusic.getCalmRadioChannelId());
            boolean sameState = mMusicState.getState() == musicState.getState();
            if (sameChannel && sameState) {
                mMusicState = musicState;
                return true;
            } else {
                mMusicState = musicState;
                return false;
            }
        } else {
            mMusicState = musicState;
            return false;
        }
    }
}
