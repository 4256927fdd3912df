/*
 * Builds the home screen: a tab strip over a ViewPager2 of five home fragments, plus a search
 * entry. Before building the pages, initView refreshes the server info from ApiConfig and points
 * NavidromeApiClient at the configured URL. TabLayoutMediator links each tab to its page, and
 * TabLayoutUtils styles tabs as they are selected or unselected. Swiping is disabled, so only tab
 * selection changes the page. newInstance hands out one static instance, which onDestroy clears.
 */
package com.selnolia.navidrome_music.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.navidrome_music.R;
import com.zalnorel.plexmusic.adapter.FragmentViewPagerAdapter;
import com.selnolia.navidrome_music.databinding.FragmentNavidLayoutMainBinding;
import com.selnolia.navidrome_music.fragment.home.HomeAlbumFragment;
import com.selnolia.navidrome_music.fragment.home.HomeArtistFragment;
import com.selnolia.navidrome_music.fragment.home.HomeMinFragment;
import com.selnolia.navidrome_music.fragment.home.HomeRadioStationFragment;
import com.selnolia.navidrome_music.fragment.home.HomeRecommendFragment;
import com.selnolia.navidrome_music.utils.TabLayoutUtils;
import com.selnolia.navidrome_musicapi.help.ApiConfig;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;

import java.util.ArrayList;
import java.util.List;

public class NavidromeMainFragment extends NaviPadFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    private FragmentNavidLayoutMainBinding mBinding;
    private String[] titleArr;
    /**
     * Reused by newInstance until onDestroy sets it back to null; after that the next call creates
     * a new fragment.
     */
    public static NavidromeMainFragment instance;

    public static NavidromeMainFragment newInstance() {
        if (instance == null) {
            instance = new NavidromeMainFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentNavidLayoutMainBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // Runs first, so the pages built below find the base URL already updated.
        ApiConfig.get().refreshServerInfo(getContext());
        NavidromeApiClient.getInstance().updateBaseUrl(ApiConfig.get().url, "");
        titleArr = getResources().getStringArray(R.array.navidrome_home_tabs);
        // Swiping is turned off, leaving tab taps handled in onTabSelected as the only way to move
        // between pages.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        List<Fragment> fragmentList = new ArrayList<>();
        // Each page receives this fragment's FragmentManager through setFragmentManager.
        fragmentList.add(HomeRecommendFragment.newInstance().setFragmentManager(getFragmentManager()));
        fragmentList.add(HomeAlbumFragment.newInstance().setFragmentManager(getFragmentManager()));
        fragmentList.add(HomeArtistFragment.newInstance().setFragmentManager(getFragmentManager()));
        fragmentList.add(HomeRadioStationFragment.newInstance().setFragmentManager(getFragmentManager()));
        fragmentList.add(HomeMinFragment.newInstance().setFragmentManager(getFragmentManager()));
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(requireActivity(), fragmentList);
        // ViewPager2 does not save or restore its own state. With an offscreen limit of 5 and five
        // pages, every page stays created once attached.
        mBinding.viewPager.setSaveEnabled(false);
        mBinding.viewPager.setOffscreenPageLimit(5);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // Tab titles are indexed by page position, so navidrome_home_tabs needs at least five
        // entries.
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, (tab, position) ->
                tab.setText(titleArr[position])).attach();
        TabLayoutUtils.setupTabs(mBinding.tabLayout, titleArr);
        mBinding.tabLayout.addOnTabSelectedListener(this);
        mBinding.searchLayout.setOnClickListener(this);
    }

    @Override
    public void onTabSelected(@NonNull TabLayout.Tab tab) {
        // Passing false jumps straight to the page with no smooth-scroll animation.
        mBinding.viewPager.setCurrentItem(tab.getPosition(), false);
        TabLayoutUtils.setTabSelectedStyle(tab, true);
    }

    @Override
    public void onTabUnselected(@NonNull TabLayout.Tab tab) {
        TabLayoutUtils.setTabSelectedStyle(tab, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onClick(View v) {
        // Opens the search screen through switchFragment, passing this fragment's FragmentManager.
        if (v == mBinding.searchLayout) {
            NavidromeSearchFragment fragment = NavidromeSearchFragment.newInstance(getFragmentManager());
            switchFragment(fragment);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
