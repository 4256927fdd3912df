package com.selnolia.control.phone.module.music.fragment.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.phone.databinding.FragmentMusicDetailsBinding;
import com.selnolia.control.phone.module.music.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The now-playing details (MusicPlayingActivity): a pager of the cover page (RotateFragment), the
 * lyrics (LyricsFragment) and the song's information (InfoFragmentNew). It follows the device's
 * state through MusicManager and hands each state to its pages; the lyrics page reads the last one
 * through getState.
 */
public class DetailsFragment extends BaseFragment {
    private FragmentMusicDetailsBinding binding;
    private final List<OnlineBaseFragment> pages = new ArrayList<>();
    private MusicState state;
    /** The last state the lyrics page followed. */
    private MusicState lyricsState;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMusicDetailsBinding.inflate(inflater, container, false);
        pages.clear();
        pages.add(new RotateFragment());
        pages.add(new LyricsFragment());
        pages.add(new InfoFragmentNew());
        binding.detailedPager.setOffscreenPageLimit(pages.size());
        binding.detailedPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                OnlineBaseFragment page = (OnlineBaseFragment) super.instantiateItem(container, position);
                pages.set(position, page);
                return page;
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        binding.close.setOnClickListener(v -> requireActivity().onBackPressed());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicManager.reset(getDevice());
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    /**
     * The device's state, as MusicManager reports it; every page that is shown gets it.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        this.state = state;
        MusicManager.getInstance().setMusicState(state);
        for (OnlineBaseFragment page : pages) {
            if (page.isAdded()) {
                page.onState(state);
                if (page instanceof LyricsFragment && page.getView() != null) {
                    followLyrics((LyricsFragment) page, state);
                }
            }
        }
    }

    /**
     * As RematchOldLrcDialog drives its lyrics page: a new song loads its lyrics (onState has
     * already taken the state as seen, so loadLyric would find no change), each state moves them
     * to the device's position, and states 1 to 3 play them.
     */
    private void followLyrics(LyricsFragment lyrics, MusicState state) {
        boolean newSong = MusicUtils.compare(lyricsState, state) > 0;
        lyricsState = state;
        if (newSong && state.getPlayingMusic() != null) {
            lyrics.resetLyrics();
            lyrics.loadLyrics(state);
        }
        lyrics.setPlayOrPause(state.getState() >= 1 && state.getState() <= 3);
        lyrics.updateProgress(state.getPosition());
    }

    /**
     * The last state the device reported to these pages, or null when none came yet (the lyrics
     * page takes what it reads here as shown).
     */
    public MusicState getState() {
        return state;
    }
}
