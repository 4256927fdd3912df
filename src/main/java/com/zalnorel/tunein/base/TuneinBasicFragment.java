/*
 * Base fragment that filters repeated music-state updates and provides key-event hooks for
 * subclasses; each hook returns false, meaning the event is left unhandled.
 */
package com.zalnorel.tunein.base;

import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;

public class TuneinBasicFragment extends Fragment {

    private MusicState mMusicState;

    /**
     * Synchronized so concurrent callers cannot interleave the read and the replacement of the
     * cached state. Returns true only when both states carry a playing Music with equal guide ids
     * (two null ids count as equal under TextUtils.equals) and the same state value. The first
     * call, and any call where either Music is null, returns false.
     */
    protected synchronized boolean isNotChange(MusicState musicState) {
        if (mMusicState == null) {
            mMusicState = musicState;
        } else {
            Music cacheMusic = mMusicState.getPlayingMusic();
            Music mediaDataBean = musicState.getPlayingMusic();
            if (cacheMusic != null && mediaDataBean != null) {
                boolean isEqId = TextUtils.equals(cacheMusic.getTuneinGuideId(), mediaDataBean.getTuneinGuideId());
                boolean isEqState = mMusicState.getState() == musicState.getState();
                if (isEqId && isEqState) {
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
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }
}
