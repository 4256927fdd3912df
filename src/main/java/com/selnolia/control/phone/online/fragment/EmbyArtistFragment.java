package com.selnolia.control.phone.online.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.adapter.EmbyTabAdapter;
import com.selnolia.control.phone.online.emby.fragment.EmbyMusicFragment;
import com.zalnorel.neteasecloud.fragment.home.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tablet form of EmbyArtistActivity: an Emby / Jellyfin artist ("artistId" argument) with its
 * albums and songs as two tabs, shown over the library screen.
 */
public class EmbyArtistFragment extends BaseFragment {

    @Override
    public EmbyArtistFragment setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emby_artist, container, false);
        String artistId = getArguments() == null ? "" : getArguments().getString("artistId", "");
        view.findViewById(R.id.title_back).setOnClickListener(v ->
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new EmbyMusicFragment(artistId, 102).setFragmentManager(getMFragmentManager()));
        fragments.add(new EmbyMusicFragment(artistId, 101).setFragmentManager(getMFragmentManager()));
        ViewPager pager = view.findViewById(R.id.pager);
        pager.setAdapter(new EmbyTabAdapter(getChildFragmentManager(), fragments,
                getResources().getStringArray(R.array.emby_artist_tab)));
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        return view;
    }
}
