/*
 * Base fragment that is registered with the MusicManager singleton from onAttach to onDetach and
 * provides toast helpers. isNotChange filters repeated playback updates against the last
 * MusicState the fragment received. Each call replaces that stored state.
 */
package com.zalnorel.calmradio.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.evtool.ZalnorelTool;

public abstract class CalmRadioBaseFragment extends Fragment {

    private MusicState mMusicState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }


    /**
     * getContext is null and getString throws IllegalStateException while the fragment is
     * detached, so call these helpers only between onAttach and onDetach.
     */
    protected void toast(int res) {
        ZalnorelTool.toast(getContext(), getString(res));
    }

    protected void toast(String message) {
        ZalnorelTool.toast(getContext(), message);
    }

    /**
     * True only when the previous and new states both have a playing track with the same channel
     * id and an equal state value; the new state is stored on every path. The first call records
     * the state and returns false, and a null track on either side returns false. For example,
     * channel A paused followed by channel A playing returns false because the state values
     * differ. A non-null musicState is required after the first call.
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
