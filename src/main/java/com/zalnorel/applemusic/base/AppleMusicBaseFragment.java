/*
 * Shared base for Apple Music screens that sit in a parent fragment's container. It provides
 * navigation helpers: push a screen over this one, remove itself, or pop back. When the back stack
 * is empty, it reports upward through a fragment result. It also has no-op key and back hooks for
 * subclasses, and a de-duplication check for playback state updates.
 */
package com.zalnorel.applemusic.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.zalnorel.applemusic.R;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;

public abstract class AppleMusicBaseFragment extends Fragment {

    /**
     * Fragment-result key sent to the parent manager when there is nothing on the back stack to
     * pop.
     */
    public static final String KEY_POP_BACK_STACK = "popBackStack";

    /**
     * Last playback state seen by isNotChange. It is null until the first call.
     */
    private MusicState mMusicState;

    /**
     * Adds the new screen and hides this one in the same back-stack entry, so popping it shows
     * this fragment again instead of re-creating it.
     */
    public void switchFragment(Fragment fragment) {
        getParentFragmentManager().beginTransaction()
                .add(R.id.fragmentContainerView, fragment)
                .hide(this)
                .addToBackStack(null)
                .commit();
    }

    protected void remove() {
        if (null != getFragmentManager()) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out)
                    .remove(this)
                    .commitNow();
        }
    }

    /**
     * With no entries to pop, it sends an empty result under KEY_POP_BACK_STACK so a listener on
     * the parent manager can close the whole flow.
     */
    public void popBackStack() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            getParentFragmentManager().setFragmentResult(KEY_POP_BACK_STACK, new Bundle());
        }
    }

    /**
     * Defaults return false, which means not handled; subclasses override these to consume back
     * and key events.
     */
    public boolean onBackPressed() {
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

    /**
     * Returns true only when the previous and new states both have a playing track with the same
     * Apple Music id and the same state value. It stores the new state on every path. For example,
     * the first call returns false, and a repeated identical update returns true.
     */
    protected synchronized boolean isNotChange(MusicState musicState) {
        if (null == mMusicState) {
            mMusicState = musicState;
            return false;
        }

        Music playingMusic = mMusicState.getPlayingMusic();
        Music newPlayingMusic = musicState.getPlayingMusic();
        if (playingMusic == null || newPlayingMusic == null) {
            mMusicState = musicState;
            return false;
        }

        boolean musicIdChange = !TextUtils.equals(playingMusic.getAppleMusicId(), newPlayingMusic.getAppleMusicId());
        boolean isSameState = mMusicState.getState() == musicState.getState();
        if (musicIdChange || !isSameState) {
            mMusicState = musicState;
            return false;
        } else {
            mMusicState = musicState;
            return true;
        }
    }
}
