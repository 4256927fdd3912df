/*
 * Base fragment with shared helpers. isNotChange filters repeated music state updates,
 * switchFragment stacks a new fragment over this one in fragmentContainerView, and popBackStack
 * goes back or, with nothing to pop, tells the parent through a fragment result under
 * KEY_POP_BACK_STACK.
 */
package com.zalnorel.spreaker.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.spreaker.R;

public abstract class SpreakerBaseFragment extends Fragment {

    public static final String KEY_POP_BACK_STACK = "popBackStack";

    /**
     * Last state passed to isNotChange, kept to compare with the next one.
     */
    private MusicState mMusicState;

    /**
     * True only when the stored and new states both have playing music with the same episode id
     * and the same state; every call stores the new state, and the first call or a null playing
     * music gives false.
     */
    protected synchronized boolean isNotChange(MusicState musicState) {
        if (mMusicState == null) {
            mMusicState = musicState;
            return false;
        }

        Music currentMusic = mMusicState.getPlayingMusic();
        Music newMusic = musicState.getPlayingMusic();

        if (currentMusic == null || newMusic == null) {
            mMusicState = musicState;
            return false;
        }

        boolean equals = TextUtils.equals(currentMusic.getSpreakerEpisodeId(), newMusic.getSpreakerEpisodeId());
        boolean equals1 = mMusicState.getState() == musicState.getState();

        if (equals && equals1) {
            mMusicState = musicState;
            return true;
        }

        mMusicState = musicState;
        return false;
    }

    public void switchFragment(Fragment fragment) {
        // add plus hide keeps this fragment and its view alive under the new one, and the back
        // stack entry lets a pop show it again.
        getParentFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainerView, fragment)
                .hide(this)
                .addToBackStack(null)
                .commit();
    }

    public void popBackStack() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            // With nothing to pop, an empty bundle is posted under KEY_POP_BACK_STACK for a
            // listener on the parent manager to handle.
            getParentFragmentManager().setFragmentResult(KEY_POP_BACK_STACK, new Bundle());
        }
    }

    public boolean onBackPressed() {
        return false;
    }
}
