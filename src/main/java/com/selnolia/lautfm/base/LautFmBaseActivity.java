/*
 * Base activity that sends toasts through ZalnorelTool and offers isNotChange, which lets
 * subclasses drop repeated playback state updates.
 */
package com.selnolia.lautfm.base;

import android.text.TextUtils;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.evtool.ZalnorelTool;

public abstract class LautFmBaseActivity extends BaseActivity {

    private MusicState mMusicState;

    @Override
    public void toast(int message) {
        ZalnorelTool.toast(this,getString(message));
    }

    @Override
    public void toast(String message) {
        ZalnorelTool.toast(this,message);
    }

    public abstract void initView();

    /**
     * Returns true only when the stored state and the new one both have playing music with equal
     * paths and the same state value. The first call stores the state and returns false, and every
     * call keeps the new state as the next comparison base.
     */
    protected synchronized boolean isNotChange(MusicState musicState) {
        if (mMusicState == null) {
            mMusicState = musicState;
            return false;
        }
        Music playingMusic = mMusicState.getPlayingMusic();
        Music newPlayingMusic = musicState.getPlayingMusic();

        if (playingMusic != null && newPlayingMusic != null) {
            boolean isSamePath = TextUtils.equals(playingMusic.getPath(), newPlayingMusic.getPath());
            boolean isSameState = mMusicState.getState() == musicState.getState();
            if (isSamePath && isSameState) {
                mMusicState = musicState;
                return true;
            } else {
                mMusicState = musicState;
                return false;
            }
        }
        mMusicState = musicState;
        return false;
    }
}
