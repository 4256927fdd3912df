/*
 * refresh and loadMore page recent tracks 100 at a time from MusicManager, choosing the device
 * call or the plain call by isDevicePlay. The same flag goes to the adapter, to each PlayHelper
 * play call and to the long-press menu. The list has a header row, so adapter positions run one
 * ahead of the track list.
 */
package com.selnolia.control.phone.module.music.fragment.sub;

import android.os.Bundle;
import android.view.View;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.dialog.MusicMenuDialog;
import com.selnolia.control.phone.module.music.utils.PlayHelper;

import java.util.List;

/**
 * Shows recently played tracks, either the device's or the app's, as chosen by isDevicePlay. The
 * flags are kept in the saved state, so an instance the system recreates through the no-arg
 * constructor reads them back in onCreate.
 */
public class RecentPlayFragment extends SubFragment {

    private boolean isDevicePlay = false;
    private boolean isPadHome = false;

    public RecentPlayFragment() {
    }

    public RecentPlayFragment(boolean isDevicePlay) {
        this.isDevicePlay = isDevicePlay;
    }

    public RecentPlayFragment(boolean isDevicePlay, boolean isPadHome) {
        this.isDevicePlay = isDevicePlay;
        this.isPadHome = isPadHome;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isDevicePlay = savedInstanceState.getBoolean("isDevicePlay");
            isPadHome = savedInstanceState.getBoolean("isPadHome");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isDevicePlay", isDevicePlay);
        outState.putBoolean("isPadHome", isPadHome);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAdapter != null) {
            // Passes the flag on to the adapter that the base class has set up.
            mAdapter.setDevicePlay(isDevicePlay);
        }
        // On the pad home screen the back button is hidden with INVISIBLE, not GONE, so it still
        // keeps its space.
        view.findViewById(R.id.back).setVisibility(isPadHome ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected boolean isHasHeader() {
        return true;
    }

    @Override
    protected String getTitle() {
        return requireActivity().getString(R.string.recent_play);
    }

    @Override
    protected boolean isNeedColorTitle() {
        return true;
    }

    @Override
    protected boolean isNeedNormalTitle() {
        return false;
    }

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    protected void refresh() {
        mTotal = -1;
        focusPosition = 0.0;
        if (isDevicePlay) {
            MusicManager.getAsync().getDeviceRecentlyPlayMusics(0, 100);
        } else {
            MusicManager.getAsync().getRecentlyPlayMusics(0, 100);
        }
    }

    @Override
    protected void loadMore() {
        int headerCount = isHasHeader() ? 1 : 0;
        // One row is the header, so count leaves it out. With 101 rows and a total of 250, the
        // next page starts at 100.
        int count = mAdapter.getItemCount() - headerCount;
        if (count < mTotal) {
            if (isDevicePlay) {
                MusicManager.getAsync().getDeviceRecentlyPlayMusics(count, 100);
            } else {
                MusicManager.getAsync().getRecentlyPlayMusics(count, 100);
            }
        }
    }

    @Override
    protected void onLoadIcon() {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(R.drawable.img_historyplay);
    }

    @Override
    protected int getEmptyHint() {
        return R.string.hint_empty_favorite;
    }

    @Override
    protected void onPlay(PlayHelper playHelper) {
        playHelper.playRecentMusic(isDevicePlay);
    }


    @Override
    protected void onPlayAll() {
        // Neither play-all nor shuffle passes a starting track. Only the play mode differs: "3"
        // here and "2" for shuffle.
        PlayHelper.helper().setPlayMode("3").playRecentMusic(isDevicePlay);
    }

    @Override
    protected void onShufflePlayAll() {
        PlayHelper.helper().setPlayMode("2").playRecentMusic(isDevicePlay);
    }

    @Override
    public boolean onItemLongClick(View view, List<Music> list, int pos) {
        // pos includes the header row, so the track is read at pos - 1. The index is clamped to 0,
        // so a press on the header row still picks the first track.
        MusicMenuDialog dialog = new MusicMenuDialog(getContext(), this, list.get(Math.max(0, mAdapter.isHasHeader() ? pos - 1 : pos)), getClassName(), isDevicePlay);
        // Any fragment the menu opens is added to the activity's fragment_container with
        // commitNow, so it is in place before the callback returns.
        dialog.setOnDialogMenuListener(menuInfo -> {
            // When the menu reports an entry of type 7, the row at adapter position pos is
            // removed.
            if (menuInfo.getType() == 7) {
                mAdapter.removeItem(pos);
            }
        }).setFragmentListener(fragment -> requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitNow()).show();
        // Returning true consumes the long press.
        return true;
    }
}
