/*
 * Base fragment that registers with the MusicManager singleton from attach to detach, holds a
 * main-thread Handler and offers shared helpers. focusList scrolls a RecyclerView to a position
 * and then polls until that row's ViewHolder exists before giving it focus. isNotChange filters
 * repeated playback states in the same way as the base activity, and getParentActivity resolves
 * the host as one of four activity types.
 */
package com.selnolia.lautfm.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.lautfm.activity.GenresStationListActivity;
import com.selnolia.lautfm.activity.LAutFmStationHomeActivity;
import com.selnolia.lautfm.activity.LautSearchActivity;
import com.selnolia.lautfm.activity.LautStationDetailsActivity;

public class LautFmBaseFragment extends BaseFragment {

    /**
     * Created in onCreate, so focusList must not be called before onCreate; onDestroy clears every
     * message on it, which cancels any retries still pending.
     */
    protected Handler mHandler;
    private FragmentActivity fragmentActivity;
    private MusicState mMusicState;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentActivity = requireActivity();
        // Registration here is undone in onDetach, so the fragment only stays attached to
        // MusicManager while it is attached to an activity.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    public void focusList(RecyclerView listView, int position) {
        // Posted rather than run at once so the scroll and focus happen after the current
        // main-thread work, such as a pending layout pass.
        mHandler.post(new FocusRunnable(listView, position));
    }

    private class FocusRunnable implements Runnable {

        private RecyclerView view;
        private final int position;
        /**
         * Counts retries for this runnable only; a fallback runnable starts again from 0.
         */
        private int times = 0;

        FocusRunnable(RecyclerView view, int position) {
            this.view = view;
            this.position = position;
        }

        @Override
        public void run() {
            view.scrollToPosition(position);
            // Returns null until the row has been laid out after the scroll, which is why the
            // method retries.
            RecyclerView.ViewHolder viewHolder = view.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            } else {
                // Retries up to 20 times at 10 ms intervals, about 200 ms in all, and then falls
                // back to focusing position 0.
                if (times++ < 20) {
                    mHandler.postDelayed(this, 10);
                } else {
                    mHandler.post(new FocusRunnable(view, 0));
                }
            }
        }
    }

    /**
     * Returns null when the host is none of the four listed activities, so callers must check for
     * null.
     */
    protected LautFmBaseActivity getParentActivity() {
        if (fragmentActivity instanceof LAutFmStationHomeActivity) {
            return (LAutFmStationHomeActivity) fragmentActivity;
        } else if (fragmentActivity instanceof GenresStationListActivity) {
            return (GenresStationListActivity) fragmentActivity;
        } else if(fragmentActivity instanceof LautSearchActivity){
            return (LautSearchActivity)fragmentActivity;
        } else  if(fragmentActivity instanceof LautStationDetailsActivity){
            return (LautStationDetailsActivity)fragmentActivity;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Keeps its own copy of the last state, separate from the activity's; see
     * LautFmBaseActivity.isNotChange for the rules.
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
    /**
     * Returns false here; subclasses override it to return their own result.
     */
    public boolean onBackPressed(){
        return false;
    }
}
